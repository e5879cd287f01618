/*
 * Types the SettingActivity injector; DaggerAppComponent implements its nested Builder factory.
 */
package app.di2;

import com.ui.android.ui.setting.SettingActivity;

import dagger.android.AndroidInjector;

public interface SettingActivitySubcomponent extends AndroidInjector<SettingActivity> {
    interface Builder extends AndroidInjector.Factory<SettingActivity> { }
}
