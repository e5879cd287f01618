/*
 * Rejects a null view, then wraps it in a ViewClickObservable for click events.
 */
package rx.android;

import android.view.View;

import io.reactivex.Observable;

public final class ViewClicks {
    public static Observable<Object> clicks(View view) {
        com.jakewharton.rxbinding2.internal.Preconditions.checkNotNull(view, "view == null");
        return new ViewClickObservable(view);
    }
}
