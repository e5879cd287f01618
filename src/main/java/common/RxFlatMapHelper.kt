package common

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable

object RxFlatMapHelper {
    /** Runs [action] for each item and passes the item on once the action has completed. */
    fun <T : Any> flatMapAction(source: Flowable<T>, action: (T) -> Completable): Flowable<T> =
        source.concatMapSingle { item -> action(item).toSingleDefault(item) }
}
