package rx.android;

import android.view.View;

import ol.q_2;

public final class ViewClicks {
    /**
     * Each subscription installs its own click listener on the view.
     */
    public static q_2<Object> clicks(View view) {
        eb.b_2.b(view, "view == null");
        return new ViewClickObservable(view);
    }
}
