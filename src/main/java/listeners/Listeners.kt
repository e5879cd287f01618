package listeners

/** The settings rows' click types, as the Kotlin rows import them. */
typealias ClickHandler = callback.ClickHandler
typealias ItemListener<T> = callback.ItemListener<T>
