/*
 * Bundles unrelated helpers that share two untyped slots, first and second. Each constructor fills
 * the slots with the objects that one group of methods casts them to, so a method only works on an
 * instance built by its matching constructor. The method a advances a download one step per call,
 * and accept checks a download response, settles the save name and path, claims them and starts
 * the task. The other methods cache one instance per class, create extractors by reflection, hand
 * out ids for names, release pooled locks and spread window insets across a container's children.
 */
package app.download

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.viewpager.widget.ViewPager
import app.cache.FileCache
import app.http.HttpUtils
import app.progress.DownloadConfig
import app.progress.DownloadStatus
import app.registry.TaskRegistry
import app.registry.TaskStore
import app.source.SourceFetchCoroutine
import app.task.DownloadItem
import app.taskinfo.DownloadTaskInfo
import app.wrapper.MultiTypeWrapper
import io.reactivex.internal.operators.flowable.s_2
import java.io.File
import java.lang.reflect.Constructor
import java.util.ArrayDeque
import java.util.HashMap
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import java.util.regex.Pattern
import kotlin.jvm.internal.Ref
import p7.f_2
import retrofit2.Response
import th.b_2
import th.d_2
import app.extractor.m_2
import app.extractor.p_2

/**
 * Holds two values; the constructor used decides what they are and which of the methods below apply.
 */
class Downloader : OnApplyWindowInsetsListener, b_2, d_2 {
    @JvmField
    var first: Any? = null

    @JvmField
    var second: Any? = null

    constructor(first: Any?, second: Any?) {
        this.first = first
        this.second = second
    }

    /**
     * Kind 1 gives the two Rects used by onApplyWindowInsets. Kind 2 gives the id map and counter,
     * starting at 0, used by idOf. Any other value gives the lock map and pool used by release.
     */
    constructor(kind: Int) {
        when (kind) {
            1 -> {
                first = Rect()
                second = Rect()
            }
            2 -> {
                first = ConcurrentHashMap<String, Int>()
                second = AtomicInteger(0)
            }
            else -> {
                first = HashMap<String, x6.b_2>()
                second = MultiTypeWrapper(15)
            }
        }
    }

    /**
     * Slots for getOrCreate: the factory and its per-class cache.
     */
    constructor(factory: (Class<*>) -> Any?) {
        first = factory
        second = ConcurrentHashMap<Class<*>, Any?>()
    }

    /**
     * Slots for createExtractor: the loader and a failure flag that starts false.
     */
    constructor(loader: m_2) {
        first = loader
        second = AtomicBoolean(false)
    }

    constructor()

    /**
     * Each call does one step. When the call on current.a returns -1, the sink is flushed, the
     * shadow file is renamed to the final file and the emitter completes. Otherwise the returned
     * count is added to downloadSize and the same status object is emitted; e.g. 4096 after 12288
     * gives 16384.
     */
    override fun a(state: Any?, emitter: s_2) {
        val current = state as zlc.season.rxdownload4.downloader.c_2
        val read = current.a.T(current.c, 8192L)
        val sink = current.b
        if (read == -1L) {
            sink.flush()
            val taskInfo = first as DownloadTaskInfo
            val shadowFile = taskInfo.shadowFile
            val file = taskInfo.file
            shadowFile.renameTo(file)
            emitter.onComplete()
            return
        }
        if (sink.c) {
            throw IllegalStateException("closed")
        }
        // Push the buffered bytes through to the underlying sink
        val buffer = sink.b
        val size = buffer.b_4
        if (size > 0L) {
            sink.a.s(buffer, size)
        }
        val status = second as DownloadStatus
        status.downloadSize += read
        emitter.onNext(status)
    }

    /**
     * Runs once per response. It rejects an unsuccessful one, fills an empty saveName and
     * savePath, and claims the tag and target file. Only then does it set the flag in second and
     * store and start the task.
     */
    override fun accept(value: Any?) {
        val response = value as Response<*>
        if (!response.isSuccessful) {
            throw IllegalStateException("Request failed!")
        }
        val item = first as DownloadItem
        val task = item.task
        if (task.saveName.length == 0) {
            val url = response.raw().request().url().toString()
            val disposition = HttpUtils.header(response, "Content-Disposition")
            // The header is lowercased before matching, so the derived name is lowercase too:
            // attachment; filename="Report.PDF" yields report.pdf once the quotes are stripped.
            val lowerCase = disposition.toLowerCase(Locale.getDefault())
            var fileName = ""
            if (lowerCase.length != 0) {
                // The leading .* is greedy, so the last filename= in the header wins and the group
                // runs to the end of the header.
                val matcher = Pattern.compile(".*filename=(.*)").matcher(lowerCase)
                if (matcher.find()) {
                    var result: String = matcher.group(1)
                    if (result.startsWith("\"")) {
                        result = result.substring(1)
                    }
                    if (result.endsWith("\"")) {
                        result = result.substring(0, result.length - 1)
                    }
                    // Slashes become underscores so the name cannot point into a subdirectory of
                    // savePath.
                    fileName = result.replace("/", "_")
                }
            }
            // A missing or unmatched header falls back to a name taken from the request URL.
            task.saveName = if (fileName.length == 0) HttpUtils.fileNameFromUrl(url) else fileName
        }
        if (task.savePath.length == 0) {
            task.savePath = DownloadConfig.defaultSavePath
        }
        // A task key and a target file may each be claimed only once
        synchronized(item.fileCache as FileCache) {
            val taskMap = FileCache.taskMap
            // Both checks run before either map is written, so a rejected task leaves no entry
            // behind. Holding the lock makes check and insert one step for callers sharing that
            // FileCache.
            if (taskMap[task.tag] != null) {
                throw IllegalStateException("Task [" + task.tag + " is exists!")
            }
            // The canonical path resolves . and .. segments, so two spellings of the same file
            // count as one.
            val filePath = File(task.savePath, task.saveName).canonicalPath
            val pathMap = FileCache.pathMap
            if (pathMap[filePath] != null) {
                throw IllegalStateException("File [$filePath] is occupied!")
            }
            val tag = task.tag
            taskMap[tag] = tag
            pathMap[filePath] = filePath
        }
        (second as Ref.BooleanRef).element = true
        val registry = item.taskRegistry as TaskRegistry
        // The task is recorded in TaskStore.tasks before TaskRegistry.start runs, both under the
        // registry monitor. The inner lock on the same object is reentrant.
        synchronized(registry) {
            synchronized(registry) {
                TaskStore.tasks[task] = task
            }
            TaskRegistry.start(task)
        }
    }

    /**
     * Returns one shared instance per class. If two threads race, both may run the factory, but
     * putIfAbsent keeps only the first result and the other caller returns that one. The factory
     * must not return null, since ConcurrentHashMap rejects null values.
     */
    fun getOrCreate(key: Class<*>): Any? {
        val cache = second as ConcurrentHashMap<Class<*>, Any?>
        val cached = cache[key]
        if (cached == null) {
            val created = (first as (Class<*>) -> Any?).invoke(key)
            val existing = cache.putIfAbsent(key, created)
            if (existing == null) {
                return created
            }
            return existing
        }
        return cached
    }

    /**
     * Returns null when the constructor is unavailable, now or after an earlier
     * ClassNotFoundException. The lookup runs under the flag's monitor, so only one thread does it
     * at a time. Any other lookup failure, and any failure of newInstance with args, is rethrown
     * wrapped.
     */
    fun createExtractor(vararg args: Any?): p_2? {
        val failed = second as AtomicBoolean
        // A missing class marks the extension as unavailable, so loading is not tried again
        val constructor: Constructor<*>? = synchronized(failed) {
            if (!failed.get()) {
                try {
                    (first as m_2).b()
                } catch (e: ClassNotFoundException) {
                    failed.set(true)
                    null
                } catch (e: Exception) {
                    throw RuntimeException("Error instantiating extension", e)
                }
            } else {
                null
            }
        }
        if (constructor == null) {
            return null
        }
        try {
            return constructor.newInstance(*args) as p_2
        } catch (e: Exception) {
            throw IllegalStateException("Unexpected error creating extractor", e)
        }
    }

    // Gives each name a stable id, handing out the next counter value for unseen names
    fun idOf(name: String): Int {
        val ids = first as ConcurrentHashMap<String, Int>
        val existing = ids[name]
        if (existing != null) {
            return existing
        }
        // The re-check under the lock means two threads asking for the same new name both get the
        // one number stored; e.g. on a fresh instance "a" gives 0, "b" gives 1, and "a" again
        // gives 0.
        return synchronized(ids) {
            val current = ids[name]
            if (current != null) {
                current
            } else {
                val next = (second as AtomicInteger).getAndIncrement()
                ids.putIfAbsent(name, next)
                next
            }
        }
    }

    // Drops one holder of the lock for safeKey; the last holder returns it to the pool
    fun release(safeKey: String) {
        val writeLock = synchronized(this) {
            val locks = first as HashMap<String, x6.b_2>
            val lock = locks[safeKey]
            f_2.c(lock, "Argument must not be null")
            // Decrements lock.b under the monitor on this. Below 1 it throws; from 2 it leaves 1
            // and keeps the map entry; from 1 it reaches 0, removes the entry and offers that same
            // object to the pool.
            val held = lock!!.b
            if (held < 1) {
                throw IllegalStateException(
                    "Cannot release a lock that is not held, safeKey: " + safeKey +
                        ", interestedThreads: " + lock.b
                )
            }
            lock.b = held - 1
            if (lock.b == 0) {
                val removed = locks.remove(safeKey)!!
                if (removed != lock) {
                    throw IllegalStateException(
                        "Removed the wrong lock, expected to remove: " + lock +
                            ", but actually removed: " + removed + ", safeKey: " + safeKey
                    )
                }
                val pool = second as MultiTypeWrapper
                val deque = pool.value as ArrayDeque<x6.b_2>
                synchronized(deque) {
                    // The pool keeps at most 10 spare objects; any beyond that are dropped.
                    if (deque.size < 10) {
                        deque.offer(removed)
                    }
                }
            }
            lock
        }
        // The unlock on a runs after leaving the monitor on this, on every release that passes the
        // checks, whether or not the entry was removed.
        writeLock.a.unlock()
    }

    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val applied = ViewCompat.onApplyWindowInsets(v, insets)
        // Insets that v consumes itself are returned without reaching the children.
        if (applied.isConsumed) {
            return applied
        }
        val rect = first as Rect
        rect.left = applied.systemWindowInsetLeft
        rect.top = applied.systemWindowInsetTop
        rect.right = applied.systemWindowInsetRight
        rect.bottom = applied.systemWindowInsetBottom
        // second is used when it is a ViewPager; otherwise v must be a ViewGroup, or the cast
        // throws.
        val pager: ViewGroup = second as? ViewPager ?: v as ViewGroup
        val childCount = pager.childCount
        // Every child gets the same full insets, and each side of rect keeps the smallest value
        // any child leaves. For example, top 80 with one child returning 0 and another 80 gives
        // top 0. With no children, rect keeps the incoming values.
        for (i in 0 until childCount) {
            val childInsets = ViewCompat.dispatchApplyWindowInsets(pager.getChildAt(i), applied)
            rect.left = Math.min(childInsets.systemWindowInsetLeft, rect.left)
            rect.top = Math.min(childInsets.systemWindowInsetTop, rect.top)
            rect.right = Math.min(childInsets.systemWindowInsetRight, rect.right)
            rect.bottom = Math.min(childInsets.systemWindowInsetBottom, rect.bottom)
        }
        return applied.replaceSystemWindowInsets(rect.left, rect.top, rect.right, rect.bottom)
    }

    companion object {
        @JvmStatic
        fun of(list: List<*>): SourceFetchCoroutine {
            if (list.isEmpty()) {
                return SourceFetchCoroutine.EMPTY
            }
            return SourceFetchCoroutine(list)
        }
    }
}
