package com.ui.access.cmpts.rtc;

import android.content.Context;

import app.ActivityTracker;

public final class RtcManagerProvider implements dagger.internal.Factory<RemoteCallFloatWinManager> {
  private final javax.inject.Provider<Context> contextProvider;

  private final javax.inject.Provider<RemoteCallManager> controllerProvider;

  private final javax.inject.Provider<ActivityTracker> settingsProvider;

  public RtcManagerProvider(javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<RemoteCallManager> controllerProvider,
      javax.inject.Provider<ActivityTracker> settingsProvider) {
    this.contextProvider = contextProvider;
    this.controllerProvider = controllerProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public RemoteCallFloatWinManager get() {
    return newInstance(contextProvider.get(), controllerProvider.get(), settingsProvider.get());
  }

  public static RtcManagerProvider create(javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<RemoteCallManager> controllerProvider,
      javax.inject.Provider<ActivityTracker> settingsProvider) {
    return new RtcManagerProvider(contextProvider, controllerProvider, settingsProvider);
  }

  public static RemoteCallFloatWinManager newInstance(Context context,
      RemoteCallManager controller, ActivityTracker settings) {
    return new RemoteCallFloatWinManager(context, controller, settings);
  }
}
