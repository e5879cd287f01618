package app.injection

/** The base component seen from the components built on it. */
interface BaseComponent : AppComponent
