/*
 * Keeps the main screen's state and changes it only through setState, which copies the immutable
 * view state with new fields. setSessionTimeout starts an RxJava interval that ticks once per
 * second on the io scheduler and is observed on the main thread. On each tick it works out the
 * session's remaining seconds and writes a days, hours or minutes tip into state, or posts a
 * session-expired event. The single subscription lives in decrementSubscription: starting again
 * disposes the old one, and clearSessionTimeout and onCleared end it. The reducers at the bottom
 * map an Async result onto a new MainViewState.
 */
package com.ui.android.ui.main

import access.AccessDoorService
import account.KmsUtils
import androidx.appcompat.app.AppCompatActivity
import app.door.MainViewState
import app.mfa.SessionExpiredEvent
import com.airbnb.mvrx.Async
import res.R
import com.privovio.data.models.JsonResult
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import utils.TimeConverter

class MainViewModel : AccessBaseViewModel() {

    fun setLabel(value: String?) {
        setState {
            copy(siteId = value)
        }
    }


    fun resetApkUpdateChannel(filePath: File, tip: String) {
        setState {
            copy(
                apkUpdateFile = filePath,
                apkUpdateTip = tip
            )
        }
    }


    /**
     * Converting to a set drops duplicate ids, so two equal entries become one member of
     * remoteViewSet.
     */
    fun setDashboardDoorList(items: List<String>) {
        setState {
            copy(
                remoteViewSet = items.toSet()
            )
        }
    }


    fun setRemoteUnlockList(items: List<String>) {
        setState {
            copy(
                remoteUnlockSet = items.toSet()
            )
        }
    }


    /**
     * Holds the current countdown so that at most one interval ticks at a time and it can be
     * stopped later.
     */
    private var decrementSubscription: Disposable? = null

    fun setSessionTimeout() {
        // Disposing first stops repeated calls from stacking timers that would each update the tip
        // every second.
        decrementSubscription?.dispose()

        decrementSubscription =
            Observable
                .interval(1, TimeUnit.SECONDS, Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    // Remaining time is the expiry in millis minus now, converted to seconds; it
                    // is negative once the expiry has passed.
                    val time = TimeConverter.toSeconds(
                        TimeConverter.toMillis(sessionInfo.expireTime) - System.currentTimeMillis()
                    )
                    // Outside the warning window no remaining-time tip is shown.
                    if (time > 0 && time > warningThreshold) {
                        setState {
                            copy(
                                tokenExpiresTimeTip = null
                            )
                        }
                    } else {
                        // This branch runs on every tick inside the warning window or after
                        // expiry, so onSessionExpiring is called once per second there.
                        onSessionExpiring()
                        when {
                            // While the session stays expired, the toast and event repeat on each
                            // tick until the subscription is disposed.
                            time <= 0 -> {
                                appToast.show(context.getString(R.string.app_session_expired))
                                EventBus.getDefault().post(SessionExpiredEvent())
                            }
                            // For example, 5400 seconds below a day gives 5400 / 60 / 60 = 1 after
                            // truncation, so one hour is shown.
                            time > 3600 -> {
                                if (time > oneDaySecond) {
                                    val days = (time / oneDaySecond).toInt()
                                    setState {
                                        copy(
                                            tokenExpiresTimeTip = daysFormat.format(arrayOf(days))
                                        )
                                    }
                                } else {
                                    val hours = (time / 60 / 60).toInt()
                                    setState {
                                        copy(
                                            tokenExpiresTimeTip = hoursFormat.format(arrayOf(hours))
                                        )
                                    }
                                }
                            }
                            else -> {
                                // Under a minute, 45 / 60 truncates to 0, so the tip shows 1
                                // minute instead; 150 seconds shows 2.
                                val minutes = ((time / 60).toInt()).takeIf { it > 0 } ?: 1
                                setState {
                                    copy(
                                        tokenExpiresTimeTip = minutesFormat.format(arrayOf(minutes))
                                    )
                                }
                            }
                        }
                    }
                }
                .subscribe({
                }, {
                })
    }

    fun clearSessionTimeout() {
        setState {
            copy(
                tokenExpiresTimeTip = null
            )
        }
        // The tip is cleared before disposing, so no stale countdown text stays in state once
        // ticking stops.
        decrementSubscription?.dispose()
        decrementSubscription = null
    }

    override fun onCleared() {
        // Disposing here keeps the interval from calling setState after the view model is cleared.
        decrementSubscription?.dispose()
        decrementSubscription = null
        super.onCleared()
    }


}


/**
 * Ignores the Async value and returns an unchanged copy of the state.
 */
private class SetLongValueState(
) : (MainViewState, Async<Long>) -> MainViewState {
    override fun invoke(s: MainViewState, it: Async<Long>): MainViewState {
        return s.copy()
    }
}

/**
 * Ignores the Async result and raises updateIndex by one, for example from 3 to 4.
 */
private object IncrementRetryCount : (MainViewState, Async<JsonResult<List<String>>>) -> MainViewState {
    override fun invoke(
        state: MainViewState,
        it: Async<JsonResult<List<String>>>
    ): MainViewState {
        return state.copy(updateIndex = state.updateIndex + 1)
    }
}


/**
 * Does the same as IncrementRetryCount: updateIndex goes up by one whatever the result holds.
 */
private object IncrementAttemptCount : (MainViewState, Async<JsonResult<List<String>>>) -> MainViewState {
    override fun invoke(
        state: MainViewState,
        it: Async<JsonResult<List<String>>>
    ): MainViewState {
        return state.copy(updateIndex = state.updateIndex + 1)
    }
}
