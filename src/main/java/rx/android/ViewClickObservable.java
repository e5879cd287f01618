/*
 * Turns clicks on a view into an Observable that emits the same notification object for each
 * click. Subscribing must happen on the main thread and installs a new click listener on the view,
 * replacing whatever listener it had. Disposing the subscription clears the view's click listener.
 */
package rx.android;

import android.view.View;

import io.reactivex.Observable;
import io.reactivex.Observer;

final class ViewClickObservable extends Observable<Object> {
    private final View view;

    ViewClickObservable(View view) {
        this.view = view;
    }

    @Override protected void subscribeActual(Observer<? super Object> observer) {
        // When the thread check fails, nothing is installed and subscription ends here.
        if (!com.jakewharton.rxbinding2.internal.Preconditions.checkMainThread(observer)) {
            return;
        }
        ClickListener listener = new ClickListener(view, observer);
        // The observer receives its disposable before any click can be delivered.
        observer.onSubscribe(listener);
        view.setOnClickListener(listener);
    }

    static final class ClickListener extends io.reactivex.android.MainThreadDisposable implements View.OnClickListener {
        private final View view;
        private final Observer<? super Object> observer;

        ClickListener(View view, Observer<? super Object> observer) {
            this.view = view;
            this.observer = observer;
        }

        @Override protected void onDispose() {
            // Sets the listener to null rather than restoring one the view had before.
            view.setOnClickListener(null);
        }

        @Override
        public void onClick(View v) {
            // Clicks that arrive after disposal are not emitted.
            if (!isDisposed()) {
                observer.onNext(com.jakewharton.rxbinding2.internal.Notification.INSTANCE);
            }
        }
    }
}
