/*
 * Epoxy model for a key-value settings row over SettingMapKeyItem, holding a pair of strings as
 * content plus a listener, divider flags and a clickable flag. Setters call onMutation before
 * writing so changes after the model is added to a controller are reported, and the bind hooks
 * check the same. Equality and hashing include content, listener, both divider flags and
 * clickable, so a change in any of them makes Epoxy rebind the row.
 */
package settings;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.privovio.library.epoxy.ViewBindingHolder;

import kotlin.Pair;

public class SettingKeyMapModel extends SettingMapKeyItem implements GeneratedModel<ViewBindingHolder>, SettingKeyMapModelBuilder {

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
        if (!(o instanceof SettingKeyMapModel)) return false;
        if (!super.equals(o)) return false;
        SettingKeyMapModel that = (SettingKeyMapModel) o;
        if (content != null ? !content.equals(that.content) : that.content != null) {
            return false;
        }
        if (listener != null ? !listener.equals(that.listener) : that.listener != null) {
            return false;
        }
        // The flags compare directly, so toggling either divider or clickable makes two otherwise
        // equal models differ.
        if (isTopDividerVisible() != that.isTopDividerVisible()) {
            return false;
        }
        if (isBottomDividerVisible() != that.isBottomDividerVisible()) {
            return false;
        }
        return isClickable() == that.isClickable();
    }

    @Override
    public int hashCode() {
        // 28629151 is 31^5
        int result = super.hashCode() * 28629151 + (content != null ? content.hashCode() : 0);
        result = 31 * result + (listener != null ? listener.hashCode() : 0);
        // Booleans hash as 1 or 0, so the three flags get weights 31 squared, 31 and 1; with all
        // three true they add 961 + 31 + 1 = 993.
        result = 31 * result + (isTopDividerVisible() ? 1 : 0);
        result = 31 * result + (isBottomDividerVisible() ? 1 : 0);
        result = 31 * result + (isClickable() ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "SettingKeyMapModel_{" +
                "content=" + content +
                ", listener=" + listener +
                ", showTopDivider=" + isTopDividerVisible() +
                ", showBottomDivider=" + isBottomDividerVisible() +
                ", clickable=" + isClickable() +
                "}" + super.toString();
    }

    @Override
    public SettingKeyMapModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public SettingKeyMapModel setSubtitle(CharSequence subtitle) {
        super.id(subtitle);
        return this;
    }

    @Override
    public SettingKeyMapModel setContent(Pair<String, String> content) {
        onMutation();
        // Pair equality decides whether content changed, so a new pair with the same two strings
        // counts as unchanged.
        this.content = content;
        return this;
    }

    @Override
    public SettingKeyMapModel setClickable(boolean clickable) {
        onMutation();
        // onMutation is called before the superclass applies the clickable value.
        super.assignClickable(clickable);
        return this;
    }
}
