/*
 * Chainable setters that SettingIconModel implements, with each call returning the builder so a
 * row is configured in one expression.
 */
package settings;

import callback.ClickHandler;

public interface SettingIconModelBuilder {
    SettingIconModelBuilder setUserName(String userName);

    SettingIconModelBuilder setHandler(ClickHandler handler);

    SettingIconModelBuilder setSubtitle(CharSequence subtitle);
    SettingIconModelBuilder setUserAvatarUri(String userAvatarUri);

    SettingIconModelBuilder setUserFirstName(String userFirstName);
    SettingIconModelBuilder setUserLastName(String userLastName);
    SettingIconModelBuilder setUserEmail(String userEmail);
}
