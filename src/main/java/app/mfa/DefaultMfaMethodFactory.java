/*
 * A Dagger factory that builds a DefaultMfaMethod from two providers: the network component, which
 * supplies the API helper, and the toast helper. Instances come only from create. Each get() asks
 * both providers again and returns a new object.
 */
package app.mfa;

import account.ToastHelper;
import dagger.internal.Factory;
import javax.inject.Provider;
import network.NetworkComponent;

/** Makes a new DefaultMfaMethod on each get(), on the network layer's hosts and the app's toasts. */
public final class DefaultMfaMethodFactory implements Factory<DefaultMfaMethod> {
  private final Provider<NetworkComponent> networkProvider;
  private final Provider<ToastHelper> toastProvider;

  private DefaultMfaMethodFactory(Provider<NetworkComponent> networkProvider, Provider<ToastHelper> toastProvider) {
    this.networkProvider = networkProvider;
    this.toastProvider = toastProvider;
  }

  @Override public DefaultMfaMethod get() {
    // Only the API helper of the network component goes into the method; the component itself is
    // not kept.
    return new DefaultMfaMethod(networkProvider.get().getApiHelper(), toastProvider.get());
  }

  public static DefaultMfaMethodFactory create(Provider<NetworkComponent> networkProvider,
      Provider<ToastHelper> toastProvider) {
    return new DefaultMfaMethodFactory(networkProvider, toastProvider);
  }
}
