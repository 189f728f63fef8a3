/*
 * Holds one object that takes one of several roles, picked by the constructor used and recorded in
 * kind; the five untyped fields target, source, dao, cache and extra mean something different in
 * each role. Built with a database, it reads, inserts and runs a shared statement against
 * pay_entity rows. Built with a RevealView, it keeps a circular reveal state and draws an overlay
 * over the host. Built with a context and installation parts, it fetches a messaging token; built
 * with two e4_2 objects, it passes visitor events on; built with a MediaBrowserServiceCompat, it
 * creates a service proxy. Each method casts the fields to the types its own role stored, so
 * calling a method from another role fails with ClassCastException.
 */
package app.db.adapter

import android.content.Context
import android.content.pm.PackageManager
import android.database.Cursor
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.service.media.MediaBrowserService
import android.view.View
import android.widget.FrameLayout

import androidx.appcompat.widget.e4_2
import androidx.media.MediaBrowserServiceCompat
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement

import clients.ServiceClient
import com.android.billingclient.api.y_2
import com.valtenix.smooth.room.AppDatabase_Impl
import com.valtenix.smooth.room.entities.PayEntity
import com.google.android.gms.internal.play_billing.d3_2
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.material.datepicker.s_2
import constants.ArrayConstant
import constants.ClassLiteral
import continuations.ContinuationStep
import executors.TaskExecutor
import handlers.ResponseHandler
import installations.InstallationsApi
import installations.InstallationsClient

import java.io.IOException
import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.ExecutionException
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

import kotlin.collections.n_2

import mappers.ResultMappers
import media.BrowserServiceProxy
import platform.PlatformApp
import requirements.RequirementKind
import requirements.RequirementLevel
import requirements.RequirementVersion
import reveal.RevealState
import reveal.RevealView
import rpc.IpcClient
import rpc.IpcRequest
import rpc.RpcClient
import services.ServiceApi
import sqlite.SqlStatement
import symbols.ClassSymbol
import symbols.SymbolName
import util.Geometry
import values.ValueList
import visitor.ArgumentVisitor
import visitor.ArrayArgumentVisitor

/**
 * The ArgumentVisitor overrides only fit the kind 1 role, where target, source and dao all hold
 * e4_2 objects.
 */
class PayEntityStore : ArgumentVisitor {
    // Selects which role this instance plays; set by each constructor.
    @JvmField
    var kind: Int = 0

    /**
     * Holds the database for kind 0, the ServiceClient for kind 2, the host FrameLayout for kind
     * 3, the first e4_2 for kind 1 and an empty list for kind 5; toString reads it as the
     * RequirementKind for kind 4.
     */
    @JvmField
    var target: Any? = null
    /**
     * Holds the DaoEntityAdapter for kind 0, the PlatformApp for kind 2, the host as a View for
     * kind 3 and the first e4_2 for kind 1; createService overwrites it with the service proxy;
     * toString reads it as the RequirementLevel.
     */
    @JvmField
    var source: Any? = null
    /**
     * Holds the insert adapter used by insertAll for kind 0, the InstallationsApi for kind 2, the
     * placeholder Paint for kind 3 and the second e4_2, whose map receives visitEnd's result, for
     * kind 1; toString prints it as errorCode.
     */
    @JvmField
    var dao: Any? = null
    /**
     * Holds the statement deleteByToken runs for kind 0, the RequestHelper for kind 2, the current
     * RevealState for kind 3 (null while nothing is set), the SymbolName key for kind 1 and the
     * compat service for kind 5; toString reads it as the message.
     */
    @JvmField
    var cache: Any? = null
    /**
     * Holds the c_2 argument whose d() fetchToken checks for kind 2, the optional placeholder
     * Drawable for kind 3, the list read by visitEnd for kind 1 and the compat service used by
     * createService for kind 5; toString reads it as the RequirementVersion.
     */
    @JvmField
    var extra: Any? = null

    companion object {

        /**
         * The result is never null: it is the task's own exception when one is set, and otherwise
         * an ExecutionException wrapping a RuntimeException, which also happens for a task that
         * did not fail.
         */
        @JvmStatic
        fun getTaskError(task: Task<*>): Exception {
            return if (task.exception != null) {
                task.exception!!
            } else
                ExecutionException(RuntimeException("Unexpected Error"))
        }
    }

    /**
     * Kind 4 leaves every field null; before toString is called, target, source and extra must be
     * set from outside to a RequirementKind, RequirementLevel and RequirementVersion.
     */
    constructor() {
        kind = 4
    }

    /**
     * Kind 0: every query method casts target back to AppDatabase_Impl, so the adapters and
     * statements kept here must come from this same database.
     */
    constructor(database: AppDatabase_Impl) {
        kind = 0
        target = database
        source = DaoEntityAdapter(database, 3)
        DaoInsertAdapter(database, 3)
        dao = DaoInsertAdapter(database, 4)
        cache = DaoStatement(database, 8)
        extra = DaoStatement(database, 9)
    }


    /**
     * Kind 2 builds a ServiceClient from the context with fixed API options and settings, and
     * keeps the app, installations API, RequestHelper and c_2 argument for fetchToken.
     */
    constructor(context: Context, firebaseApp: PlatformApp?, firebaseInstallationsApi: InstallationsApi?, subscriptionHelper: RequestHelper?, executor: androidx.compose.runtime.snapshots.c_2?) {
        kind = 2
        val apiOptions: com.google.android.gms.common.api.a_2 = com.google.android.gms.common.api.b_2.Wo
        val settings: com.google.android.gms.common.api.f_2 = com.google.android.gms.common.api.f_2.c
        val api: ServiceApi = ServiceClient.API
        val options = ServiceClient(
                context, null, api,
                apiOptions, settings)
        target = options
        source = firebaseApp
        cache = subscriptionHelper
        dao = firebaseInstallationsApi
        extra = executor
    }

    /**
     * Kind 3: the RevealView must also be a FrameLayout and a View. setWillNotDraw(false) stops
     * the view from skipping its own drawing, which a layout otherwise does by default.
     */
    constructor(owner: RevealView) {
        kind = 3
        target = owner as FrameLayout
        val view = owner as View
        source = view
        view.setWillNotDraw(false)
        Path()
        Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG or Paint.DITHER_FLAG)
        // The placeholder paint starts fully transparent, so drawOverlay skips its full-view
        // rectangle until a caller sets a color with nonzero alpha.
        val placeHolderPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        dao = placeHolderPaint
        placeHolderPaint.color = Color.TRANSPARENT
    }

    /**
     * Kind 1: the first e4_2 becomes both source and target, so events and the final m() call go
     * to it, while the second one (stored in dao) only receives the finished list at visitEnd.
     * This class never adds to the gestures list; it only reads it.
     */
    constructor(source: e4_2, target: e4_2, bindings: SymbolName?, gestures: ArrayList<*>) {
        this.kind = 1
        this.source = source
        this.dao = target
        this.cache = bindings
        this.extra = gestures
        this.target = source
    }

    /**
     * Kind 5 keeps the compat service in both extra and cache; createService reads it from extra.
     */
    constructor(gestures: MediaBrowserServiceCompat) {
        this.kind = 5
        this.extra = gestures
        this.kind = 5
        this.cache = gestures
        this.target = ArrayList<Any?>()
    }

    /**
     * Array, annotation, class-literal, value and call events are passed straight to the e4_2 in
     * target, and any visitor it returns is handed back unchanged.
     */
    override fun visitArray(name: SymbolName?): ArrayArgumentVisitor? {
        return (target as e4_2).B(name)
    }

    override fun visitAnnotation(classId: ClassSymbol?, name: SymbolName?): ArgumentVisitor? {
        return (target as e4_2).C(classId, name)
    }

    /**
     * Calls m() on source first, then passes the gathered list through n_2.L0, casts the result to
     * ValueList, wraps it in an ArrayConstant and puts it into dao's b_4 map under the name in
     * cache. HashMap.put replaces any earlier entry with the same name, and a null name is
     * accepted as a key.
     */
    override fun visitEnd() {
        (source as e4_2).m()
        val value = ArrayConstant(n_2.L0(extra as ArrayList<*>) as ValueList)
        val name = cache as SymbolName?
        @Suppress("UNCHECKED_CAST")
        ((dao as e4_2).b_4 as HashMap<Any?, Any?>).put(name, value)
    }

    override fun visitClassLiteral(name: SymbolName?, value: ClassLiteral) {
        (target as e4_2).w(name, value)
    }

    /**
     * The proxy is built around this object and the compat service from extra; storing it in
     * source drops whatever source held before, and onCreate runs only after that.
     */
    fun createService() {
        val service: MediaBrowserService = BrowserServiceProxy(this, extra as MediaBrowserServiceCompat)
        source = service
        service.onCreate()
    }

    /**
     * ensureValid is called on the app before its context is read. The result is false when there
     * is no package manager, no meta-data, no such key, or when the package lookup throws
     * NameNotFoundException.
     */
    fun isInstallationIdEnabled(): Boolean {
        val app = source as PlatformApp
        app.ensureValid()
        val applicationContext: Context = app.context
        return try {
            val pm = applicationContext.packageManager
            if (pm != null) {
                val ai = pm.getApplicationInfo(applicationContext.packageName, PackageManager.GET_META_DATA)
                if (ai.metaData != null && ai.metaData.containsKey("firebase_messaging_installation_id_enabled")) {
                    ai.metaData.getBoolean("firebase_messaging_installation_id_enabled")
                } else {
                    false
                }
            } else false
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    /**
     * Takes one of two paths. If the manifest flag is on and extra.d() is at least 261200000, the
     * installation ID is fetched and two o_2 continuations run in order on a new single-thread
     * executor. Otherwise RequestHelper fills a bundle, which is sent either through
     * rpc.sendRequest or through the shared IpcClient, and the result then passes through
     * ResponseHandler.
     */
    fun fetchToken(): Task<*> {
        val enabled = isInstallationIdEnabled()
        if (enabled && (extra as androidx.compose.runtime.snapshots.c_2).d() >= 261200000) {
            // Each call that takes this path creates a new executor.
            val executor: ExecutorService = Executors.newSingleThreadExecutor(y_2("Firebase-Messaging-Network-Io"))
            return (dao as InstallationsApi as InstallationsClient).getId()
                    .continueWithTask(executor, com.google.firebase.messaging.o_2(this, executor, 1))
                    .continueWithTask(executor, com.google.firebase.messaging.o_2(this, executor, 0))
        }
        val helper = cache as RequestHelper
        val appId = androidx.compose.runtime.snapshots.c_2.c(helper.source as PlatformApp)
        val bundle = Bundle()
        // Only InterruptedException and ExecutionException from prepareBundle become a failed
        // task; any other exception reaches the caller.
        val failure: Exception? = try {
            helper.prepareBundle(appId, bundle, enabled)
            null
        } catch (e: InterruptedException) {
            e
        } catch (e: ExecutionException) {
            e
        }
        val task: Task<*> = if (failure != null) {
            Tasks.forException<Any?>(failure)
        } else {
            val rpc = helper.content as RpcClient
            val metadata: s_2 = rpc.metadata
            val clientVersion = metadata.f()
            val callbackExecutor: TaskExecutor = TaskExecutor.DEFAULT
            // When metadata.f() is below 12000000, the request goes through sendRequest, with a
            // ContinuationStep after it, but only if metadata.d() is nonzero; if it is zero, the
            // task fails with MISSING_INSTANCEID_SERVICE and nothing is sent.
            if (clientVersion < 12000000) {
                if (metadata.d() != 0) {
                    rpc.sendRequest(bundle).continueWithTask(callbackExecutor, ContinuationStep(20, rpc, bundle))
                } else {
                    Tasks.forException<Any?>(IOException("MISSING_INSTANCEID_SERVICE"))
                }
            } else {
                val ipcClient = IpcClient.getInstance(rpc.context)
                // The id comes from a counter on the shared IpcClient instance, and taking it
                // inside synchronized keeps two concurrent callers from getting the same id.
                val requestId = synchronized(ipcClient) { ipcClient.nextRequestId++ }
                ipcClient.send(IpcRequest(requestId, 1, bundle, 1)).continueWith(callbackExecutor, ResultMappers.DEFAULT)
            }
        }
        // continueWith runs whether the earlier task failed or succeeded, so ResponseHandler also
        // sees the prepareBundle failure and the missing-service failure.
        @Suppress("UNCHECKED_CAST")
        return (task as Task<Any?>).continueWith(androidx.privacysandbox.ads.adservices.measurement.g_2(0), ResponseHandler(helper, 19))
    }

    /**
     * Draws the host content first, then a rectangle over the whole view in the placeholder paint
     * if its alpha is nonzero, then the optional placeholder drawable. A null state or a radius of
     * Float.MAX_VALUE is the fully revealed marker that setPosition sets.
     */
    fun drawOverlay(canvas: Canvas) {
        val outline = cache as RevealState?
        val nothingToDraw = outline == null || outline.radius == Float.MAX_VALUE
        val scope = dao as Paint
        val host = target as FrameLayout
        val view = source as View
        if (nothingToDraw) {
            (host as RevealView).drawContent(canvas)
            if (Color.alpha(scope.color) != 0) {
                canvas.drawRect(0f, 0f, view.width.toFloat(), view.height.toFloat(), scope)
            }
        } else {
            (host as RevealView).drawContent(canvas)
            if (Color.alpha(scope.color) != 0) {
                canvas.drawRect(0f, 0f, view.width.toFloat(), view.height.toFloat(), scope)
            }
        }
        // The drawable is drawn only when a RevealState exists, because its position comes from
        // the reveal center.
        val placeHolder = extra as Drawable?
        if (placeHolder != null && cache as RevealState? != null) {
            val bounds: Rect = placeHolder.bounds
            // Translate the canvas so the placeholder drawable is centered on the reveal center.
            val tx: Float = (cache as RevealState).centerX - bounds.width() / 2f
            // Example: with center (100, 60) and 40x20 bounds starting at 0,0, tx is 80 and ty is
            // 50, so the drawable covers 80..120 by 50..70.
            val ty: Float = (cache as RevealState).centerY - bounds.height() / 2f
            canvas.translate(tx, ty)
            (extra as Drawable).draw(canvas)
            // Undoing the translation gives the caller its canvas back with the same matrix.
            canvas.translate(-tx, -ty)
        }
    }

    override fun forwardValue(bindings: SymbolName?, value: Any?) {
        (target as e4_2).t(bindings, value)
    }

    override fun forwardCall(
            left: SymbolName?,
            operator: ClassSymbol,
            rightBinding: SymbolName
    ) {
        (target as e4_2).n(left, operator, rightBinding)
    }

    /**
     * A null position clears the state. Otherwise the first call creates a RevealState from
     * newPos, and later calls update the stored object field by field. A radius within 0.0001 of
     * the distance to the farthest corner is then replaced by Float.MAX_VALUE, so float rounding
     * near full size still counts as fully revealed.
     */
    fun setPosition(newPos: RevealState?) {
        val view = source as View
        if (newPos == null) {
            cache = null
        } else {
            val current = cache as RevealState?
            if (current == null) {
                cache = RevealState(newPos)
            } else {
                val centerX = newPos.centerX
                val centerY = newPos.centerY
                val radius = newPos.radius
                current.centerX = centerX
                current.centerY = centerY
                current.radius = radius
            }
            // A radius that reaches the farthest corner counts as fully revealed.
            if (newPos.radius + 0.0001f >= Geometry.distanceToFurthestCorner(newPos.centerX, newPos.centerY, view.width.toFloat(), view.height.toFloat())) {
                (cache as RevealState).radius = Float.MAX_VALUE
            }
        }
        // The view is invalidated even when the state is cleared, so the overlay is redrawn after
        // every change.
        view.invalidate()
    }

    /**
     * Calls b and c on the database, then inserts every argument through the insert adapter. v is
     * called only after the insert returns, so a throwing insert skips it, while q always runs in
     * finally.
     */
    fun insertAll(vararg favorite: PayEntity?) {
        val __db: RoomDatabase = target as AppDatabase_Impl
        __db.b()
        __db.c()
        try {
            (dao as DaoInsertAdapter).insert(favorite)
            __db.v()
        } finally {
            __db.q()
        }
    }


    /**
     * Only kind 4 gets its own form, KmVersionRequirement(kind=..., level=..., version=...,
     * errorCode=..., message=...), and a null kind, level or version ends in NullPointerException.
     * A null errorCode prints as null, and every other kind falls back to the default toString.
     */
    override fun toString(): String {
        when (kind) {
            4 -> {
                val builder = StringBuilder("KmVersionRequirement(kind=")
                val kindValue = target as RequirementKind?
                if (kindValue == null) {
                    kotlin.jvm.internal.k_2.o("kind")
                    throw NullPointerException()
                }
                val builder1 = builder.append(kindValue).append(", level=")
                val level = source as RequirementLevel?
                if (level == null) {
                    kotlin.jvm.internal.k_2.o("level")
                    throw NullPointerException()
                }
                val builder2 = builder1.append(level).append(", version=")
                val version = extra as RequirementVersion?
                if (version == null) {
                    kotlin.jvm.internal.k_2.o("version")
                    throw NullPointerException()
                }
                return d3_2.h(builder2.append(version).append(", errorCode=").append(dao as Int?).append(", message="),
                        cache as String?, ')')
            }
            else -> return super.toString()
        }
    }

    /**
     * Returns all rows for userId ordered by purchaseTime ascending, or an empty list when none
     * match. Column indexes are looked up by name once, before the loop; text columns go through
     * isNull, while the Int and Long columns are read directly.
     */
    fun findByUserId(userId: Long): ArrayList<PayEntity> {
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.d(1, "SELECT * FROM pay_entity WHERE userId = ? ORDER BY purchaseTime ASC")
        _statement.bindLong(1, userId)
        val _db: RoomDatabase = target as AppDatabase_Impl
        _db.b()
        val _cursor: Cursor = androidx.room.util.a_2.n(_db, _statement)
        try {
            val _cursorIndexOfPurchaseToken = androidx.room.util.a_2.g(_cursor, "purchaseToken")
            val _cursorIndexOfDeveloperPayload = androidx.room.util.a_2.g(_cursor, "developerPayload")
            val _cursorIndexOfOrderId = androidx.room.util.a_2.g(_cursor, "orderId")
            val _cursorIndexOfOriginalJson = androidx.room.util.a_2.g(_cursor, "originalJson")
            val _cursorIndexOfPackageName = androidx.room.util.a_2.g(_cursor, "packageName")
            val _cursorIndexOfPurchaseState = androidx.room.util.a_2.g(_cursor, "purchaseState")
            val _cursorIndexOfPurchaseTime = androidx.room.util.a_2.g(_cursor, "purchaseTime")
            val _cursorIndexOfSkus = androidx.room.util.a_2.g(_cursor, "skus")
            val _cursorIndexOfUserId = androidx.room.util.a_2.g(_cursor, "userId")
            val _cursorIndexOfSignature = androidx.room.util.a_2.g(_cursor, "signature")
            val _cursorIndexOfFulfillmentState = androidx.room.util.a_2.g(_cursor, "fulfillmentState")
            val _cursorIndexOfVipEndTimeBeforePurchase = androidx.room.util.a_2.g(_cursor, "vipEndTimeBeforePurchase")
            // The list is sized from the cursor's row count, so adding the rows never makes it
            // grow.
            val _result: ArrayList<PayEntity> = ArrayList(_cursor.count)
            while (_cursor.moveToNext()) {
                val _item: PayEntity
                val _tmpPurchaseToken: String?
                if (_cursor.isNull(_cursorIndexOfPurchaseToken)) {
                    _tmpPurchaseToken = null
                } else {
                    _tmpPurchaseToken = _cursor.getString(_cursorIndexOfPurchaseToken)
                }
                val _tmpDeveloperPayload: String?
                if (_cursor.isNull(_cursorIndexOfDeveloperPayload)) {
                    _tmpDeveloperPayload = null
                } else {
                    _tmpDeveloperPayload = _cursor.getString(_cursorIndexOfDeveloperPayload)
                }
                val _tmpOrderId: String?
                if (_cursor.isNull(_cursorIndexOfOrderId)) {
                    _tmpOrderId = null
                } else {
                    _tmpOrderId = _cursor.getString(_cursorIndexOfOrderId)
                }
                val _tmpOriginalJson: String?
                if (_cursor.isNull(_cursorIndexOfOriginalJson)) {
                    _tmpOriginalJson = null
                } else {
                    _tmpOriginalJson = _cursor.getString(_cursorIndexOfOriginalJson)
                }
                val _tmpPackageName: String?
                if (_cursor.isNull(_cursorIndexOfPackageName)) {
                    _tmpPackageName = null
                } else {
                    _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName)
                }
                val _tmpPurchaseState: Int
                _tmpPurchaseState = _cursor.getInt(_cursorIndexOfPurchaseState)
                val _tmpPurchaseTime: Long
                _tmpPurchaseTime = _cursor.getLong(_cursorIndexOfPurchaseTime)
                val _tmpSkus: String?
                if (_cursor.isNull(_cursorIndexOfSkus)) {
                    _tmpSkus = null
                } else {
                    _tmpSkus = _cursor.getString(_cursorIndexOfSkus)
                }
                val _tmpUserId: Long
                _tmpUserId = _cursor.getLong(_cursorIndexOfUserId)
                val _tmpSignature: String?
                if (_cursor.isNull(_cursorIndexOfSignature)) {
                    _tmpSignature = null
                } else {
                    _tmpSignature = _cursor.getString(_cursorIndexOfSignature)
                }
                val _tmpFulfillmentState: Int
                _tmpFulfillmentState = _cursor.getInt(_cursorIndexOfFulfillmentState)
                val _tmpVipEndTimeBeforePurchase: Long
                _tmpVipEndTimeBeforePurchase = _cursor.getLong(_cursorIndexOfVipEndTimeBeforePurchase)
                _item = PayEntity(_tmpPurchaseToken, _tmpDeveloperPayload, _tmpOrderId, _tmpOriginalJson,
                        _tmpPackageName, _tmpPurchaseState, _tmpPurchaseTime, _tmpSkus,
                        _tmpUserId, _tmpSignature, _tmpFulfillmentState, _tmpVipEndTimeBeforePurchase)
                _result.add(_item)
            }
            return _result
        } finally {
            // Closing the cursor and calling f() on the query sit in finally, so both run even if
            // mapping a row throws.
            _cursor.close()
            _statement.f()
        }
    }

    /**
     * Maps at most one row the same way findByUserId does, and returns null when no row matches. A
     * null token is bound as SQL NULL, and since "= NULL" never matches in SQL, a null argument
     * always returns null.
     */
    fun findByPurchaseToken(purchaseToken: String?): PayEntity? {
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.d(1, "SELECT * FROM pay_entity WHERE purchaseToken = ? LIMIT 1")
        if (purchaseToken == null) {
            _statement.bindNull(1)
        } else {
            _statement.bindString(1, purchaseToken)
        }
        val _db: RoomDatabase = target as AppDatabase_Impl
        _db.b()
        val _cursor: Cursor = androidx.room.util.a_2.n(_db, _statement)
        try {
            val _cursorIndexOfPurchaseToken = androidx.room.util.a_2.g(_cursor, "purchaseToken")
            val _cursorIndexOfDeveloperPayload = androidx.room.util.a_2.g(_cursor, "developerPayload")
            val _cursorIndexOfOrderId = androidx.room.util.a_2.g(_cursor, "orderId")
            val _cursorIndexOfOriginalJson = androidx.room.util.a_2.g(_cursor, "originalJson")
            val _cursorIndexOfPackageName = androidx.room.util.a_2.g(_cursor, "packageName")
            val _cursorIndexOfPurchaseState = androidx.room.util.a_2.g(_cursor, "purchaseState")
            val _cursorIndexOfPurchaseTime = androidx.room.util.a_2.g(_cursor, "purchaseTime")
            val _cursorIndexOfSkus = androidx.room.util.a_2.g(_cursor, "skus")
            val _cursorIndexOfUserId = androidx.room.util.a_2.g(_cursor, "userId")
            val _cursorIndexOfSignature = androidx.room.util.a_2.g(_cursor, "signature")
            val _cursorIndexOfFulfillmentState = androidx.room.util.a_2.g(_cursor, "fulfillmentState")
            val _cursorIndexOfVipEndTimeBeforePurchase = androidx.room.util.a_2.g(_cursor, "vipEndTimeBeforePurchase")
            val _result: PayEntity?
            if (_cursor.moveToFirst()) {
                val _tmpPurchaseToken: String?
                if (_cursor.isNull(_cursorIndexOfPurchaseToken)) {
                    _tmpPurchaseToken = null
                } else {
                    _tmpPurchaseToken = _cursor.getString(_cursorIndexOfPurchaseToken)
                }
                val _tmpDeveloperPayload: String?
                if (_cursor.isNull(_cursorIndexOfDeveloperPayload)) {
                    _tmpDeveloperPayload = null
                } else {
                    _tmpDeveloperPayload = _cursor.getString(_cursorIndexOfDeveloperPayload)
                }
                val _tmpOrderId: String?
                if (_cursor.isNull(_cursorIndexOfOrderId)) {
                    _tmpOrderId = null
                } else {
                    _tmpOrderId = _cursor.getString(_cursorIndexOfOrderId)
                }
                val _tmpOriginalJson: String?
                if (_cursor.isNull(_cursorIndexOfOriginalJson)) {
                    _tmpOriginalJson = null
                } else {
                    _tmpOriginalJson = _cursor.getString(_cursorIndexOfOriginalJson)
                }
                val _tmpPackageName: String?
                if (_cursor.isNull(_cursorIndexOfPackageName)) {
                    _tmpPackageName = null
                } else {
                    _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName)
                }
                val _tmpPurchaseState: Int
                _tmpPurchaseState = _cursor.getInt(_cursorIndexOfPurchaseState)
                val _tmpPurchaseTime: Long
                _tmpPurchaseTime = _cursor.getLong(_cursorIndexOfPurchaseTime)
                val _tmpSkus: String?
                if (_cursor.isNull(_cursorIndexOfSkus)) {
                    _tmpSkus = null
                } else {
                    _tmpSkus = _cursor.getString(_cursorIndexOfSkus)
                }
                val _tmpUserId: Long
                _tmpUserId = _cursor.getLong(_cursorIndexOfUserId)
                val _tmpSignature: String?
                if (_cursor.isNull(_cursorIndexOfSignature)) {
                    _tmpSignature = null
                } else {
                    _tmpSignature = _cursor.getString(_cursorIndexOfSignature)
                }
                val _tmpFulfillmentState: Int
                _tmpFulfillmentState = _cursor.getInt(_cursorIndexOfFulfillmentState)
                val _tmpVipEndTimeBeforePurchase: Long
                _tmpVipEndTimeBeforePurchase = _cursor.getLong(_cursorIndexOfVipEndTimeBeforePurchase)
                _result = PayEntity(_tmpPurchaseToken, _tmpDeveloperPayload, _tmpOrderId, _tmpOriginalJson,
                        _tmpPackageName, _tmpPurchaseState, _tmpPurchaseTime, _tmpSkus,
                        _tmpUserId, _tmpSignature, _tmpFulfillmentState, _tmpVipEndTimeBeforePurchase)
            } else {
                _result = null
            }
            return _result
        } finally {
            _cursor.close()
            _statement.f()
        }
    }

    /**
     * b is called before the shared statement is taken from cache, and the token, or NULL, is
     * bound to its single parameter. The statement runs between c and v; q and release sit in
     * finally, so the statement is handed back even when execute throws.
     */
    fun deleteByToken(purchaseToken: String?) {
        val __db: RoomDatabase = target as AppDatabase_Impl
        __db.b()
        val _stmt: SharedSQLiteStatement = cache as DaoStatement
        val _statement: SqlStatement = _stmt.a()
        val _argIndex = 1
        if (purchaseToken == null) {
            _statement.bindNull(_argIndex)
        } else {
            _statement.bindString(_argIndex, purchaseToken)
        }
        __db.c()
        try {
            _statement.execute()
            __db.v()
        } finally {
            __db.q()
            _stmt.release(_statement)
        }
    }

}
