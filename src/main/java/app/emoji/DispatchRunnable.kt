/*
 * Runs one of several unrelated jobs chosen by kind, each treating target as the type that job
 * expects; a mismatched pair fails with ClassCastException when run. Kind 0 loads an emoji font
 * and reports it to a callback. Kind 1 counts down pending codec flushes. Kind 5 drains a queue of
 * Runnables one at a time. Kind 6 rethrows a Violation, and kind 7 releases the surfaces of a
 * SphericalView. Kinds 2 to 4 invoke the target's own state or callbacks, and any kind outside 0
 * to 7 posts a DispatchTask of kind 18 to a WorkDriver's queue.
 */
package app.emoji

import android.graphics.SurfaceTexture
import android.graphics.Typeface
import android.os.Trace
import android.view.Surface
import androidx.media3.exoplayer.b0_2
import callbacks.FallbackCallback
import com.android.billingclient.api.l0_2
import com.valtenix.smooth.config.bill.LoadCallback
import emojimeta.MetadataReader
import fonts.FontInfo
import java.nio.MappedByteBuffer
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.RejectedExecutionException
import mediacodec.CodecCallback
import org.chromium.net.impl.f1
import org.chromium.net.impl.h1_2
import org.chromium.net.impl.i1
import org.chromium.net.impl.x0_2
import queue.TaskQueue
import scheduling.WorkDriver
import spherical.SphericalView
import strictmode.Violation
import tasks.DispatchTask
import trace.TraceState
import tracing.Tracer
import typeface.TypefaceSupport

class DispatchRunnable : Runnable {

    constructor(convert: Any, kind: Int) {
        this.target = convert
        this.kind = kind
    }

    /**
     * The label is ignored; a Violation target is always paired with kind 6.
     */
    constructor(label: String, violation: Violation) {
        this.kind = 6
        this.target = violation
    }

    override fun run() {
        when (kind) {
            0 -> {
                // If the callback has already been cleared, returns without fetching anything or
                // calling cleanUp.
                val queryRunnable = target as FontRequestLoader
                synchronized(queryRunnable.lock) {
                    if (queryRunnable.callback == null) {
                        return
                    }
                }

                try {
                    val fetchResult = queryRunnable.retrieveFontInfo()
                    val resultCode = fetchResult.resultCode
                    if (resultCode == 2) {
                        synchronized(queryRunnable.lock) { }
                    }

                    // Only result code 0 continues. Any other code throws, and the catch below
                    // turns it into onFailed followed by cleanUp.
                    if (resultCode != 0) {
                        throw RuntimeException("fetchFonts result is not OK. ($resultCode)")
                    }

                    // Each trace section is closed again whether or not its step fails.
                    val provider = try {
                        TraceState.version
                        Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface")
                        val context = queryRunnable.context
                        val fonts: Array<FontInfo> = arrayOf(fetchResult)
                        val typefaceImpl: l0_2 = TypefaceSupport.impl
                        Trace.beginSection(LoadCallback.traceName("TypefaceCompat.createFromFontInfo"))
                        val typeface: Typeface? = try {
                            typefaceImpl.j(context, fonts, 0)
                        } finally {
                            Trace.endSection()
                        }

                        val byteBuffer: MappedByteBuffer? =
                            com.bumptech.glide.c_2.I(queryRunnable.context, fetchResult.uri)
                        // Both the typeface and the mapped font file are needed. Missing either
                        // one fails here and is reported through onFailed.
                        if ((byteBuffer == null) || (typeface == null)) {
                            throw RuntimeException("Unable to open file.")
                        }

                        try {
                            Trace.beginSection("EmojiCompat.MetadataRepo.create")
                            // The object built here from the typeface and the metadata read from
                            // the buffer becomes provider, because it is the last expression of
                            // both try blocks.
                            com.google.firebase.messaging.u_2(typeface, MetadataReader.read(byteBuffer))
                        } finally {
                            Trace.endSection()
                        }
                    } finally {
                        Trace.endSection()
                    }

                    // The callback is read under the lock, so one cleared meanwhile is not called.
                    // If onLoaded itself throws, the catch passes that throwable to onFailed.
                    synchronized(queryRunnable.lock) {
                        val callback = queryRunnable.callback
                        if (callback != null) {
                            callback.onLoaded(provider)
                        }
                    }
                    queryRunnable.cleanUp()
                    return
                } catch (throwable: Throwable) {
                    synchronized(queryRunnable.lock) {
                        val callback = queryRunnable.callback
                        if (callback != null) {
                            callback.onFailed(throwable)
                        }
                    }
                    queryRunnable.cleanUp()
                }
            }

            1 -> {
                val latch = target as CodecCallback
                // Everything runs under the lock. Example: with two flushes pending, the first run
                // drops the count to 1 and returns, and the second drops it to 0 and flushes. An
                // extra run drops the count to -1 and stores an IllegalStateException instead. The
                // nested synchronized on the same lock is reentrant.
                synchronized(latch.lock) {
                    if (latch.shutDown) {
                        return
                    }
                    latch.pendingFlushCount--
                    if (latch.pendingFlushCount > 0) {
                        return
                    } else if (latch.pendingFlushCount < 0) {
                        val illegalStateException = IllegalStateException()
                        synchronized(latch.lock) { latch.internalException = illegalStateException }
                    } else {
                        latch.flushInternal()
                    }
                }
            }

            2 -> {
                val engine = target
                (engine as x0_2).h++
            }

            3 -> {
                val engine = target
                (engine as FallbackCallback)
                Tracer.beginSection("Cronet JavaUrlRequest.AsyncUrlRequestCallback#executeOnFallbackExecutor  onFailed running callback")
                // The trace section is closed on both success and failure. If closing fails while
                // an error is already propagating, that failure is attached as suppressed so the
                // original error still surfaces.
                try {
                    engine.run()
                } catch (error: Throwable) {
                    try {
                        Trace.endSection()
                    } catch (x1: Throwable) {
                        error.addSuppressed(x1)
                    }
                    throw error
                }
                Trace.endSection()
            }

            4 -> {
                val engine = target
                (engine as f1)
                // A RuntimeException from the callback is swallowed; other throwables still
                // propagate.
                try {
                    val request: i1 = engine.d
                    request.u.f(request.t, engine.a())
                } catch (e: RuntimeException) {
                }
            }

            5 -> {
                // Runs queued tasks one at a time; the queue lock is held only while polling.
                val engine = target as h1_2
                var task: Runnable?
                synchronized(engine.c) {
                    // A set flag means another run is already draining, so this one returns. The
                    // flag stays true only while a task was taken, which keeps draining to one
                    // thread at a time.
                    if (engine.d) {
                        return
                    }
                    task = engine.c.pollFirst() as Runnable?
                    engine.d = (task != null)
                }
                while (task != null) {
                    try {
                        task!!.run()
                    } catch (e: Throwable) {
                        // On a task failure, the flag is cleared and the drain is handed back to
                        // the executor so the remaining tasks still run. A rejection is ignored,
                        // and the task's throwable is then rethrown.
                        synchronized(engine.c) {
                            engine.d = false
                            try {
                                engine.a.execute(engine.b)
                            } catch (_: RejectedExecutionException) {
                            }
                        }
                        throw e
                    }

                    synchronized(engine.c) {
                        task = engine.c.pollFirst() as Runnable?
                        engine.d = (task != null)
                    }
                }
            }

            6 -> {
                val engine = target
                // Throws on whichever thread runs this Runnable, turning the stored violation into
                // an uncaught error there.
                throw (engine as Violation)
            }

            7 -> {
                val engine = target
                (engine as SphericalView)
                val surface: Surface? = engine.surface
                // Listeners are told about the change with null, and only when a surface existed,
                // before anything is released.
                if (surface != null) {
                    for (listener: b0_2 in (engine.listeners as CopyOnWriteArrayList<b0_2>)) {
                        listener.a.u1(null)
                    }
                }
                val surfaceTexture: SurfaceTexture? = engine.surfaceTexture
                surfaceTexture?.release()
                surface?.release()

                // Clearing both fields makes a repeated run skip notification and release.
                engine.surfaceTexture = null
                engine.surface = null

            }

            else -> {
                val driver = target
                (driver as WorkDriver)
                // Covers every kind outside 0 to 7, including negative ones.
                val task = DispatchTask(driver, 18)
                (driver.taskQueue as TaskQueue).post(task)
            }

        }

    }

    /**
     * Selects the branch taken in run; it is fixed at construction.
     */
    @JvmField
    val kind: Int

    /**
     * Cast on each run to the type that kind's branch expects.
     */
    @JvmField
    val target: Any

}
