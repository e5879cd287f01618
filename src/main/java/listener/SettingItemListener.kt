package listener

/** The settings screen's row listener: the row listener of the settings models. */
typealias SettingItemListener<T> = callback.ItemListener<T>
