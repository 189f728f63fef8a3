package androidx.room

import android.os.RemoteCallbackList

/** A [RemoteCallbackList] that drops the client id of a dead callback from the service. */
class w_2(@JvmField val a: MultiInstanceInvalidationService) : RemoteCallbackList<g_2>() {

    /** Called when a callback is unlinked because its remote object has died. */
    override fun onCallbackDied(callback: g_2, cookie: Any) {
        // The cookie must be the Int client id the callback was registered with; otherwise the
        // cast throws.
        a.b.remove(cookie as Int)
    }
}
