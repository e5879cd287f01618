/*
 * Dagger-android injector type for AccessApplication, with an abstract factory base nested inside
 * it.
 */
package app.di

import com.ui.access.AccessApplication
import dagger.android.AndroidInjector

interface AccessApplicationInjector : AndroidInjector<AccessApplication> {
    abstract class AccessApplicationInjectorBase : AndroidInjector.Factory<AccessApplication>
}
