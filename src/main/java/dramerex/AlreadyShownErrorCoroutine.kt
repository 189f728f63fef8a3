package dramerex

import jc.AdError
import jc.AdErrorCode

/**
 * Reports to the owner that the ad has already been shown.
 */
internal class AlreadyShownErrorCoroutine(private val owner: AdHandler) {

  suspend fun invokeSuspend() {
    // Only reports AD_REUSED to the owner, and changes no state itself.
    owner.handle(AdError(AdErrorCode.AD_REUSED, "This ad has already been shown."))
  }
}
