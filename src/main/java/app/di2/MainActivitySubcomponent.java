/*
 * Types the MainActivity injector, whose nested factory DaggerAppComponent implements for each
 * activity.
 */
package app.di2;

import com.ui.android.ui.main.MainActivity;

import dagger.android.AndroidInjector;

public interface MainActivitySubcomponent extends AndroidInjector<MainActivity> {
    interface Builder extends AndroidInjector.Factory<MainActivity> { }
}
