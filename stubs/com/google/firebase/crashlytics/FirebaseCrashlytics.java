// Stand-in for Firebase Crashlytics (a crash-reporting service; not served by Maven Central and not
// rebuilt): it writes what would be reported to the device log.
package com.google.firebase.crashlytics;

import android.util.Log;

public class FirebaseCrashlytics {
  private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

  public static FirebaseCrashlytics getInstance() {
    return INSTANCE;
  }

  public void recordException(Throwable t) {
    Log.e("Crashlytics", "recorded exception", t);
  }

  public void log(String message) {
    Log.i("Crashlytics", message);
  }
}
