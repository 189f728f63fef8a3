/*
 * Runs as a foreground service that downloads book chapters, keeping its counters per book url. A
 * "start" intent makes sure a counter exists for the url and runs loadCachedChapters on the IO
 * dispatcher with the requested chapter range. Each download runs through DownloadNextChapter:
 * downloadNext starts one and finishDownload ends it. finishDownload either starts the next
 * download or stops the service once activeCount is zero or below. updateProgress rewrites the one
 * foreground notification with the finished count.
 */
package com.valtenix.smooth.service

import android.app.NotificationManager
import android.content.Intent
import androidx.core.app.NotificationCompat
import androidx.lifecycle.lifecycleScope
import androidx.room.u0_2
import com.valtenix.smooth.base.CustomService
import com.valtenix.smooth.network.repository.ApiRepository
import com.valtenix.smooth.room.appDb
import com.valtenix.smooth.room.entities.BookChapter
import com.valtenix.smooth.room.entities.BookInfo
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArraySet
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.LogManager

/**
 * Downloads a book's chapters into book_cache/<folderName>, threadCount at a time, skipping files
 * already there. Started with action "start" and extras bookUrl, start, end; "stop" ends it.
 */
class CacheBookService : CustomService() {

    /**
     * Per-book tallies; updateProgress shows finishedCount against the total it is given.
     */
    class DownloadCount(var successCount: Int = 0, var finishedCount: Int = 0)

    val apiRepository by lazy { ApiRepository() }
    val threadCount = 1
    var activeCount = 0
    var errorMessage = ""
    val downloadingUrls = CopyOnWriteArraySet<String>()
    val pendingChapters = ConcurrentHashMap<String, CopyOnWriteArraySet<BookChapter>>()
    val finishedChapters = ConcurrentHashMap<String, CopyOnWriteArraySet<BookChapter>>()
    /**
     * getOrPut in onStartCommand keeps an existing counter when the same url is started again, so
     * its counts carry on.
     */
    val downloadCounters = ConcurrentHashMap<String, DownloadCount>()
    private val notificationBuilder by lazy { u0_2(this, 8).invoke() as NotificationCompat.Builder }

    override fun onCreate() {
        super.onCreate()
        // This runs before any start command is handled. It uses the same id that updateProgress
        // later notifies under, so progress replaces this notification rather than adding one.
        startForeground(NOTIFICATION_ID, notificationBuilder.build())
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        when (intent?.action) {
            "start" -> {
                // A missing extra becomes an empty string, which is still used as the counter key.
                val bookUrl = intent.getStringExtra("bookUrl") ?: ""
                downloadCounters.getOrPut(bookUrl) { DownloadCount() }
                lifecycleScope.launch(Dispatchers.IO) {
                    // Missing range extras cover the whole book: start 0, end Int.MAX_VALUE.
                    loadCachedChapters(bookUrl, intent.getIntExtra("start", 0), intent.getIntExtra("end", Int.MAX_VALUE))
                }
            }
            "stop" -> stopSelf()
        }
        return super.onStartCommand(intent, flags, startId)
    }

    fun findBookInfo(bookUrl: String): BookInfo? = appDb.bookDao().getBook(bookUrl)

    fun downloadNext() {
        // activeCount rises before the launch and only finishDownload lowers it. Each downloadNext
        // needs exactly one finishDownload, or the stop check is never reached.
        activeCount++
        lifecycleScope.launch(Dispatchers.IO) { DownloadNextChapter(this@CacheBookService)(this) }
    }

    /** Ends one download; with [next] the following chapter starts, otherwise the service stops when idle. */
    fun finishDownload(next: Boolean) {
        // Example: with two downloads running, one ends with next=false and the count drops to 1,
        // so the service keeps running; when the second ends the same way it drops to 0 and
        // stopSelf runs. With next=true the count drops and downloadNext raises it again.
        activeCount--
        if (next) downloadNext() else if (activeCount <= 0) stopSelf()
    }

    fun updateProgress(count: DownloadCount, total: Int?, title: String) {
        // A null total shows as 0, e.g. "5/0 title".
        notificationBuilder.setContentText("${count.finishedCount}/${total ?: 0} $title")
        (getSystemService(NOTIFICATION_SERVICE) as NotificationManager).notify(NOTIFICATION_ID, notificationBuilder.build())
    }

    fun notifyDone() = logMessage(errorMessage)

    fun logMessage(message: String) = LogManager.log(message)

    companion object {
        const val NOTIFICATION_ID = 103
    }
}
