/*
 * Click listener that runs the owner's optional `a` callback. Both branches behave the same, and a
 * null callback is skipped.
 */
package app.core

import dramerex.iu
import android.view.View

class CallbackClickListener
    (
    @JvmField val owner: iu,
    @JvmField val contextType: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (contextType) {
            0 -> owner.a?.invoke()
            else -> owner.a?.invoke()
        }
    }
}
