/*
 * Supplies the feedback screen's view. Each get() hands the activity from its provider to
 * FeedbackModule.provideView, which returns that same activity as the FeedbackView.
 */
package app.feedback;

import com.ui.android.ui.feedback.FeedbackActivity;

import dagger.internal.Factory;

import javax.inject.Provider;

/** Provides the feedback screen's FeedbackView, asking its providers on every get(). */
public final class FeedbackViewFactory implements Factory<FeedbackView> {
    private final FeedbackModule module;
    private final Provider<FeedbackActivity> activityProvider;

    public FeedbackViewFactory(FeedbackModule module, Provider<FeedbackActivity> activityProvider) {
        this.module = module;
        this.activityProvider = activityProvider;
    }

    @Override
    public FeedbackView get() {
        // The presenter therefore talks to the activity itself, with no wrapper in between.
        return module.provideView(activityProvider.get());
    }

    public static FeedbackViewFactory create(FeedbackModule module, Provider<FeedbackActivity> activityProvider) {
        return new FeedbackViewFactory(module, activityProvider);
    }
}
