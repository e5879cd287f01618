/*
 * Mutable box around one Epoxy model; the no-arg constructor leaves it null.
 */
package app.holder2;

import com.airbnb.epoxy.EpoxyModel;

public class ModelHolder {
    public EpoxyModel<?> model;

    public ModelHolder(EpoxyModel<?> model) {
        this.model = model;
    }

    public ModelHolder() {
    }
}
