package com.ui.access.cmpts.rtc;

import android.content.Context;

import app.ActivityTracker;

public final class RtcManagerProvider implements ml.c_2<RemoteCallFloatWinManager> {
  private final sn.a_2<Context> contextProvider;

  private final sn.a_2<RemoteCallManager> controllerProvider;

  private final sn.a_2<ActivityTracker> settingsProvider;

  public RtcManagerProvider(sn.a_2<Context> contextProvider,
      sn.a_2<RemoteCallManager> controllerProvider,
      sn.a_2<ActivityTracker> settingsProvider) {
    this.contextProvider = contextProvider;
    this.controllerProvider = controllerProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public RemoteCallFloatWinManager get() {
    return newInstance(contextProvider.get(), controllerProvider.get(), settingsProvider.get());
  }

  public static RtcManagerProvider create(sn.a_2<Context> contextProvider,
      sn.a_2<RemoteCallManager> controllerProvider,
      sn.a_2<ActivityTracker> settingsProvider) {
    return new RtcManagerProvider(contextProvider, controllerProvider, settingsProvider);
  }

  public static RemoteCallFloatWinManager newInstance(Context context,
      RemoteCallManager controller, ActivityTracker settings) {
    return new RemoteCallFloatWinManager(context, controller, settings);
  }
}
