package app.feedback;

import android.content.Context;

import com.ui.android.ui.feedback.FeedbackActivity;

import app.router.Router;

/** The feedback screen's graph: its view, HTTP client, model, preset category and title. */
public class FeedbackModule {
    /** Intent extras a caller may set on /feedback. */
    public static final String EXTRA_CATEGORY = "category";
    public static final String EXTRA_TITLE = "title";

    public FeedbackView provideView(FeedbackActivity activity) {
        return activity;
    }

    public Router provideRouter(Router.Builder builder) {
        return new Router(builder);
    }

    public FeedbackModel provideModel(Context context, Router router) {
        return new FeedbackModel(context, router);
    }

    /** The preset category, or null when the user picks one. */
    public String provideCategory(FeedbackActivity activity) {
        return activity.getIntent().getStringExtra(EXTRA_CATEGORY);
    }

    public String provideTitle(FeedbackActivity activity) {
        return activity.getIntent().getStringExtra(EXTRA_TITLE);
    }
}
