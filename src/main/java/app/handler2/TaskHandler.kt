package app.handler2

import account.AccountManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import android.util.Log
import android.view.MenuItem
import androidx.activity.result.ActivityResult
import androidx.appcompat.widget.ActionMenuView
import androidx.appcompat.widget.Toolbar
import androidx.datastore.core.e1_2
import androidx.datastore.core.i1
import androidx.datastore.core.u1_2
import androidx.datastore.core.x1_2
import androidx.fragment.app.k0
import androidx.work.impl.WorkDatabase
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProxyBillingActivityV2
import com.dalravik.sourceengine.BookSource
import com.dalravik.sourceengine.SourceException
import com.valtenix.smooth.R
import com.valtenix.smooth.config.bill.BillingResponseException
import com.valtenix.smooth.ui.book.BookshelfFragment
import com.valtenix.smooth.ui.book.BookshelfMenuAction
import com.valtenix.smooth.ui.book.PopupMenuItem
import com.valtenix.smooth.ui.feedback.FeedbackActivity
import com.valtenix.smooth.ui.login.LoginActivity
import com.valtenix.smooth.ui.play.AudioActivity
import com.valtenix.smooth.ui.search.SearchActivity
import com.valtenix.smooth.ui.setup.SetUpActivity
import com.valtenix.smooth.ui.vip.VipShopActivity
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialCreationOptions
import com.google.android.gms.internal.fido.w_2
import com.google.android.gms.internal.fido.x_2
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.google.android.recaptcha.RecaptchaAction
import com.google.android.recaptcha.RecaptchaTasksClient
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.jeremyliao.liveeventbus.LiveEventBus
import appcontext.AppContext
import common.parseJsonElement
import java.io.Closeable
import java.io.IOException
import java.io.InputStream
import java.lang.reflect.Method
import java.util.ArrayList
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.Objects
import java.util.TreeMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.logging.Level
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import app.locale.LanguageHelper.applyLocale
import org.json.JSONException
import popup.PopupMenuWindow
import utils.putPrefInt
import utils.putPrefString

/**
 * Shared callback holder: [kind] selects the behaviour and [target] holds the object it works on.
 */
class TaskHandler : androidx.appcompat.widget.k1, o.i_2, ak.o_2, c7.k_2, i.a_2, BillingClientStateListener,
    jg.b_2, nh.u_2, ge.j, Continuation<RecaptchaTasksClient, Task<String>>, th.c_2,
    com.google.android.gms.common.api.internal.j {

    /**
     * Fixed by the constructor. Methods cast target to the type their kind expects, so calling one
     * on another kind throws ClassCastException.
     */
    @JvmField
    val kind: Int

    @JvmField
    var target: Any? = null

    constructor(listener: com.android.billingclient.api.g_2, holder: com.google.android.gms.common.api.internal.i_2) {
        this.kind = 17
        this.target = listener
    }

    private fun noOp() {}

    /**
     * d1 maps to index 0 and d2 to index 1; any other name has no visitor.
     */
    override fun B(name: hk.f_2): ak.p_2? {
        val s = name.b()
        if ("d1" == s) {
            return bk.d_2(this, 0)
        }
        if ("d2" == s) {
            return bk.d_2(this, 1)
        }
        return null
    }

    override fun C(classId: hk.b_2?, name: hk.f_2?): ak.o_2? {
        return null
    }

    /**
     * A throwable is never handed to itself. If the reflective call fails, the suppressed
     * exception is logged instead.
     */
    override fun a(closeable: Closeable, thrown: Throwable, suppressed: Throwable) {
        if (thrown !== suppressed) {
            try {
                (this.target as Method).invoke(thrown, suppressed)
            } catch (e: Throwable) {
                ge.h_2.a.log(Level.WARNING, "Suppressing exception thrown when closing $closeable", suppressed)
            }
        }
    }

    /**
     * Parcel layout order matters: the interface token, then the callback binder, then 1 to mark
     * the options as present, then the options themselves. readException rethrows an error raised
     * by the remote side, and both parcels are recycled even when transact throws.
     */
    override fun accept(client: Any?, completion: Any?) {
        val fidoClient: va.e_2 = client as w_2
        val source = completion as TaskCompletionSource<*>
        val callback = lb.b_2(0, source)
        val service = fidoClient.service as x_2
        val data = Parcel.obtain()
        data.writeInterfaceToken(service.b)
        data.writeStrongBinder(callback)
        val options: Parcelable = this.target as PublicKeyCredentialCreationOptions
        data.writeInt(1)
        options.writeToParcel(data, 0)
        val reply = Parcel.obtain()
        try {
            service.a.transact(1, data, reply, 0)
            reply.readException()
        } finally {
            data.recycle()
            reply.recycle()
        }
    }

    override fun b(menu: o.k_2?, item: MenuItem?): Boolean {
        val listener = (this.target as ActionMenuView).y
        if (listener != null) {
            for (provider in ((listener as ag.d_2).a as Toolbar).G.c as CopyOnWriteArrayList<k0>) {
                if (provider.a.o()) {
                    return true
                }
            }
        }
        return false
    }

    override fun c() {
        when (kind) {
            14 -> {
                val fragment = this.target as BookshelfFragment
                val rightView = fragment.binding.titleBar.rightView
                PopupMenuWindow(fragment.requireContext(), false).show(
                    rightView!!,
                    listOf(
                        PopupMenuItem(
                            fragment.getString(R.string.bookshelf_menu_edit),
                            R.drawable.ic_menu_edit, false, BookshelfMenuAction(fragment, 0), 4
                        ),
                        PopupMenuItem(
                            fragment.getString(R.string.bookshelf_menu_sort),
                            R.drawable.ic_menu_sort, false,
                            androidx.work.impl.constraints.l(7, fragment, rightView), 4
                        ),
                        PopupMenuItem(
                            fragment.getString(R.string.check_update),
                            R.drawable.ic_menu_refresh, false, BookshelfMenuAction(fragment, 1), 4
                        )
                    )
                )
            }
            15 -> {}
            else -> {
                FeedbackActivity()
                val activity = this.target as VipShopActivity
                if (AccountManager.getInstance().getUserInfo().isLogin() == true) {
                    activity.startActivity(Intent(activity, FeedbackActivity::class.java))
                } else {
                    // Not logged in: ask for a login first
                    activity.loginLauncher.launch(Intent(activity, LoginActivity::class.java))
                }
            }
        }
    }

    override fun d() {
        when (kind) {
            14 -> {
                val fragment = this.target as BookshelfFragment
                fragment.startActivity(Intent(fragment.requireContext(), SearchActivity::class.java))
            }
            15 -> (this.target as AudioActivity).finish()
            else -> (this.target as VipShopActivity).finish()
        }
    }

    /**
     * Migrations are grouped by start version, then by end version. A second migration with the
     * same start and end replaces the first, and the TreeMap keeps end versions sorted.
     */
    fun addMigration(migration: l4.a_2) {
        val migrations = this.target as LinkedHashMap<Int, TreeMap<Int, l4.a_2>>
        val start = migration.a
        val targetMap = migrations.getOrPut(start) { TreeMap() }
        val end = migration.b
        if (targetMap.containsKey(end)) {
            // An existing migration for the same versions gets replaced
            Objects.toString(targetMap[end])
            migration.toString()
        }
        targetMap[end] = migration
    }

    /**
     * Only the keys are used, as indexes into both language arrays, which must line up. zh sets
     * converter type 1 and tw sets 2, while other languages leave it unchanged. The locale is
     * applied and RECREATE posted once after the loop, even for an empty map.
     */
    override fun f(data: HashMap<Int, Boolean>) {
        for (entry in data.entries) {
            val index = entry.key
            val activity = this.target as SetUpActivity
            val name = activity.resources.getStringArray(R.array.language)[index]
            activity.binding.tvLanguage.text = name
            val value = activity.resources.getStringArray(R.array.language_value)[index]
            activity.putPrefString("language", value)
            if (value == "zh") {
                AppContext.get().putPrefInt("chineseConverterType", 1)
                continue
            }
            if (value == "tw") {
                AppContext.get().putPrefInt("chineseConverterType", 2)
            }
        }
        applyLocale(AppContext.get())
        LiveEventBus.get<String>("RECREATE").post("")
    }

    override fun g(menu: o.k_2?) {}

    /**
     * Nested class names have their dots turned into '$' to form the binary name, so package a.b
     * with Outer.Inner loads a.b.Outer$Inner. When packageName.a.c() is true, no package prefix is
     * added.
     */
    fun resolveClass(classId: hk.b_2, metadataVersion: ek.f_2): ag.d_2? {
        val relativeName = classId.b.a.a.replace('.', '$')
        val packageName = classId.a
        val className = if (!packageName.a.c()) "$packageName.$relativeName" else relativeName
        val loaded = il.f_2.V(this.target as ClassLoader, className)
        if (loaded != null) {
            val kotlinClass = j8.b_2.n(loaded)
            if (kotlinClass != null) {
                return ag.d_2(kotlinClass)
            }
        }
        return null
    }

    /**
     * Reads two bytes with the first as the high byte, so 0x01 then 0x02 gives 258. An end of
     * stream on either byte throws through s().
     */
    @Throws(IOException::class)
    override fun i(): Int {
        return (s().toInt() shl 8) or s().toInt()
    }

    /**
     * The receiver gets the response code and extras even when the result carries no data intent.
     * A resultCode of -1 means RESULT_OK, and the activity always finishes.
     */
    override fun j(result: Any?) {
        val activityResult = result as ActivityResult
        val activity = this.target as ProxyBillingActivityV2
        val data = activityResult.data
        val responseCode = com.google.android.gms.internal.play_billing.r_2.e("ProxyBillingActivityV2", data).responseCode
        val receiver = activity.B
        receiver?.send(responseCode, data?.extras)
        if (activityResult.resultCode != -1 || responseCode != 0) {
            Log.isLoggable("ProxyBillingActivityV2", 5)
        }
        activity.finish()
    }

    fun getState(): u1_2 {
        return (this.target as MutableStateFlow<u1_2>).value
    }

    override fun m() {}

    override fun n(name: hk.f_2?, enumClassId: hk.b_2?, enumEntryName: hk.f_2?) {}

    /**
     * A disconnect before setup finishes is reported as response code -1.
     */
    override fun onBillingServiceDisconnected() {
        val continuation = this.target as CancellableContinuation<Unit>
        if (continuation.isActive) {
            continuation.resumeWithException(BillingResponseException(-1))
        }
    }

    /**
     * The isActive check stops a late callback from resuming a continuation that was already
     * resumed or cancelled. A response code of 0 counts as success, and every other code fails the
     * continuation with that code.
     */
    override fun onBillingSetupFinished(billingResult: BillingResult) {
        val continuation = this.target as CancellableContinuation<Unit>
        if (!continuation.isActive) {
            return
        }
        if (billingResult.responseCode == 0) {
            continuation.resume(Unit)
            return
        }
        continuation.resumeWithException(BillingResponseException(billingResult.responseCode))
    }

    /**
     * A parse failure is rethrown as SourceException. Non-object entries and sources with a blank
     * bookSourceUrl are dropped, so the result may be empty. rawJson holds the entry serialized
     * again by the same Gson.
     */
    fun parseBookSources(json: String): ArrayList<BookSource> {
        val jsonElement = runCatching {
            parseJsonElement(json)
        }.getOrElse {
            throw SourceException("Invalid source JSON", it)
        }
        val sources = ArrayList<BookSource>()

        extractSources(jsonElement!!).forEach { e ->
            val source = if (e !is JsonObject) {
                null
            } else {
                val gson = this.target as Gson
                val parsed = gson.fromJson(e, BookSource::class.java)
                parsed.rawJson = gson.toJson(e)
                parsed
            }
            if (source != null) {
                sources.add(source)
            }
        }

        return sources
                .filterTo(ArrayList()) {
                    !it.bookSourceUrl.isBlank()
                }
    }

    /**
     * States of type e1_2 are never replaced, and i1 or x1_2.b always yield to the new state. An
     * e_2 state is replaced only by a strictly larger a, so with a current a of 3 a new a of 3 or
     * 2 is dropped.
     */
    fun updateState(newState: u1_2) {
        (this.target as MutableStateFlow<u1_2>).update { current ->
            when (current) {
                is i1, x1_2.b -> newState
                is androidx.datastore.core.e_2 -> if (newState.a > current.a) newState else current
                is e1_2 -> current
            }
        }
    }

    /**
     * InputStream.read gives 0 to 255 or -1, so the result always fits in a Short and is never
     * negative.
     */
    @Throws(IOException::class)
    override fun s(): Short {
        val read = (this.target as InputStream).read()
        if (read == -1) {
            throw c7.j()
        }
        return read.toShort()
    }

    /**
     * Returns how many bytes were actually skipped, which is less than total only when the stream
     * ends first. A negative request skips nothing and returns 0. For example, with total 10, a
     * skip of 4 and then a stalled skip followed by one successful read, 5 remain and the loop
     * goes on.
     */
    @Throws(IOException::class)
    override fun skip(total: Long): Long {
        if (total < 0L) {
            return 0L
        }
        var remaining = total
        while (remaining > 0L) {
            val stream = this.target as InputStream
            val skipped = stream.skip(remaining)
            if (skipped > 0L) {
                remaining -= skipped
                continue
            }
            // Nothing skipped: read one byte to tell a stall from the end of the stream
            if (stream.read() == -1) {
                break
            }
            remaining -= 1L
        }
        return total - remaining
    }

    /**
     * A value of the wrong type is ignored, and so is an empty xs string.
     */
    override fun t(name: hk.f_2, value: Any?) {
        val s = name.b()
        val isKind = "k" == s
        val visitor = this.target as bk.f_2
        if (isKind) {
            if (value is Int) {
                visitor.g = bk.b_2.getById(value)
                return
            }
        } else if ("mv" == s) {
            if (value is IntArray) {
                visitor.a = value
                return
            }
        } else if ("xs" == s) {
            if (value is String) {
                if (value.isNotEmpty()) {
                    visitor.b = value
                    return
                }
            }
        } else if ("xi" == s) {
            if (value is Int) {
                visitor.c = value
                return
            }
        } else if ("pn" == s && value is String && value.isNotEmpty()) {
            // The package name is not stored
        }
    }

    /**
     * A failure of type gf.k_2 resolves to an empty string instead of failing the task; any other
     * failure is passed on.
     */
    override fun then(task: Task<RecaptchaTasksClient>): Task<String> {
        if (task.isSuccessful) {
            return task.result.executeTask(this.target as RecaptchaAction)
        }
        val exception = task.exception
        va.s_2.g(exception)
        if (exception is gf.k_2) {
            if (Log.isLoggable("RecaptchaHandler", 4)) {
                exception.message
            }
            return Tasks.forResult("")
        }
        return Tasks.forException(exception!!)
    }

    @Synchronized
    fun clearPreferences() {
        val storage = this.target as ra.a_2
        val lock = storage.a
        lock.lock()
        try {
            storage.b.edit().clear().apply()
        } finally {
            lock.unlock()
        }
    }

    /**
     * Keeps reading until count bytes are in buffer or the stream ends, so a short final read
     * returns fewer than count. The end-of-stream error is thrown only when not a single byte was
     * read. A count of 0 returns 0 without touching the stream.
     */
    @Throws(IOException::class)
    override fun v(count: Int, buffer: ByteArray): Int {
        var total = 0
        var read = 0
        while (total < count) {
            read = (this.target as InputStream).read(buffer, total, count - total)
            if (read == -1) {
                break
            }
            total += read
        }
        if (total == 0 && read == -1) {
            throw c7.j()
        }
        return total
    }

    override fun w(name: hk.f_2?, value: lk.f_2?) {}

    /**
     * Nothing is stored when analytics.a() is true or params is empty. Otherwise the event is
     * stored as a path with one query parameter per key, together with the time it was logged.
     */
    fun recordEvent(event: String, params: Bundle) {
        val analytics = this.target as bc.k1
        val worker = analytics.g
        bc.k1.g(worker)
        worker.X0()
        if (!analytics.a()) {
            val eventUri = if (params.isEmpty) null else Uri.Builder().run {
                path(event)
                params.run {
                    keySet().forEach { k ->
                        appendQueryParameter(k, getString(k))
                    }
                }
                build().toString()
            }
            eventUri?.let {
                if (!TextUtils.isEmpty(it)) {
                    val prefs = analytics.e
                    bc.k1.e(prefs)
                    prefs.x.n(it)
                    // record when the event was logged
                    prefs.y.h(System.currentTimeMillis())
                }
            }
        }
    }

    /**
     * False when no time was ever recorded. Otherwise the elapsed time must strictly exceed the
     * configured interval.
     */
    fun isIntervalElapsed(): Boolean {
        if (hasRecordedTime()) {
            val analytics = this.target as bc.k1
            val now = System.currentTimeMillis()
            val prefs = analytics.e
            bc.k1.e(prefs)
            val elapsed = now - prefs.y.g()
            if (elapsed > analytics.d.f1(null, bc.b0_2.i0)) {
                return true
            }
        }
        return false
    }

    /**
     * A stored time of 0 or less counts as never recorded.
     */
    fun hasRecordedTime(): Boolean {
        val prefs = (this.target as bc.k1).e
        bc.k1.e(prefs)
        return prefs.y.g() > 0L
    }

    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    constructor(client: lb.a_2, options: PublicKeyCredentialCreationOptions) {
        this.kind = 28
        this.target = options
    }

    /**
     * Stored sign-in options that fail to parse are skipped so construction still succeeds.
     */
    constructor(context: Context) {
        this.kind = 0
        val storage = ra.a_2.a(context)
        this.target = storage
        storage.b()
        val account = storage.e("defaultGoogleSignInAccount")
        if (!TextUtils.isEmpty(account)) {
            val options = storage.e(ra.a_2.f("googleSignInOptions", account))
            if (options != null) {
                try {
                    GoogleSignInOptions.n0(options)
                } catch (e: JSONException) {
                    // Stored options that cannot be parsed are ignored
                }
            }
        }
    }

    constructor(recaptchaHandler: d9.f_2, action: RecaptchaAction) {
        this.kind = 22
        this.target = action
        Objects.requireNonNull(recaptchaHandler)
    }

    /**
     * Kind 4 holds the migration map, 12 a Gson and 29 no target. Any other kind starts a state
     * flow at x1_2.b.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            4 -> this.target = LinkedHashMap<Int, TreeMap<Int, l4.a_2>>()
            12 -> this.target = Gson()
            29 -> {}
            else -> this.target = MutableStateFlow<u1_2>(x1_2.b)
        }
    }

    constructor(workDatabase: WorkDatabase) {
        this.kind = 5
        this.target = workDatabase
    }

    companion object {
        @JvmField
        var instance: TaskHandler? = null

        @JvmStatic
        @Synchronized
        fun getInstance(context: Context): TaskHandler {
            // The application context is kept so the shared instance does not hold on to an
            // activity. Only the first caller's context is ever used.
            val appContext = context.applicationContext
            return synchronized(TaskHandler::class.java) {
                instance ?: TaskHandler(appContext).also { instance = it }
            }
        }

        /** Collects every book source object found in [element], following nested arrays, "json" strings and "data" fields. */
        @JvmStatic
        fun extractSources(element: JsonElement): List<JsonElement> {
            if (element is JsonArray) {
                return element.asJsonArray.flatMap { extractSources(it) }
            }
            if (element is JsonObject) {
                val obj = element.asJsonObject
                if (obj.has("bookSourceUrl")) {
                    return listOf(obj)
                }
                if (obj.has("json")) {
                    val inner = obj.get("json")
                    if (inner is JsonPrimitive) {
                        return runCatching {
                            extractSources(parseJsonElement(obj.get("json").asString))
                        }.getOrDefault(emptyList())
                    }
                }
                if (obj.has("data")) {
                    return extractSources(obj.get("data"))
                }
                return emptyList()
            }
            if (element !is JsonPrimitive || !element.asJsonPrimitive.isString) {
                return emptyList()
            }
            return runCatching {
                extractSources(parseJsonElement(element.asString))
            }.getOrDefault(emptyList())
        }
    }
}
