package app.iot;

import android.content.Context;

import ml.c_2;

public final class AwsIotCertificateProviderFactory implements c_2<AwsIotCertificateProvider> {
  /**
   * Only captures the cache directory; all other fields must be injected before fetchKeyStore.
   */
  public static AwsIotCertificateProvider newInstance(Context context) {
    return new AwsIotCertificateProvider(context);
  }
}
