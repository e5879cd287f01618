/*
 * Gives SingletonHolder the AppComponent by building it with Dagger from the passed component,
 * which must be a CoreComponent or the cast throws ClassCastException.
 */
package app.injection

import component.DaggerComponent
import di.CoreComponent
import singleton.SingletonHolder

object AppComponentProvider: SingletonHolder<AppComponent>() {

    override fun buildComponent(daggerComponent: DaggerComponent): AppComponent {
        return DaggerAppComponent.builder()
            .coreComponent(daggerComponent as CoreComponent)
            .build()
    }
}
