/*
 * Produces a ToastHelper from a Context, an ErrorCodeUtils and an ActivityTracker, each taken from
 * its own provider. It calls NetworkModule.provideDownloader, which constructs a new ToastHelper
 * from those three values in that order.
 */
package app.injection2;

import android.content.Context;

import account.ErrorCodeUtils;
import account.ToastHelper;

import app.ActivityTracker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DownloaderFactory implements Factory<ToastHelper> {
  private final NetworkModule module;

  private final Provider<Context> contextProvider;

  /**
   * Supplies the ErrorCodeUtils passed second to provideDownloader.
   */
  private final Provider<ErrorCodeUtils> fileProvider;

  /**
   * Supplies the ActivityTracker passed third to provideDownloader.
   */
  private final Provider<ActivityTracker> configProvider;

  public DownloaderFactory(NetworkModule module, Provider<Context> contextProvider,
      Provider<ErrorCodeUtils> fileProvider, Provider<ActivityTracker> configProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.fileProvider = fileProvider;
    this.configProvider = configProvider;
  }

  @Override
  public ToastHelper get() {
    // All three providers are queried on each call, so every call repeats the dependency lookups
    // and creates a new ToastHelper.
    return proxyProvideDownloader(module, contextProvider.get(), fileProvider.get(), configProvider.get());
  }

  public static DownloaderFactory create(NetworkModule module,
      Provider<Context> contextProvider, Provider<ErrorCodeUtils> fileProvider,
      Provider<ActivityTracker> configProvider) {
    return new DownloaderFactory(module, contextProvider, fileProvider, configProvider);
  }

  public static ToastHelper proxyProvideDownloader(NetworkModule instance, Context context,
      ErrorCodeUtils errorCodeUtils, ActivityTracker tracker) {
    // provideDownloader returns a new object, so this null check only matters if that method
    // changes.
    return Preconditions.checkNotNullFromProvides(instance.provideDownloader(context, errorCodeUtils, tracker));
  }
}
