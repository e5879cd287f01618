/*
 * Singleton holder that builds the AppComponent on top of a parent DaggerComponent.
 */
package app.di

import base.di.DagComponent
import core.di.DaggerComponent
import core.holder.SingletonHolder

object AppComponentFactory : SingletonHolder<AppComponent?>() {
    /**
     * The argument must really be a DagComponent, or the cast throws ClassCastException.
     */
    override fun createComponent(daggerComponent: DaggerComponent): AppComponent {
        return DaggerAppComponent.builder()
            .component(daggerComponent as DagComponent) //select our dep component.
            .build()
    }
}
