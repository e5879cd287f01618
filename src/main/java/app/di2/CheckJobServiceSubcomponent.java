/*
 * Types the injector for CheckJobService; DaggerAppComponent implements its nested Builder to
 * create one.
 */
package app.di2;

import com.ui.android.cmpts.push.aws.CheckJobService;

import dagger.android.AndroidInjector;

public interface CheckJobServiceSubcomponent extends AndroidInjector<CheckJobService> {
    interface Builder extends AndroidInjector.Factory<CheckJobService> { }
}
