package callback;

/** A click on a settings row, passed on without the view. */
public interface ClickHandler {
    void onClick();
}
