/*
 * Lifecycle hooks a host can forward: start, stop, pause, activity results and view teardown.
 */
package base;

import android.content.Intent;

public interface ActivityCallbacks {
    void onStart();

    void onStop();

    void onPause();

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onDestroyView();
}
