/*
 * Dagger factory that builds an AwsIotCertificateProvider from the provided Context.
 */
package app.iot;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AwsIotCertificateProviderFactory implements Factory<AwsIotCertificateProvider> {
  private final Provider<Context> contextProvider;

  public AwsIotCertificateProviderFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AwsIotCertificateProvider get() {
    return newInstance(contextProvider.get());
  }

  /**
   * The returned provider still has its injected fields unset until
   * AwsIotCertificateProviderMembersInjector fills them.
   */
  public static AwsIotCertificateProvider newInstance(Context context) {
    return new AwsIotCertificateProvider(context);
  }
}
