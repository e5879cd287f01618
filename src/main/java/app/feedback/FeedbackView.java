package app.feedback;

/** The feedback screen as its presenter sees it. */
public interface FeedbackView extends qd.FeedbackView {
}
