/*
 * Chainable setters that SettingSimpleModel implements for the listener, row text, subtitle and
 * top divider visibility.
 */
package settings;

import callback.ItemListener;

public interface SettingSimpleModelBuilder {
    SettingSimpleModelBuilder setListener(ItemListener<SettingSimpleItem> listener);

    SettingSimpleModelBuilder setContentText(String content);

    SettingSimpleModelBuilder setSubtitle(CharSequence subtitle);

    SettingSimpleModelBuilder setShowTopDivider(boolean showTopDivider);
}
