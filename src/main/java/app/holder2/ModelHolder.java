package app.holder2;

import com.airbnb.epoxy.t;

/**
 * Holds one model reference. The no-argument constructor leaves model null.
 */
public class ModelHolder {
    public t model;

    public ModelHolder(t model) {
        this.model = model;
    }

    public ModelHolder() {
    }
}
