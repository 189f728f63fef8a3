/*
 * Fans each ad load result out to every entry of the inherited map `b`, launching one coroutine
 * per entry on the inherited `a` with an empty extra context. Both callbacks return once all
 * coroutines are launched, without waiting for any listener to finish.
 */
package app.core

import adrequest.AdRequest
import dramerex.d33
import dramerex.pu0
import dramerex.xk0
import dramerex.yb1
import dramerex.yi3
import dramerex.z1_2
import dramerex.zb1
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Distributes ad lifecycle events to multiple listeners asynchronously. */
class AdEventForwarder(
  scope: CoroutineScope,
  map: Map<String, *>,
) : xk0(scope, map), AdLoadListener {
  override suspend fun onAdLoaded(
    loadedAd: d33,
    info: z1_2,
    request: AdRequest,
  ) {
    // With no entries in `b`, nothing is launched. Each listener gets its own coroutine, so one
    // listener's work neither blocks nor orders the others.
    for ((taskId, listener) in b) {
      a.launch(EmptyCoroutineContext, block = yi3(zb1("onAdLoaded", taskId, listener, null, loadedAd, info, request), null))
    }
  }

  override suspend fun onAdFailedToLoad(
    errorCode: pu0,
    request: AdRequest,
  ) {
    for ((taskId, listener) in b) {
      a.launch(EmptyCoroutineContext, block = yi3(yb1("onAdFailedToLoad", taskId, listener, null, errorCode, request), null))
    }
  }
}
