// Stand-in for androidx.viewbinding:viewbinding (the Android Gradle plugin's artifact, not served
// by the registry here): the interface that generated and hand-written view bindings implement.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
