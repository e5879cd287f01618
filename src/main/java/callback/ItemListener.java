package callback;

import android.view.View;

/**
 * Click listener of a settings row: the row hands itself in with setItem, and a click on the view
 * reports that row to onItemClick.
 */
public abstract class ItemListener<T> implements View.OnClickListener {
    private T item;

    public void setItem(T item) {
        this.item = item;
    }

    public T getItem() {
        return item;
    }

    @Override
    public void onClick(View v) {
        onItemClick(item);
    }

    public abstract void onItemClick(T item);
}
