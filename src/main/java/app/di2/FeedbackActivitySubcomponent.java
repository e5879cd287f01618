/*
 * Types the FeedbackActivity injector; DaggerAppComponent's builder creates one with a fresh
 * FeedbackModule.
 */
package app.di2;

import com.ui.android.ui.feedback.FeedbackActivity;

import dagger.android.AndroidInjector;

public interface FeedbackActivitySubcomponent extends AndroidInjector<FeedbackActivity> {
    interface Builder extends AndroidInjector.Factory<FeedbackActivity> { }
}
