package holder;

/** Told when a developer option is changed on the options screen. */
public interface ModelListener {
    default void onOptionChanged(String key, boolean enabled) {
    }
}
