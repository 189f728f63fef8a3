package androidx.work.impl.constraints

import dramerex.bc_2
import dramerex.db0
import dramerex.e71
import dramerex.gj0
import dramerex.gu0
import dramerex.hb1
import dramerex.j12
import dramerex.mu0
import dramerex.of1
import dramerex.pu0
import dramerex.qv
import dramerex.qw2
import dramerex.tu0
import dramerex.v80
import dramerex.wd1
import dramerex.wo2
import dramerex.xu0
import dramerex.z2_2

import android.net.ConnectivityManager
import android.widget.TextView

import app.core.i3_2
import app.core.o8_2
import app.core.w_2

import com.valtenix.smooth.ui.play.AudioActivity

import kotlin.jvm.internal.Ref

import app.support.s0_2

/**
 * One callback object for three jobs, chosen by kind. The types of target, first and second depend
 * on kind: 0 expects BooleanRef, ConnectivityManager, e_2; 1 expects qc.k_2, AudioActivity,
 * ih.a_2; any other kind expects AudioActivity, TextView, TextView.
 */
class d_2(
    @JvmField val target: Any,
    @JvmField val kind: Int,
    @JvmField val first: Any,
    @JvmField val second: Any,
) : () -> Unit {
    override fun invoke() {
        // Every kind other than 0 and 1 falls through to the padding update, so a wrong kind fails
        // with a ClassCastException there.
        when (kind) {
            0 -> unregisterCallback()
            1 -> loadNativeAd()
            else -> updatePadding()
        }
    }

    private fun unregisterCallback() {
        // The flag must be checked first, because ConnectivityManager throws when asked to
        // unregister a callback it does not hold.
        if ((target as Ref.BooleanRef).element) {
            androidx.work.l.b()
            (first as ConnectivityManager).unregisterNetworkCallback(second as e_2)
        }
    }

    private fun loadNativeAd() {
        val listener = second as ih.a_2
        val audioActivity = first as AudioActivity
        val callback = s0_2(audioActivity, 21, listener, false)
        val request = target as qc.k_2
        val nativeAdTypes = request.j
        val customFormatIds = request.k

        // Validate the native ad request before loading
        val validation: Any
        // Checks run in order and the first failure wins, so an empty list is reported before any
        // custom-format or banner problem.
        if (nativeAdTypes.isEmpty()) {
            validation = tu0("Native ad types cannot be empty.", wd1.INVALID_REQUEST)
        } else if (nativeAdTypes.contains(qc.b_2.CUSTOM_NATIVE) && customFormatIds.isEmpty()) {
            validation = tu0(
                "When requesting custom native ads, you must set at least one custom format ID.",
                wd1.INVALID_REQUEST
            )
        } else if (nativeAdTypes.contains(qc.b_2.BANNER) && nativeAdTypes.size == 1) {
            validation = tu0(
                "A native ad request for banner ads only is not allowed. Suggested action: Use BannerAd to request banner ads.",
                wd1.INVALID_REQUEST
            )
        } else {
            val containsBanner = nativeAdTypes.contains(qc.b_2.BANNER)
            val adSize = request.s
            if (containsBanner && adSize == null) {
                validation = tu0(
                    "When requesting a banner ad, you must set at least one AdSize. Suggested action: Call NativeRequest.setAdSizes() with at least one ad size.",
                    wd1.INVALID_REQUEST
                )
            } else {
                // These mismatches only log a warning; the request still counts as valid and
                // loading goes ahead.
                if (!customFormatIds.isEmpty() && !nativeAdTypes.contains(qc.b_2.CUSTOM_NATIVE)) {
                    mu0.c("Custom native ad format IDs were provided, but custom native ads were not requested.", null)
                }
                if (adSize != null && !nativeAdTypes.contains(qc.b_2.BANNER)) {
                    mu0.c(
                        "AdSize was provided, but banner ads were not requested. Suggested action: Update NativeRequest.nativeAdTypes to add NativeAdType.BANNER.",
                        null
                    )
                }
                validation = xu0(Unit)
            }
        }

        // On failure the error is reported and no loader is built.
        if (validation is pu0) {
            val message = i3_2.q(validation)
            jc.s_2(jc.r_2.INVALID_REQUEST, message, null)
        } else {
            // Build the native ad loader from the SDK component graph and start loading
            val loader = (gu0.a() as db0).h3.get() as of1
            val component = gu0.a() as db0
            val format = qw2.NATIVE
            i3_2.w(qw2::class.java, format)
            val requestInstance = hb1.a(request)
            val absent = o8_2.a
            val configProvider = gj0(z2_2(absent, absent, absent))
            val graph = component.c
            val qvProvider = gj0(qv(graph.u0, 22))
            val formatInstance = hb1.a(format)
            val flagInstance = hb1.a(false)
            val requestInstance2 = hb1.a(request)
            val requestHolder = v80(requestInstance2)
            val flagInstance2 = hb1.a(false)
            val formatProvider = gj0(
                e71(graph.M0, formatInstance, requestHolder, qvProvider, flagInstance2, graph.h, graph.t, absent)
            )
            val countInstance = hb1.a(1)
            val lProvider = gj0(w_2.l)
            val scope = graph.u
            val bcProvider = gj0(bc_2(scope, lProvider, 8))
            val loaderFactory = j12(
                graph.S3,
                scope,
                requestInstance,
                configProvider,
                graph.t,
                graph.G,
                qvProvider,
                formatInstance,
                graph.d,
                flagInstance,
                formatProvider,
                graph.z0,
                countInstance,
                bcProvider,
                graph.b0
            )
            val adLoader = gj0(loaderFactory).get() as wo2
            loader.a(qc.m_2(adLoader, callback, null))
        }
    }

    private fun updatePadding() {
        val audioActivity = target as AudioActivity
        // Padding is the container width minus the first view's width, clamped at 0. With a
        // container of 1080 and text of 900 the padding is 180 at start and end; with text of 1200
        // it is 0.
        val difference = audioActivity.binding.container.getWidth() - (first as TextView).getWidth()
        var padding = 0
        if (difference >= 0) {
            padding = difference
        }
        val textView = second as TextView
        // Skipping the call when both sides already match avoids a needless relayout.
        if (textView.getPaddingStart() != padding || textView.getPaddingEnd() != padding) {
            textView.setPaddingRelative(padding, textView.getPaddingTop(), padding, textView.getPaddingBottom())
        }
    }
}
