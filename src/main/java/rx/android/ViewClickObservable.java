package rx.android;

import android.view.View;

import ol.q_2;
import ol.w_2;

final class ViewClickObservable extends q_2<Object> {
    private final View view;

    ViewClickObservable(View view) {
        this.view = view;
    }

    @Override protected void m0(w_2<? super Object> observer) {
        if (!eb.b_2.a(observer)) {
            return;
        }
        ClickListener listener = new ClickListener(view, observer);
        observer.e(listener);
        // Replaces any listener already on the view, so only the latest subscriber receives
        // clicks.
        view.setOnClickListener(listener);
    }

    static final class ClickListener extends pl.a_2 implements View.OnClickListener {
        private final View view;
        private final w_2<? super Object> observer;

        ClickListener(View view, w_2<? super Object> observer) {
            this.view = view;
            this.observer = observer;
        }

        /**
         * Detaching sets the view's click listener to null.
         */
        @Override protected void a() {
            view.setOnClickListener(null);
        }

        @Override
        public void onClick(View v) {
            // Clicks are forwarded only while isDisposed() returns false.
            if (!isDisposed()) {
                observer.d(eb.a_2.INSTANCE);
            }
        }
    }
}
