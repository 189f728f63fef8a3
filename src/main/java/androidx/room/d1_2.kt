package androidx.room

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref

/**
 * Flow body that refreshes the tracker when [o1_2.h] asks for it and then forwards changes of the
 * given tables to the collector; on any failure the table ids are handed back to [o1_2.h].
 */
class d1_2(
    private val tracker: o1_2,
    private val tableIds: IntArray,
    private val emitInitialState: Boolean,
    private val resolvedTableNames: Array<String>
) : suspend (FlowCollector<Set<String>>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Set<String>>) {
        // The refresh runs only when h.j reports it is needed for these ids. It runs on the
        // context derived from the tracker's a.
        if (tracker.h.j(tableIds)) {
            val context = androidx.room.util.a_2.i(tracker.a)
            withContext(context) { tracker.f() }
        }
        try {
            val previous = Ref.ObjectRef<Set<String>>()
            val observer = f1(previous, emitInitialState, collector, resolvedTableNames, tableIds)
            tracker.i.a(observer)
        } catch (e: Throwable) {
            // The ids go back to h on any failure, including cancellation, before the rethrow, so
            // h.j and h.k stay paired.
            tracker.h.k(tableIds)
            throw e
        }
    }
}
