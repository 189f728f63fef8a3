/*
 * Runs a block, and on any Exception passes the label and exception to this object cast to ci3,
 * then returns null. Implementers must therefore also be a ci3.
 */
package app.core

import dramerex.ci3

interface RetryCall {
    fun runSafely(s: String?, block: () -> Any?): Any? = try {
        block()
    } catch (e: Exception) {
        (this as ci3).a(s, e)
        null
    }

    companion object {
        suspend fun execute(call: RetryCall, s: String?, block: suspend () -> Any?): Any? = try {
            block()
        } catch (e: Exception) {
            (call as ci3).a(s, e)
            null
        }
    }
}
