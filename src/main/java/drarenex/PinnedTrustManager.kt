/*
 * Validates TLS server certificate chains in two stages. The platform's default X509 trust manager
 * is tried first. If it is unavailable or throws CertificateException, the chain must instead be
 * one that storage reports as trusted for macAddress. The default manager is built lazily once and
 * shared by every instance through the companion object. A rejected chain surfaces as
 * UntrustedCertificateException carrying that chain.
 */
package drarenex

import com.ui.unifi.core.base.net.client.UntrustedCertificateException
import storage.GroupSearchViewModel
import java.security.KeyStore
import java.security.cert.CertificateException
import java.security.cert.X509Certificate
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

/**
 * Accepts server chains that the system trust manager accepts; otherwise only chains
 * stored for [macAddress].
 */
class PinnedTrustManager(
    private val macAddress: String,
    private val storage: GroupSearchViewModel
) : X509TrustManager {
    companion object {
        /**
         * Initialising with a null KeyStore uses the platform's default trust anchors. If no
         * X509TrustManager is found, every chain falls through to the stored check.
         */
        private val trustManagerLazy = lazy {
            (TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm()).also { keyStore ->
                keyStore.init(null as KeyStore?)
            }.trustManagers.firstOrNull { manager ->
                manager is X509TrustManager
            } as? X509TrustManager)
        }

        private fun loadSystemTrustManager(): X509TrustManager? = trustManagerLazy.value
    }

    override fun checkClientTrusted(chain: Array<out X509Certificate>, authType: String) {
        throw UnsupportedOperationException("This implementation does not verify client certificates")
    }

    override fun checkServerTrusted(chain: Array<X509Certificate>, authType: String) {
        val systemTrustManager = loadSystemTrustManager()
        if (systemTrustManager != null) {
            try {
                systemTrustManager.checkServerTrusted(chain, authType)
            } catch (exception: CertificateException) {
                requireTrustedChain(chain)
            }
        } else {
            requireTrustedChain(chain)
        }
    }

    override fun getAcceptedIssuers(): Array<X509Certificate> = emptyArray()

    private fun requireTrustedChain(chain: Array<out X509Certificate>) {
        if (!isCertificateStored(chain, macAddress)) {
            throw UntrustedCertificateException(chain)
        }
    }

    private fun isCertificateStored(certificates: Array<out X509Certificate>, macAddress: String?): Boolean {
        return macAddress != null && storage.isTrusted(macAddress, certificates)
    }
}
