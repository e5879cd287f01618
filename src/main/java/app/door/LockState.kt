package app.door

/** State of one unlock button of a door on the dashboard. */
enum class LockState { NORMAL, UNLOCKING, LOCKING, UNLOCK_FAIL, UNLOCK_SUCCESS }
