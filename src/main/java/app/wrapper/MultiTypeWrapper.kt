/*
 * MultiTypeWrapper keeps one object in target and implements many unrelated callback, builder and
 * adapter interfaces over it, with each override casting target to the type that interface needs.
 * So the constructor used picks the single role an instance can serve, and calling a method meant
 * for another role fails with ClassCastException. The roles cover completing futures from Retrofit
 * calls, a one-way telemetry binder call, choosing a download strategy, copying a stream to a
 * file, collecting bidding tokens, and mapping app set ID task failures. Descriptor builder calls
 * leave everything unchanged. The class also computes grammar lookahead token sets and offers
 * two-level map helpers.
 */
package app.wrapper

import dramerex.tz2

import android.os.Parcel
import android.os.SystemClock
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityNodeInfo
import android.view.inputmethod.InputMethodManager

import app.appset.AppSetIdClient

import app.async.SignalCollector
import app.async.SignalError

import app.binder.ParcelSupport

import app.cache.ByteArrayPool
import app.cache.DataEncoder
import app.cache.EncodeOptions

import app.db.SourceStore
import app.db.adapter.RetainedSourceAdapter
import app.db.adapter.RetainedSourceDao

import app.descriptors.AnnotationGroup
import app.descriptors.AnnotationsHolder
import app.descriptors.CopyableDescriptor
import app.descriptors.DeclarationName
import app.descriptors.DeclarationOwner
import app.descriptors.DescriptorCopyBuilder
import app.descriptors.ErrorDescriptor
import app.descriptors.MemberKind
import app.descriptors.MemberVisibility
import app.descriptors.ModalityKind
import app.descriptors.ValueType

import app.download.DownloadItem
import app.download.DownloadTaskInfo
import app.download.ResponseHeaders

import app.function.Function0

import app.grammar.CallEdge
import app.grammar.GrammarConfig
import app.grammar.GrammarNetwork
import app.grammar.GrammarState
import app.grammar.LookupContext
import app.grammar.MeasurementHost
import app.grammar.NegatedSetEdge
import app.grammar.PredicateEdge
import app.grammar.SingleContext
import app.grammar.TypeRef
import app.grammar.ranges.RangeSet
import app.grammar.ranges.ValueRange

import app.provider.AdapterProvider
import app.provider.ComponentFactory

import app.rx.Callback
import app.rx.Mapper

import app.support.BuildInput
import app.support.BuildOutput
import app.support.Dispatcher
import app.support.IndexedStore

import app.telemetry.TelemetryClient
import app.telemetry.TelemetryServiceProxy

import app.time.DurationMath
import app.time.TimeScale

import app.widget.FabSize

import com.bytedance.sdk.openadsdk.api.init.PAGBidCallback
import com.bytedance.sdk.openadsdk.api.init.PAGBidError
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.internal.RemoteCall
import com.google.android.gms.common.internal.TelemetryData
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.util.ArrayDeque
import java.util.BitSet
import java.util.HashMap
import java.util.HashSet
import java.util.LinkedHashMap

class MultiTypeWrapper : FabSize, PAGBidCallback, Continuation<Any?, Any?>, retrofit2.Callback<Any?>,
    ComponentFactory, AdapterProvider, RemoteCall<Any, Any>, Callback, DataEncoder,
    DescriptorCopyBuilder, Mapper
{
    // The wrapped object that every override casts. It is a public field, so Java code can read or
    // replace it after construction.
    @JvmField
    var target: Any? = null

    constructor(target: Any?) {
        this.target = target
    }

    // Picks a target by kind. 10 gives an IndexedStore and 15 an empty ArrayDeque. Any other
    // value, such as 0, gives a plain Any, which no cast in this class accepts.
    constructor(kind: Int) {
        when (kind) {
            10 -> target = IndexedStore(11)
            15 -> target = ArrayDeque<Any?>()
            else -> target = Any()
        }
    }

    // Leaves target null. Only hideKeyboard treats null as a no-op, and every other role needs
    // target set first.
    constructor()

    override fun onFailure(call: retrofit2.Call<Any?>, e: Throwable) {
        (target as retrofit2.g_2<Any?>).completeExceptionally(e)
    }

    override fun onResponse(call: retrofit2.Call<Any?>, response: retrofit2.Response<Any?>) {
        // Success follows the raw HTTP status (2xx), not whether a body was parsed. A 204 still
        // completes normally, with a null body.
        val successful = response.raw().isSuccessful
        val future = target as retrofit2.g_2<Any?>
        // A non-2xx response fails the future with HttpException, which wraps the whole response
        // so callers can inspect the status and error body.
        future.apply { if (successful) complete(response.body()) else completeExceptionally(retrofit2.HttpException(response)) }
    }

    // This and the other setters below ignore their argument and return this unchanged, so a chain
    // of them builds nothing new.
    override fun withArguments(parameters: kotlin.collections.u_2): DescriptorCopyBuilder = this

    // Sends target as TelemetryData to the service behind the client, then marks the task source
    // as done with a null result.
    override fun accept(client: Any, completion: Any) {
        val source = completion as TaskCompletionSource<Any?>
        val service: com.google.android.gms.internal.common.a_2 =
            (client as TelemetryClient).getService() as TelemetryServiceProxy
        val parcel = Parcel.obtain()
        parcel.apply {
            writeInterfaceToken(service.c)
            val marker = ParcelSupport.marker
            val data = target as TelemetryData?
            if (data == null) {
                writeInt(0)
            } else {
                writeInt(1)
                data.writeToParcel(this, 0)
            }
            try {
                // Flag 1 is IBinder.FLAG_ONEWAY, so no reply parcel is passed and the call does
                // not wait for the remote side.
                service.b_4.transact(1, this, null, 1)
            }finally {
                // Recycling in finally returns the Parcel to the pool even if transact throws. The
                // parcel must not be touched after this.
                recycle()
            }
        }
        // Reached only when transact did not throw, so a binder failure propagates instead of
        // completing the task.
        source.setResult(null)
    }

    override fun apply(value: Any?): Any? {
        val response = value as retrofit2.Response<*>
        val item = target as DownloadItem
        // The first strategy is chosen only when all three range signals are absent. For example,
        // a 200 with no Content-Range and no "Accept-Ranges: bytes" takes it. A 206, or a 200 with
        // "Accept-Ranges: bytes", takes the other.
        val bool = response.raw().code != 206
                && ResponseHeaders.header(response, "Content-Range").length <= 0
                && ResponseHeaders.header(response, "Accept-Ranges") != "bytes"
        val resp = if (bool) DownloadTaskInfo(8) else zlc.season.rxdownload4.downloader.f_2()
        return resp.a(response, item)
    }

    override fun withTypeParameters(parameters: List<*>): DescriptorCopyBuilder = this

    // Returns target itself, cast to ErrorDescriptor. Since the setters change nothing, the result
    // is the same object however the builder was configured.
    override fun build(): CopyableDescriptor = target as ErrorDescriptor

    override fun setKind(kind: MemberKind): DescriptorCopyBuilder = this

    override fun createAdapter(): Any {
        val holder = target as androidx.appcompat.widget.z_2
        with(holder) {
            return RetainedSourceAdapter((b_4 as SourceStore), (c as RetainedSourceDao))
        }
    }

    override fun setVisibility(visibility: MemberVisibility): DescriptorCopyBuilder = this

    override fun asBuilder(): DescriptorCopyBuilder = this

    // Start and end padding both use collapsedPadding, so the collapsed button is padded
    // symmetrically.
    override fun getPaddingEnd(): Int {
        return (target as ExtendedFloatingActionButton).collapsedPadding
    }

    override fun getPaddingStart(): Int {
        return (target as ExtendedFloatingActionButton).collapsedPadding
    }

    override fun setModality(modality: ModalityKind?): DescriptorCopyBuilder = this

    // Width and height both return collapsedSize, so the collapsed shape is a square of that side.
    // createLayoutParams uses the same value.
    override fun getCollapsedWidth(): Int {
        return (target as ExtendedFloatingActionButton).collapsedSize
    }

    override fun setInitial(): DescriptorCopyBuilder = this

    override fun setSuspend(): DescriptorCopyBuilder = this

    // Copies the whole input stream into file through a 64 KiB buffer borrowed from the pool in
    // target. It returns true on reaching end of stream and false on any IOException.
    override fun encodeStream(data: Any?, file: File, options: EncodeOptions): Boolean {
        val stream = data as InputStream
        val type = ByteArray::class.java
        val pool = target as ByteArrayPool
        val buffer = pool.acquire(type, 65536) as ByteArray
        var output: OutputStream? = null
        try{
            output = FileOutputStream(file)
            while (true) {
                // read returns -1 only at end of stream. A read of 0 bytes writes nothing and
                // loops again.
                val read = stream.read(buffer)
                if (read != -1) {
                    output.write(buffer, 0, read)
                    continue
                }
                output.close()
                break
            }
            return true
        } catch (e: IOException) {
            Log.isLoggable("StreamEncoder", 3)
            return false
        }
        finally {
            // The second close after a successful copy is harmless for FileOutputStream. On the
            // error path this is the only close. Close failures are swallowed so they cannot
            // replace the return value.
            try {
                output?.close()
            }catch (_:IOException){}
            // The buffer goes back to the pool on every path, including failures, so the pool does
            // not lose arrays.
            pool.release(buffer)
        }
    }

    override fun setSealed(): DescriptorCopyBuilder = this

    override fun setAnnotations(annotations: AnnotationsHolder?): DescriptorCopyBuilder = this

    override fun setReturnType(type: ValueType): DescriptorCopyBuilder = this

    // Completes the collector's pending request with the token and the time elapsed since
    // startTime, in milliseconds.
    override fun onBiddingTokenCollected(token: String) {
        val collector = target as SignalCollector
        // getAndSet lets only the first completion through. A later token, or a failure that
        // already set the flag, returns here without resuming the continuation a second time.
        if ((collector.completed as java.util.concurrent.atomic.AtomicBoolean).getAndSet(true)) return
        val request = collector.result as tz2
        request.d = token
        request.f = 0
        // Elapsed time is the current elapsedRealtime minus startTime, converted to milliseconds.
        // elapsedRealtime is monotonic, so wall-clock changes do not skew it.
        request.g = DurationMath.toMillis(
            DurationMath.minus(
                androidx.work.impl.v_2.P(SystemClock.elapsedRealtime(), TimeScale.MILLISECONDS),
                collector.startTime
            )
        )
        (collector.continuation as kotlinx.coroutines.n_2<Any?>).resumeWith(Result.success(request))
    }

    // Turns the SDK error into a SignalError tagged with the source "com.pangle.ads" and lets the
    // collector handle it.
    override fun onBiddingTokenFailed(error: PAGBidError) {
        (target as SignalCollector).onFailure(SignalError(error.code, error.message, "com.pangle.ads"))
    }

    override fun getCollapsedHeight(): Int {
        return (target as ExtendedFloatingActionButton).collapsedSize
    }

    override fun setOwner(owner: DeclarationOwner): DescriptorCopyBuilder = this

    override fun setExpect(): DescriptorCopyBuilder = this

    // Runs the stored Function0 and discards its result.
    override fun run() {
        with(target as Function0){
            invoke()
        }
    }

    override fun createLayoutParams(): ViewGroup.LayoutParams {
        val button = target as ExtendedFloatingActionButton
        return ViewGroup.LayoutParams(button.collapsedSize, button.collapsedSize)
    }

    override fun setAdditionalAnnotations(additionalAnnotations: AnnotationGroup): DescriptorCopyBuilder = this

    // Passes successful and cancelled tasks through unchanged and only reinterprets failures that
    // are ApiException.
    override fun then(task: Task<Any?>): Any? {
        return (if ((task.isSuccessful) || (task.isCanceled)) {
            task
        } else {
            val exception = task.exception
            if (exception is ApiException) {
                when (exception.statusCode) {
                    // These status codes retry by calling requestInfo on the fallback client, so
                    // the caller gets that client's task instead.
                    43001, 43002, 43003, 17 -> {
                        ((target as AppSetIdClient).fallback as AppSetIdClient).requestInfo()
                    }
                    // Status 43000 and 15 are turned into already-failed tasks with a fixed
                    // message. Any other ApiException code, or a non-ApiException failure, returns
                    // the original task.
                    43000 -> {
                        Tasks.forException<Any?>(
                            Exception(
                                "Failed to get app set ID due to an internal error. Please try again later."
                            )
                        )
                    }
                    15 -> {
                        Tasks.forException<Any?>(
                            Exception("The operation to get app set ID timed out. Please try again later.")
                        )
                    }
                    else -> task
                }
            } else {
                task
            }
        })
    }

    override fun setName(name: DeclarationName): DescriptorCopyBuilder = this

    override fun setActual(): DescriptorCopyBuilder = this

    companion object{
        /**
         * Reorders the arguments to match CollectionInfo.obtain, which takes hierarchical before
         * selectionMode.
         */
        @JvmStatic
        fun ofCollectionInfo(rowCount: Int, columnCount: Int, selectionMode: Int, hierarchical: Boolean): MultiTypeWrapper =
            MultiTypeWrapper(AccessibilityNodeInfo.CollectionInfo.obtain(rowCount, columnCount, hierarchical, selectionMode))

        @JvmStatic
        fun emptyResult(input: BuildInput): BuildOutput {
            Dispatcher()
            HashMap<Any?, Any?>()
            throw NullPointerException()
        }
    }

    // Collects into out the token types that can follow node under the call stack type. visited
    // stops repeat work on the same (node, context) pair. visiting marks rule-call targets on the
    // current path, so left recursion ends instead of looping forever.
    fun visitNode(node: GrammarState?, type: LookupContext?, out: RangeSet, visited: HashSet<Any?>, visiting: BitSet) {
        if (visited.add(GrammarConfig(node, 0, type)) == false) {
            return
        }

        if (node == null) {
            if (type == null) {
                // With no context at all the marker -2 is recorded. With an empty context -1 is
                // recorded. Either way the walk stops here.
                out.addValue(-2)
                return
            } else if (type.isEmpty()) {
                out.addValue(-1)
                return
            }
        }
        val network = target as GrammarNetwork
        if (node is TypeRef) {
            if (type == null) {
                out.addValue(-2)
                return
            } else if (type.isEmpty()) {
                out.addValue(-1)
                return
            }
            // At a TypeRef node with a real context, the walk continues into each caller's return
            // state, using that entry's parent as the new context.
            if (type !== LookupContext.EMPTY) {
                val wasSet = visiting[node.stateNumber]
                try {
                    // The node's bit is cleared while walking the callers, so returning into a
                    // rule already on the path is not blocked. The bit is restored afterwards only
                    // if it was set before.
                    visiting.clear(node.stateNumber)
                    var i = 0
                    val elementCount = type.size()
                    while (i < elementCount) {
                        val p = network.states[type.returnStateAt(i)] as GrammarState?
                        visitNode(p,
                            type.parentAt(i),
                            out,
                            visited,
                            visiting)
                        i++
                    }
                } finally {
                    if (wasSet) {
                        visiting.set(node.stateNumber)
                    }
                }
                return
            }
        }

        val edgeCount = node!!.transitions.size
        for (i in 0 until edgeCount) {
            val e = node.transition(i)
            val javaClass = e.javaClass
            val cls = CallEdge::class.java
            if (cls == javaClass) {
                val rec = e as CallEdge
                // A call edge is skipped if its target is already on the current path. Otherwise
                // the follow state is pushed onto the context, so the walk can return there after
                // the called rule ends.
                if (!visiting[rec.target.stateNumber]) {
                    val newType = SingleContext.create(type, rec.followState.stateIndex)
                    try {
                        visiting.set((e as CallEdge).target.stateNumber)
                        visitNode(e.target, newType, out, visited, visiting)
                    } finally {
                        // Clearing in finally keeps visiting an exact record of the current path,
                        // even if the recursion throws.
                        visiting.clear(rec.target.stateNumber)
                    }
                }
                continue
            } else if (e is PredicateEdge) {
                visitNode(e.target, type, out, visited, visiting)
                continue
            } else if (e.isEpsilon()) {
                visitNode(e.target, type, out, visited, visiting)
                continue
            } else if (javaClass == MeasurementHost::class.java) {
                val d1 = RangeSet()
                d1.addRange(1, network.maxTokenType)
                out.addAll(d1)
                continue
            }

            var sourceNodes: RangeSet? = e.label()
            if (sourceNodes == null) {
                continue
            }
            // For a negated set, the label is subtracted from the full range [1, maxTokenType].
            // Both lists are walked in ascending order with two cursors.
            if (e is NegatedSetEdge) {
                val f = network.maxTokenType
                val d = RangeSet()
                d.addRange(1, f)
                if (d.isNil()) {
                    sourceNodes = null
                } else if (sourceNodes.isNil()) {
                    sourceNodes = RangeSet(d)
                } else if (d.isNil()) {
                    sourceNodes = RangeSet()
                } else {
                    val label = sourceNodes
                    sourceNodes = RangeSet(d)
                    if (!label.isNil()) {
                        var i1 = 0
                        var i2 = 0
                        // subtract the label's ranges from the full token range
                        while (i1 < sourceNodes.ranges.size && i2 < label.ranges.size) {
                            val range1 = sourceNodes.ranges[i1] as ValueRange
                            val range2 = label.ranges[i2] as ValueRange
                            if (range2.end < range1.start) {
                                i2++
                            } else if (range2.start > range1.end) {
                                i1++
                            } else {
                                // Example: full range [1,10] and label range [3,4]. This gives
                                // lower [1,2] and upper [5,10], so [1,2] replaces the entry and
                                // [5,10] is inserted after it. A next label range [7,7] then
                                // splits [5,10] into [5,6] and [8,10].
                                val lower =
                                    if (range2.start > range1.start) ValueRange(range1.start, range2.start - 1) else null
                                val upper =
                                    if (range2.end < range1.end) ValueRange(range2.end + 1, range1.end) else null
                                if (lower == null) {
                                    if (upper == null) {
                                        // If the label covers the whole entry, the entry is
                                        // removed. i1 is not advanced, because the next entry has
                                        // shifted into this index.
                                        sourceNodes.ranges.removeAt(i1)
                                    } else {
                                        sourceNodes.ranges[i1] = upper
                                    }
                                } else if (upper == null) {
                                    sourceNodes.ranges[i1] = lower
                                    i1++
                                } else {
                                    sourceNodes.ranges[i1] = lower
                                    sourceNodes.ranges.add(i1 + 1, upper)
                                    i1++
                                }
                            }
                        }
                    }
                }
            }
            out.addAll(sourceNodes)
        }
    }

    // Reads from a two-level map, first keyed by r1 and then by r2. It returns null when either
    // level has no entry.
    fun getNested(r1: LookupContext?, r2: LookupContext?): Any? {
        val inner = (target as LinkedHashMap<Any?, Any?>)[r1] as Map<Any?, Any?>?
        return inner?.get(r2)
    }

    fun putNested(r1: LookupContext?, r2: LookupContext?, value: LookupContext?) {
        val outer = target as LinkedHashMap<Any?, Any?>
        // The inner map is created on first use for r1 and stored in outer before the put, so
        // later reads see it. LinkedHashMap keeps insertion order at both levels.
        var inner = outer[r1] as MutableMap<Any?, Any?>?
        if (inner == null) {
            inner = LinkedHashMap()
            outer[r1] = inner
        } else {
            inner[r2]
        }
        inner[r2] = value
    }

    // Does nothing when target is null. Otherwise it asks the input method service
    // ("input_method") to hide the soft keyboard for the view's window.
    fun hideKeyboard() {
        val view = target as View?
        if (view == null) return
        val inputMethodManager = view.getContext()
            .getSystemService("input_method") as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
    }
}
