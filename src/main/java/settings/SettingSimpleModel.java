/*
 * Epoxy model for a plain text settings row over SettingSimpleItem, storing the text, an item
 * listener and divider visibility. Each setter calls onMutation before writing so a model changed
 * after being added to a controller is reported, and the bind hooks check the same. Equality and
 * hashing cover the text, the listener and both divider flags; only the top divider has a setter
 * in this class.
 */
package settings;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.privovio.library.epoxy.ViewBindingHolder;

import callback.ItemListener;

public class SettingSimpleModel extends SettingSimpleItem implements GeneratedModel<ViewBindingHolder>, SettingSimpleModelBuilder {

    @Override
    public void handlePostBind(final ViewBindingHolder object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(final EpoxyViewHolder viewHolder, final ViewBindingHolder object,
            final int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the "
                + "controller and being bound.", position);
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Debug validation is registered only after the superclass has added the model.
        addWithDebugValidation(controller);
    }

    @Override
    public void unbind(ViewBindingHolder object) {
        super.unbind(object);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof SettingSimpleModel)) return false;
        if (!super.equals(o)) return false;
        SettingSimpleModel that = (SettingSimpleModel) o;
        // A null text matches only another null text; otherwise String equality decides.
        if (getText() != null ? !getText().equals(that.getText()) : that.getText() != null) {
            return false;
        }
        if (listener != null ? !listener.equals(that.listener) : that.listener != null) {
            return false;
        }
        if (isTopDividerVisible() != that.isTopDividerVisible()) {
            return false;
        }
        return isBottomDividerVisible() == that.isBottomDividerVisible();
    }

    @Override
    public int hashCode() {
        // 28629151 is 31^5
        int result = super.hashCode() * 28629151 + (getText() != null ? getText().hashCode() : 0);
        result = 31 * result + (listener != null ? listener.hashCode() : 0);
        // Each divider flag adds 1 or 0 after the running result is multiplied by 31; with both
        // true the two flags contribute 31 + 1 = 32.
        result = 31 * result + (isTopDividerVisible() ? 1 : 0);
        result = 31 * result + (isBottomDividerVisible() ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "SettingSimpleModel_{" +
                "content=" + getText() +
                ", listener=" + listener +
                ", showTopDivider=" + isTopDividerVisible() +
                ", showBottomDivider=" + isBottomDividerVisible() +
                "}" + super.toString();
    }

    @Override
    public SettingSimpleModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public SettingSimpleModel setSubtitle(CharSequence subtitle) {
        super.id(subtitle);
        return this;
    }

    @Override
    public SettingSimpleModel setListener(ItemListener<SettingSimpleItem> listener) {
        onMutation();
        // The listener takes part in equality, so replacing it with an unequal instance causes a
        // rebind.
        this.listener = listener;
        return this;
    }

    @Override
    public SettingSimpleModel setContentText(String contentText) {
        onMutation();
        // The row text is stored through the item's own setter after the mutation is flagged.
        super.setText(contentText);
        return this;
    }

    @Override
    public SettingSimpleModel setShowTopDivider(boolean topDividerVisible) {
        onMutation();
        // Only the top divider is set here; the bottom divider keeps the item's own value.
        super.setTopDividerVisible(topDividerVisible);
        return this;
    }
}
