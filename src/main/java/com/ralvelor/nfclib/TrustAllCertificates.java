/*
 * X509 trust manager that forwards every client and server check to the platform's default X509
 * trust manager, which is looked up once per instance. When none can be obtained, it refuses every
 * chain with a CertificateException and reports no accepted issuers.
 */
package com.ralvelor.nfclib;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

final class TrustAllCertificates implements X509TrustManager {

    // Platform trust manager that does the actual certificate validation
    private final X509TrustManager systemTrustManager = findSystemTrustManager();

    /**
     * Initialising the factory with a null KeyStore makes it use the platform's default trust
     * store; the first X509TrustManager it lists is the one used.
     */
    private static X509TrustManager findSystemTrustManager() {
        try {
            final TrustManagerFactory factory =
                    TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    return (X509TrustManager) manager;
                }
            }
        } catch (GeneralSecurityException e) {
            // A failure yields null, which the check methods turn into rejection rather than
            // acceptance.
            return null;
        }
        return null;
    }

    @Override
    public final void checkClientTrusted(final X509Certificate[] chain,
            final String authType) throws CertificateException {
        if (systemTrustManager == null) {
            throw new CertificateException("No trust manager available");
        }
        systemTrustManager.checkClientTrusted(chain, authType);
    }

    @Override
    public final void checkServerTrusted(final X509Certificate[] chain,
            final String authType) throws CertificateException {
        if (systemTrustManager == null) {
            throw new CertificateException("No trust manager available");
        }
        systemTrustManager.checkServerTrusted(chain, authType);
    }

    @Override
    public final X509Certificate[] getAcceptedIssuers() {
        if (systemTrustManager == null) {
            // Returns an empty array rather than null when no platform manager exists.
            return new X509Certificate[0];
        }
        return systemTrustManager.getAcceptedIssuers();
    }
}
