/*
 * Chainable setter contract that UserModel implements, with each of the fourteen setters narrowed
 * there to return UserModel. All of them call onMutation before storing except setModelId, which
 * only sets the Epoxy id from a key; the interface offers no id(long).
 */
package app.models;

import kotlin.jvm.functions.Function2;

import contracts.ImageLoader;

import kotlin.Unit;

public interface UserModelBuilder {
    UserModelBuilder setItemId(String itemId);
    UserModelBuilder setModelId(CharSequence key);
    UserModelBuilder setLevel(int level);
    UserModelBuilder setIconUrl(String iconUrl);
    UserModelBuilder setCanCheck(boolean canCheck);
    UserModelBuilder setOnItemClick(Function2<? super String, ? super Boolean, Unit> onItemClick);
    UserModelBuilder setFatherCheck(boolean fatherCheck);
    UserModelBuilder setName(String name);
    UserModelBuilder setAvatarCallback(ImageLoader avatarCallback);
    UserModelBuilder setShowCheck(boolean showCheck);
    UserModelBuilder setFirstName(String firstName);
    UserModelBuilder setLastName(String lastName);
    UserModelBuilder setDesc(String desc);
    UserModelBuilder setChecked(boolean checked);
}
