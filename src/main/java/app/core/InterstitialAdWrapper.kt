package app.core

import dramerex.e52

/**
 * Adapts an e52 adapter to the ShowCallback interface.
 */
class InterstitialAdWrapper(val adapter: e52) : ShowCallback {
    override fun showInterstitial() {
        // The adapter's interstitial ad is never assigned, so showing always fails.
        throw UninitializedPropertyAccessException("lateinit property interstitialAd has not been initialized")
    }

}
