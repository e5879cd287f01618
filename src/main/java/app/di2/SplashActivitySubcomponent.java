/*
 * Types the SplashActivity injector; its DaggerAppComponent implementation injects no members.
 */
package app.di2;

import com.ui.android.ui.splash.SplashActivity;

import dagger.android.AndroidInjector;

public interface SplashActivitySubcomponent extends AndroidInjector<SplashActivity> {
    interface Builder extends AndroidInjector.Factory<SplashActivity> { }
}
