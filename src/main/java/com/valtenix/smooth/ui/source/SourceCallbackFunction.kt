/*
 * Implements a two-argument function whose behaviour depends on arity, with the constructor's
 * first argument reused as context: a source entity, a character array, a delimiter list or a flow
 * collector. Arity 0 starts an enable or disable action for a book source on the activity. Arities
 * 1 and 2 find the next delimiter in a character sequence and return its index and length, or
 * null. Any other arity is one step of a count over a coroutine context's elements, checked
 * against the collector's own context.
 */
package com.valtenix.smooth.ui.source

import com.valtenix.smooth.room.entities.BookSourceEntity
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.c0_2
import kotlinx.coroutines.flow.internal.SafeCollector
import kotlinx.coroutines.j0_2
import kotlinx.coroutines.k1
import kotlinx.coroutines.s0_2

import app.collections.s_2

class SourceCallbackFunction(
    private val activity: Any?,
    private val arity: Int,
) : (Any?, Any?) -> Any? {

    // 0 toggles a source, 1 and 2 find the next delimiter, anything else checks an emission's context
    override fun invoke(source: Any?, enabled: Any?): Any? {
        return when (arity) {
            0 -> {
                val parsed = source as BookSourceEntity
                val enable = enabled as Boolean
                BookSourceManageActivity.REQUEST_CODE
                s0_2.a.let { dispatcher ->
                    ol.e_2.c.let { context ->
                        j0_2.z(activity as BookSourceManageActivity, context, null,
                            BookSourceManageActivity.SetSourceEnabledAction(parsed, enable, null), 2)
                    }
                }
                Unit
            }
            1 -> {
                val sequence = source as CharSequence
                val startIndex = enabled as Int
                // This is a case-sensitive search for any single character, so a match always has
                // length 1; for example, "a,b;c" with ',' and ';' from index 2 gives (3, 1).
                val index = sequence.indexOfAny(activity as CharArray, startIndex, false)
                if (index >= 0) Pair(index, 1) else null
            }
            2 -> {
                val sequence = source as CharSequence
                val startIndex = enabled as Int
                val delimiters = activity as List<String>
                var match: Pair<Int, String>? = null
                // A single delimiter uses a plain indexOf. With several, each position is tried in
                // turn, and the first delimiter in list order that matches there wins: "xab" with
                // ["ab", "a"] gives (1, 2), but with ["a", "ab"] it gives (1, 1).
                if (delimiters.size == 1) {
                    val delimiter = delimiters.single()
                    val index = sequence.indexOf(delimiter, startIndex, false)
                    if (index >= 0) {
                        match = Pair(index, delimiter)
                    }
                } else {
                    // The range includes the length itself, and only an empty delimiter can match
                    // at that position.
                    val indices = startIndex.coerceAtLeast(0)..sequence.length
                    if (sequence is String) {
                        // Resolves to the String overload of regionMatches
                        for (index in indices) {
                            val delimiter = delimiters.firstOrNull { it.regionMatches(0, sequence, index, it.length, false) }
                            if (delimiter != null) {
                                match = Pair(index, delimiter)
                                break
                            }
                        }
                    } else {
                        for (index in indices) {
                            val delimiter = delimiters.firstOrNull { it.regionMatches(0, sequence, index, it.length, false) }
                            if (delimiter != null) {
                                match = Pair(index, delimiter)
                                break
                            }
                        }
                    }
                }
                match?.let { Pair(it.first, it.second.length) }
            }
            else -> {
                // The running count comes in as source. A mismatching element sets it to
                // Int.MIN_VALUE, so later increments cannot bring it back near a matching total.
                var count = source as Int
                val element = enabled as CoroutineContext.Element
                val key = element.key
                val collectElement = (activity as SafeCollector<*>).collectContext[key]
                // For the key c0_2.b, the emitting element's parent chain is walked until it
                // reaches the collector's element or the first element that is not an s_2.
                // Stopping anywhere other than the collector's element throws, and the step adds
                // to the count only when the collector has such an element.
                if (key === c0_2.b) {
                    val collectJob = collectElement as k1?
                    var emissionParent: k1? = null
                    var job: k1? = element as k1
                    while (job != null) {
                        if (job === collectJob || job !is s_2<*>) {
                            emissionParent = job
                            break
                        }
                        job = job.parent
                    }
                    if (emissionParent !== collectJob) {
                        throw IllegalStateException(
                            "Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of $emissionParent, expected child of $collectJob.\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'"
                        )
                    }
                    if (collectJob != null) {
                        count++
                    }
                } else if (element !== collectElement) {
                    count = Int.MIN_VALUE
                } else {
                    count++
                }
                count
            }
        }
    }
}
