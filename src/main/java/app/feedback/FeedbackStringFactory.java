/*
 * Supplies the feedback screen's preset category. Each get() takes the activity from its provider
 * and reads the category intent extra through FeedbackModule.provideCategory, giving null when the
 * extra is absent.
 */
package app.feedback;

import com.ui.android.ui.feedback.FeedbackActivity;

import dagger.internal.Factory;

import javax.inject.Provider;

/** Provides the feedback screen's String, asking its providers on every get(). */
public final class FeedbackStringFactory implements Factory<String> {
    private final FeedbackModule module;
    private final Provider<FeedbackActivity> activityProvider;

    public FeedbackStringFactory(FeedbackModule module, Provider<FeedbackActivity> activityProvider) {
        this.module = module;
        this.activityProvider = activityProvider;
    }

    @Override
    public String get() {
        // The extra is read again at each call rather than stored.
        return module.provideCategory(activityProvider.get());
    }

    public static FeedbackStringFactory create(FeedbackModule module, Provider<FeedbackActivity> activityProvider) {
        return new FeedbackStringFactory(module, activityProvider);
    }
}
