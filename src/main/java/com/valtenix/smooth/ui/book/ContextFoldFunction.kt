/*
 * Acts as a two-argument function whose behaviour is chosen by kind. Kind 0 compares two books by
 * name. Every other kind is an accumulator-and-element step suited to CoroutineContext.fold:
 * joining elements into text, adding an element with the ContinuationInterceptor kept last,
 * testing for a ti3, rebuilding a context with fresh ti3 copies, counting elements, locating
 * ThreadContextElement entries, and recording ThreadContextElement updates into a ThreadState. The
 * caller must choose the initial accumulator whose type the kind expects, or the casts fail.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.valtenix.smooth.ui.book

import dramerex.ti3
import android.icu.text.Collator
import android.icu.util.ULocale
import com.valtenix.smooth.room.entities.BookInfo
import coroutines.ThreadState
import kotlinx.coroutines.ThreadContextElement
import kotlin.coroutines.CombinedContext
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

class ContextFoldFunction(
    private val kind: Int
) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> {
                val item1 = p1 as BookInfo
                val item2 = p2 as BookInfo
                // A new Collator is made on every comparison, and names are ordered by
                // simplified-Chinese collation rules rather than by raw character codes.
                val c = Collator.getInstance(ULocale.SIMPLIFIED_CHINESE)
                val a = item1.name
                val b = item2.name
                return c.compare(a, b)
            }
            1 -> {
                val acc = p1 as String
                val element = p2 as CoroutineContext.Element
                // The first element is written without a separator, so folding A then B from ""
                // gives "A", then "A, B".
                return if (acc.isEmpty()) element.toString() else "$acc, $element"
            }
            2 -> {
                var context = p1 as CoroutineContext
                val element = p2 as CoroutineContext.Element
                // Any existing element with the same key is removed first, so the new element
                // replaces it instead of being duplicated.
                val minusKey = context.minusKey(element.key)
                return if (minusKey == EmptyCoroutineContext) element
                else {
                    // The interceptor is kept outermost. For example, with [Job, Dispatcher] plus
                    // Name, the interceptor is Dispatcher and left is Job, giving
                    // CombinedContext(CombinedContext(Job, Name), Dispatcher).
                    val interceptor = minusKey[ContinuationInterceptor]
                    if (interceptor == null) CombinedContext(minusKey, element)
                    else {
                        val left = minusKey.minusKey(ContinuationInterceptor)
                        if (left == EmptyCoroutineContext) CombinedContext(element, interceptor)
                        else CombinedContext(CombinedContext(left, element), interceptor)
                    }
                }
            }
            3 -> {
                val acc = p1 as Boolean
                val element = p2 as CoroutineContext.Element
                // Once any ti3 has been seen the accumulator stays true, so starting from false
                // the fold answers whether the context holds one.
                return acc || element is ti3
            }
            4 -> {
                val acc = p1 as CoroutineContext
                val element = p2 as CoroutineContext.Element
                return if (element is ti3) {
                    // Each ti3 is replaced by a freshly built ti3(), and every other element is
                    // re-added unchanged through plus.
                    val copy = ti3()
                    acc + copy
                } else acc + element
            }
            5 -> {
                val count = p1 as Int
                p2 as CoroutineContext.Element
                // Each element adds one whatever its type, so folding from 0 gives the element
                // count.
                return count + 1
            }
            6 -> {
                val acc = p1
                val element = p2 as CoroutineContext.Element
                if (element is ThreadContextElement<*>) {
                    // The result is 0 if there are no thread elements, the element itself if there
                    // is exactly one, and the count if there are two or more. For example, [T1,
                    // Job, T2] from 0 goes 0 → T1 → T1 → 2, because T1 is not an Int and so reads
                    // as 1.
                    val i = acc as? Int ?: 1
                    return if (i == 0) element else i + 1
                }
                return acc
            }
            7 -> {
                val last = p1 as ThreadContextElement<*>?
                val element = p2 as CoroutineContext.Element
                // The first ThreadContextElement found is kept, and all later elements are ignored
                // once one is held.
                return last ?: if (element is ThreadContextElement<*>) element else null
            }
            else -> {
                val update = p1 as ThreadState
                val element = p2 as CoroutineContext.Element
                if (element is ThreadContextElement<*>) {
                    @Suppress("UNCHECKED_CAST")
                    val ctxEl = element as ThreadContextElement<Any?>
                    // The token returned by updateThreadContext and its element are stored at the
                    // same index, so values[i] always pairs with elements[i]. Both arrays need a
                    // slot for every thread element.
                    val token = ctxEl.updateThreadContext(update.context)
                    val idx = update.index
                    update.values[idx] = token
                    update.index = idx + 1
                    update.elements[idx] = element
                }
                return update
            }
        }
    }
}
