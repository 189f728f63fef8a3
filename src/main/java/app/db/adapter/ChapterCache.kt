/*
 * Combines several unrelated roles in one class, each chosen by a constructor and recorded in
 * kind: a Room data access object for the chapters table, a timeline of distinct cue times that
 * also turns a chapter into display items, a guard that forwards to a ServiceRegistry only for
 * declared keys, a status record printed by toString, and a set of per-folder video caches pruned
 * by file count. The five untyped fields source, primary, secondary, tertiary and delegate hold
 * different objects in each role, and every method casts them to what its own role stored. Calling
 * a method on an instance built for another role therefore fails with a ClassCastException. The
 * video folder methods need source to hold a base path string; they fill primary, secondary,
 * tertiary and delegate lazily with folder paths.
 */
@file:Suppress("UNCHECKED_CAST")

package app.db.adapter

import android.database.Cursor
import android.graphics.BitmapFactory
import android.text.SpannableStringBuilder
import android.util.Base64
import android.util.Pair
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.room.t0_2
import androidx.room.util.a_2
import androidx.room.util.g_2
import app.async.RequestBodyBuilder
import app.config.CacheLimits
import app.core.ComponentDefinition
import app.core.DependencyException
import app.core.DependencyKey
import app.core.DependencySpec
import app.core.SearchTabConfig
import app.core.ServiceRegistry
import app.event.ServiceMarker
import app.inject.ProviderRef
import app.layout.LayoutSource
import app.layout.SharedValueTarget
import app.markup.ChapterIndex
import app.markup.SpanMarker
import app.markup.StyleRecord
import app.media.text.CueTimeline
import app.status.Severity
import app.time.Timestamp
import app.util.ArraySearch
import app.version.VersionKind
import app.video.cache.CacheCleaner
import app.video.cache.CacheDirSpec
import app.video.load.VideoLoad
import app.video.load.VideoLoadRegistry
import app.video.preload.VideoPreloadTask
import app.wrapper.ChapterText
import app.wrapper.SearchItem
import app.wrapper.ToastUtils
import com.bytedance.sdk.openadsdk.gow.lej
import com.valtenix.smooth.room.AppDatabase_Impl
import com.valtenix.smooth.room.entities.BookChapter
import java.io.File
import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.Arrays
import java.util.Collections
import java.util.HashMap
import java.util.HashSet
import java.util.TreeMap
import java.util.TreeSet

class ChapterCache : CueTimeline, ServiceRegistry, CacheCleaner {
    // Selects the role this instance was built for; only kind 3 has its own toString.
    @JvmField
    val kind: Int

    /**
     * Database, ChapterIndex, direct-dependency key set, Timestamp, LayoutSource or cache base
     * path, depending on the role.
     */
    @JvmField
    var source: Any? = null

    /**
     * Sorted cue times, provider key set, insert adapter, version, a list, or the reward-full
     * folder path.
     */
    @JvmField
    var primary: Any? = null

    /**
     * Read-only style map, set-dependency key set, update/delete adapter, Severity, or the brand
     * folder path.
     */
    @JvmField
    var secondary: Any? = null

    /**
     * Region-to-style map, set-provider key set, the per-book delete statement, error code, or the
     * splash folder path.
     */
    @JvmField
    var tertiary: Any? = null

    /**
     * Image payload map, the wrapped ServiceRegistry, the delete-all statement, status message, a
     * list, or the default folder path.
     */
    @JvmField
    var delegate: Any? = null

    /**
     * Builds the path once from source and caches it in delegate, so later calls skip the file
     * checks and do not recreate a folder deleted afterwards.
     */
    fun getDefaultVideoDir(): String {
        if (delegate as String? == null) {
            delegate = "${source as String?}${File.separator}video_default"
            val file = File(delegate as String)
            if (!file.exists()) {
                file.mkdirs()
            }
        }
        return delegate as String
    }

    /**
     * Same lazy pattern as the default folder, cached in tertiary.
     */
    fun getSplashVideoDir(): String {
        if (tertiary as String? == null) {
            tertiary = "${source as String?}${File.separator}video_splash"
            val file = File(tertiary as String)
            if (!file.exists()) {
                file.mkdirs()
            }
        }
        return tertiary as String
    }

    /**
     * Returns the index-th distinct cue time in ascending order; an index outside 0 until size()
     * throws ArrayIndexOutOfBoundsException.
     */
    override fun getTimeAt(index: Int): Long {
        return (primary as LongArray)[index]
    }

    /**
     * Same lazy pattern, cached in primary.
     */
    fun getRewardFullVideoDir(): String {
        if (primary as String? == null) {
            primary = "${source as String?}${File.separator}video_reward_full"
            val file = File(primary as String)
            if (!file.exists()) {
                file.mkdirs()
            }
        }
        return primary as String
    }

    /**
     * Synchronized on this instance so two prunes cannot interleave their deletions.
     */
    @Synchronized
    fun clearOldFiles() {
        var activePaths: HashSet<String>? = null
        // A folder is pruned only when listing succeeded (listFiles gives null otherwise) and it
        // holds at least its maximum count.
        for (dir in listCacheFiles()) {
            val actualFiles = dir.files
            if (actualFiles != null && actualFiles.size >= dir.maxCount) {
                // The in-use paths are gathered at most once per call, and only when some folder
                // actually needs pruning.
                if (activePaths == null) {
                    activePaths = collectCachePaths()
                }
                // Leaves two slots free below the limit; with maxCount 5 and 6 files, keepCount is
                // 3, so the files at sorted positions 3, 4 and 5 are candidates for deletion.
                var keepCount = dir.maxCount - 2
                if (keepCount < 0) {
                    keepCount = 0
                }
                deleteOldFiles(dir.files, keepCount, activePaths)
            }
        }
    }

    /**
     * Maps a time to a position in the sorted cue times; a result at or past the end of the array
     * becomes -1.
     */
    override fun findIndexForTime(time: Long): Int {
        val times = primary as LongArray
        val index = ArraySearch.ceilIndex(times, time, false)
        return if (index < times.size) index else -1
    }

    /**
     * Returns one entry per folder in the fixed order reward-full, splash, brand, default, each
     * paired with its limit from CacheLimits.
     */
    fun listCacheFiles(): ArrayList<CacheDirSpec> {
        val result = ArrayList<CacheDirSpec>()
        val rewardFull = File(getRewardFullVideoDir()).listFiles()
        result.add(CacheDirSpec(rewardFull, CacheLimits.rewardFullMaxCount))
        val splash = File(getSplashVideoDir()).listFiles()
        result.add(CacheDirSpec(splash, CacheLimits.splashMaxCount))
        // The brand folder path is built inline with the same lazy create-and-cache steps as the
        // other getters, stored in secondary.
        val brand = File(
            if (secondary as String? == null) {
                secondary = "${source as String?}${File.separator}video_brand"
                val file = File(secondary as String)
                if (!file.exists()) {
                    file.mkdirs()
                }
                secondary as String
            } else secondary as String
        ).listFiles()
        result.add(CacheDirSpec(brand, CacheLimits.brandMaxCount))
        val default = File(getDefaultVideoDir()).listFiles()
        result.add(CacheDirSpec(default, CacheLimits.defaultMaxCount))
        return result
    }

    /**
     * Counts the chapter rows whose bookUrl equals the argument, returning 0 if the cursor has no
     * row.
     */
    fun countChapters(bookUrl: String?): Int {
        val statement = t0_2.d(1, "select count(url) from chapters where bookUrl = ?")
        if (bookUrl == null) {
            statement.e(1)
        } else {
            statement.l(1, bookUrl)
        }

        val database = source as AppDatabase_Impl
        database.b()
        val cursor: Cursor = a_2.n(database, statement)
        // The finally block closes the cursor even when reading it throws.
        return try {
            if (cursor.moveToFirst()) cursor.getInt(0) else 0
        } finally {
            cursor.close()
            statement.f()
        }
    }

    /**
     * Gathers image regions and text cues for the given time from the ChapterIndex, resolves their
     * styles into the region map held in tertiary, and returns the images first, then the texts in
     * key order.
     */
    override fun buildChapterItems(chapterIndex: Long): List<SearchItem> {
        val sourceAdapter = source as ChapterIndex
        val keptChapters = ArrayList<Pair<*, *>>()
        sourceAdapter.collectImages(chapterIndex, sourceAdapter.regionId, keptChapters)

        val pendingChapters = TreeMap<Any?, ChapterText>()
        sourceAdapter.collectTexts(chapterIndex, false, sourceAdapter.regionId, pendingChapters)

        val indexedChapters = tertiary as HashMap<Any?, StyleRecord?>
        sourceAdapter.applyStyles(chapterIndex, secondary as Map<*, *>, indexedChapters, sourceAdapter.regionId, pendingChapters)

        val chapterItems = ArrayList<SearchItem>()
        // Each pair links a region key (first) to an image key (second); an image with no payload
        // in the delegate map is skipped.
        for (pair in keptChapters) {
            val payload = delegate as HashMap<Any?, String?>
            val imageText = payload[pair.second] ?: continue
            // The payload is Base64 text decoded with default flags, then decoded into a bitmap.
            val imageBytes = Base64.decode(imageText, 0)
            val bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.size)
            // Every region that the ChapterIndex reports must have a style after applyStyles,
            // otherwise the non-null assertion throws.
            val style = indexedChapters[pair.first]!!
            chapterItems.add(
                SearchItem(
                    null,
                    null,
                    null,
                    bitmap,
                    style.line,
                    0,
                    style.lineAnchor,
                    style.position,
                    0,
                    Int.MIN_VALUE,
                    -3.4028235E38f,
                    style.width,
                    style.height,
                    false,
                    -0x1000000,
                    style.verticalType,
                    0.0f
                )
            )
        }

        // A TreeMap yields the text cues in ascending key order, which fixes their order in the
        // result.
        for (entry in pendingChapters.entries) {
            val style = indexedChapters[entry.key]!!
            val chapterText = entry.value
            val text = chapterText.text as SpannableStringBuilder
            val spans = text.getSpans(0, text.length, SpanMarker::class.java)
            // Text covered by SpanMarker spans is removed from the cue before whitespace cleanup.
            for (span in spans) {
                text.replace(text.getSpanStart(span), text.getSpanEnd(span), "")
            }

            // Collapse runs of spaces, then trim spaces at the ends and around line breaks.
            var start = 0
            // Example: "  x \n y " becomes " x \n y " after collapsing, then "x \n y ", "x \ny ",
            // "x \ny" and finally "x\ny"; because runs are collapsed first, each later step needs
            // to delete only one space.
            while (start < text.length) {
                if (text[start] == ' ') {
                    var end = start + 1
                    while (end < text.length && text[end] == ' ') end += 1
                    // For a run from start to end, end - start - 1 spaces are deleted, leaving
                    // one; "a   b" loses two spaces to become "a b".
                    if (end - (start + 1) > 0) {
                        text.delete(start, start + (end - (start + 1)))
                    }
                }
                start += 1
            }

            if (text.length > 0 && text[0] == ' ') {
                text.delete(0, 1)
            }

            start = 0
            while (start < text.length - 1) {
                if (text[start] == '\n' && text[start + 1] == ' ') {
                    text.delete(start + 1, start + 2)
                }
                start += 1
            }

            if (text.length > 0 && text[text.length - 1] == ' ') {
                text.delete(text.length - 1, text.length)
            }

            start = 0
            while (start < text.length - 1) {
                if (text[start] == ' ' && text[start + 1] == '\n') {
                    text.delete(start, start + 1)
                }
                start += 1
            }

            // Only one trailing newline is removed, so "x\n\n" ends as "x\n".
            if (text.length > 0 && text[text.length - 1] == '\n') {
                text.delete(text.length - 1, text.length)
            }

            chapterText.line = style.line
            chapterText.lineType = style.lineType
            chapterText.lineAnchor = style.lineAnchor
            chapterText.position = style.position
            // The cue size is taken from the style's width.
            chapterText.size = style.width
            chapterText.textSize = style.textSize
            chapterText.textSizeType = style.textSizeType
            chapterText.verticalType = style.verticalType
            chapterItems.add(chapterText.build())
        }

        return chapterItems
    }

    /**
     * Throws DependencyException for a type not in the direct key set; for ServiceMarker the
     * wrapped registry's result is cast, then a new SearchTabConfig is returned in its place.
     */
    override fun getDependency(type: Class<*>): Any? {
        val key = DependencyKey.of(type)
        if (!(source as Set<DependencyKey<*>>).contains(key)) {
            throw DependencyException("Attempting to request an undeclared dependency $type.")
        }
        val result = (delegate as ServiceRegistry).getDependency(type)
        if (type != ServiceMarker::class.java) {
            return result
        }
        result as ServiceMarker?
        return SearchTabConfig()
    }

    /**
     * Allowed only for keys in the direct set held in source.
     */
    override fun <T> getService(key: DependencyKey<T>): T? {
        if (!(source as Set<DependencyKey<*>>).contains(key)) {
            throw DependencyException("Attempting to request an undeclared dependency $key.")
        }
        return (delegate as ServiceRegistry).getService(key)
    }

    /**
     * Allowed only for keys in the set-dependency set held in secondary.
     */
    override fun <T> getServiceSet(key: DependencyKey<T>): Set<T> {
        if (!(secondary as Set<DependencyKey<*>>).contains(key)) {
            throw DependencyException("Attempting to request an undeclared dependency Set<$key>.")
        }
        return (delegate as ServiceRegistry).getServiceSet(key)
    }

    /**
     * Allowed only for keys in the provider set held in primary.
     */
    override fun <T> getLazyProvider(key: DependencyKey<T>): ProviderRef<T> {
        if (!(primary as Set<DependencyKey<*>>).contains(key)) {
            throw DependencyException("Attempting to request an undeclared dependency Provider<$key>.")
        }
        return (delegate as ServiceRegistry).getLazyProvider(key)
    }

    /**
     * Allowed only for keys in the set-provider set held in tertiary.
     */
    override fun <T> getProviderOfSet(key: DependencyKey<T>): ProviderRef<MutableSet<T>?> {
        if (!(tertiary as Set<DependencyKey<*>>).contains(key)) {
            throw DependencyException("Attempting to request an undeclared dependency Provider<Set<$key>>.")
        }
        return (delegate as ServiceRegistry).getProviderOfSet(key)
    }

    /**
     * Checked against the provider set through getLazyProvider.
     */
    override fun getProvider(type: Class<*>): ProviderRef<Any?> {
        return getLazyProvider(DependencyKey.of(type))
    }

    /**
     * Runs the delete-all statement held in delegate; the finally block still runs if execution
     * throws.
     */
    fun deleteAll() {
        val database = source as AppDatabase_Impl
        database.b()
        val statement = (delegate as CleanupStatement).a()
        database.c()
        try {
            statement.executeUpdateDelete()
            database.v()
        } finally {
            database.q()
            (delegate as CleanupStatement).e(statement)
        }
    }

    /**
     * Binds the book URL, or SQL NULL when it is null, as the only parameter of the statement held
     * in tertiary.
     */
    fun deleteByBookUrl(bookUrl: String?) {
        val database = source as AppDatabase_Impl
        database.b()
        val statement = (tertiary as CleanupStatement).a()
        if (bookUrl == null) {
            statement.bindNull(1)
        } else {
            statement.bindString(1, bookUrl)
        }
        database.c()
        try {
            statement.executeUpdateDelete()
            database.v()
        } finally {
            database.q()
            (tertiary as CleanupStatement).e(statement)
        }
    }

    /**
     * Reads only the first row matching both bookUrl and index, or returns null if none matches.
     */
    fun getChapter(index: Int, bookUrl: String?): BookChapter? {
        val statement = t0_2.d(2, "select * from chapters where bookUrl = ? and `index` = ?")
        if (bookUrl == null) {
            statement.e(1)
        } else {
            statement.l(1, bookUrl)
        }

        statement.a(2, index.toLong())
        val database = source as AppDatabase_Impl
        database.b()
        val cursor: Cursor = a_2.n(database, statement)
        var result: BookChapter? = null
        try {
            // Column positions are looked up by name, so the query's column order does not matter.
            val urlIndex = a_2.g(cursor, "url")
            val titleIndex = a_2.g(cursor, "title")
            val baseUrlIndex = a_2.g(cursor, "baseUrl")
            val bookUrlIndex = a_2.g(cursor, "bookUrl")
            val indexIndex = a_2.g(cursor, "index")
            val isVipIndex = a_2.g(cursor, "isVip")
            val isPayIndex = a_2.g(cursor, "isPay")
            val isVolumeIndex = a_2.g(cursor, "isVolume")
            val resourceUrlIndex = a_2.g(cursor, "resourceUrl")
            val tagIndex = a_2.g(cursor, "tag")
            val startIndex = a_2.g(cursor, "start")

            val endIndex = a_2.g(cursor, "end")
            val variableIndex = a_2.g(cursor, "variable")
            // Integer flags become true for any non-zero value; nullable text and number columns
            // are read only after an isNull check.
            if (cursor.moveToFirst()) {
                result = BookChapter(
                    if (cursor.isNull(urlIndex)) null else cursor.getString(urlIndex),
                    if (cursor.isNull(titleIndex)) null else cursor.getString(titleIndex),
                    if (cursor.isNull(baseUrlIndex)) null else cursor.getString(baseUrlIndex),
                    if (cursor.isNull(bookUrlIndex)) null else cursor.getString(bookUrlIndex),
                    cursor.getInt(indexIndex),
                    cursor.getInt(isVipIndex) != 0,
                    cursor.getInt(isPayIndex) != 0,
                    cursor.getInt(isVolumeIndex) != 0,
                    if (cursor.isNull(resourceUrlIndex)) null else cursor.getString(resourceUrlIndex),
                    if (cursor.isNull(tagIndex)) null else cursor.getString(tagIndex),
                    if (cursor.isNull(startIndex)) null else cursor.getLong(startIndex),
                    if (cursor.isNull(endIndex)) null else cursor.getLong(endIndex),
                    if (cursor.isNull(variableIndex)) null else cursor.getString(variableIndex)
                )
            }
        } finally {
            cursor.close()
            statement.f()
        }
        return result
    }

    /**
     * Inserts all given chapters through the adapter held in primary; the finally block still runs
     * if an insert throws.
     */
    fun insertChapters(vararg chapters: BookChapter?) {
        val database = source as AppDatabase_Impl
        database.b()
        database.c()
        try {
            (primary as MultiEntityInsertAdapter).h(chapters)
            database.v()
        } finally {
            database.q()
        }
    }

    /**
     * Counts distinct cue times, not input events.
     */
    override fun size(): Int {
        return (primary as LongArray).size
    }

    override fun toString(): String {
        return when (kind) {
            3 -> {
                // Prints "since <time> <severity>", then " error <code>" if a code is set and ":
                // <message>" if a message is set; the version is not printed.
                val builder = StringBuilder("since ").append(source as Timestamp?).append(' ').append(secondary as Severity?)
                val code = tertiary as Int?
                val withCode = builder.append(if (code != null) " error $code" else "")
                val message = delegate as String?
                withCode.append(if (message != null) ": $message" else "").toString()
            }
            else -> super.toString()
        }
    }

    /**
     * Leaves every field null; source must be set to a base path before the video folder methods
     * are used.
     */
    constructor() {
        kind = 5
    }

    constructor(since: Timestamp?, version: VersionKind?, level: Severity, code: Int?, message: String?) {
        kind = 3
        source = since
        primary = version
        secondary = level
        tertiary = code
        delegate = message
    }

    /**
     * Sorts each declared dependency by injection and type: injection 0 goes to the set keys when
     * type is 2, otherwise to the direct keys; injection 2 is kept apart; any other injection goes
     * to set-provider keys when type is 2, otherwise to provider keys.
     */
    constructor(component: ComponentDefinition, container: ServiceRegistry) {
        kind = 4
        val directTypes = HashSet<DependencyKey<*>>()
        val providerTypes = HashSet<DependencyKey<*>>()
        val deferredTypes = HashSet<DependencyKey<*>>()
        val setTypes = HashSet<DependencyKey<*>>()
        val setProviderTypes = HashSet<DependencyKey<*>>()
        for (dependency in component.dependencies as Set<DependencySpec>) {
            val injection = dependency.injection
            val type = dependency.type
            val key = dependency.key
            if (injection == 0) {
                if (type == 2) {
                    setTypes.add(key)
                    continue
                }
                directTypes.add(key)
                continue
            }
            if (injection == 2) {
                deferredTypes.add(key)
                continue
            }
            if (type == 2) {
                setProviderTypes.add(key)
                continue
            }
            providerTypes.add(key)
        }
        // A component that publishes events may also request ServiceMarker directly.
        if (!component.publishedEvents.isEmpty()) {
            directTypes.add(DependencyKey.of(ServiceMarker::class.java))
        }
        source = Collections.unmodifiableSet(directTypes)
        primary = Collections.unmodifiableSet(providerTypes)
        Collections.unmodifiableSet(deferredTypes)
        secondary = Collections.unmodifiableSet(setTypes)
        tertiary = Collections.unmodifiableSet(setProviderTypes)
        delegate = container
    }

    constructor(root: ChapterIndex, styles: HashMap<Any?, Any?>, regions: HashMap<Any?, Any?>, images: HashMap<Any?, Any?>) {
        kind = 1
        source = root
        tertiary = regions
        delegate = images
        secondary = Collections.unmodifiableMap(styles)
        // A TreeSet sorts the collected times and drops duplicates, so events at 500, 100 and 500
        // give the array [100, 500].
        val eventTimes = TreeSet<Long>()
        var i = 0
        root.collectTimes(eventTimes, false)
        val times = LongArray(eventTimes.size)
        val iterator = eventTimes.iterator()
        while (iterator.hasNext()) {
            times[i] = iterator.next()
            i++
        }
        primary = times
    }

    constructor(database: AppDatabase_Impl) {
        kind = 0
        source = database
        // The database's write helpers are created once here and reused by the DAO methods.
        primary = MultiEntityInsertAdapter(database, 0)
        secondary = EntityUpdateDeleteAdapter(database, 0)
        tertiary = CleanupStatement(database, 0)
        delegate = CleanupStatement(database, 1)
    }

    constructor(layout: LayoutSource) {
        kind = 2
        primary = ArrayList<Any?>()
        delegate = ArrayList<Any?>()
        source = layout
    }

    companion object {

        /**
         * Adds a new listener to the pool for the target's shared value id, creating the pool on
         * first use; the pool holds the listener only through a WeakReference.
         */
        @JvmStatic
        fun registerListener(target: SharedValueTarget) {
            val poolHolder = ConstraintLayout.getSharedValues()
            val entityClass = target.sharedValueId
            val listener = RequestBodyBuilder(15)
            val pools = poolHolder.listeners
            val pool = (pools[entityClass] as HashSet<Any>?) ?: HashSet<Any>().also {
                pools[entityClass] = it
            }
            pool.add(WeakReference(listener))
        }

        @JvmStatic
        fun collectCachePaths(): HashSet<String> {
            val result = HashSet<String>()
            for (entry in VideoPreloadTask.tasks.values as Collection<VideoPreloadTask?>) {
                val cache = entry?.model ?: continue
                result.add(ToastUtils.mainCacheFile(cache.jdl(), cache.xp()).absolutePath)
                result.add(ToastUtils.extraCacheFile(cache.jdl(), cache.xp()).absolutePath)
            }
            for (entry in VideoLoadRegistry.loads.values as Collection<VideoLoad?>) {
                val cache = entry?.model ?: continue
                result.add(ToastUtils.mainCacheFile(cache.jdl(), cache.xp()).absolutePath)
                result.add(ToastUtils.extraCacheFile(cache.jdl(), cache.xp()).absolutePath)
            }
            return result
        }

        @JvmStatic
        fun deleteOldFiles(files: Array<File?>?, keepCount: Int, activePaths: HashSet<String>) {
            try {
                if (keepCount >= 0 && files != null && files.size > keepCount) {
                    val list = Arrays.asList(*files)
                    Collections.sort(list, g_2(28))
                    for (i in keepCount until list.size) {
                        if (!activePaths.contains(list[i]!!.absolutePath)) {
                            list[i]!!.delete()
                        }
                    }
                }
            } catch (throwable: Throwable) {
                lej.qam(throwable, "", "", "", 187)
            }
        }
    }
}
