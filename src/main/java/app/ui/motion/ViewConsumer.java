/*
 * Callback that receives a View and returns nothing.
 */
package app.ui.motion;

import android.view.View;

public interface ViewConsumer {
    public void accept(View v);
}
