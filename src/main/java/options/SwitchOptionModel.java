/*
 * An Epoxy row that binds a label and a checked state to a CompoundButton. User toggles update the
 * model's own state first and then call onToggle. setChecked changes only the stored state, which
 * the view shows at the next bind.
 */
package options;

import android.widget.CompoundButton;

import com.airbnb.epoxy.EpoxyModel;

import res.R;

/** A developer option row: a label and a switch for one boolean setting. */
public class SwitchOptionModel extends EpoxyModel<CompoundButton> {

    public interface OnToggle {
        void onToggle(boolean checked);
    }

    private final String label;
    private boolean checked;
    private final OnToggle onToggle;

    public SwitchOptionModel(String label, boolean checked, OnToggle onToggle) {
        this.label = label;
        this.checked = checked;
        this.onToggle = onToggle;
        // The Epoxy id comes from the label, so two rows with the same label would share an id.
        id(label);
    }

    public String getLabel() {
        return label;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.option_switch_item;
    }

    @Override
    public void bind(CompoundButton view) {
        // The listener is cleared before setChecked, so restoring state on a recycled view does
        // not fire onToggle.
        view.setOnCheckedChangeListener(null);
        view.setText(label);
        view.setChecked(checked);
        view.setOnCheckedChangeListener((button, isChecked) -> {
            // The new state is stored before the callback, so a later rebind shows what the user
            // chose.
            checked = isChecked;
            onToggle.onToggle(isChecked);
        });
    }

    @Override
    public void unbind(CompoundButton view) {
        // Clearing the listener stops a recycled view from toggling this model.
        view.setOnCheckedChangeListener(null);
    }
}
