/*
 * Wraps the root of button_item without looking up any child view; inflate is the only way to
 * build it.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import res.R;

/** View binding for layout/button_item. */
public final class ButtonItemBinding implements ViewBinding {
    private final View rootView;

    private ButtonItemBinding(View rootView) {
        this.rootView = rootView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ButtonItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the parent only lends layout parameters; a true attachToParent
        // then adds it and needs a non-null parent.
        View root = inflater.inflate(R.layout.button_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new ButtonItemBinding(root);
    }
}
