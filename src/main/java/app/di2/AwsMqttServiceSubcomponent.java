/*
 * Types the injector for AwsMqttService, with a nested factory that DaggerAppComponent implements.
 */
package app.di2;

import com.ui.android.cmpts.push.aws.AwsMqttService;

import dagger.android.AndroidInjector;

public interface AwsMqttServiceSubcomponent extends AndroidInjector<AwsMqttService> {
    interface Builder extends AndroidInjector.Factory<AwsMqttService> { }
}
