package component

/** The base component as the app module's component is built from it. */
typealias ParentComponent = app.injection.BaseComponent
