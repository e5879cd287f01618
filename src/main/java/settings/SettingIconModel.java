/*
 * Epoxy model for an icon settings row layered over SettingIconItem. Each user setter calls
 * onMutation before storing, so a change made after the model was added to a controller is
 * reported, and the pre- and post-bind hooks check that the state is unchanged. The user fields
 * map onto item fields: email to title, name to subtitle, avatar to image URL, first name to
 * placeholder URL and last name to fallback URL. Equality and hashing cover the handler and these
 * five values, which is what Epoxy diffing uses to decide whether a row must be rebound.
 */
package settings;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.privovio.library.epoxy.ViewBindingHolder;

import callback.ClickHandler;

public class SettingIconModel extends SettingIconItem implements GeneratedModel<ViewBindingHolder>, SettingIconModelBuilder {

    @Override
    public void handlePostBind(final ViewBindingHolder object, int position) {
        // Runs after binding and reports a model that was changed while it was being bound.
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
        // The model is added first, then debug validation is registered against the state it was
        // added with.
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public void unbind(ViewBindingHolder object) {
        super.unbind(object);
    }

    @Override
    public boolean equals(Object o) {
        // Equal only when the superclass fields and every value below match; a null matches only
        // another null.
        if (o == this) return true;
        if (!(o instanceof SettingIconModel)) return false;
        if (!super.equals(o)) return false;
        SettingIconModel that = (SettingIconModel) o;
        if (handler != null ? !handler.equals(that.handler) : that.handler != null) {
            return false;
        }
        if (getTitle() != null ? !getTitle().equals(that.getTitle()) : that.getTitle() != null) {
            return false;
        }
        if (getSubtitle() != null ? !getSubtitle().equals(that.getSubtitle()) : that.getSubtitle() != null) {
            return false;
        }
        if (getImageUrl() != null ? !getImageUrl().equals(that.getImageUrl()) : that.getImageUrl() != null) {
            return false;
        }
        if (getPlaceholderUrl() != null ? !getPlaceholderUrl().equals(that.getPlaceholderUrl()) : that.getPlaceholderUrl() != null) {
            return false;
        }
        return getFallbackUrl() != null ? getFallbackUrl().equals(that.getFallbackUrl()) : that.getFallbackUrl() == null;
    }

    @Override
    public int hashCode() {
        // 28629151 is 31^5
        int result = super.hashCode() * 28629151 + (handler != null ? handler.hashCode() : 0);
        // Each further field is folded in as result times 31 plus its hash, with null as 0; for
        // example, a result of 2 and a title hash of 7 give 69.
        result = 31 * result + (getTitle() != null ? getTitle().hashCode() : 0);
        result = 31 * result + (getSubtitle() != null ? getSubtitle().hashCode() : 0);
        result = 31 * result + (getImageUrl() != null ? getImageUrl().hashCode() : 0);
        result = 31 * result + (getPlaceholderUrl() != null ? getPlaceholderUrl().hashCode() : 0);
        result = 31 * result + (getFallbackUrl() != null ? getFallbackUrl().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // The labels use the builder's user field names, not the item's property names.
        return "SettingIconModel_{" +
                "handler=" + handler +
                ", userEmail=" + getTitle() +
                ", userName=" + getSubtitle() +
                ", userAvatarUri=" + getImageUrl() +
                ", userFirstName=" + getPlaceholderUrl() +
                ", userLastName=" + getFallbackUrl() +
                "}" + super.toString();
    }

    @Override
    public SettingIconModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public SettingIconModel setSubtitle(CharSequence subtitle) {
        super.id(subtitle);
        return this;
    }

    @Override
    public SettingIconModel setHandler(ClickHandler handler) {
        // onMutation runs before the write, so a model already added to a controller is flagged
        // before its state changes.
        onMutation();
        this.handler = handler;
        return this;
    }

    @Override
    public SettingIconModel setUserName(String userName) {
        onMutation();
        super.setSubtitle(userName);
        return this;
    }

    @Override
    public SettingIconModel setUserEmail(String userEmail) {
        onMutation();
        super.setTitle(userEmail);
        return this;
    }

    @Override
    public SettingIconModel setUserAvatarUri(String userAvatarUri) {
        onMutation();
        super.setImageUrl(userAvatarUri);
        return this;
    }

    @Override
    public SettingIconModel setUserFirstName(String userFirstName) {
        onMutation();
        super.setPlaceholderUrl(userFirstName);
        return this;
    }

    @Override
    public SettingIconModel setUserLastName(String userLastName) {
        onMutation();
        super.setFallbackUrl(userLastName);
        return this;
    }
}
