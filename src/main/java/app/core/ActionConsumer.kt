/*
 * A Consumer that routes each accepted value by the fixed kind code to a differently typed target:
 * kinds 0 to 7 call invoke on the target with the value, 8 registers a TypeHandler in a registry,
 * 9 passes a map entry and a Tag to Tag.e, and any other code appends the value to an ArrayList. A
 * target whose type does not match its kind throws ClassCastException only when accept runs.
 */
package app.core

import dramerex.at0
import dramerex.bt0
import dramerex.us0
import dramerex.vs0
import dramerex.ws0
import dramerex.xs0
import dramerex.ys0
import dramerex.zs0
import com.bumptech.glide.d_2
import org.jsoup.parser.Tag
import typehandler.TypeHandler
import typehandler.TypeHandlerRegistry
import java.util.ArrayList
import java.util.function.Consumer

class ActionConsumer(
    val target: Any,
    val kind: Int,
) : Consumer<Any?> {
    override fun accept(o: Any?) {
        when (kind) {
            0 -> (target as ys0).invoke(o)
            1 -> (target as ws0).invoke(o)
            2 -> (target as us0).invoke(o)
            3 -> (target as vs0).invoke(o)
            4 -> (target as zs0).invoke(o)
            5 -> (target as at0).invoke(o)
            6 -> (target as xs0).invoke(o)
            7 -> (target as bt0).invoke(o)
            8 -> {
                val d = o as TypeHandler?
                val b = target as TypeHandlerRegistry
                try {
                    // The handler is registered only when the lookup on its class gives a non-null
                    // key, and any exception is swallowed, so a failed registration still lets
                    // accept return normally.
                    d_2.E(0, d?.javaClass)?.let { k -> b.putCustom(k, d) }
                } catch (e: Exception) {
                }
            }
            9 -> Tag.e((target as Map.Entry<*, *>), (o as Tag))
            else -> (target as ArrayList<Any?>).add(o)
        }
    }
}
