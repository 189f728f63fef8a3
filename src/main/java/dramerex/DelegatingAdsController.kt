/*
 * Forwards every ads call to a `DelegateImpl` that is only built on the first forwarded call.
 * Providers set before that point are handed to its constructor; providers set afterwards are
 * pushed to the live delegate through its setters. A provider never set stays null and is passed
 * as null.
 */
package dramerex

import app.core.AdsController
import app.core.DebugModeProvider
import java.net.MalformedURLException
import java.net.URL
import kl.AdSlot
import org.json.JSONObject

/**
 * Controller that forwards every call to a lazily created [DelegateImpl] instance.
 */
internal class DelegatingAdsController(
  flags: AdFlags,
  private val httpClientProvider: HttpClientProvider,
) : AdsController {

  /**
   * These hold the most recent providers; the lazy initializer reads them only once, at creation.
   */
  private var chromeVariationsProvider: ChromeVariationsProvider? = null
  private var debugModeProvider: DebugModeProvider? = null

  /**
   * Kotlin's default `lazy` is synchronized, so concurrent first calls still build a single
   * delegate.
   */
  private val delegate: Lazy<AdsController> = lazy {
    DelegateImpl(
      httpClientProvider = httpClientProvider,
      chromeVariationsProvider = chromeVariationsProvider,
      debugModeProvider = debugModeProvider,
    )
  }

  override suspend fun sendRequest(
    endpoint: String,
    params: Map<String, String>?
  ) {
    // This and every other forwarding method forces creation of the delegate if it doesn't exist
    // yet.
    delegate.value.sendRequest(endpoint, params)
  }

  override suspend fun setTimeout(attempt: Int, delayMillis: Long) {
    delegate.value.setTimeout(attempt, delayMillis)
  }

  override suspend fun requestConsent() {
    delegate.value.requestConsent()
  }

  override suspend fun loadAd(
    adRequest: AdRequest,
    slot: AdSlot
  ): AdResult {
    return delegate.value.loadAd(adRequest, slot)
  }

  @Throws(MalformedURLException::class)
  override suspend fun fetchAd(url: URL, options: FetchOptions): FetchResult<JSONObject> {
    return delegate.value.fetchAd(url, options)
  }

  override suspend fun fetchUrl(url: URL): FetchResult<JSONObject> {
    return delegate.value.fetchUrl(url)
  }

  override suspend fun loadAdWithOptions(
    adRequest: AdRequest,
    slot: AdSlot,
    headers: Map<String, String>?,
    useCache: Boolean,
    forceRefresh: Boolean
  ): AdResult {
    return delegate.value.loadAdWithOptions(
      adRequest = adRequest,
      slot = slot,
      headers = headers,
      useCache = useCache,
      forceRefresh = forceRefresh
    )
  }

  @Throws(MalformedURLException::class)
  override suspend fun fetchUrlWithOptions(
    url: URL,
    headers: Map<String, String>?,
    useCache: Boolean
  ): FetchResult<JSONObject> {
    return delegate.value.fetchUrlWithOptions(url, headers, useCache)
  }

  override fun setChromeVariationsProvider(chromeVariationsProvider: ChromeVariationsProvider) {
    this.chromeVariationsProvider = chromeVariationsProvider
    // The check avoids building the delegate just to pass a provider; if the delegate is not yet
    // built, the stored field is picked up at creation.
    if (delegate.isInitialized()) {
      // The `!!` cannot fail here, because the field was just assigned from a non-null parameter.
      delegate.value.setChromeVariationsProvider(this.chromeVariationsProvider!!)
    }
  }

  override fun setDebugModeProvider(debugModeProvider: DebugModeProvider) {
    this.debugModeProvider = debugModeProvider
    // Same order as the Chrome variations setter: store first, then push only to an already-built
    // delegate.
    if (delegate.isInitialized()) {
      delegate.value.setDebugModeProvider(this.debugModeProvider!!)
    }
  }
}
