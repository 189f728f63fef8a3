/*
 * Implements many single-method callback and factory interfaces in one class, with the constructor
 * code `at` choosing which branch each override runs. Most overrides switch on `at` and fall back
 * to a default branch for any code they don't list. `fillLabels` fills an eight-entry label array,
 * `construct` returns a fresh empty collection, and `createComponent` builds a `SetProvider` or
 * fetches a scheduled executor. The only state shared between calls or instances is the lazily
 * created `ComponentSetFactory.instance` singleton.
 */
package ag

import android.util.SparseArray
import androidx.media3.common.i_2
import androidx.media3.common.n0_2
import androidx.media3.exoplayer.ExoPlaybackException
import androidx.media3.exoplayer.l0_2
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PurchasesUpdatedListener
import com.valtenix.smooth.ConsentFormCallback
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.concurrent.ExecutorsRegistrar
import com.google.gson.internal.LinkedTreeMap
import com.google.gson.internal.ObjectConstructor
import media.transport.Callback
import app.db.adapter.DependencyContainer
import fe.FormError
import gh.Listener
import hf.Qualified
import hf.Registry
import if_.NoopComponent
import je.Update
import p9.Reporter
import pf.ConfigSource
import logging.LogManager
import zf.Payload
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.util.ArrayDeque
import java.util.TreeMap
import java.util.TreeSet
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentSkipListMap
import java.util.concurrent.ScheduledExecutorService

/** Shared implementation of several small callbacks; [at] selects the behaviour. */
class ComponentFactory(val at: Int) : Registry, i_2, Callback, PurchasesUpdatedListener, ConsentFormCallback, OnCompleteListener<Any?>, Listener, Continuation<Any?, Any>, ConfigSource, Reporter, ObjectConstructor<Any> {
  override fun fillLabels(array: SparseArray<String>): SparseArray<String> {
    // The array is cleared first so entries from earlier use don't survive; both branches then put
    // exactly keys 0 through 7.
    array.clear()
    when (this.at) {
      // With code 9, key 2 gets "1.0x" and key 7 gets "3.0x"; any other code takes the second
      // table, where key 0 gets "off".
      9 -> {
        array.put(0, "\u00b7")
        array.put(1, "\u00b7")
        array.put(2, "1.0x")
        array.put(3, "\u00b7")
        array.put(4, "1.5x")
        array.put(5, "\u00b7")
        array.put(6, "2.0x")
        array.put(7, "3.0x")
      }
      else -> {
        array.put(0, "off")
        array.put(1, "\u00b7")
        array.put(2, "\u00b7")
        array.put(3, "0.5h")
        array.put(4, "\u00b7")
        array.put(5, "1h")
        array.put(6, "\u00b7")
        array.put(7, "2h")
      }
    }
    return array
  }

  /**
   * The input is cast to a nullable `Payload` and encoded into an in-memory stream; the returned
   * bytes are whatever the encoder wrote.
   */
  override fun apply(buffer: Any?): Any {
    val payload = buffer as Payload?
    val encoder = com.google.firebase.messaging.q_2.a
    val stream = ByteArrayOutputStream()
    try {
      encoder.p(payload, stream)
    } catch (e: IOException) {
      // an in-memory stream does not fail
    }
    return stream.toByteArray()
  }

  override fun onConsentResult(error: FormError?) {
    // A null error logs nothing; otherwise its code and message fill the two %s slots.
    if (error != null) {
      LogManager.tag("Consent")
      LogManager.error("gather consent failed: %s %s", error.errorCode, error.message)
    }
  }

  override fun onComplete(task: Task<Any?>) {
    LogManager.log("InAppReview flow finished")
  }

  override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Any?>?) {
  }

  /**
   * The task is never read: code 11 yields 403 and every other code yields -1.
   */
  override fun then(task: Task<Any?>): Any? {
    return when (this.at) {
      11 -> 403
      else -> -1
    }
  }

  /**
   * Each call returns a new empty instance, so callers never share it; codes outside 15–22 fall
   * back to an `ArrayDeque`.
   */
  override fun construct(): Any {
    return when (this.at) {
      15 -> LinkedTreeMap<Any, Any>()
      16 -> LinkedHashMap<Any, Any>()
      // Without a comparator, this `TreeMap` and the `TreeSet` below need mutually comparable
      // elements once filled.
      17 -> TreeMap<Any, Any>()
      18 -> ConcurrentHashMap<Any, Any>()
      19 -> ConcurrentSkipListMap<Any, Any>()
      20 -> ArrayList<Any>()
      21 -> LinkedHashSet<Any>()
      22 -> TreeSet<Any>()
      else -> ArrayDeque<Any?>()
    }
  }

  override fun createComponent(container: DependencyContainer): Any {
    return when (this.at) {
      0 -> {
        // This collects every service registered under the unqualified `ComponentMarker` key.
        val markers = container.getServiceSet(Qualified.unqualified(ComponentMarker::class.java))
        // lazily created shared instance, guarded by double-checked locking
        val registrar = ComponentSetFactory.instance ?: synchronized(ComponentSetFactory::class.java) {
          ComponentSetFactory.instance ?: ComponentSetFactory(0).also { ComponentSetFactory.instance = it }
        }
        SetProvider(markers, registrar)
      }
      // Codes 25–27 read different registrar entries; the cast throws `ClassCastException` if an
      // entry isn't a `ScheduledExecutorService`.
      25 -> ExecutorsRegistrar.a_4.get() as ScheduledExecutorService
      26 -> ExecutorsRegistrar.c.get() as ScheduledExecutorService
      27 -> ExecutorsRegistrar.b.get() as ScheduledExecutorService
      else -> {
        // All other codes, including 0's neighbours and 15–22, end up returning `NoopComponent`.
        ExecutorsRegistrar.a_4
        NoopComponent
      }
    }
  }

  fun onUpdate(state: Update?) {
  }

  /**
   * The cast throws for any value that isn't an `n0_2`, even when the code then does nothing.
   */
  override fun invoke(value: Any?) {
    val listener = value as n0_2
    when (this.at) {
      // Only code 2 reports an unexpected-error `ExoPlaybackException` with code 1003 to the
      // listener.
      2 -> listener.t(ExoPlaybackException.createForUnexpected(l0_2(1), 1003))
      else -> {}
    }
  }
}
