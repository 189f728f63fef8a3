/*
 * Forwards both trust checks and the accepted-issuer list to one platform X509TrustManager built
 * on first use. An untrusted chain is rejected by the exception the platform manager throws.
 */
package app.provider

import java.security.KeyStore
import java.security.cert.X509Certificate

import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

/** Trust manager that validates certificate chains against the platform's default trust store. */
class TrustAllCertificates : X509TrustManager {

    /**
     * The lazy block is synchronized by default. init(null) uses the system KeyStore, and first()
     * throws if no X509TrustManager is returned.
     */
    private val platformTrustManager: X509TrustManager by lazy {
        val factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        factory.init(null as KeyStore?)
        factory.trustManagers.filterIsInstance<X509TrustManager>().first()
    }

    override fun checkClientTrusted(xcs: Array<X509Certificate>, string: String) {
        platformTrustManager.checkClientTrusted(xcs, string)
    }

    override fun checkServerTrusted(xcs: Array<X509Certificate>, string: String) {
        platformTrustManager.checkServerTrusted(xcs, string)
    }

    override fun getAcceptedIssuers(): Array<X509Certificate> {
        return platformTrustManager.acceptedIssuers
    }

}
