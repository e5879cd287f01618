/*
 * Types the injector for AppOptionsActivity; DaggerAppComponent implements its nested Builder as
 * the factory.
 */
package app.di2;

import com.ui.android.ui.options.AppOptionsActivity;

import dagger.android.AndroidInjector;

public interface AppOptionsActivitySubcomponent extends AndroidInjector<AppOptionsActivity> {
    interface Builder extends AndroidInjector.Factory<AppOptionsActivity> { }
}
