package app.lifecycle;

/**
 * enum class for lifecycle events
 */
public enum LifecycleEvent {

  /**
   * create event
   */
  CREATE,

  /**
   * start event
   */
  START,

  /**
   * resume event
   */
  RESUME,

  /**
   * pause event
   */
  PAUSE,

  /**
   * stop event
   */
  STOP,

  /**
   * destroy event
   */
  DESTROY;
}
