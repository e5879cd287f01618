/*
 * Chainable setter contract that ChooseModel implements, with each override there narrowing the
 * return type to ChooseModel. In that class every setter except setModelId calls onMutation before
 * storing its value, while setModelId only sets the Epoxy id from a key. The interface has no
 * id(long), so code holding only this type sets ids by key.
 */
package app.models;

import kotlin.jvm.functions.Function2;

import contracts.ImageLoader;

import kotlin.Unit;

public interface ChooseModelBuilder {
    ChooseModelBuilder setShowCheck(boolean showCheck);
    ChooseModelBuilder setOnExpandChange(Function2<? super String, ? super Boolean, Unit> onExpandChange);
    ChooseModelBuilder setLevel(int level);
    ChooseModelBuilder setCanCheck(boolean canCheck);
    ChooseModelBuilder setModelId(CharSequence key);
    ChooseModelBuilder setIconRes(int iconRes);
    ChooseModelBuilder setFirstName(String firstName);
    ChooseModelBuilder setCanExpand(boolean canExpand);
    ChooseModelBuilder setExpand(boolean expand);
    ChooseModelBuilder setOnItemClick(Function2<? super String, ? super Boolean, Unit> onItemClick);
    ChooseModelBuilder setFatherCheck(boolean fatherCheck);
    ChooseModelBuilder setIconUrl(String iconUrl);
    ChooseModelBuilder setAvatarCallback(ImageLoader avatarCallback);
    ChooseModelBuilder setShowDivider(boolean showDivider);
    ChooseModelBuilder setName(String name);
    ChooseModelBuilder setLastName(String lastName);
    ChooseModelBuilder setItemId(String itemId);
    ChooseModelBuilder setChecked(boolean checked);
}
