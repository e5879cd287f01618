package app.lifecycle;

/**
 * enum class for fragment lifecycle events
 */
public enum FragmentLifecycleEvent {

  /**
   * attach event (android lifecycle)
   */
  ATTACH,

  /**
   * create event (android lifecycle)
   */
  CREATE,

  /**
   * createview event (android lifecycle)
   */
  CREATE_VIEW,

  /**
   * start event (android lifecycle)
   */
  START,

  /**
   * resume event (android lifecycle)
   */
  RESUME,

  /**
   * pause event (android lifecycle)
   */
  PAUSE,

  /**
   * stop event (android lifecycle)
   */
  STOP,

  /**
   * destroyview event (android lifecycle)
   */
  DESTROY_VIEW,

  /**
   * destroy event (android lifecycle)
   */
  DESTROY,

  /**
   * detach event (android lifecycle)
   */
  DETACH;
}
