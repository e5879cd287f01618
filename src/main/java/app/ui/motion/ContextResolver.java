/*
 * Callback that derives an int from a given Context.
 */
package app.ui.motion;

import android.content.Context;

public interface ContextResolver {
    public int resolve(Context context);
}
