/*
 * Dagger factory producing a RemoteCallFloatWinManager from a context, a RemoteCallManager and an
 * ActivityTracker. get() resolves all three providers on each call and builds a new instance, so
 * whether the controller is shared depends on how its provider is bound.
 */
package com.ui.access.cmpts.rtc;

import android.content.Context;

import app.ActivityTracker;

public final class RtcManagerProvider implements dagger.internal.Factory<RemoteCallFloatWinManager> {
  private final javax.inject.Provider<Context> contextProvider;

  private final javax.inject.Provider<RemoteCallManager> controllerProvider;

  private final javax.inject.Provider<ActivityTracker> activityTrackerProvider;

  public RtcManagerProvider(javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<RemoteCallManager> controllerProvider,
      javax.inject.Provider<ActivityTracker> activityTrackerProvider) {
    this.contextProvider = contextProvider;
    this.controllerProvider = controllerProvider;
    this.activityTrackerProvider = activityTrackerProvider;
  }

  @Override
  public RemoteCallFloatWinManager get() {
    // The three providers are resolved in declaration order, then passed straight to newInstance.
    return newInstance(contextProvider.get(), controllerProvider.get(), activityTrackerProvider.get());
  }

  public static RtcManagerProvider create(javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<RemoteCallManager> controllerProvider,
      javax.inject.Provider<ActivityTracker> activityTrackerProvider) {
    return new RtcManagerProvider(contextProvider, controllerProvider, activityTrackerProvider);
  }

  /**
   * Construction path that skips the providers; the arguments must follow the
   * RemoteCallFloatWinManager constructor order.
   */
  public static RemoteCallFloatWinManager newInstance(Context context,
      RemoteCallManager controller, ActivityTracker activityTracker) {
    return new RemoteCallFloatWinManager(context, controller, activityTracker);
  }
}
