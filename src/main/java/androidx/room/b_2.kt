package androidx.room

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.e4_2
import com.angcyo.tablayout.DslTabLayout
import com.dalravik.sourceengine.AnalyzeRule
import com.dalravik.sourceengine.SourceRequest
import com.valtenix.smooth.AdPreferences
import com.valtenix.smooth.AppOpenAdManager
import com.valtenix.smooth.ConsentManager
import com.valtenix.smooth.MyApp
import com.valtenix.smooth.PlayerCallback
import com.valtenix.smooth.R
import com.valtenix.smooth.room.entities.BookInfo
import com.valtenix.smooth.room.entities.BookSourceEntity
import com.valtenix.smooth.ui.book.BookComparator
import com.valtenix.smooth.ui.book.BookSortKey
import com.valtenix.smooth.ui.chapter.ChapterActivity
import com.valtenix.smooth.ui.chapter.ChapterListLoader
import com.valtenix.smooth.ui.detail.DetailFragment
import com.valtenix.smooth.ui.feedback.FeedbackActivity
import com.valtenix.smooth.ui.play.AudioActivity
import com.valtenix.smooth.ui.source.BookSourceManageActivity
import com.valtenix.smooth.ui.source.SourceLoginActivity
import com.valtenix.smooth.ui.splash.AdOpenActivity
import com.valtenix.smooth.ui.tidy.TidyBookActivity
import jc.PlayerController
import kotlinx.coroutines.launch
import org.jsoup.nodes.Element
import ql.AppUtils
import tm.Logger
import app.util.Prefs
import ze.UserState
import java.util.concurrent.Callable
import kotlin.jvm.internal.Ref
import kotlin.reflect.KTypeProjection
import kotlin.reflect.KVariance

/**
 * Function object whose behaviour is selected by [a]; [b_4] holds the captured value.
 */
class b_2(target: Any?, kind: Int) : (Any?) -> Any? {
    @JvmField
    val a: Int = kind

    @JvmField
    val b_4: Any? = target

    /**
     * The rule argument is not kept; only the ref is captured, as kind 3.
     */
    constructor(rule: AnalyzeRule?, ref: Ref.ObjectRef<String>) : this(ref, 3)

    /**
     * Each kind casts b_4 and p1 to fixed types, so a mismatched pair fails with
     * ClassCastException only when called. Any kind above 16 falls to the last branch.
     */
    override fun invoke(p1: Any?): Any? = when (a) {
        0 -> (b_4 as Callable<*>).call()
        1 -> {
            (b_4 as g0_2).g = p1 as p4.a_2
            Unit
        }
        2 -> (b_4 as l0_2).g(p1 as c_2)
        // The ref's element is read on every call, so later assignments to it take effect.
        3 -> AnalyzeRule.elementsNamed(p1 as Element, (b_4 as Ref.ObjectRef<*>).element as String)
        4 -> {
            // The key is method, URL and body joined by newlines, with a null body taken as empty.
            // A GET of u with no body gives "GET\nu\n", so the set must hold keys built the same
            // way.
            val request = p1 as SourceRequest
            (b_4 as Set<*>).contains("${request.method}\n${request.url}\n${request.body ?: ""}")
        }
        5 -> {
            val initialized = p1 as Boolean
            val log = Logger.instance
            log.tag("AdManager")
            log.info("Google Mobile Ads initialized: $initialized")
            if (initialized) {
                val app = b_4 as MyApp
                // The pending flag is cleared once consent allows requests, even when the user
                // state then skips the load.
                if (ConsentManager.factory.getInstance(app).canRequestAds()) {
                    AdPreferences.factory.getInstance(app).setPending(false)
                    val adManager = AppOpenAdManager.factory.getInstance(app)
                    if (UserState.shouldLoadAds()) {
                        adManager.loadAd(adManager.context)
                    }
                }
            }
            Unit
        }
        6 -> {
            val callback = p1 as PlayerCallback
            val player = b_4 as PlayerController
            val state = player.toString()
            val progress = player.progress.value.toString()
            (callback as AudioActivity).onPlayStateChanged(state, progress)
            Unit
        }
        7 -> {
            val config = p1 as com.angcyo.tablayout.DslTabLayoutConfig
            config.tabEnableGradientScale = true
            config.tabEnableTextColor = true
            config.tabEnableTextBold = true
            val tabLayout: View = b_4 as DslTabLayout
            config.tabSelectColor = tabLayout.resources.getColor(R.color.primaryText)
            config.tabDeselectColor = tabLayout.resources.getColor(R.color.primaryText)
            Unit
        }
        8 -> {
            val info = p1 as BookInfo
            val durChapterIndex = info.durChapterIndex
            val activity = b_4 as ChapterActivity
            // The index is stored on the activity before the loader starts.
            activity.durChapterIndex = durChapterIndex
            activity.launch(block = ChapterListLoader(activity, info, null))
            Unit
        }
        9 -> {
            val list = p1 as List<*>
            (b_4 as DetailFragment).adapter.setItems(list)
            Unit
        }
        10 -> {
            val success = p1 as Boolean
            if (success) {
                val activity = b_4 as FeedbackActivity
                // This runs only on success; on failure the screen stays open and shows no message
                // here.
                AppUtils.toast(activity, activity.getString(R.string.feedback_success))
                activity.finish()
            }
            Unit
        }
        11 -> {
            val source = p1 as BookSourceEntity
            val activity = b_4 as BookSourceManageActivity
            val intent = Intent(activity, SourceLoginActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.putExtra("sourceUrl", source.bookSourceUrl)
            activity.startActivity(intent)
            Unit
        }
        12 -> {
            val initialized = p1 as Boolean
            val log = Logger.instance
            log.tag("AdOpenActivity")
            log.debug("Google Mobile Ads initialization finished: $initialized")
            val activity = b_4 as AdOpenActivity
            // An ad load needs three things: initialization succeeded, consent allows requests,
            // and the user is not ad-free. The navigation below runs in every case.
            if (initialized && ConsentManager.factory.getInstance(activity).canRequestAds()) {
                val app = activity.application as MyApp
                if (!UserState.isAdFree()) {
                    AppOpenAdManager.factory.getInstance(app).loadAd(activity)
                }
            }
            // Continue only once, whichever of initialization or the timeout comes first.
            if (activity.nextStarted.compareAndSet(false, true)) {
                // This cancels the pending timeout so it does not fire after this path has moved
                // on.
                activity.handler.removeCallbacks(activity.timeoutRunnable)
                activity.goNext()
            }
            Unit
        }
        13 -> {
            @Suppress("UNCHECKED_CAST")
            val books = p1 as List<BookInfo>
            val activity = b_4 as TidyBookActivity
            activity.adapter.isDataEmpty = books.isEmpty()
            // The order comes from the "bookshelfSort" preference, which defaults to 0. Any value
            // other than 1, 2 or 3 uses the last comparator.
            val sorted = when (Prefs.getPrefInt(activity, 0, "bookshelfSort")) {
                1 -> books.sortedWith(androidx.room.util.g_2(17))
                2 -> books.sortedWith(BookComparator(BookSortKey(0), 0))
                3 -> books.sortedWith(androidx.room.util.g_2(16))
                else -> books.sortedWith(androidx.room.util.g_2(18))
            }
            activity.adapter.setItems(sorted.toMutableList())
            val adapter = activity.adapter
            // Drop selections whose book is no longer listed.
            val urls = HashSet<String>()
            for (info in adapter.items) {
                urls.add(info.bookUrl)
            }
            val selectedUrls = adapter.selectedUrls
            // Only selected URLs still listed are kept. The count is reported after pruning so the
            // callback matches the adapter.
            selectedUrls.retainAll(urls)
            adapter.callback.onSelectCountChanged(selectedUrls.size)
            // The empty view is set only for an empty list; nothing in this branch clears it when
            // books return.
            if (sorted.isEmpty()) {
                val emptyAdapter = activity.adapter
                val view = activity.layoutInflater.inflate(R.layout.view_empty, activity.binding.recyclerView, false)
                view.findViewById<TextView>(R.id.tv_empty_des).text = activity.getString(R.string.bookshelf_empty)
                emptyAdapter.setEmptyView(view)
            }
            Unit
        }
        14 -> {
            val collection = b_4 as kotlin.collections.AbstractCollection<*>
            // The identity check stops a collection that contains itself from recursing while it
            // is printed.
            if (p1 === collection) "(this Collection)" else p1.toString()
        }
        15 -> {
            val projection = p1 as KTypeProjection
            val variance = projection.variance
            // A null variance marks a star projection.
            if (variance == null) {
                "*"
            } else {
                val type = projection.type
                // h0_2 types print through b(true); any other type falls back to toString.
                val typeString = (type as? kotlin.jvm.internal.h0_2)?.b(true) ?: type.toString()
                when (variance) {
                    KVariance.INVARIANT -> typeString
                    KVariance.IN -> "in $typeString"
                    KVariance.OUT -> "out $typeString"
                }
            }
        }
        16 -> (b_4 as kotlin.text.i_2).b(p1 as Int)
        else -> {
            val request = b_4 as e4_2
            val token = p1 as String
            val active = AppUtils.tokenRequest
            // Any active token request is notified first. Then the request's own callback receives
            // the token.
            if (active != null) {
                @Suppress("UNCHECKED_CAST")
                (active.f as (Any?) -> Any?).invoke("token fetched")
            }
            @Suppress("UNCHECKED_CAST")
            val onToken = request.c as (Any?) -> Any?
            onToken.invoke(token)
            Unit
        }
    }
}
