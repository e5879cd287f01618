/*
 * Chainable setters that SettingKeyMapModel implements for content, subtitle and clickable state.
 */
package settings;

import kotlin.Pair;

public interface SettingKeyMapModelBuilder {
    SettingKeyMapModelBuilder setSubtitle(CharSequence subtitle);

    SettingKeyMapModelBuilder setContent(Pair<String, String> content);

    SettingKeyMapModelBuilder setClickable(boolean clickable);
}
