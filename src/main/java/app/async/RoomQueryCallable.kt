/*
 * Runs one of several background jobs through a single Callable. Types 0–2 are measurement
 * lookups: a storage query, a bundle, and a consent-gated app instance id. Types 3–5 map Room
 * query cursors into entity lists. Every other type sends a download response body into a sink on
 * the task's shadow file. Each job constructor fixes the type, except the query constructor, which
 * takes it from the caller. Only finalize releases a query, never call.
 */
package app.async

import app.db.adapter.BookSourceService
import app.db.adapter.ChapterCache
import app.db.adapter.MultiHolder
import androidx.room.RoomSQLiteQuery
import androidx.room.util.a_2
import com.valtenix.smooth.room.AppDatabase_Impl
import com.valtenix.smooth.room.entities.BookChapter
import com.valtenix.smooth.room.entities.BookSourceEntity
import com.valtenix.smooth.room.entities.ReadRecord
import com.google.android.gms.measurement.internal.zzao
import com.google.android.gms.measurement.internal.zzr
import common.Checks
import download.DownloadTaskInfo
import java.util.concurrent.Callable
import okhttp3.ResponseBody
import stream.IoStreams
import zlc.season.rxdownload4.downloader.c_2

/**
 * One callable for several background jobs; [type] selects the job,
 * [target] is the object doing the work and [argument] its input.
 */
class RoomQueryCallable : Callable<Any?> {
    /**
     * Values 0 to 5 pick their own branch in call(). Any other value, including the 6 set for
     * downloads, runs the download branch.
     */
    @JvmField
    val type: Int
    /**
     * The argument is a String id for type 0 and zzr metadata for types 1 and 2. It is a
     * RoomSQLiteQuery for types 3–5 and a DownloadTaskInfo for downloads.
     */
    @JvmField
    val argument: Any?
    @JvmField
    val target: Any?

    constructor(taskInfo: DownloadTaskInfo, body: ResponseBody) {
        // Type 6 has no case of its own in call(), so it reaches the else branch.
        type = 6
        argument = taskInfo
        target = body
    }

    /**
     * The type must match the target's class: 3 for ChapterCache, 4 for BookSourceService and 5
     * for MultiHolder. Otherwise call() fails on the cast, and finalize releases the query only
     * for 3–5.
     */
    constructor(target: Any?, query: RoomSQLiteQuery, type: Int) {
        this.type = type
        this.target = target
        argument = query
    }

    constructor(host: MeasurementHost, metadata: zzr) {
        type = 1
        argument = metadata
        target = host
    }

    constructor(host: MeasurementHost, appId: String) {
        type = 0
        argument = appId
        target = host
    }

    constructor(service: MeasurementService, metadata: zzr) {
        type = 2
        argument = metadata
        target = service
    }

    /**
     * Each branch casts target and argument to its own types, so a mismatched constructor and type
     * throw ClassCastException here.
     */
    override fun call(): Any? {
        when (type) {
            0 -> {
                val host = target as MeasurementHost
                // The service is checked as ready before its storage is read.
                host.service.verifyReady()
                val storage = host.service.storage
                MeasurementService.requireInitialized(storage)
                return storage.queryByAppId(argument as String)
            }
            1 -> {
                val host = target as MeasurementHost
                host.service.verifyReady()
                val appId = (argument as zzr).f
                val bundle = host.service.bundleFor(appId)
                return zzao(bundle)
            }
            2 -> {
                val metadata = argument as zzr
                val appId = metadata.f
                Checks.checkAppId(appId)
                val service = target as MeasurementService
                val consent = service.getConsentSettings(appId)
                val analyticsStorage = ConsentType.ANALYTICS_STORAGE
                val appInstanceId: String?
                if (consent.isGranted(analyticsStorage) && ConsentSettings.fromSerialized(100, metadata.x).isGranted(analyticsStorage)) {
                    appInstanceId = service.loadAppInfo(metadata).getAppInstanceId()
                } else {
                    service.getLogger().debug.log("Analytics storage consent denied. Returning null app instance id")
                    appInstanceId = null
                }
                return appInstanceId
            }
            3 -> {
                // This branch fetches each column index by name, while types 4 and 5 read fixed
                // positions.
                val cursor = a_2.n((target as ChapterCache).database as AppDatabase_Impl, argument as RoomSQLiteQuery)
                try {
                    val urlColumn = a_2.g(cursor, "url")
                    val titleColumn = a_2.g(cursor, "title")
                    val baseUrlColumn = a_2.g(cursor, "baseUrl")
                    val bookUrlColumn = a_2.g(cursor, "bookUrl")
                    val indexColumn = a_2.g(cursor, "index")
                    val isVipColumn = a_2.g(cursor, "isVip")
                    val isPayColumn = a_2.g(cursor, "isPay")
                    val isVolumeColumn = a_2.g(cursor, "isVolume")
                    val resourceUrlColumn = a_2.g(cursor, "resourceUrl")
                    val tagColumn = a_2.g(cursor, "tag")
                    val startColumn = a_2.g(cursor, "start")
                    val endColumn = a_2.g(cursor, "end")
                    val variableColumn = a_2.g(cursor, "variable")
                    // The list is sized to the cursor's row count, so it does not grow while
                    // filling.
                    val list = ArrayList<BookChapter>(cursor.count)
                    while (cursor.moveToNext()) {
                        // Text columns turn SQL NULL into null. The index and the three flags use
                        // getInt, where any nonzero value means true.
                        val url = if (cursor.isNull(urlColumn)) null else cursor.getString(urlColumn)
                        val title = if (cursor.isNull(titleColumn)) null else cursor.getString(titleColumn)
                        val baseUrl = if (cursor.isNull(baseUrlColumn)) null else cursor.getString(baseUrlColumn)
                        val bookUrl = if (cursor.isNull(bookUrlColumn)) null else cursor.getString(bookUrlColumn)
                        val index = cursor.getInt(indexColumn)
                        val isVip = cursor.getInt(isVipColumn) != 0
                        val isPay = cursor.getInt(isPayColumn) != 0
                        val isVolume = cursor.getInt(isVolumeColumn) != 0
                        val resourceUrl = if (cursor.isNull(resourceUrlColumn)) null else cursor.getString(resourceUrlColumn)
                        val tag = if (cursor.isNull(tagColumn)) null else cursor.getString(tagColumn)
                        // A nullable Long keeps a NULL start or end distinct from 0.
                        val start = if (cursor.isNull(startColumn)) null else cursor.getLong(startColumn)
                        val end = if (cursor.isNull(endColumn)) null else cursor.getLong(endColumn)
                        val variable = if (cursor.isNull(variableColumn)) null else cursor.getString(variableColumn)
                        list.add(BookChapter(url, title, baseUrl, bookUrl, index, isVip, isPay, isVolume, resourceUrl, tag, start, end, variable))
                    }
                    return list
                } finally {
                    // The cursor closes even if a row fails to map, but the query stays alive
                    // until finalize.
                    cursor.close()
                }
            }
            4 -> {
                val cursor = a_2.n((target as BookSourceService).source as AppDatabase_Impl, argument as RoomSQLiteQuery)
                try {
                    // The query must return its columns in the order the BookSourceEntity
                    // constructor takes them. Positions 3, 4, 5, 6, 8 and 9 are read without a
                    // null check.
                    val list = ArrayList<BookSourceEntity>(cursor.count)
                    while (cursor.moveToNext()) {
                        val string0 = if (cursor.isNull(0)) null else cursor.getString(0)
                        val string1 = if (cursor.isNull(1)) null else cursor.getString(1)
                        val string2 = if (cursor.isNull(2)) null else cursor.getString(2)
                        val int3 = cursor.getInt(3)
                        val int4 = cursor.getInt(4)
                        val flag5 = cursor.getInt(5) != 0
                        val flag6 = cursor.getInt(6) != 0
                        val string7 = if (cursor.isNull(7)) null else cursor.getString(7)
                        val long8 = cursor.getLong(8)
                        val long9 = cursor.getLong(9)
                        val string10 = if (cursor.isNull(10)) null else cursor.getString(10)
                        list.add(BookSourceEntity(string0, string1, string2, int3, int4, flag5, flag6, string7, long8, long9, string10))
                    }
                    return list
                } finally {
                    cursor.close()
                }
            }
            5 -> {
                val cursor = a_2.n((target as MultiHolder).primary as AppDatabase_Impl, argument as RoomSQLiteQuery)
                try {
                    val list = ArrayList<ReadRecord>(cursor.count)
                    // Positions 0–6 fill ReadRecord through setters. bookId, readTime and
                    // bookVipStatus are read without a null check.
                    while (cursor.moveToNext()) {
                        val readRecord = ReadRecord()
                        readRecord.deviceId = if (cursor.isNull(0)) null else cursor.getString(0)
                        readRecord.bookName = if (cursor.isNull(1)) null else cursor.getString(1)
                        readRecord.bookId = cursor.getLong(2)
                        readRecord.url = if (cursor.isNull(3)) null else cursor.getString(3)
                        readRecord.author = if (cursor.isNull(4)) null else cursor.getString(4)
                        readRecord.readTime = cursor.getLong(5)
                        readRecord.bookVipStatus = cursor.getInt(6)
                        list.add(readRecord)
                    }
                    return list
                } finally {
                    cursor.close()
                }
            }
            else -> {
                // Every type outside 0–5 lands here, not only 6. The body's source and a buffered
                // sink on the shadow file are both passed to c_2, whose result is returned.
                val source = (target as ResponseBody).source()
                val shadowFile = (argument as DownloadTaskInfo).shadowFile
                val sink = IoStreams.buffered(IoStreams.sinkOf(shadowFile))
                return c_2(source, sink)
            }
        }
    }

    /**
     * Only types 3–5 hold a RoomSQLiteQuery as argument. Casting any other argument would fail, so
     * those types return without releasing anything.
     */
    @Throws(Throwable::class)
    fun finalize() {
        when (type) {
            3, 4, 5 -> {
                (argument as RoomSQLiteQuery).release()
                return
            }
            else -> {
                // Other jobs hold no query that needs releasing.
                return
            }
        }
    }
}
