/*
 * Builds the application component with the generated builder, casting the given component to
 * ParentComponent to use as its parent.
 */
package app.di2

import component.ParentComponent
import holder.SingletonHolder
import injection.DaggerComponent

object AppComponentFactory : SingletonHolder<AppComponent>() {

	override fun create(daggerComponent: DaggerComponent): AppComponent {
		return DaggerAppComponent.builder()
			.parentComponent(daggerComponent as ParentComponent)
			.build()
	}
}
