package qd;

/** Sends the feedback typed on the screen. */
public interface FeedbackPresenter {
    /** category: the category name sent with it (may be null); content: the text typed. */
    void submitFeedback(String category, String content);
}
