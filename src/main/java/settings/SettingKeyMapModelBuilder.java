package settings;

import tuple.Pair2;

/**
 * Setters return the builder so calls chain. The model narrows the return type.
 */
public interface SettingKeyMapModelBuilder {
    SettingKeyMapModelBuilder setSubtitle(CharSequence subtitle);

    SettingKeyMapModelBuilder setContent(Pair2<String, String> content);

    SettingKeyMapModelBuilder setClickable(boolean clickable);
}
