package androidx.room

import ads.AppOpenAdCallback
import dramerex.bc_2
import dramerex.db0
import dramerex.e71
import dramerex.gj0
import dramerex.gp2
import dramerex.gu0
import dramerex.hb1
import dramerex.jm_2
import dramerex.of1
import dramerex.qv
import dramerex.qw2
import dramerex.v80
import dramerex.vg_2
import dramerex.z2_2
import android.app.PendingIntent
import android.content.Intent
import android.database.sqlite.SQLiteOpenHelper
import android.os.Build
import android.os.Bundle
import android.widget.TextView
import androidx.fragment.app.y_2
import androidx.recyclerview.widget.RecyclerView
import app.core.o8_2
import app.core.w_2
import com.valtenix.smooth.AppOpenAdManager
import com.valtenix.smooth.AudioActivityHolder
import com.valtenix.smooth.CompletionFlag
import com.valtenix.smooth.MyApp
import com.valtenix.smooth.R
import com.valtenix.smooth.base.BaseViewModel
import com.valtenix.smooth.service.CacheBookService
import com.valtenix.smooth.ui.ItemListHolder
import com.valtenix.smooth.ui.chapter.ChapterActivity
import com.valtenix.smooth.ui.chapter.ChapterListAdapter
import com.valtenix.smooth.ui.detail.CategoryBookFragment
import com.valtenix.smooth.ui.detail.DetailContentAdapter
import com.valtenix.smooth.ui.detail.DetailContentFragment
import com.valtenix.smooth.ui.play.AudioActivity
import com.valtenix.smooth.ui.source.BookSourceAdapter
import com.valtenix.smooth.ui.source.BookSourceCallbacks
import com.valtenix.smooth.ui.source.BookSourceManageActivity
import com.valtenix.smooth.ui.vip.VipShopActivity
import com.valtenix.smooth.widget.CoverImageHelper
import com.valtenix.smooth.widget.SquareImageHelper
import com.valtenix.smooth.widget.WaitDialog
import dialog.MessageDialog
import dialog.SelectListDialog
import java.io.File
import push.PushMessage

/** Runs the action selected by [a] on the captured value [b]. */
class u0_2(
    @JvmField val b: Any?,
    @JvmField val a: Int,
) : () -> Any? {
    /**
     * Each branch casts b to the type its selector expects; a mismatched pairing of a and b throws
     * ClassCastException.
     */
    override operator fun invoke(): Any? {
        return when (a) {
            0 -> (b as v0_2).b()

            // ":memory:" is SQLite's name for a database kept only in memory and never written to
            // a file.
            1 -> (b as android.support.v4.media.session.r_2).a(":memory:")

            2 -> {
                val continuation = b as androidx.work.impl.m_2
                val visited = HashSet<String>()
                visited.addAll(continuation.g)
                val prerequisites = androidx.work.impl.m_2.X(continuation)
                var hasCycles = false
                // A cycle exists when any id in this continuation's own set also appears among its
                // prerequisites.
                for (id in visited) {
                    if (prerequisites.contains(id)) {
                        hasCycles = true
                        break
                    }
                }
                if (!hasCycles) {
                    visited.removeAll(continuation.g)
                }
                // Throws IllegalStateException before any database work, so a cyclic continuation
                // changes nothing.
                check(!hasCycles) { "WorkContinuation has cycles ($continuation)" }
                val workManager = continuation.c
                val workDatabase = workManager.c
                val configuration = workManager.b
                // q() sits in finally, so it runs even when a step throws, while v() is reached
                // only after both steps succeed.
                workDatabase.c()
                val needsScheduling = try {
                    androidx.work.impl.utils.f_2.b(workDatabase, configuration, continuation)
                    val result = androidx.work.impl.utils.b_2.a(continuation)
                    workDatabase.v()
                    result
                } finally {
                    workDatabase.q()
                }
                // Schedulers are called only when the result returned inside the transaction says
                // so, and only after q() has run.
                if (needsScheduling) {
                    androidx.work.impl.h_2.b(configuration, workManager.c, workManager.e)
                }
                Unit
            }

            // The lambda's own result is dropped; this branch always yields Unit.
            3 -> {
                (b as () -> Any?).invoke()
                Unit
            }

            4 -> {
                (b as CompletionFlag).done = true
                Unit
            }

            // Calling this again while a load is in flight, or while an ad is already held, does
            // nothing.
            5 -> {
                val manager = b as AppOpenAdManager
                if (!manager.isLoadingAd && !manager.isAdAvailable()) {
                    // Set before the request is built so an overlapping call returns early instead
                    // of starting a second load.
                    manager.isLoadingAd = true
                    val request = jc.h_2(
                        "ca-app-pub-0000000000000000/0000000000",
                        LinkedHashSet(),
                        null,
                        LinkedHashMap(),
                        Bundle(),
                        HashSet(),
                        HashSet(),
                        LinkedHashMap(),
                        null,
                    )
                    val callback = AppOpenAdCallback(manager, 13)
                    val loader = (gu0.a() as db0).h3.get() as of1
                    val component = gu0.a() as db0
                    val format = qw2.APP_OPEN
                    // The same false value feeds both firstFlag and secondFlag.
                    val disabled = false
                    val defaultInstance = o8_2.a
                    val requestProvider = gj0(z2_2(defaultInstance, defaultInstance, defaultInstance))
                    val graph = component.c
                    val formatProvider = gj0(qv(graph.u0, 22))
                    val formatInstance = hb1.a(format)
                    val firstFlag = hb1.a(disabled)
                    val requestInstance = hb1.a(request)
                    val requestWrapper = v80(requestInstance)
                    val secondFlag = hb1.a(disabled)
                    val configProvider = gj0(
                        e71(
                            graph.M0,
                            formatInstance,
                            requestWrapper,
                            formatProvider,
                            secondFlag,
                            graph.h,
                            graph.t,
                            defaultInstance,
                        ),
                    )
                    // The request is wrapped a second time as a separate instance for the loader
                    // below.
                    val secondRequestInstance = hb1.a(request)
                    val listenerProvider = gj0(w_2.l)
                    val sharedProvider = graph.u
                    val resultProvider = gj0(bc_2(sharedProvider, listenerProvider, 8))
                    val adLoader = gj0(
                        jm_2(
                            graph.S3,
                            sharedProvider,
                            requestProvider,
                            graph.t,
                            graph.G,
                            formatProvider,
                            formatInstance,
                            graph.d,
                            firstFlag,
                            configProvider,
                            secondRequestInstance,
                            graph.h1,
                            resultProvider,
                            graph.b0,
                            4,
                        ),
                    ).get() as gp2
                    loader.a(vg_2(adLoader, callback, null) as (Any?) -> Any?)
                }
                Unit
            }

            // Does nothing, and still returns Unit, when no AudioActivity is currently held.
            6 -> {
                val activity = AudioActivityHolder.current
                if (activity != null) {
                    (b as (AudioActivity) -> Any?).invoke(activity)
                }
                Unit
            }

            7 -> (b as BaseViewModel).b as MyApp

            8 -> {
                val service = b as CacheBookService
                val builder = h0.r_2(service, "channel_download")
                builder.w.icon = 2131230967
                builder.e(2, true)
                builder.e = h0.r_2.c(service.getString(R.string.offline_cache))
                val cancel = service.getString(R.string.cancel)
                val intent = Intent(service, CacheBookService::class.java)
                intent.action = "stop"
                // Request code 0 with FLAG_UPDATE_CURRENT means each rebuild reuses one
                // PendingIntent and refreshes its extras.
                builder.a(
                    R.drawable.ic_stop_black_24dp,
                    PendingIntent.getService(
                        service,
                        0,
                        intent,
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                            // From Android 12 (API 31) a PendingIntent must state its mutability,
                            // so FLAG_IMMUTABLE is added there.
                            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                        } else {
                            PendingIntent.FLAG_UPDATE_CURRENT
                        },
                    ),
                    cancel,
                )
                builder.t = 1
                builder
            }

            9 -> {
                // A null items value fails this cast and throws.
                val value = (b as ItemListHolder).items.value as List<*>
                kotlin.collections.n_2.Q0(androidx.room.util.g_2(14), value)
            }

            10 -> ChapterListAdapter(b as ChapterActivity)

            11 -> {
                // The keys are plain literals, so the fragment has to read "isRuleBook" and
                // "categoryName" with the same spelling.
                val categoryName = b as String
                val fragment: y_2 = CategoryBookFragment()
                val bundle = Bundle()
                bundle.putBoolean("isRuleBook", true)
                bundle.putString("categoryName", categoryName)
                fragment.U(bundle)
                fragment
            }

            12 -> DetailContentAdapter(b as DetailContentFragment)

            13 -> {
                val activity = b as BookSourceManageActivity
                val callbacks = BookSourceCallbacks(activity, 0)
                val onSelect = b_2(activity, 11)
                val confirmDelete = BookSourceManageActivity.ConfirmDeleteReference(activity)
                BookSourceAdapter(callbacks, onSelect, confirmDelete)
            }

            14 -> {
                val activity = b as VipShopActivity
                activity.adapter.setItems(activity.items)
                activity.refreshUi()
                Unit
            }

            15 -> CoverImageHelper()

            16 -> (b as WaitDialog).findView(R.id.tv_wait_message) as TextView?

            17 -> SquareImageHelper()

            // Returns the captured value unchanged.
            18 -> b

            19 -> kotlin.jvm.internal.e0_2.f(b as Array<Any?>)

            20 -> (b as Iterable<*>).iterator()

            21 -> {
                val message = b as PushMessage
                // A missing notifyId or one that is not a whole number ends up as null here.
                val notifyId = message.data["notifyId"] as String?
                val parsed = notifyId?.toIntOrNull()
                // "42" gives 42, while "4x" falls through; a messageId hash may be negative,
                // unlike the time fallback.
                if (parsed != null) {
                    parsed
                } else {
                    // Falls back to the message id, or to the current time kept non-negative
                    message.messageId?.hashCode() ?: (System.currentTimeMillis() and 0x7fffffffL).toInt()
                }
            }

            22 -> (b as MessageDialog).findView(R.id.tv_message_message) as TextView?

            23 -> (b as SelectListDialog).findView(R.id.rv_select_list) as RecyclerView?

            24 -> (b as WaitDialog).findView(R.id.tv_wait_message) as TextView?

            else -> {
                val config = b as q4.i_2
                val helper: SQLiteOpenHelper
                // The file goes under noBackupFilesDir only when a name exists and d is set;
                // otherwise b is passed unchanged.
                if (config.b != null && config.d) {
                    val noBackupFilesDir = config.a.noBackupFilesDir
                    val absolutePath = File(noBackupFilesDir, config.b).absolutePath
                    helper = q4.h_2(config.a, absolutePath, nf.c_2(4), config.c, config.e)
                } else {
                    // SQLiteOpenHelper treats a null name as an in-memory database.
                    helper = q4.h_2(config.a, config.b, nf.c_2(4), config.c, config.e)
                }
                // The WAL setting is applied before the helper is handed out.
                helper.setWriteAheadLoggingEnabled(config.g)
                helper
            }
        }
    }
}
