package com.ui.unifi.core.base.net.client

import java.security.cert.CertificateException
import java.security.cert.X509Certificate

/**
 * Stand-in for the console SDK's error when a console presents a certificate chain that neither the
 * system nor the user trusts; [certificate] is that chain, to be trusted with Connection.trustCertificate.
 */
class UntrustedCertificateException(val certificate: Array<out X509Certificate>) :
    CertificateException("Untrusted console certificate")
