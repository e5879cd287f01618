package base;

/**
 * A layout id of 0 means the activity sets its own content view.
 */
public interface ActivityContract {
    int getLayoutId();
}
