/*
 * Holds up to three untyped slots (primary, secondary, tertiary) plus an integer kind, so that one
 * class can serve many unrelated roles: a styled-attribute reader, a MediaCodec wrapper, an
 * extractor picker, a Room insert helper, a layout measurer, a topic-subscription client, an image
 * header reader and several key builders. Each constructor sets kind and fills the slots with the
 * objects its role needs. Each method then casts the slots to the types its own role expects. Only
 * clone() and toString() check kind; every other method relies on the caller to invoke it on an
 * instance built by the matching constructor, and otherwise fails on the cast.
 */
package app.db.adapter

import aead.GcmSivKey
import aead.GcmSivParameters
import aead.GcmSivVariant
import dramerex.i6_2
import dramerex.kh0
import dramerex.xo1
import analytics.ResultListener
import analytics.UploadCallback
import android.app.Application
import android.content.ComponentName
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.media.MediaCodec
import android.media.MediaFormat
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.support.v4.media.session.r_2
import android.util.AttributeSet
import android.util.Log
import android.util.SparseArray
import android.util.TypedValue
import android.view.Choreographer
import android.view.Surface
import android.view.View
import androidx.appcompat.widget.v0_2
import androidx.appcompat.widget.v_2
import androidx.room.l0_2
import appcore.CoreApp
import bytes.ImmutableBytes
import callback.ResultCallback
import callbacks.TabsCallback
import checks.Guard
import codec.CodecAdapter
import codec.CodecListeners
import com.android.billingclient.api.d0_2
import com.dalravik.sourceengine.SourceEngineComponent
import com.bumptech.glide.load.ImageHeaderParser.ImageType
import com.valtenix.smooth.MyApp
import com.valtenix.smooth.room.AppDatabase_Impl
import com.valtenix.smooth.room.entities.ReadRecord
import com.google.android.gms.internal.consent_sdk.b0_2
import com.google.android.gms.internal.consent_sdk.e0_2
import com.google.android.gms.internal.consent_sdk.l6_2
import com.google.android.gms.internal.consent_sdk.q7_2
import com.google.android.gms.internal.consent_sdk.r7
import com.google.android.gms.internal.consent_sdk.z_2
import com.google.android.gms.internal.measurement.qc_2
import com.google.android.gms.internal.measurement.y0_2
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.messaging.FirebaseMessaging
import common.Measurement
import common.TextUtil
import compat.CompatResources
import config.ConfigDefaults
import decoder.SampleCrypto
import dispatch.Dispatcher
import engine.JobEngine
import engine.LoadJob
import engine.ResourceHandle
import errors.FailureInfo
import extractor.ExtractorFactory
import extractor.SeekIndex
import extractor.StreamExtractor
import extractor.StreamInput
import extractor.StreamOutput
import extractor.TrackSink
import fn.ResultHandler
import fonts.FontResources
import gif.AnimatedDrawable
import headers.HeaderParsers
import image.BitmapHandle
import image.ImageSource
import image.RewindableStream
import installations.InstallationProvider
import loading.LoadedResult
import mac.CmacKey
import mac.CmacParameters
import mac.CmacVariant
import measure.Measurer
import messaging.PendingRequests
import options.DecodeOptions
import playback.PlaybackClock
import pool.BitmapCache
import pool.ByteArrayCache
import prefix.OutputPrefixes
import request.RequestCallback
import requests.RequestFactory
import secret.SecretKeyBytes
import selection.TrackChoice
import shared.ListSnapshot
import shared.SharedRegistry
import signature.Pkcs1Parameters
import signature.Pkcs1PublicKey
import signature.Pkcs1Variant
import source.ProgressivePeriod
import source.UnreadableStreamException
import subtitle.SubtitleParserFactory
import subtitle.SubtitleTrackSink
import suppliers.Memoizer
import support.FocusWatcher
import tabs.TabsService
import transcode.AnimatedBytesConverter
import transcode.ResourceConverter
import upstream.StreamReader
import util.Checks
import util.Platform
import video.FrameRenderListener
import vsync.VsyncCallback
import widgets.SizeBehaviour
import widgets.Widget
import widgets.WidgetContainer
import java.io.EOFException
import java.io.File
import java.io.IOException
import java.math.BigInteger
import java.net.HttpURLConnection
import java.net.URL
import java.nio.ByteBuffer
import java.security.GeneralSecurityException
import java.util.ArrayList
import java.util.Arrays
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ExecutionException
import java.util.concurrent.Future
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

/**
 * 多个用途合并在一起的持有类，kind 决定 primary/secondary/tertiary 的含义。
 */
@Suppress("SENSELESS_COMPARISON","REDUNDANT_ELSE_IN_WHEN","UNCHECKED_CAST")
class MultiHolder : ResultCallback, ResultListener, ImageSource, SourceEngineComponent, r7,
    ResourceConverter, CodecAdapter, OnCompleteListener<Any?>, StreamOutput {

    /**
     * Role selector set by every constructor; clone() and toString() are the only methods here
     * that branch on it.
     */
    @JvmField var kind: Int = 0
    /**
     * The three slots are public JVM fields, so code outside the class can assign them directly;
     * their types depend entirely on which constructor or caller filled them.
     */
    @JvmField var primary: Any? = null
    @JvmField var secondary: Any? = null
    @JvmField var tertiary: Any? = null

    /**
     * Leaves all three slots null, so a method such as buildAesCmacKey only gets past its null
     * checks after primary and secondary have been assigned from outside.
     */
    constructor(kind: Int) {
        this.kind = kind
    }

    constructor(primary: Any?, kind: Int, secondary: Any?, tertiary: Any?) {
        this.kind = kind
        this.primary = primary
        this.secondary = secondary
        this.tertiary = tertiary
    }

    // kind=12
    constructor() {
        // primary and secondary get two separate instances and tertiary an empty list; clone()
        // relies on that list holding only b_2 items.
        kind = 12
        primary = com.google.android.gms.internal.measurement.b_2("", 0L, null)
        secondary = com.google.android.gms.internal.measurement.b_2("", 0L, null)
        tertiary = ArrayList<Any?>()
    }
    // kind=0
    constructor(i: AppDatabase_Impl) {
        // Of the objects created here, only the database (primary) and the EntityAdapter
        // (secondary) are read again, both by insert().
        kind = 0
        primary = i
        secondary = EntityAdapter(i, 4)
        tertiary = SharedAdapter(i, 5)
        SharedAdapter(i, 6)
        SharedStatement(i, 10)
        SharedStatement(i, 11)
    }
    // 用于Application中，传入application
    constructor(app: MyApp) {
        // Keeps the application context rather than the app object, plus a Handler bound to the
        // main thread's Looper.
        kind = 10
        primary = app.applicationContext
        secondary = Handler(Looper.getMainLooper())
        tertiary = com.google.gson.h_2()
    }
     // kind=1
     constructor(i: WidgetContainer) {
         // primary is the list that collectMatchConstraints refills, secondary the single
         // Measurement that every measureConstraints call reuses, and tertiary the container that
         // applyDimensions lays out.
         kind = 1
         primary = ArrayList<Any?>()
         secondary = Measurement()
         tertiary = i
     }
    // kind=25
    constructor(i: ExtractorFactory) {
        // Only the factory is stored; extractFrom later fills secondary with the chosen extractor
        // and tertiary with the current input.
        kind = 25
        primary = i
    }
    // kind=28
    constructor(job: LoadJob, callback: RequestCallback, s: JobEngine) {
        // The slots take the arguments in reverse order: the engine goes in primary, the callback
        // in secondary and the job in tertiary.
        kind = 28
        tertiary = job
        secondary = callback
        primary = s
    }
    // kind = 7
    constructor(u: UploadCallback,s: String,n: ArrayList<*>) {
        // onResult forwards primary (the string) and secondary (the list) to the UploadCallback
        // kept in tertiary.
        kind = 7
        primary = s
        secondary = n
        tertiary = u
    }
    // kind = 17
    constructor(p: List<*>) {
        // Builds two lists that line up index by index with p: entry i of primary is a
        // ListSnapshot of p[i].group.b_4, and entry i of secondary is p[i].tracks.snapshot(). With
        // three choices, both lists hold three entries; an empty p leaves both empty. Any element
        // that is not a TrackChoice fails the cast.
        kind = 17
        tertiary = p
        primary = ArrayList<Any?>(p.size)
        secondary = ArrayList<Any?>(p.size)
        for (i in p.indices) {
            val formats = primary as ArrayList<Any?>
            val group = (p[i] as TrackChoice).group
            formats.add(ListSnapshot(group.b_4 as List<*>))
            val tracks = (p[i] as TrackChoice).tracks
            (secondary as ArrayList<Any?>).add(tracks.snapshot())
        }
    }
    // kind = 27
    constructor(i: StreamOutput,f: SubtitleParserFactory) {
        // Wraps another StreamOutput; track() sends every track of type 3 through a
        // SubtitleTrackSink and caches it per id in the SparseArray held in tertiary.
        kind = 27
        primary = i
        secondary = f
        tertiary = SparseArray<SubtitleTrackSink?>()
    }
    // kind = 4
    constructor(
        d: kh0,
        player: r_2,
        listener: ResultHandler
    ) {
        // onSuccess and onFailure read these slots: the player in primary, the handler in
        // secondary and d in tertiary.
        kind = 4
        primary = player
        secondary = listener
        tertiary = d
    }
    // kind = 5
    constructor(context: Context, attrs: TypedArray) {
        // tertiary starts null and is filled with a TypedValue on the first getFont call that
        // needs one.
        kind = 5
        this.primary = context
        this.secondary = attrs
    }
    // kind = 19
    constructor(t: Dispatcher,s: RequestFactory) {
        // tertiary starts as an empty ConcurrentHashMap next to the dispatcher and the request
        // factory.
        kind = 19
        primary = t
        secondary = s
        tertiary = ConcurrentHashMap<Any, Any>()
    }
    // kind = 21
    constructor(i: PlaybackClock) {
        // VsyncCallback receives this while the constructor is still running; primary and
        // secondary are already set at that point, but tertiary is still null.
        kind = 21
        primary = i
        secondary = Choreographer.getInstance()
        tertiary = VsyncCallback(this)
    }
    // kind = 12
    constructor(i: com.google.android.gms.internal.measurement.b_2) {
        // primary is the given object and secondary a clone of it, so the two do not share an
        // instance; tertiary starts as an empty list.
        kind = 12
        primary = i
        secondary = i.clone()
        tertiary = ArrayList<Any?>()
    }
    // kind = 13
    constructor(context: y0_2, s: String) {
        // getProtoFile reads the values of these two suppliers, secondary as the directory and
        // tertiary as the base file name.
        kind = 13
        primary = ConfigDefaults.DEFAULT
        secondary = Memoizer.memoize(qc_2(this, context, 1))
        tertiary = Memoizer.memoize(qc_2(this, s, 0))
    }
    // kind = 15 或传入的 flag
    constructor(context: String, flag: Int) {
        // Both branches start secondary and tertiary at the same head node. toString begins
        // printing at the node after that head, so the head's own value never appears.
        kind = flag
        if(flag == 15) {
            secondary = ChainNode(11, false)
            tertiary = secondary
            primary = context
        } else {
            secondary = com.google.android.gms.internal.play_billing.k_2()
            tertiary = secondary
            primary = context
        }
    }
    // kind = 16
    constructor(t: CoreApp,i: FirebaseMessaging,c: InstallationProvider) {
        // The slots take the arguments out of order: the installation provider goes in primary,
        // the app in secondary and the messaging object in tertiary. sendTopicRequest reads
        // secondary.
        kind = 16
        primary = c
        secondary = t
        tertiary = i
    }
    // kind = 22
    constructor(codec: MediaCodec) {
        // On SDK 21 and later both buffer slots stay null, because the per-index getters ask the
        // codec directly.
        kind = 22
        primary = codec
        // Below SDK 21 the buffer arrays are cached once here; the buffer getters index into them,
        // and dequeueOutputBufferIndex refreshes the output array.
        if(Platform.SDK_INT < 21) {
            secondary = codec.inputBuffers
            tertiary = codec.outputBuffers
        }
    }
    // kind = 23
    constructor(service: TabsService,utils: TabsCallback,component: ComponentName) {
        kind = 23
        primary = Any()
        secondary = utils
        tertiary = component
    }
    // kind = 9
    constructor(k: com.google.protobuf.a_2,a: ArrayList<*>,option: ByteArrayCache) {
        // primary is built from k and the cache; getOrientation, getType, decodeBitmap and
        // stopGrowingBuffers all reach the stream through its field b.
        kind = 9
        Guard.notNull(option, "Argument must not be null")
        secondary = option
        Guard.notNull(a, "Argument must not be null")
        tertiary = a
        primary = com.bumptech.glide.load.data.i_2(k,option)
    }

    /***************************************************************************************
     * region 以上为init构造
     */

    companion object {
        @JvmStatic
        fun obtain(context: Context, set: AttributeSet?, attrs: IntArray): MultiHolder {
            // Wraps the attributes in a kind-5 holder; the caller must call recycle2() when
            // finished so the TypedArray is returned.
            return MultiHolder(context, context.obtainStyledAttributes(set, attrs))
        }

        @JvmStatic
        fun obtain(context: Context, set: AttributeSet?, attrs: IntArray, defStyleAttr: Int): MultiHolder {
            // Same as the overload above, but passes defStyleAttr with a default style resource of
            // 0.
            return MultiHolder(context, context.obtainStyledAttributes(set, attrs, defStyleAttr, 0))
        }

        @JvmStatic
        @Throws(IOException::class)
        fun awaitTask(task: Task<Any?>): Any? {
            try {
                // Waits at most 30 seconds. IOException and RuntimeException causes are rethrown
                // unchanged, any other cause is wrapped in an IOException, and both interruption
                // and timeout become IOException("SERVICE_NOT_AVAILABLE").
                return Tasks.await(task, 30L, TimeUnit.SECONDS)
            } catch (e: ExecutionException) {
                val cause = e.cause
                if (cause is IOException) {
                    throw cause
                }
                if (cause is RuntimeException) {
                    throw cause
                }
                throw IOException(e)
            } catch (e: InterruptedException) {
                throw IOException("SERVICE_NOT_AVAILABLE", e)
            } catch (e: TimeoutException) {
                throw IOException("SERVICE_NOT_AVAILABLE", e)
            }
        }
    }

    /**
     * Returns null when the attribute at index i is not a resource reference (id 0) or when the
     * context is restricted. Otherwise it loads the font through FontResources, passing i1 and
     * call along and reusing the TypedValue kept in tertiary.
     */
    fun getFont(i: Int,i1: Int,call: v0_2?): Typeface? {
        val r = (secondary as TypedArray).getResourceId(i,0)
        if(r != 0) {
            if(tertiary == null) tertiary = TypedValue()
            val v = tertiary as TypedValue
            val ctx = primary as Context
            if(!ctx.isRestricted) {
                return FontResources.loadFont(ctx,r,v,i1,call,true,false)
            }
        }
        return null
    }

    /**
     * For a resource reference, the compat lookup is tried first. The TypedArray's own value is
     * used when the attribute is absent, has no resource id, or the compat lookup returns null.
     */
    fun getColorStateList(i: Int): ColorStateList? {
        val ty = secondary as TypedArray
        if (ty.hasValue(i)) {
            val r = ty.getResourceId(i,0)
            if (r != 0) {
                val csl = CompatResources.getColorStateList(primary as Context,r)
                if(csl != null) return csl
            }
        }
        return ty.getColorStateList(i)
    }
    /**
     * Reports the position of the StreamInput that extractFrom last stored, or -1 when extractFrom
     * has not run yet.
     */
    fun getContentLength(): Long {
        return (tertiary as StreamInput?)?.position?:-1L
    }
    /**
     * Unlike getColorStateList, a resource reference returns the compat result directly, even when
     * that result is null, without falling back to the TypedArray.
     */
    fun getDrawable(i: Int): Drawable? {
        val ty = secondary as TypedArray
        if (ty.hasValue(i)) {
            val r = ty.getResourceId(i,0)
            if (r != 0) {
                return CompatResources.getDrawable(primary as Context,r)
            }
        }
        return ty.getDrawable(i)
    }

    // 只取已知的资源，未知时返回 null
    fun getDrawableIfKnown(i: Int): Drawable? {
        val ty = secondary as TypedArray
        if (ty.hasValue(i)) {
            val r = ty.getResourceId(i,0)
            if (r != 0) {
                val manager = v_2.a()
                val ctx = primary as Context
                return synchronized(manager) {
                    manager.a.d(ctx, r, true)
                }
            }
        }
        return null
    }

    /**
     * Every call replaces tertiary with a fresh StreamInput over h starting at offset i. If an
     * extractor is already chosen, the call returns right after that, so init runs only on the
     * call that made the choice.
     */
    @Throws(UnreadableStreamException::class)
    fun extractFrom(h: StreamReader,u: Uri,h1: MutableMap<String?,MutableList<String?>?>,i: Long,i1: Long,s1: ProgressivePeriod) {
        val i_ = StreamInput(h,i,i1)
        tertiary = i_
        if(secondary != null) {
            return
        }
        val arr = (primary as ExtractorFactory).createExtractors(u,h1)
        // A single candidate is taken without sniffing. Otherwise the candidates are tried in
        // order, and the first whose sniff returns true wins.
        if (arr.size == 1) {
            secondary = arr[0]
        } else {
            for(s in arr) {
                try {
                    if(s.sniff(i_)) {
                        secondary = s
                        break
                    }
                } catch (e: EOFException) {
                    // 数据不足以识别，继续尝试下一个
                } finally {
                    // Sniffing may only peek: until an extractor matches, the read position must
                    // still equal the start offset i. Resetting peekPosition lets the next
                    // candidate sniff from the same start.
                    Checks.checkState(secondary != null || i_.position == i)
                    i_.peekPosition = 0
                }
            }
            // Joins the simple class names with ", " and leaves no trailing separator, so two
            // candidates A and B give "(A, B)" in the message.
            if(secondary == null) {
                val names = StringBuilder()
                for (idx in arr.indices) {
                    names.append(arr[idx].javaClass.simpleName)
                    if (idx < arr.size - 1) {
                        names.append(", ")
                    }
                }
                throw UnreadableStreamException("None of the available extractors (" + names.toString() + ") could read the stream.",u)
            }
        }
        (secondary as StreamExtractor).init(s1)
    }

    /**
     * Runs db.b() and db.c() first, then the adapter insert, then db.v(). db.q() sits in finally,
     * so it runs even when the insert throws, while db.v() is skipped in that case.
     */
    fun insert(vararg records: ReadRecord) {
        val db: l0_2 = primary as AppDatabase_Impl
        db.b()
        db.c()
        try {
            (secondary as EntityAdapter).insert(records)
            db.v()
        } finally {
            db.q()
        }
    }

    /**
     * Copies the widget's behaviours, size and strategy into the shared Measurement, calls
     * ws.measure, and copies the measured width, height and baseline back. Because the same
     * Measurement serves every call, each call overwrites the previous call's values.
     */
    fun measureConstraints(i: Int, ws: Measurer, h: Widget): Boolean {
        val behaviors = h.dimensionBehaviors
        val m = secondary as Measurement
        m.horizontalBehavior = behaviors[0]
        m.verticalBehavior = behaviors[1]
        m.horizontalDimension = h.getWidth()
        m.verticalDimension = h.getHeight()
        m.measuredNeedsSolverPass = false
        m.measureStrategy = i
        val match = SizeBehaviour.MATCH_CONSTRAINT
        val horizontalMatch = m.horizontalBehavior == match
        val verticalMatch = m.verticalBehavior == match
        val horizontalRatio = horizontalMatch && h.dimensionRatio > 0.0f
        val verticalRatio = verticalMatch && h.dimensionRatio > 0.0f
        val defaults = h.matchConstraintDefaults
        // A MATCH_CONSTRAINT dimension with a positive ratio and default 4 is measured as FIXED.
        // For example, a width of MATCH_CONSTRAINT with ratio 1.5 and defaults[0] == 4 is passed
        // as horizontal FIXED.
        if (horizontalRatio && defaults[0] == 4) {
            m.horizontalBehavior = SizeBehaviour.FIXED
        }
        if (verticalRatio && defaults[1] == 4) {
            m.verticalBehavior = SizeBehaviour.FIXED
        }
        ws.measure(h, m)
        h.setWidth(m.measuredWidth)
        h.setHeight(m.measuredHeight)
        h.hasBaseline = m.measuredHasBaseline
        h.baselineDistance = m.measuredBaseline
        // This overrides the assignment two lines above, so hasBaseline ends true only when
        // baselineDistance is positive.
        h.hasBaseline = h.baselineDistance > 0
        // The strategy goes back to 0 after each call, and the return value tells the caller
        // whether the measurer asked for a solver pass.
        m.measureStrategy = 0
        return m.measuredNeedsSolverPass
    }

    @Throws(IOException::class)
    fun sendTopicRequest(operation: String?, authToken: String?, installationId: String?, topic: String?) {
        // A missing token or installation id fails before any network work.
        if (authToken == null || installationId == null) {
            throw IOException("FIS auth token or FIS ID is empty")
        }
        val app = secondary as CoreApp
        app.checkNotDeleted()
        val options = app.options
        val projectId = options.projectId
        app.checkNotDeleted()
        val apiKey = options.apiKey
        if (projectId == null || apiKey == null) {
            throw IOException("Project ID or API Key is missing")
        }
        // The URL is built by TextUtil.appendTo from the operation, a colon, the topic and a base
        // path containing projectId and installationId.
        val url = URL(TextUtil.appendTo(operation, ":", topic,
            "https://fcmregistrations.googleapis.com/v1/projects/" + projectId + "/registrations/" + installationId +
                    "/topicSubscriptions/"))
        if (Log.isLoggable("FirebaseMessaging", 3)) {
            url.toString()
        }
        // A POST with doOutput false, carrying the API key and the installation auth token in
        // headers and no request body.
        val connection = url.openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.setRequestProperty("x-goog-api-key", apiKey)
        connection.setRequestProperty("x-goog-firebase-installations-auth", authToken)
        connection.doOutput = false
        var responseCode = 0
        var responseMessage: String? = null
        // An IOException while reading the status becomes SERVICE_NOT_AVAILABLE. Both streams are
        // closed and the connection is disconnected whatever happens, and errors while closing are
        // ignored.
        try {
            responseCode = connection.responseCode
            responseMessage = connection.responseMessage
        } catch (e: IOException) {
            throw IOException("SERVICE_NOT_AVAILABLE", e)
        } finally {
            try {
                connection.inputStream?.close()
            } catch (e: IOException) {
            }
            try {
                connection.errorStream?.close()
            } catch (e: IOException) {
            }
            connection.disconnect()
        }
        // Any 2xx status returns. A 403 or 404 includes the server message. A status of 500 or
        // above gives INTERNAL_SERVER_ERROR. Everything else, for example 429 on topic "news",
        // gives "Topic news failed with status: 429".
        if (responseCode >= 200 && responseCode < 300) {
            Log.isLoggable("FirebaseMessaging", 3)
            return
        }
        if (responseCode == 404 || responseCode == 403) {
            Log.isLoggable("FirebaseMessaging", 3)
            throw IOException("Topic " + topic + " failed: " + responseMessage)
        }
        if (responseCode >= 500) {
            throw IOException("INTERNAL_SERVER_ERROR")
        }
        throw IOException("Topic " + topic + " failed with status: " + responseCode)
    }

    /**
     * The min sizes are zeroed while width and height are set, then restored with negative values
     * clamped to 0; a saved minWidth of -5 comes back as 0. The layout then runs on the container
     * in tertiary, which need not be h.
     */
    fun applyDimensions(h: WidgetContainer,i: Int,wi: Int,hei: Int) {
        val wA = h.minWidth
        val hA = h.minHeight
        h.minWidth = 0
        h.minHeight = 0
        h.setWidth(wi)
        h.setHeight(hei)
        h.minWidth = if(wA < 0) 0 else wA
        h.minHeight = if(hA < 0) 0 else hA
        val mh = this.tertiary as WidgetContainer
        mh.pass = i
        mh.layout()
    }
    /**
     * Refills primary with the direct children that use MATCH_CONSTRAINT in either dimension.
     * Children A (fixed, fixed) and B (match, fixed) leave the list as [B]. The dependency graph
     * is then flagged for rebuild.
     */
    fun collectMatchConstraints(h: WidgetContainer) {
        val results: ArrayList<Any?> = primary as ArrayList<Any?>
        results.clear()
        val size = h.children.size
        for(idx in 0 until size) {
            val h0 = h.children[idx] as Widget
            val behaviors = h0.dimensionBehaviors
            val match = SizeBehaviour.MATCH_CONSTRAINT
            if(behaviors[0] == match || behaviors[1] == match) {
                results.add(h0)
            }
        }
        h.dependencyGraph.needsRebuild = true
    }

    /**
     * Joins the two supplier values as "dir/name.pb", so values d and n give "d/n.pb"; a null
     * value is written as the text "null".
     */
    fun getProtoFile(): File {
        return File("${(secondary as com.google.common.base.f0_2<*>).get() as String?}/${(tertiary as com.google.common.base.f0_2<*>).get() as String?}.pb")
    }

    override fun setParameters(bundle: Bundle) {
        (primary as MediaCodec).setParameters(bundle)
    }

    /**
     * secondary doubles as an "already attached" flag, so repeated calls add only one
     * FocusWatcher. When the view already has window focus, the current state is also pushed once
     * at once, but only when it differs from the stored value.
     */
    fun attachWindowFocusListener(v: View) {
        if (secondary != null) return
        secondary = FocusWatcher()
        v.viewTreeObserver.addOnWindowFocusChangeListener(secondary as FocusWatcher)
        if (v.hasWindowFocus()) {
            SharedRegistry.getInstance()
            val state = i6_2.d
            val focused = state.a()
            if (state.b != focused) {
                state.b = focused
                if (state.a) {
                    state.a(focused)
                    val listener = state.c
                    if (listener != null) {
                        listener.onFocusChanged(focused)
                    }
                }
            }
        }
    }


    /**
     * Always reports success as true, whatever e holds, and passes the stored string from primary
     * instead of s.
     */
    override fun onResult(s: String?, i: Int, e: IOException?, r: ByteArray?, m: MutableMap<String?,MutableList<String?>?>?) {
        val keys = secondary as ArrayList<*>
        val listener: UploadCallback = tertiary as UploadCallback
        listener.onUploadResult(true,i,e,r,(primary as String),keys,m)
    }

    /**
     * Only kind 12 can be cloned; every other kind throws. The copy's secondary comes from its own
     * constructor (a clone of the cloned primary), and each item in tertiary is cloned again, so a
     * list of two gives two fresh items.
     */
    @Throws(CloneNotSupportedException::class)
    fun clone(): Any {
        return when (kind) {
            12 -> {
                val copy = MultiHolder((primary as com.google.android.gms.internal.measurement.b_2).clone())
                for (item in tertiary as ArrayList<com.google.android.gms.internal.measurement.b_2>) {
                    (copy.tertiary as ArrayList<Any?>).add(item.clone())
                }
                copy
            }
            else -> throw CloneNotSupportedException()
        }
    }

    /**
     * A BitmapDrawable's bitmap is wrapped with the BitmapCache from primary and passed to
     * secondary. An AnimatedDrawable goes to the converter in tertiary. Any other drawable yields
     * null.
     */
    override fun transcode(resource: ResourceHandle, options: DecodeOptions): ResourceHandle? {
        val drawable = resource.get() as Drawable
        if (drawable is BitmapDrawable) {
            val bitmapResource = BitmapHandle.obtain(drawable.bitmap, primary as BitmapCache)
            return (secondary as d0_2).d(bitmapResource, options)
        }
        if (drawable is AnimatedDrawable) {
            return (tertiary as AnimatedBytesConverter).transcode(resource, options)
        }
        return null
    }

    /**
     * The stream is rewound first so the parsers in tertiary read the header from its start;
     * secondary supplies the byte-array cache.
     */
    @Throws(IOException::class)
    override fun getOrientation(): Int {
        val stream = (primary as com.bumptech.glide.load.data.i_2).b as RewindableStream
        stream.reset()
        return HeaderParsers.getOrientation(tertiary as ArrayList<*>, stream, secondary as ByteArrayCache)
    }

    /**
     * The offset is always 0, so size counts from the start of the buffer.
     */
    override fun queueInputBuffer(index: Int, size: Int, presentationTimeUs: Long, flags: Int) {
        (primary as MediaCodec).queueInputBuffer(index, 0, size, presentationTimeUs, flags)
    }

    override fun flush() {
        (primary as MediaCodec).flush()
    }

    override fun getOutputFormat(): MediaFormat {
        return (primary as MediaCodec).outputFormat
    }

    /**
     * Forwards straight to the wrapped output held in primary.
     */
    override fun seekMap(seekMap: SeekIndex) {
        (primary as StreamOutput).seekMap(seekMap)
    }

    override fun releaseOutputBuffer(index: Int, renderTimeStampNs: Long) {
        (primary as MediaCodec).releaseOutputBuffer(index, renderTimeStampNs)
    }

    /**
     * A timeout of 0 means this never waits for a free buffer.
     */
    override fun dequeueInputBufferIndex(): Int {
        return (primary as MediaCodec).dequeueInputBuffer(0L)
    }

    /**
     * The frame listener is wrapped in a CodecListeners relay built with this and 1 before it is
     * registered with the codec.
     */
    override fun setOnFrameRenderedListener(listener: FrameRenderListener, handler: Handler) {
        val relay = CodecListeners(this, listener, 1)
        (primary as MediaCodec).setOnFrameRenderedListener(relay, handler)
    }

    /**
     * Retries with no wait for as long as the codec returns -3, so callers never see -3. Below SDK
     * 21 the cached output array is refreshed on each such retry.
     */
    override fun dequeueOutputBufferIndex(info: MediaCodec.BufferInfo): Int {
        var index: Int
        do {
            val codec = primary as MediaCodec
            index = codec.dequeueOutputBuffer(info, 0L)
            if (index == -3 && Platform.SDK_INT < 21) {
                tertiary = codec.outputBuffers
            }
        } while (index == -3)
        return index
    }

    /**
     * Rewinds before decoding so earlier header probes do not shift the start. The result can be
     * null, as BitmapFactory returns when it decodes no bitmap.
     */
    override fun decodeBitmap(options: BitmapFactory.Options): Bitmap? {
        val stream = (primary as com.bumptech.glide.load.data.i_2).b as RewindableStream
        stream.reset()
        return BitmapFactory.decodeStream(stream, null, options)
    }

    override fun releaseOutputBuffer(index: Int, render: Boolean) {
        (primary as MediaCodec).releaseOutputBuffer(index, render)
    }

    override fun endTracks() {
        (primary as StreamOutput).endTracks()
    }

    /**
     * Removes the request key under the map's lock, then cancels the timeout future without
     * interrupting it.
     */
    override fun onComplete(task: Task<Any?>) {
        val pending = primary as PendingRequests
        val key = secondary as String
        val timeout: Future<*> = tertiary as ScheduledFuture<*>
        val requests = pending.requests
        synchronized(requests) {
            requests.remove(key)
        }
        timeout.cancel(false)
    }

    override fun onFailure(error: FailureInfo) {
        (primary as r_2).a(error)
    }

    /**
     * Notifies the player in primary, then hands the result to the handler in secondary, then
     * returns an xo1 built from tertiary.
     */
    override fun onSuccess(result: Any?): Any {
        val loaded = result as LoadedResult
        (primary as r_2).a()
        (secondary as ResultHandler).invoke(loaded)
        return xo1(tertiary as kh0)
    }

    override fun setVideoScalingMode(scalingMode: Int) {
        (primary as MediaCodec).setVideoScalingMode(scalingMode)
    }

    /**
     * Under the stream's lock, caps markLimit at the current buffer length.
     */
    override fun stopGrowingBuffers() {
        val stream = (primary as com.bumptech.glide.load.data.i_2).b as RewindableStream
        synchronized(stream) {
            stream.markLimit = stream.buffer.size
        }
    }

    /**
     * From SDK 21 the codec is asked directly; below it, the array cached by the constructor is
     * indexed.
     */
    override fun getInputBuffer(index: Int): ByteBuffer? {
        if (Platform.SDK_INT >= 21) {
            return (primary as MediaCodec).getInputBuffer(index)
        }
        return (secondary as Array<ByteBuffer>)[index]
    }

    /**
     * The cached arrays are dropped before the codec is released; every codec method on this
     * holder fails after that.
     */
    override fun release() {
        secondary = null
        tertiary = null
        (primary as MediaCodec).release()
    }

    override fun setOutputSurface(surface: Surface) {
        (primary as MediaCodec).setOutputSurface(surface)
    }

    override fun getOutputBuffer(index: Int): ByteBuffer? {
        if (Platform.SDK_INT >= 21) {
            return (primary as MediaCodec).getOutputBuffer(index)
        }
        return (tertiary as Array<ByteBuffer>)[index]
    }

    /**
     * The offset is always 0, and the crypto info comes from the sample's platformInfo.
     */
    override fun queueSecureInputBuffer(index: Int, crypto: SampleCrypto, presentationTimeUs: Long, flags: Int) {
        val info = crypto.platformInfo
        (primary as MediaCodec).queueSecureInputBuffer(index, 0, info, presentationTimeUs, flags)
    }

    override fun toString(): String {
        return when (kind) {
            // Kind 8 prints "[a:b]", with null shown as empty; primary 3 and secondary null give
            // "[3:]".
            8 -> "[${(primary as Int?)?.toString()?:""}:${(secondary as Int?)?.toString()?:""}]"
            14 -> {
                val sb: StringBuilder = StringBuilder(32)
                sb.append((primary as String))
                sb.append('{')
                var h : com.google.android.gms.internal.play_billing.k_2? = (secondary as com.google.android.gms.internal.play_billing.k_2).b
                var f = false
                while(h != null) {
                    val lq = h.a
                    if(f) {
                        sb.append(", ")
                    } else {
                        f = true
                    }
                    if(lq == null) {
                        sb.append(lq)
                    } else if(lq.javaClass.isArray) {
                        // An array value is wrapped in a one-element array, deep-printed, and
                        // stripped of the outer brackets; an IntArray of 1 and 2 prints as "[1,
                        // 2]".
                        val deep = Arrays.deepToString(arrayOf(lq))
                        sb.append(deep,1,deep.length-1)
                    } else {
                        sb.append(lq)
                    }
                    h = h.b
                }
                sb.append('}')
                sb.toString()
            }
            // Kind 15 is like kind 14 but adds "name=" before each value that has a name, giving
            // for example "Foo{a=1, [1, 2]}"; null values print as "null".
            15 -> {
                val sb: StringBuilder = StringBuilder(32)
                sb.append((primary as String))
                sb.append('{')
                var h : ChainNode? = (secondary as ChainNode).next as ChainNode?
                var f = false
                while(h != null) {
                    val lq = h.value
                    if(f) {
                        sb.append(", ")
                    } else {
                        f = true
                    }
                    val name = h.name as String?
                    if (name != null) {
                        sb.append(name)
                        sb.append('=')
                    }
                    if(lq == null) sb.append(lq)
                    else if(lq.javaClass.isArray) {
                        val deep = Arrays.deepToString(arrayOf(lq))
                        sb.append(deep,1,deep.length-1)
                    } else {
                        sb.append(lq)
                    }
                    h = h.next as ChainNode?
                }
                sb.append('}')
                sb.toString()
            }
            else -> super.toString()
        }
    }
    /**
     * After this call the TypedArray is returned, so no attribute getter on this holder may be
     * used.
     */
    fun recycle2() {
        (secondary as TypedArray).recycle()
    }

    /**
     * Tracks of any type other than 3 pass straight through to the wrapped output. Type 3 sinks
     * are cached by id, so calling track(2, 3) twice builds one SubtitleTrackSink around
     * r.track(2, 3) and returns it both times.
     */
    override fun track(i: Int,t: Int): TrackSink {
        val r = (primary as StreamOutput)
        if (t != 3) {
            return r.track(i,t)
        }
        val b: SparseArray<SubtitleTrackSink?> = (tertiary as SparseArray<SubtitleTrackSink?>)
        val tr: SubtitleTrackSink? = b.get(i)
        if (tr != null) return tr
        val created = SubtitleTrackSink(r.track(i,t),secondary as SubtitleParserFactory)
        b.put(i,created)
        return created
    }
    /**
     * Rewinds before probing, like getOrientation, and uses the same parsers and cache.
     */
    @Throws(IOException::class)
    override fun getType(): ImageType {
        val stream = (primary as com.bumptech.glide.load.data.i_2).b as RewindableStream
        stream.reset()
        return HeaderParsers.getType(tertiary as ArrayList<*>, stream, secondary as ByteArrayCache)
    }
    /**
     * Builds a consent_sdk a0_2 from the Application held in secondary's b, the shared executor
     * f0_2.b and the z_2 from tertiary's zzb(), with false as the last argument; primary's zzb()
     * runs first.
     */
    override fun zzb(): Any {
        (primary as q7_2).zzb() as com.google.android.gms.internal.consent_sdk.a_2
        val application = (secondary as l6_2).b as Application
        val executor: e0_2 = com.google.android.gms.internal.consent_sdk.f0_2.b
        b0_2.c(executor)
        val provider = (tertiary as q7_2).zzb() as z_2
        return com.google.android.gms.internal.consent_sdk.a0_2(application, executor, provider, false)
    }

    /**
     * The checks run in this order: both slots set; key length equal to keySizeBytes (a 16-byte
     * key for 32-byte parameters fails); an id in tertiary exactly when the parameters require
     * one. The prefix then follows the variant: NO_PREFIX gives empty, LEGACY or CRUNCHY the
     * legacy prefix, TINK the tink prefix. Any other variant raises IllegalStateException, not
     * GeneralSecurityException.
     */
    @Throws(GeneralSecurityException::class)
    fun buildAesCmacKey(): CmacKey {
        if (primary == null || secondary == null) {
            throw GeneralSecurityException("Cannot build without parameters and/or key material")
        }
        val keyMaterial = secondary as SecretKeyBytes
        if ((primary as CmacParameters).keySizeBytes != (keyMaterial.value as ImmutableBytes).data.size) {
            throw GeneralSecurityException("Key size mismatch")
        }
        if ((primary as CmacParameters).hasIdRequirement() && tertiary == null) {
            throw GeneralSecurityException("Cannot create key without ID requirement with parameters with ID requirement")
        }
        if (!(primary as CmacParameters).hasIdRequirement() && tertiary != null) {
            throw GeneralSecurityException("Cannot create key with ID requirement with parameters without ID requirement")
        }

        val outputPrefix: ImmutableBytes
        val q = (primary as CmacParameters).variant
        if (q === CmacVariant.NO_PREFIX) {
            outputPrefix = OutputPrefixes.EMPTY
        } else if (q === CmacVariant.LEGACY || q === CmacVariant.CRUNCHY) {
            outputPrefix = OutputPrefixes.legacy(tertiary as Int?)
        } else {
            if (q !== CmacVariant.TINK) {
                throw IllegalStateException("Unknown AesCmacParametersParameters.Variant: " + (primary as CmacParameters).variant)
            }
            outputPrefix = OutputPrefixes.tink(tertiary as Int?)
        }

        return CmacKey(
            primary as CmacParameters,
            secondary as SecretKeyBytes,
            outputPrefix,
            tertiary as Int?
        )
    }

    /**
     * Uses the same checks as the CMAC builder, but only NO_PREFIX, CRUNCHY and TINK are accepted;
     * any other variant raises IllegalStateException.
     */
    @Throws(GeneralSecurityException::class)
    fun buildAesGcmSivKey(): GcmSivKey {
        if (primary == null || secondary == null) {
            throw GeneralSecurityException("Cannot build without parameters and/or key material")
        }
        if ((primary as GcmSivParameters).keySizeBytes != ((secondary as SecretKeyBytes).value as ImmutableBytes).data.size) {
            throw GeneralSecurityException("Key size mismatch")
        }
        if ((primary as GcmSivParameters).hasIdRequirement() && tertiary == null) {
            throw GeneralSecurityException("Cannot create key without ID requirement with parameters with ID requirement")
        }
        if (!(primary as GcmSivParameters).hasIdRequirement() && tertiary != null) {
            throw GeneralSecurityException("Cannot create key with ID requirement with parameters without ID requirement")
        }

        val outputPrefix: ImmutableBytes
        val aesGcmParamaters = primary as GcmSivParameters
        if (aesGcmParamaters.variant === GcmSivVariant.NO_PREFIX) {
            outputPrefix = OutputPrefixes.EMPTY
        } else if (aesGcmParamaters.variant === GcmSivVariant.CRUNCHY) {
            outputPrefix = OutputPrefixes.legacy(tertiary as Int?)
        } else if (aesGcmParamaters.variant === GcmSivVariant.TINK) {
            outputPrefix = OutputPrefixes.tink(tertiary as Int?)
        } else {
            throw IllegalStateException("Unknown AesGcmSivParameters.Variant: " + (primary as GcmSivParameters).variant)
        }
        return GcmSivKey(
            primary as GcmSivParameters,
            secondary as SecretKeyBytes,
            outputPrefix,
            tertiary as Int?
        )
    }

    /**
     * The modulus bit length must match exactly. A 2047-bit modulus against 2048-bit parameters
     * fails with "Got modulus size 2047, but parameters requires modulus size 2048". The id and
     * prefix rules match the CMAC builder, including LEGACY and CRUNCHY.
     */
    @Throws(GeneralSecurityException::class)
    fun buildRsaSsaPkcs1Key(): Pkcs1PublicKey {
        if (primary as Pkcs1Parameters? == null) {
            throw GeneralSecurityException("Cannot build without parameters")
        }
        val modulus =
            secondary as BigInteger? ?: throw GeneralSecurityException("Cannot build without modulus")
        if (modulus.bitLength() != (primary as Pkcs1Parameters).modulusSizeBits) {
            throw GeneralSecurityException(
                "Got modulus size " + modulus.bitLength()
                        + ", but parameters requires modulus size "
                        + (primary as Pkcs1Parameters).modulusSizeBits
            )
        }
        if ((primary as Pkcs1Parameters).hasIdRequirement() && tertiary == null) {
            throw GeneralSecurityException("Cannot create key without ID requirement with parameters with ID requirement")
        }
        if (!(primary as Pkcs1Parameters).hasIdRequirement() && tertiary != null) {
            throw GeneralSecurityException("Cannot create key with ID requirement with parameters without ID requirement")
        }

        val outputPrefix: ImmutableBytes
        val variant = (primary as Pkcs1Parameters).variant
        if (variant === Pkcs1Variant.NO_PREFIX) {
            outputPrefix = OutputPrefixes.EMPTY
        } else if (variant === Pkcs1Variant.LEGACY || variant === Pkcs1Variant.CRUNCHY) {
            outputPrefix = OutputPrefixes.legacy(tertiary as Int?)
        } else if (variant === Pkcs1Variant.TINK) {
            outputPrefix = OutputPrefixes.tink(tertiary as Int?)
        } else {
            throw IllegalStateException(
                "Unknown RsaSsaPkcs1Parameters.Variant: " + (primary as Pkcs1Parameters).variant
            )
        }
        return Pkcs1PublicKey(
            primary as Pkcs1Parameters,
            secondary as BigInteger,
            outputPrefix,
            tertiary as Int?
        )
    }

}
