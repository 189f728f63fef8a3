package com.valtenix.smooth.model

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import androidx.lifecycle.MutableLiveData
import config.ConstantBase
import com.valtenix.smooth.network.repository.ApiRepository
import com.valtenix.smooth.network.repository.getChapterLink
import com.valtenix.smooth.network.repository.submitComment
import com.valtenix.smooth.room.appDb
import com.valtenix.smooth.room.entities.BookChapter
import com.valtenix.smooth.room.entities.BookInfo
import com.valtenix.smooth.service.PreloadTarget
import com.valtenix.smooth.source.BookSourceFactory

/**
 * The play state the screens observe, and the commands they send to BookPlayService.
 * status: 0 stopped, 1 playing, 3 paused, 5 stopped for a new chapter.
 */
object PlayManage {
    var status = 0
    var bookInfo: BookInfo? = null
    var durChapter: BookChapter? = null
    var inBookshelf = true
    val titleData = MutableLiveData<String>()
    val coverData = MutableLiveData<String>()
    val vipStatus = MutableLiveData<Boolean>()
    val loadingChapters: MutableSet<Int> = HashSet()
    private val apiRepository by lazy { ApiRepository() }

    // BookPlayService handles each action in onStartCommand.
    private fun command(context: Context, action: String, block: Intent.() -> Unit = {}) {
        context.startService(serviceIntent(context).setAction(action).apply(block))
    }

    private fun serviceIntent(context: Context) =
        Intent().setComponent(ComponentName(context, "com.valtenix.smooth.service.BookPlayService"))

    fun play(context: Context) = command(context, "play")

    fun pause(context: Context) = command(context, "pause")

    fun resume(context: Context) = command(context, "resume")

    fun stop(context: Context) {
        context.stopService(serviceIntent(context))
    }

    fun adjustProgress(context: Context, position: Int) =
        command(context, "adjustProgress") { putExtra("position", position) }

    fun adjustSpeed(context: Context, speed: Float) =
        command(context, "adjustSpeed") { putExtra("adjust", speed) }

    fun setTimer(context: Context, minute: Int) =
        command(context, "setTimer") { putExtra("minute", minute) }

    fun speak(context: Context, text: String? = null) =
        command(context, "speak") { putExtra("text", text) }

    /** Plays the current chapter again from its start. */
    fun singlePlay(context: Context) {
        bookInfo?.durChapterPos = 0
        play(context)
    }

    fun skipTo(context: Context, index: Int) {
        val book = bookInfo ?: return
        book.durChapterIndex = index
        book.durChapterPos = 0
        upDurChapter(book)
        play(context)
    }

    fun next(context: Context) {
        val book = bookInfo ?: return
        skipTo(context, book.durChapterIndex + 1)
    }

    fun prev(context: Context) {
        val book = bookInfo ?: return
        if (book.durChapterIndex > 0) skipTo(context, book.durChapterIndex - 1)
    }

    /** Loads the book's current chapter from the chapter table. */
    fun upDurChapter(book: BookInfo) {
        durChapter = appDb.chapterDao().getChapter(book.durChapterIndex, book.bookUrl)
        book.durChapterTitle = durChapter?.title
        if (inBookshelf) appDb.bookDao().update(book)
    }

    /** Marks the book as read now; a book on the shelf is stored. */
    fun saveRead(book: BookInfo) {
        book.durChapterTime = System.currentTimeMillis()
        if (inBookshelf) appDb.bookDao().update(book)
    }

    /** Stores the playing chapter's duration as its end. */
    fun saveDurChapter(durationMs: Long) {
        val chapter = durChapter ?: return
        chapter.end = durationMs
        if (inBookshelf) appDb.chapterDao().insertChapters(chapter)
    }

    /**
     * A platform chapter's url is its chapter id; the platform gives its audio link. A rule book's
     * source resolves its chapter page to the audio link.
     */
    suspend fun getAudioUrl(book: BookInfo, chapter: BookChapter): String =
        if (book.isRuleBook) BookSourceFactory.getRuleBookProvider().resolveMedia(book, chapter).url
        else apiRepository.getChapterLink(chapter.url).chapterUrl

    suspend fun getNextChapterAudio(book: BookInfo, chapter: BookChapter): PreloadTarget? {
        val next = appDb.chapterDao().getChapter(chapter.index + 1, book.bookUrl) ?: return null
        // A VIP chapter is preloaded only for a VIP user.
        if (next.isVip && !ConstantBase.isVip()) return null
        if (book.isRuleBook) {
            val media = BookSourceFactory.getRuleBookProvider().resolveMedia(book, next)
            return PreloadTarget(next, media.url, media.headers)
        }
        return PreloadTarget(next, getAudioUrl(book, next), emptyMap())
    }

    /** Reports a chapter whose audio the server no longer has. */
    suspend fun reportAudioError(url: String) {
        apiRepository.submitComment(
            "404Error  标题:${bookInfo?.name}  副标题:${durChapter?.title}  章节Id:$url", 1, 0L
        )
    }
}
