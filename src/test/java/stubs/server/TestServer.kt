package stubs.server

import java.net.BindException
import java.net.URI

/**
 * The stand-in backend for tests, started once at the address surefire gives the app
 * (the system property smooth.api.baseUrl, read by ApiClient as soon as MyApp starts).
 */
object TestServer {
    val server: BackendServer by lazy {
        val port = URI(System.getProperty("smooth.api.baseUrl")).port
        // Another Robolectric sandbox of this run may already serve that port; its server answers then.
        try { BackendServer(port).start() } catch (e: BindException) { BackendServer() }
    }
}
