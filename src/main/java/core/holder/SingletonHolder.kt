package core.holder

import android.content.Context
import app.injection.AppComponentProvider
import component.DaggerComponent

/** A holder whose component is built on the base component (app.injection). */
abstract class SingletonHolder<T> : singleton.SingletonHolder<T & Any>() {
    protected abstract fun createComponent(daggerComponent: DaggerComponent): T

    override fun buildComponent(daggerComponent: DaggerComponent): T & Any = checkNotNull(createComponent(daggerComponent))

    override fun parentOf(context: Context): DaggerComponent = AppComponentProvider.getComponent(context)
}
