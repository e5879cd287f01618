/*
 * Declares an injector for AppApplication and an abstract factory type that creates it.
 */
package app.di2

import com.ui.android.AppApplication
import dagger.android.AndroidInjector

interface AppSubcomponent : AndroidInjector<AppApplication> {
	abstract class Builder : AndroidInjector.Factory<AppApplication>
}
