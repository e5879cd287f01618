package listener;

import android.view.View;

/** A click listener bound to the model of the row it is set on. */
public abstract class ClickListener<T> implements View.OnClickListener {
    private T model;

    public void bind(T model) {
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        onClick(model);
    }

    public abstract void onClick(T model);
}
