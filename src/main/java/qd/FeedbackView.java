package qd;

/** What the feedback presenter tells its screen. */
public interface FeedbackView {
    void onSubmitSuccess();

    void showSubmitting();

    void hideSubmitting();
}
