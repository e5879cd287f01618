package app.injection2;

import android.content.Context;

import account.ErrorCodeUtils;
import account.ToastHelper;

import app.ActivityTracker;

import ml.c_2;
import ml.f_2;

import sn.a_2;

/**
 * Supplies a ToastHelper via provideDownloader; every get() asks all three sources again, so
 * nothing is shared between calls here.
 */
public final class DownloaderFactory implements c_2<ToastHelper> {
  private final NetworkModule module;

  private final a_2<Context> contextProvider;

  /**
   * fileProvider yields ErrorCodeUtils and configProvider yields ActivityTracker, not files or
   * configuration.
   */
  private final a_2<ErrorCodeUtils> fileProvider;

  private final a_2<ActivityTracker> configProvider;

  public DownloaderFactory(NetworkModule module, a_2<Context> contextProvider,
      a_2<ErrorCodeUtils> fileProvider, a_2<ActivityTracker> configProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.fileProvider = fileProvider;
    this.configProvider = configProvider;
  }

  @Override
  public ToastHelper get() {
    return proxyProvideDownloader(module, contextProvider.get(), fileProvider.get(), configProvider.get());
  }

  public static DownloaderFactory create(NetworkModule module,
      a_2<Context> contextProvider, a_2<ErrorCodeUtils> fileProvider,
      a_2<ActivityTracker> configProvider) {
    return new DownloaderFactory(module, contextProvider, fileProvider, configProvider);
  }

  /**
   * The order is context, error codes, tracker.
   */
  public static ToastHelper proxyProvideDownloader(NetworkModule instance, Context context,
      ErrorCodeUtils errorCodeUtils, ActivityTracker tracker) {
    return f_2.f(instance.provideDownloader(context, errorCodeUtils, tracker));
  }
}
