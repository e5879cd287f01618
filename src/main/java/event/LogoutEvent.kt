package event

/** Posted on the EventBus when the user signs out (or the session is no longer authorized). */
class LogoutEvent
