package base.di

/** The base component as the access module's component is built from it. */
typealias DagComponent = app.injection.BaseComponent
