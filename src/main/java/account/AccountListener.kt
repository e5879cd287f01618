package account

import io.reactivex.Completable

/** Told of account changes by AccountManager; every hook does nothing unless overridden. */
interface AccountListener {
    fun onLogin() {}

    /** Work to finish before the account is cleared, or null. */
    fun onLogout(): Completable? = null

    fun onLogout(isInitLogin: Boolean) {}

    fun onClear(isUnLockClearAll: Boolean) {}

    fun onChanged() {}
}
