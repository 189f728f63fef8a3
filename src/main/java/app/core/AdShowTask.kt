/*
 * Shows a full-screen ad. `contextType` picks which concrete types the adapter and owner are cast
 * to, and which adapter member receives the context. The context comes from the owner's `b()`
 * result, or from a fallback owner field when that result is null. Values 0 to 2 expect a `ko1`
 * adapter, while 3, 4 and every other value expect `b03`. If `contextType` does not match the real
 * types, the cast throws ClassCastException.
 */
package app.core

import dramerex.ai1
import dramerex.b03
import dramerex.ey2
import dramerex.fh_2
import dramerex.i61
import dramerex.iz2
import dramerex.ko1
import dramerex.ui1
import dramerex.xh

class AdShowTask
    (
    @JvmField val adapter: i61,
    @JvmField val owner: FullScreenAdLoader,
    @JvmField val contextType: Int
) : AdShowAction {
    override fun show() {
        when (contextType) {
            0 -> {
                val adAdapter = adapter as ko1
                val o = owner as ai1
                // The `?:` fallback means `a` never receives a null context from `b()`. It can
                // still receive one if the fallback field itself is null.
                val context = o.d.b() ?: o.c
                adAdapter.d.a(context)
            }
            1 -> {
                val adAdapter = adapter as ko1
                val o = owner as ey2
                val context = o.e.b() ?: o.d
                adAdapter.e.a(context)
            }
            2 -> {
                val adAdapter = adapter as ko1
                val o = owner as fh_2
                val context = o.d.b() ?: o.c
                adAdapter.f.a(context)
            }
            3 -> {
                val adAdapter = adapter as b03
                val o = owner as iz2
                val context = o.e.b() ?: o.d
                // For the `b03` cases, the call runs while holding the adapter's monitor. Other
                // code that synchronizes on the same adapter object cannot interleave with it.
                synchronized(adAdapter) { adAdapter.f.a(context) }
            }
            4 -> {
                val adAdapter = adapter as b03
                val o = owner as ui1
                val context = o.d.b() ?: o.c
                synchronized(adAdapter) { adAdapter.e.a(context) }
            }
            else -> {
                val adAdapter = adapter as b03
                val o = owner as xh
                val context = o.d.b() ?: o.c
                synchronized(adAdapter) { adAdapter.g.a(context) }
            }
        }
    }
}
