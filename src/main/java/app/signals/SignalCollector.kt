/*
 * Collects the signals for one ad request into a single shared CollectedSignals. Configs are first
 * filtered by their optional predicate and by a skip list read from flags. Configs of type er that
 * already hold an update apply it in order, and all remaining configs are collected, async ones
 * concurrently in a chosen scope and the rest one by one. Any failure cancels the shared Job and
 * is returned as an Outcome. collectAdRequestSignals wraps the whole run in a trace and an overall
 * timeout.
 */
package app.signals

import dramerex.cw0
import dramerex.du0
import dramerex.dv0
import dramerex.e63
import dramerex.er
import dramerex.g83
import dramerex.go
import dramerex.gq
import dramerex.hq
import dramerex.iu0
import dramerex.ji3
import dramerex.jr0
import dramerex.lw0
import dramerex.pu0
import dramerex.qu0
import dramerex.s53
import dramerex.tu0
import dramerex.u73
import dramerex.wd1
import dramerex.wv0
import dramerex.xu0
import dramerex.yu0
import dramerex.z63
import dramerex.zi3

import core.HandledException
import core.InternalAdRequestEventEmitter
import core.Outcome
import core.SignalUpdate

import java.util.concurrent.CancellationException

import kotlin.time.Duration

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.withTimeout

import request.AdRequest

internal class SignalCollector(
  private val signalSourceConfigs: Set<g83>,
  private val uiScope: CoroutineScope,
  private val backgroundScope: CoroutineScope,
  private val flags: jr0,
  private val baseRequest: AdRequest,
  private val internalAdRequestEventEmitter: InternalAdRequestEventEmitter,
) {
  /**
   * Every update writes into the same signals object. The Job is the parent of each async
   * collection, so job.cancel() stops those still running when a later step fails. Returns xu0 on
   * success, qu0 on a general exception, and tu0 when a required signal fails.
   */
  suspend fun collectSignals(): Outcome {
    internalAdRequestEventEmitter.emitRequestStart(baseRequest)
    val job = Job()
    val signals = CollectedSignals()

    // Filter out any signals whose ids are listed in the flags.
    val signalIdsToSkip =
      flags
        .a("gad:signal_ids_to_skip", "", go.o)
        .split(",")
        .toSet()
        .mapNotNull {
          try {
            // Each comma-separated flag entry is parsed as an int and mapped through cw0.a. An
            // entry that is not an integer, or that cw0.a rejects, becomes null and is dropped.
            cw0.a(it.toInt())
          } catch (e: Exception) {
            null
          }
        }
        .toSet()

    val adRequestSignals = ArrayList<er>()
    val otherSignals = ArrayList<g83>()
    signalSourceConfigs
      .filter {
        // A config with no e predicate is kept. One whose predicate returns false is excluded.
        it.e?.invoke() ?: true
      }
      .filterNot {
        it.b().a() in signalIdsToSkip
      }
      .forEach { if (it is er) adRequestSignals.add(it) else otherSignals.add(it) }

    // Signals that produce ad requests run one after another; those without an update join the others.
    try {
      for (signal in adRequestSignals) {
        // A null update from f.k() moves the signal into otherSignals, so it is collected like any
        // other config later.
        val update: SignalUpdate? = signal.f.k()
        if (update == null) {
          otherSignals.add(signal)
          continue
        }
        ji3.a(wv0.CUI_NAME_SIGNAL_UPDATE_SIGNALS, emptyMap(), true).use { trace ->
          try {
            ji3.a().e().t = u73(signal.f.a())
            update.applyTo(signals)
          } catch (e: Throwable) {
            // TimeoutCancellationException is a subclass of CancellationException, so the timeout
            // test must come before the cancellation test. Otherwise a timeout would be wrapped in
            // du0 instead of lw0. HandledException and dv0 pass through unchanged, and anything
            // else is wrapped in iu0.
            trace.b(e)
            if (e is HandledException) {
              throw e
            }
            if (e !is TimeoutCancellationException && e !is CancellationException) {
              trace.a(e)
            }
            if (e is TimeoutCancellationException) {
              throw lw0(e)
            }
            if (e is CancellationException) {
              throw du0(e)
            }
            if (e is dv0) {
              throw e
            }
            throw iu0(e)
          }
        }
      }
    } catch (e: Exception) {
      // Any exception from applying these updates ends collection before any async work has
      // started.
      job.cancel()
      return qu0(e)
    }

    val (asyncSignals, blockingSignals) = otherSignals.partition { it.b == e63.ASYNC }
    val deferredResults =
      asyncSignals.map { signal ->
        // Ordinal 0 runs in the background scope, ordinal 1 in the UI scope.
        val scope =
          when (signal.c.ordinal) {
            0 -> backgroundScope
            1 -> uiScope
            else -> throw NoWhenBranchMatchedException()
          }
        // Passing job as the context makes each async collection a child of job, so cancelling job
        // cancels it.
        scope.async(job) {
          collectSignal(signal, signals)
        }
      }

    try {
      // Collect the non-async signals sequentially.
      for (signal in blockingSignals) {
        collectSignal(signal, signals)
      }
      // The async collections run alongside the sequential loop above. awaitAll rethrows the first
      // failure among them.
      deferredResults.awaitAll()
    } catch (e: s53) {
      job.cancel()
      // s53 is only thrown by collectSignal when a REQUIRED signal fails. Here it becomes tu0 with
      // INTERNAL_ERROR rather than qu0.
      return tu0(e.a, wd1.INTERNAL_ERROR)
    } catch (e: Exception) {
      job.cancel()
      return qu0(e)
    }

    return xu0(signals)
  }

  suspend fun collectAdRequestSignals(): Outcome =
    ji3.a(wv0.CUI_NAME_ADREQUEST_SIGNALS, emptyMap(), true).use { trace ->
      try {
        val result: Outcome =
          try {
            val collected: Outcome =
              withTimeout(flags.A0()) {
                collectSignals()
              }
            internalAdRequestEventEmitter.emitSignalsCollected()
            collected
          } catch (e: TimeoutCancellationException) {
            yu0(e, 1)
          }
        if (result is pu0) {
          zi3.a(result, false)
        }
        result
      } catch (e: Throwable) {
        trace.b(e)
        if (e is HandledException) {
          throw e
        }
        if (e !is TimeoutCancellationException && e !is CancellationException) {
          trace.a(e)
        }
        if (e is TimeoutCancellationException) {
          throw lw0(e)
        }
        if (e is CancellationException) {
          throw du0(e)
        }
        if (e is dv0) {
          throw e
        }
        throw iu0(e)
      }
    }

  suspend fun collectSignal(signal: g83, signals: CollectedSignals) {
    val res: Outcome =
      try {
        val timeoutMs =
          if (gq.a == hq.INTEGRATION_TEST) {
            if (flags.a("gads:integration_signal_timeout:ms", Duration.ZERO, go.j) > Duration.ZERO) {
              maxOf(signal.d, flags.a("gads:integration_signal_timeout:ms", Duration.ZERO, go.j))
            } else {
              signal.d
            }
          } else {
            signal.d
          }

        withTimeout(timeoutMs) {
          signal.collect()
        }
      } catch (e: Exception) {
        // Any Exception, including a timeout of this single signal, becomes qu0 rather than
        // propagating.
        qu0(e)
      }

    // Only an xu0 result is applied, with its b cast to SignalUpdate. A pu0 result for a REQUIRED
    // signal throws s53, which stops the whole collection. Other failures are silently ignored.
    if (res is xu0) {
      ji3.a(wv0.CUI_NAME_SIGNAL_UPDATE_SIGNALS, emptyMap(), true).use { trace ->
        try {
          ji3.a().e().t = u73(signal.b().a())
          (res.b as SignalUpdate).applyTo(signals)
        } catch (e: Throwable) {
          trace.b(e)
          if (e is HandledException) {
            throw e
          }
          if (e !is TimeoutCancellationException && e !is CancellationException) {
            trace.a(e)
          }
          if (e is TimeoutCancellationException) {
            throw lw0(e)
          }
          if (e is CancellationException) {
            throw du0(e)
          }
          if (e is dv0) {
            throw e
          }
          throw iu0(e)
        }
      }
    } else if (res is pu0 && signal.a == z63.REQUIRED) {
      // If it is a required signal, throw an exception to stop the signal collection.
      throw s53(
        "Required signal with id ${signal.b().a().name} failed: $res",
      )
    }
  }
}
