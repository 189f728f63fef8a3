/*
 * Runs audiobook playback as a foreground service around one ExoPlayer, driven by intent actions
 * in onStartCommand, by media-session callbacks, and by player and audio-focus events. A 'play'
 * action resolves the current chapter's audio through loadContent, which tries a cached file, then
 * a stored URL, then PlayManage. It hands the result to play, which prepares the player and starts
 * the free-listening countdown. Player state changes keep PlayManage.status, the audioState bus
 * event, the media session and the ongoing notification in step, and move to another chapter when
 * one ends. Companion fields share pause, timer and chapter state with other code, and
 * preloadNextChapter fills the media cache for the next chapter only while the playback it was
 * started for is still current.
 */
package com.valtenix.smooth.service

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.AudioManager
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import androidx.core.app.NotificationCompat
import androidx.lifecycle.lifecycleScope
import androidx.media.AudioFocusRequestCompat
import androidx.media.AudioManagerCompat
import androidx.media.app.NotificationCompat.MediaStyle
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.Timeline
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.HttpDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import androidx.media3.extractor.DefaultExtractorsFactory
import config.ConstantBase
import appcontext.AppContext
import com.valtenix.smooth.R
import com.valtenix.smooth.base.CustomService
import com.valtenix.smooth.config.AudioConfig
import com.valtenix.smooth.config.CacheFiles
import com.valtenix.smooth.model.PlayManage
import com.valtenix.smooth.model.PlayMode
import com.valtenix.smooth.receiver.MediaButtonReceiver
import com.valtenix.smooth.room.entities.BookChapter
import com.valtenix.smooth.room.entities.ReadRecord
import com.valtenix.smooth.ui.play.AudioActivity
import com.valtenix.smooth.utils.FreeListenTime
import com.valtenix.smooth.utils.FreeListenTimer
import com.valtenix.smooth.utils.ListenCountDownTimer
import android.speech.tts.TextToSpeech
import com.jeremyliao.liveeventbus.LiveEventBus
import com.valtenix.smooth.room.appDb
import app.util.CommonUtils
import app.util.CommonUtils.getDefaultPreferences
import app.util.CommonUtils.getPlaySpeed
import app.util.CommonUtils.setStringPreference
import java.io.File
import kotlin.math.abs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import player.cache.MediaCache
import timber.log.Timber
import toast.ToastUtils

/**
 * Registers itself as the player's listener in onCreate and as the focus listener through
 * focusRequest, so playback, focus and session updates all arrive on this one object.
 */
class BookPlayService : CustomService(), AudioManager.OnAudioFocusChangeListener, Player.Listener {
    /**
     * Public alias of exoPlayer, so callers outside the service reach the same lazily built
     * instance.
     */
    val player by lazy { exoPlayer }
    private val audioManager: AudioManager by lazy {
        AppContext.get().getSystemService(AudioManager::class.java)!!
    }
    /**
     * Asks for full, lasting focus and routes focus changes back to onAudioFocusChange; it is
     * built on first use by requestFocus.
     */
    private val focusRequest: AudioFocusRequestCompat? by lazy {
        AudioFocusRequestCompat.Builder(AudioManagerCompat.AUDIOFOCUS_GAIN)
            .setOnAudioFocusChangeListener(this)
            .build()
    }
    private val exoPlayer: ExoPlayer by lazy {
        // Built on first access; onCreate touches it first when it adds this service as a
        // listener.
        ServiceDependencyFactory(this, 3).invoke() as ExoPlayer
    }
    private var title = ""
    private var subtitle = ""
    private var mediaSession: MediaSessionCompat? = null
    private lateinit var broadcastReceiver: BroadcastReceiver
    /**
     * Set on a transient focus loss so that a later focus gain resumes playback; a permanent loss
     * does not set it.
     */
    private var needResumeOnFocusGain = false
    /**
     * Last known playback position in milliseconds; the 'play' action seeds it from the book's
     * saved position, and STATE_READY seeks the player to it.
     */
    var position = 0
    /**
     * Last duration posted on audioSize; upDuration compares against it so each new duration is
     * posted and saved once. The 'play' action resets it to 0 so the next chapter's duration is
     * reported even if it is equal.
     */
    private var durationMs = 0L
    /**
     * True between a seek from adjustProgress and the next STATE_READY, which then keeps the seek
     * target instead of correcting toward position.
     */
    var isSeeking = false
    /**
     * Set in STATE_READY to the player position minus 15 seconds scaled by speed.
     */
    private var rewindPosition = 0L
    private var timerJob: Job? = null
    private var progressJob: Job? = null
    var preloadJob: Job? = null
    /**
     * Identifies the chapter now playing; preloadNextChapter compares its playbackId to drop
     * results for a chapter that is no longer current.
     */
    var currentAudio: PreloadSource? = null
    val preloadState = PreloadState()
    /**
     * Playback speed, read from preferences in onCreate, applied before each prepare and reported
     * to the media session.
     */
    private var speed = 1f
    /**
     * Request headers for the current network URL, passed to MediaCache.createMediaSource.
     */
    private var headers: Map<String, String> = emptyMap()
    /**
     * Read once from the 'playMode' preference, defaulting to Loop, and replaced by the 'playMode'
     * action; only Single is checked, in STATE_ENDED.
     */
    private var playMode = PlayMode.Companion.valueOf(CommonUtils.getIntPreference(AppContext.get(), PlayMode.Loop.value, "playMode"))
    /**
     * Decoded once and reused as the notification's large icon and the session artwork.
     */
    private var cover: Bitmap = BitmapFactory.decodeResource(AppContext.get().resources, R.mipmap.listen_logo)
    /**
     * Created on the first speak call.
     */
    private var ttsSpeaker: TextToSpeech? = null
    /**
     * One reused row for the current book's listening time; the 'play' action fills it and writes
     * it, and onDestroy writes it again.
     */
    private val readRecord = ReadRecord()
    /**
     * Start of the span of listening that has not yet been added to readRecord.readTime.
     */
    private var readStartTime: Long = System.currentTimeMillis()
    /**
     * Only true for non-rule books whose bookUrl parses as a Long.
     */
    private var isRecordReadTime = false // 是否记录阅读时长
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    /**
     * Static state that other code also reads and writes, so it outlives a single instance; isRun
     * is true from onCreate to onDestroy.
     */
    companion object {
        /**
         * 服务是否启动
         */
        var isRun = false
        /**
         * 是否暂停
         */
        var isPause = false
        /**
         * 定时分钟数
         */
        var timeMinute = 0
        /**
         * audioUrl, requireVip and chapterUrl describe the chapter last passed to play; chapterUrl
         * is also the preference key of its stored audio URL, which the failure paths remove.
         */
        var audioUrl = ""
        var requireVip = false
        var chapterUrl = ""

        /**
         * 暂停或继续免费听书计时
         */
        fun pauseListenTimer(pause: Boolean) {
            // Acts only when FreeListenTimer.stopped actually changes, so repeated calls with the
            // same argument do nothing.
            if (pause) {
                if (!FreeListenTimer.stopped) {
                    FreeListenTimer.stopped = true
                    FreeListenTimer.timer?.cancel()
                }
            } else if (FreeListenTimer.stopped) {
                FreeListenTimer.stopped = false
                // Resuming builds a new countdown from the remaining free time with a 1000 ms
                // interval instead of continuing the cancelled one; VIP users and free days get no
                // countdown.
                val remainingTime: Long = FreeListenTime.getRemainingTime()
                val activity: AudioActivity? = FreeListenTimer.activity
                if (!ConstantBase.isVip() && !FreeListenTime.isFreeToday()) {
                    //执行扣除操作
                    FreeListenTimer.stopped = false
                    if (activity != null) {
                        FreeListenTimer.activity = activity
                    }
                    FreeListenTimer.remaining = remainingTime
                    FreeListenTimer.timer?.cancel()
                    FreeListenTimer.timer = ListenCountDownTimer(FreeListenTimer.remaining, 1000L)
                    FreeListenTimer.timer!!.start()
                }
            }
        }
    }

    /**
     * 创建通知
     */
    private fun createNotification(): NotificationCompat.Builder {
        // Title prefix is paused, counting down when timeMinute is 1 to 120, or plain playing.
        // Example: timeMinute 30 and not paused gives the timer string with 30, then ': ' and the
        // book title.
        val contentTitle = if (isPause) {
            getString(R.string.audio_pause)
        } else {
            if (timeMinute in 1..<121) {
                getString(R.string.playing_timer, timeMinute)
            } else {
                getString(R.string.audio_play_t)
            }
        } + ": " + title
        val contentText = subtitle.ifEmpty { getString(R.string.audio_play_s) }
        // API 31 and above require an explicit mutability flag on each PendingIntent.
        val flags = if (Build.VERSION.SDK_INT >= 31) {
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
        } else {
            PendingIntent.FLAG_UPDATE_CURRENT
        }
        // Marked ongoing, so the user cannot swipe it away while the service runs.
        val builder = NotificationCompat.Builder(this, "channel_read_aloud")
            .setSmallIcon(R.drawable.ic_volume_up)
            .setSubText(getString(R.string.audio))
            .setOngoing(true)
            .setContentTitle(contentTitle)
            .setContentText(contentText)
            .setContentIntent(
                PendingIntent.getActivity(
                    this, 0, Intent(this, AudioActivity::class.java).apply {
                        action = "activity"
                    }, flags
                )
            )
            .setLargeIcon(cover)
        // The first action toggles between resume and pause. All service intents share request
        // code 0 but differ by action, so each gets its own PendingIntent.
        if (isPause) {
            builder.addAction(
                R.drawable.ic_play_24dp,
                getString(R.string.resume),
                PendingIntent.getService(
                    this,
                    0,
                    Intent(this, BookPlayService::class.java).apply {
                        action = "resume"
                    },
                    flags
                )
            )
        } else {
            builder.addAction(
                R.drawable.ic_pause_24dp,
                getString(R.string.pause),
                PendingIntent.getService(
                    this,
                    0,
                    Intent(this, BookPlayService::class.java).apply {
                        action = "pause"
                    },
                    flags
                )
            )
        }
        builder.addAction(
            R.drawable.ic_stop_black_24dp,
            getString(R.string.stop),
            PendingIntent.getService(
                this,
                0,
                Intent(this, BookPlayService::class.java).apply {
                    action = "stop"
                },
                flags
            )
        ).addAction(
            R.drawable.ic_time_add_24dp,
            getString(R.string.set_timer),
            PendingIntent.getService(
                this,
                0,
                Intent(this, BookPlayService::class.java).apply {
                    action = "addTimer"
                },
                flags
            )
        )
        // The compact view shows the toggle, stop and timer actions, indexes 0 to 2 in the order
        // they were added.
        builder.setStyle(
            MediaStyle()
                .setShowActionsInCompactView(0, 1, 2)
                .setMediaSession(mediaSession?.sessionToken)
        )
        builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
        return builder
    }

    /**
     * 预加载下一章音频
     */
    suspend fun preloadNextChapter(audio: PreloadSource) {
        // Fetched off the main thread; a null result, meaning no next chapter, ends preloading.
        val nextAudio = withContext(Dispatchers.IO) {
            PlayManage.getNextChapterAudio(audio.book, audio.chapter)
        } ?: return
        // Checked after the suspension: if play or cancelPreload changed currentAudio meanwhile,
        // the result belongs to an old chapter and is dropped.
        if (currentAudio?.playbackId != audio.playbackId) {
            return
        }
        val book = audio.book
        val url = nextAudio.realUrl
        val nextChapter = nextAudio.chapter
        // Non-rule books store the resolved URL under the chapter URL, which loadContent later
        // reads as cachedUrl.
        if (!book.isRuleBook) {
            setStringPreference(nextChapter.url, url)
        }
        try {
            // Same key function that play uses, so when this chapter becomes current its playback
            // reads the preloaded cache entry.
            val cacheKey = MediaCache.chapterCacheKey(book.bookUrl, nextChapter.url)
            MediaCache.preloadToCache(url, cacheKey, nextAudio.headers)
            Timber.i("Preloaded next chapter: ${nextAudio.chapter.url}")
        } catch (e: HttpDataSource.InvalidResponseCodeException) {
            // A 401 means the stored URL is no longer accepted, so it is removed before the
            // exception propagates to the caller.
            if (e.responseCode == 401) {
                CommonUtils.removePreference(this, nextAudio.chapter.url)
            }
            throw e
        }
    }

    /**
     * 暂停播放
     */
    fun pause(abandonFocus: Boolean = true, isStop: Boolean = false) {
        try {
            isPause = true
            // A transient focus loss passes false to keep the focus request, so onAudioFocusChange
            // can resume on gain.
            if (abandonFocus) {
                audioManager.abandonAudioFocus(this)
            }
            progressJob?.cancel()
            // Captured before pausing, so position matches what the session and a later resume
            // report.
            position = exoPlayer.currentPosition.toInt()
            if (exoPlayer.isPlaying) {
                exoPlayer.pause()
            }
            upMediaSessionPlaybackState(PlaybackStateCompat.STATE_PAUSED)
            // A stop sets status 5 and clears isPause, and a plain pause sets status 3; either way
            // the audioState bus event mirrors the status.
            if (isStop) {
                isPause = false
                PlayManage.status = 5
                LiveEventBus.get<Int>("audioState").post(5)
            } else {
                PlayManage.status = 3
                LiveEventBus.get<Int>("audioState").post(3)
            }
            pauseListenTimer(isPause)
            upNotification()
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /**
     * Order matters: the listener and media session exist before startForeground builds the
     * notification that links the session token. Title and subtitle are filled afterwards in a
     * coroutine, and the notification is rebuilt with them.
     */
    override fun onCreate() {
        super.onCreate()
        isRun = true
        speed = getPlaySpeed()
        exoPlayer.addListener(this)
        MediaSessionCompat(this, "BookPlayService").also { session ->
            mediaSession = session
            val callback = MediaSessionCallback(this)
            // Handler() binds to the calling thread's looper, the main thread here, so session
            // callbacks run there.
            session.setCallback(callback, Handler())
        }
        mediaSession?.let {
            // Hardware media buttons arrive through MediaButtonReceiver as ACTION_MEDIA_BUTTON
            // broadcasts.
            it.setMediaButtonReceiver(
                PendingIntent.getBroadcast(
                    this,
                    0,
                    Intent(this, MediaButtonReceiver::class.java).apply {
                        action = Intent.ACTION_MEDIA_BUTTON
                    },
                    if (Build.VERSION.SDK_INT >= 31) {
                        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
                    } else {
                        PendingIntent.FLAG_UPDATE_CURRENT
                    }
                )
            )
        }
        mediaSession?.let {
            it.isActive = true
        }
        initBroadcastReceiver()
        upMediaSessionPlaybackState(PlaybackStateCompat.STATE_PLAYING)
        startForegroundNotification()
        lifecycleScope.launch {
            title = PlayManage.bookInfo?.name ?: ""
            subtitle = PlayManage.durChapter?.title ?: ""
            upMediaMetadata()
            upNotification()
        }
    }

    /**
     * 注册耳机拔出广播
     */
    private fun initBroadcastReceiver() {
        // Fires when output is about to fall back to the speaker, for example when headphones are
        // unplugged; pause() also gives up focus.
        broadcastReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                if (AudioManager.ACTION_AUDIO_BECOMING_NOISY == intent.action) {
                    pause()
                }
            }
        }
        // Kept in the lateinit field because onDestroy unregisters it.
        registerReceiver(broadcastReceiver, IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY))
    }

    override fun onDestroy() {
        // Adds the unsaved span to the record before storing it on IO.
        if (isRecordReadTime) {
            lifecycleScope.launch(Dispatchers.IO) {
                readRecord.readTime = readRecord.readTime + System.currentTimeMillis() - readStartTime
                appDb.readRecordDao().insert(readRecord)
            }
        }
        // Cancels any preload and clears currentAudio before the player is released.
        cancelPreload()
        super.onDestroy()
        isRun = false
        audioManager.abandonAudioFocus(this)
        exoPlayer.release()
        mediaSession?.release()
        unregisterReceiver(broadcastReceiver)
        upMediaSessionPlaybackState(PlaybackStateCompat.STATE_STOPPED)
        PlayManage.status = 0
        LiveEventBus.get<Int>("audioState").post(0)
        // Stops the free-listen countdown so no time is counted after the service ends.
        FreeListenTimer.timer?.cancel()
        ttsSpeaker?.shutdown()
        ttsSpeaker = null
    }

    /**
     * 继续播放
     */
    fun resume() {
        try {
            // Playback goes on only for a non-VIP chapter or a VIP user; otherwise the status is
            // reset to 0 without touching the player.
            if (!requireVip || ConstantBase.isVip()) {
                // With no free time left, the player is not started and the user is told by
                // speech.
                if (!FreeListenTime.hasFreeTime()) {
                    PlayManage.status = 0
                    LiveEventBus.get<Int>("audioState").post(0)
                    progressJob?.cancel()
                    speak("您的免费听书时长已用完，观看一则视频即可继续听书")
                    return
                }
                requestFocus()
                isPause = false
                if (!exoPlayer.isPlaying) {
                    exoPlayer.play()
                }
                // Restarts the progress loop that pause cancelled.
                upPlayProgress()
                upMediaSessionPlaybackState(PlaybackStateCompat.STATE_PLAYING)
                PlayManage.status = 1
                LiveEventBus.get<Int>("audioState").post(1)
                upNotification()

                //取消计时暂停。
                pauseListenTimer(false)
                return
            }
            PlayManage.status = 0
            LiveEventBus.get<Int>("audioState").post(0)
            progressJob?.cancel()
        } catch (e: Exception) {
            // Any failure here ends the service.
            Timber.e(e)
            stopSelf()
        }
    }

    /**
     * 播放章节音频
     */
    private fun play(chapter: BookChapter, path: String, map: Map<String, String> = emptyMap()) {
        val bookInfo = PlayManage.bookInfo
        // A chapter that is no longer the book's current chapter, for example because the user
        // moved on while its URL was loading, is not played; loadContent loads the current one
        // instead.
        if (bookInfo == null || chapter.index != bookInfo.durChapterIndex) {
            loadContent()
            return
        }
        // Chapter details are stored before the checks, so onPlayerError and the failure path know
        // which preference to clear.
        subtitle = chapter.title
        audioUrl = path
        headers = map
        chapterUrl = chapter.url
        requireVip = chapter.isVip
        // A VIP chapter is refused for a user who is not VIP, as in resume().
        if (requireVip && !ConstantBase.isVip()) {
            PlayManage.status = 0
            LiveEventBus.get<Int>("audioState").post(0)
            return
        }
        if (!FreeListenTime.hasFreeTime()) {
            PlayManage.status = 0
            LiveEventBus.get<Int>("audioState").post(0)
            progressJob?.cancel()

            speak("您的免费听书时长已用完，观看一则视频即可继续听书")
            return
        }
        upNotification()
        // Without focus the chapter is not started; the notification above already shows its
        // title.
        if (!requestFocus()) {
            return
        }
        runCatching {
            PlayManage.status = 0
            progressJob?.cancel()
            val uri = if (audioUrl.startsWith("content://")) {
                Uri.parse(audioUrl)
            } else if (audioUrl.startsWith("http")) {
                Uri.parse(audioUrl)
            } else {
                Uri.fromFile(File(audioUrl))
            }
            // Thrown inside runCatching, so a missing book or chapter goes to onFailure and stops
            // the service.
            val nonNullBook = PlayManage.bookInfo ?: throw IllegalStateException("book is null")
            val nonNullDurChapter = PlayManage.durChapter ?: throw IllegalStateException("chapter is null")

            val cacheKey = MediaCache.chapterCacheKey(nonNullBook.bookUrl, nonNullDurChapter.url)
            isSeeking = false
            val isFile = uri.toString().startsWith("file://")
            // Any preload for the previous chapter is cancelled, and the preload state is reset to
            // the new playback id.
            preloadJob?.cancel()
            preloadJob = null

            currentAudio = PreloadSource(
                cacheKey,
                nonNullBook.copy(),
                nonNullDurChapter.copy(),
                cacheKey,
                isFile
            )
            preloadState.playbackId = cacheKey
            preloadState.running = false

            // Local files play straight from disk; other addresses go through MediaCache with the
            // chapter's cache key and headers.
            if (uri.toString().startsWith("file://")) {
                val mediaSource = ProgressiveMediaSource.Factory(
                    DefaultDataSource.Factory(this),
                    DefaultExtractorsFactory()
                ).createMediaSource(MediaItem.fromUri(uri))
                exoPlayer.setMediaSource(mediaSource)
            } else {
                exoPlayer.setMediaItem(MediaCache.createMediaSource(audioUrl, cacheKey, headers))
            }
            // Speed is set before prepare so the new item starts at the chosen speed, and playback
            // begins once the player is ready.
            exoPlayer.playWhenReady = true
            exoPlayer.setPlaybackSpeed(speed)
            exoPlayer.prepare()

            //触发计时。
            val remainingTime: Long = FreeListenTime.getRemainingTime()
            if (!ConstantBase.isVip() && !FreeListenTime.isFreeToday()) {

                //执行扣除操作
                FreeListenTimer.stopped = false
                FreeListenTimer.remaining = remainingTime
                FreeListenTimer.timer?.cancel()
                FreeListenTimer.timer = ListenCountDownTimer(FreeListenTimer.remaining, 1000L)
                FreeListenTimer.timer!!.start()
            }

            // 记录章节对应的音频地址
            if (!nonNullBook.isRuleBook) {
                setStringPreference(chapterUrl, audioUrl)
            }
        }.onFailure {
            // On failure the service stops, the stored URL is dropped so the next attempt resolves
            // it again, and the countdown is paused.
            Timber.e(it)
            ToastUtils.show(this@BookPlayService, "$audioUrl ${it.localizedMessage}")
            stopSelf()
            CommonUtils.removePreference(this, chapterUrl)
            //防止触发倒计时
            pauseListenTimer(true)
        }
    }

    /**
     * 定时关闭
     */
    fun startTimer() {
        // Posts the minutes left on ttsDs and refreshes the notification at once, then again every
        // minute.
        LiveEventBus.get<Int>("ttsDs").post(timeMinute)
        upNotification()
        timerJob?.cancel()
        // Only one timer job runs, because a new call cancels the previous one. Minutes count down
        // only while not paused. Example: setTimer 10 with no pauses stops the service after ten
        // minutes, and paused time does not count.
        timerJob = lifecycleScope.launch {
            while (isActive) {
                delay(60000)
                if (!isPause && timeMinute > 0) {
                    timeMinute--
                    if (timeMinute == 0) {
                        stopSelf()
                        break
                    }
                }
                LiveEventBus.get<Int>("ttsDs").post(timeMinute)
                upNotification()
            }
        }
    }

    /**
     * 加载当前章节音频
     */
    private fun loadContent() {
        // Resolves the current chapter to a playable path in this order: a cached file, then a
        // fresh lookup for rule books, then a stored URL, then a lookup through PlayManage.
        val durChapter = PlayManage.durChapter ?: return
        val index = durChapter.index
        // loadingChapters keeps the same chapter index from loading twice at once; each branch
        // below calls removeLoading when it finishes.
        synchronized(this) {
            if (PlayManage.loadingChapters.contains(index)) {
                return
            }
            PlayManage.loadingChapters.add(index)
        }
        val book = PlayManage.bookInfo
        if (book == null) {
            removeLoading(durChapter.index)
            ToastUtils.show(this@BookPlayService, "book is null")
            return
        }
        // The cache file name comes from the chapter; the full path is the cache root,
        // 'book_cache', the book folder and that name.
        if (CacheFiles.listBookCacheFiles(book).contains(durChapter.getFileName())) {
            play(
                durChapter,
                CacheFiles.bookCacheRoot.path + "/book_cache/" + book.folderName + "/" + durChapter.getFileName()
            )
            removeLoading(durChapter.index)
            return
        }
        val cachedUrl = getDefaultPreferences().getString(durChapter.url, "")
        // Rule books ignore the stored URL and resolve the address each time on IO, then switch to
        // Main to play or to report the error.
        if (book.isRuleBook) {
            lifecycleScope.launch(Dispatchers.IO) {
                runCatching {
                    PlayManage.getAudioUrl(book, durChapter)
                }.onSuccess { url ->
                    withContext(Dispatchers.Main) { play(durChapter, url) }
                }.onFailure { exception ->
                    withContext(Dispatchers.Main) { onSourceError(exception) }
                }
                removeLoading(durChapter.index)
            }
            return
        }
        if (!cachedUrl.isNullOrEmpty()) {
            play(durChapter, cachedUrl)
            removeLoading(durChapter.index)
            return
        }
        // The lookup runs on IO, and play and error handling continue in the service's main-thread
        // scope.
        lifecycleScope.launch {
            runCatching {
                withContext(Dispatchers.IO) { PlayManage.getAudioUrl(book, durChapter) }
            }.onSuccess { url ->
                play(durChapter, url)
            }.onFailure { error ->
                PlayManage.status = 0
                LiveEventBus.get<Int>("audioState").post(0)
                onSourceError(error)
            }
            removeLoading(durChapter.index)
        }
    }

    /**
     * 书源音频解析失败
     */
    private fun onSourceError(e: Throwable) {
        Timber.e(
            e,
            "书源音频解析失败: ${PlayManage.bookInfo?.name} / ${PlayManage.bookInfo?.originName}"
        )
        // Falls back to the exception class name when there is no message.
        val localizedMessage = e.localizedMessage ?: e.javaClass.simpleName
        // When AudioConfig allows it, the detailed message goes to sourceAudioError listeners;
        // otherwise only a generic toast is shown.
        if (AudioConfig.showSourceError()) {
            LiveEventBus.get<String>("sourceAudioError").post(localizedMessage)
            return
        }
        ToastUtils.show(this@BookPlayService, getString(R.string.source_audio_error_title))
    }

    /**
     * 更新播放时长
     */
    private fun upDuration(): Boolean {
        // Returns true only for a new positive duration. Example: the first READY with 180000 ms
        // posts and saves it and returns true; a later call with the same 180000 returns false.
        val duration = exoPlayer.duration.takeIf { it > 0L } ?: return false
        if (duration == durationMs) {
            return false
        }
        durationMs = duration
        LiveEventBus.get<Long>("audioSize").post(duration)
        /**
         * 存储当前播放章节的总时长
         */
        PlayManage.saveDurChapter(duration)
        return true
    }

    /**
     * 移除正在加载的章节
     */
    private fun removeLoading(index: Int) {
        // Uses the same lock as loadContent, so the check-and-add there and this removal do not
        // interleave.
        synchronized(this) {
            PlayManage.loadingChapters.remove(index)
        }
    }

    /**
     * 请求音频焦点
     */
    private fun requestFocus(): Boolean {
        // A missing request object counts as granted.
        val request = focusRequest
        val result = if (request != null) {
            AudioManagerCompat.requestAudioFocus(audioManager, request)
        } else {
            AudioManager.AUDIOFOCUS_REQUEST_GRANTED
        }
        return result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED
    }

    override fun onAudioFocusChange(focusChange: Int) {
        when (focusChange) {
            // A transient loss pauses but keeps the focus request, so the system can hand focus
            // back; a permanent loss pauses and abandons focus.
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT -> {
                needResumeOnFocusGain = true
                if (!isPause) {
                    pause(false)
                }
            }

            AudioManager.AUDIOFOCUS_LOSS -> {
                pause()
            }

            // Resumes only when an earlier transient loss set needResumeOnFocusGain.
            AudioManager.AUDIOFOCUS_GAIN -> if (needResumeOnFocusGain) {
                resume()
            }
        }
    }

    private fun speak(text: String) {
        // Reuses the engine when present. On first use it creates the engine and speaks from its
        // init callback, because speech needs a finished initialization. QUEUE_FLUSH drops any
        // text still queued.
        ttsSpeaker?.speak(text, TextToSpeech.QUEUE_FLUSH, null, "listen")
            ?: run { ttsSpeaker = TextToSpeech(this) { ttsSpeaker?.speak(text, TextToSpeech.QUEUE_FLUSH, null, "listen") } }
    }

    /**
     * 更新通知
     */
    private fun upNotification() {
        // Id 1 matches startForeground, so each update replaces the foreground notification.
        val notification = createNotification().build()
        (getSystemService(NOTIFICATION_SERVICE) as NotificationManager).notify(1, notification)
    }

    private fun startForegroundNotification() {
        startForeground(1, createNotification().build())
    }

    /**
     * 更新媒体会话信息
     */
    private fun upMediaMetadata() {
        // Duration falls back to the chapter's end value, then to -1 when neither is positive.
        val metadata = MediaMetadataCompat.Builder()
            .putBitmap(MediaMetadataCompat.METADATA_KEY_ART, cover)
            .putString(MediaMetadataCompat.METADATA_KEY_TITLE, PlayManage.durChapter?.title ?: "null")
            .putString(MediaMetadataCompat.METADATA_KEY_ARTIST, PlayManage.bookInfo?.name ?: "")
            .putString(MediaMetadataCompat.METADATA_KEY_ALBUM, PlayManage.bookInfo?.author ?: "null")
            .putLong(
                MediaMetadataCompat.METADATA_KEY_DURATION,
                exoPlayer.duration.takeIf { it > 0L }
                    ?: PlayManage.durChapter?.end?.takeIf { it > 0L }
                    ?: -1L
            )
            .build()
        mediaSession?.setMetadata(metadata)
    }

    /**
     * 更新媒体会话播放状态
     */
    fun upMediaSessionPlaybackState(state: Int) {
        // Position and buffered position are read from the player at call time, so callers invoke
        // this after each state change.
        mediaSession?.setPlaybackState(
            PlaybackStateCompat.Builder()
                .setActions(
                    PlaybackStateCompat.ACTION_STOP or
                            PlaybackStateCompat.ACTION_PAUSE or
                            PlaybackStateCompat.ACTION_PLAY or
                            PlaybackStateCompat.ACTION_REWIND or
                            PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS or
                            PlaybackStateCompat.ACTION_SKIP_TO_NEXT or
                            PlaybackStateCompat.ACTION_FAST_FORWARD or
                            PlaybackStateCompat.ACTION_SET_RATING or
                            PlaybackStateCompat.ACTION_SEEK_TO or
                            PlaybackStateCompat.ACTION_PLAY_PAUSE or
                            PlaybackStateCompat.ACTION_PLAY_FROM_MEDIA_ID or
                            PlaybackStateCompat.ACTION_PLAY_FROM_SEARCH or
                            PlaybackStateCompat.ACTION_SKIP_TO_QUEUE_ITEM or
                            PlaybackStateCompat.ACTION_PLAY_FROM_URI or
                            PlaybackStateCompat.ACTION_PREPARE or
                            PlaybackStateCompat.ACTION_PREPARE_FROM_MEDIA_ID or
                            PlaybackStateCompat.ACTION_PREPARE_FROM_SEARCH or
                            PlaybackStateCompat.ACTION_PREPARE_FROM_URI or
                            PlaybackStateCompat.ACTION_SET_REPEAT_MODE or
                            PlaybackStateCompat.ACTION_SET_CAPTIONING_ENABLED or
                            PlaybackStateCompat.ACTION_SET_SHUFFLE_MODE
                )
                .setState(state, exoPlayer.currentPosition, speed)
                .setBufferedPosition(exoPlayer.bufferedPosition)
                .build()
        )
    }

    /**
     * 取消预加载并清除当前音频信息
     */
    private fun cancelPreload() {
        // Clearing currentAudio makes any running preloadNextChapter drop its result at its
        // playbackId check.
        preloadJob?.cancel()
        preloadJob = null
        currentAudio = null
        preloadState.playbackId = null
        preloadState.running = false
    }

    /**
     * 更新播放进度
     */
    private fun upPlayProgress() {
        // Keeps one progress loop at a time by cancelling the previous one before launching
        // progressUpdateLoop in lifecycleScope.
        progressJob?.cancel()
        progressJob = lifecycleScope.launch { progressUpdateLoop(this) }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A null intent or action does nothing; an unknown action stops the service.
        intent?.action?.let { action ->
            when (action) {
                "adjustProgress" -> {
                    // Position defaults to the saved one, and negatives clamp to 0. A target at or
                    // past a known duration moves to the next chapter. Example: with duration
                    // 180000, target 185000 goes to the next chapter and target 60000 seeks.
                    val intExtra = intent.getIntExtra("position", position)
                    val target = if (intExtra < 0) 0L else intExtra.toLong()
                    val duration = exoPlayer.duration
                    if (duration > 0L && target >= duration) {
                        progressJob?.cancel()
                        exoPlayer.pause()
                        PlayManage.next(this)
                    } else {
                        position = target.toInt()
                        // An idle player reaches no READY after a seek, so isSeeking is set only
                        // when it is not idle.
                        isSeeking = exoPlayer.playbackState != Player.STATE_IDLE
                        exoPlayer.seekTo(target)
                    }
                }

                "addTimer" -> {
                    // Cycles the sleep timer in steps of 10 minutes up to 120, then back to off.
                    // Example: 0 becomes 10, 115 becomes 120, and 120 becomes 0.
                    if (timeMinute == 120) {
                        timeMinute = 0
                    } else {
                        timeMinute += 10
                        if (timeMinute > 120) {
                            timeMinute = 120
                        }
                    }
                    startTimer()
                }

                "resume" -> resume()
                "next" -> PlayManage.next(this)
                "play" -> {
                    // Stops the previous chapter, flushes its listening time, and restarts timing
                    // for the new one.
                    cancelPreload()
                    pause(isStop = true)
                    if (isRecordReadTime) {
                        readRecord.readTime = readRecord.readTime + System.currentTimeMillis() - readStartTime
                        appDb.readRecordDao().insert(readRecord)
                    }
                    readStartTime = System.currentTimeMillis()
                    PlayManage.bookInfo?.let { bookInfo ->
                        title = bookInfo.name
                        subtitle = PlayManage.durChapter?.title ?: ""
                        position = bookInfo.durChapterPos
                        durationMs = 0L
                        loadContent()
                        val bookId = bookInfo.bookUrl.toLongOrNull()
                        // Only non-rule books with a numeric bookUrl are recorded.
                        if (!bookInfo.isRuleBook && bookId != null) {
                            isRecordReadTime = true
                            readRecord.bookName = bookInfo.name
                            readRecord.author = bookInfo.author
                            readRecord.bookVipStatus = bookInfo.bookVipStatus
                            readRecord.bookId = bookId
                            readRecord.url = bookInfo.coverUrl ?: ""
                            // Starts from the time stored under the book name plus the few
                            // milliseconds since readStartTime, then restarts the span. Example:
                            // stored 60000 with 5 ms elapsed gives 60005.
                            readRecord.readTime = appDb.readRecordDao().getReadTime(bookInfo.name) ?: 0L
                            readRecord.readTime = System.currentTimeMillis() + readRecord.readTime - readStartTime
                            readStartTime = System.currentTimeMillis()
                            appDb.readRecordDao().insert(readRecord)
                        } else {
                            isRecordReadTime = false
                            readStartTime = System.currentTimeMillis()
                        }
                    }
                }

                "prev" -> PlayManage.prev(this)
                "pause" -> pause(true)
                "speak" -> {
                    // Blank or missing text falls back to the free-time message.
                    val text = intent.getStringExtra("text")?.takeIf { it.isNotBlank() }
                    speak(text ?: "您的免费听书时长已用完，观看一则视频即可继续听书")
                }

                "adjustSpeed" -> {
                    // A missing extra uses the stored speed, and failures while applying it are
                    // ignored.
                    val floatExtra = intent.getFloatExtra("adjust", getPlaySpeed())
                    kotlin.runCatching {
                        speed = floatExtra
                        exoPlayer.setPlaybackSpeed(speed)
                        LiveEventBus.get<Float>("audioSpeed").post(speed)
                    }
                }

                "setTimer" -> {
                    // The minutes replace the current timer value; 0 makes the loop count nothing
                    // down.
                    timeMinute = intent.getIntExtra("minute", 0)
                    startTimer()
                }

                "playMode" -> {
                    // Only changes what happens when a chapter ends.
                    playMode = PlayMode.Companion.valueOf(intent.getIntExtra("mode", PlayMode.Loop.value))
                }

                else -> stopSelf()
            }
        }
        return super.onStartCommand(intent, flags, startId)
    }

    /**
     * Also called with null when the error clears. For non-rule books a 401 drops the stored URL
     * and other errors post their code on audioError; any non-null error pauses the countdown.
     */
    override fun onPlayerErrorChanged(error: PlaybackException?) {
        if (error == null) {
            return
        }
        val book = PlayManage.bookInfo
        if (book == null || !book.isRuleBook) {
            val cause = error.cause as? HttpDataSource.InvalidResponseCodeException
            if (cause != null && cause.responseCode == 401) {
                CommonUtils.removePreference(this, chapterUrl)
            } else {
                LiveEventBus.get<String>("audioError").post(error.errorCode.toString())
            }
        }
        pauseListenTimer(true)
    }

    /**
     * Rule-book errors go to onSourceError. Otherwise the status resets and the stored URL is
     * removed. Then a 401 resolves the chapter again through loadContent, a 404 toasts and reports
     * the URL on IO, and anything else toasts and logs.
     */
    override fun onPlayerError(error: PlaybackException) {
        cancelPreload()

        val book = PlayManage.bookInfo

        if (book != null && book.isRuleBook) {
            PlayManage.status = 0
            LiveEventBus.get<Int>("audioState").post(0)
            progressJob?.cancel()
            pauseListenTimer(true)
            onSourceError(error)
            return
        }
        when ((error.cause as? HttpDataSource.InvalidResponseCodeException)?.responseCode) {
            401 -> {
                PlayManage.status = 0
                LiveEventBus.get<Int>("audioState").post(0)
                CommonUtils.removePreference(this, chapterUrl)
                loadContent()
            }
            404 -> {
                PlayManage.status = 0
                LiveEventBus.get<Int>("audioState").post(0)
                ToastUtils.show(this@BookPlayService,
                    getString(R.string.play_error, error.errorCode.toString())
                )
                CommonUtils.removePreference(this, chapterUrl)
                // Read before the launch, so the report uses this chapter's URL even if chapterUrl
                // changes.
                val url = chapterUrl
                lifecycleScope.launch(Dispatchers.IO) {
                    PlayManage.reportAudioError(url)
                }
            }
            else -> {
                PlayManage.status = 0
                LiveEventBus.get<Int>("audioState").post(0)
                ToastUtils.show(this@BookPlayService,
                    getString(R.string.play_error, error.errorCode.toString())
                )
                CommonUtils.removePreference(this, chapterUrl)
                Timber.e(error)
            }
        }
        progressJob?.cancel()
        pauseListenTimer(true)
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        when (playbackState) {
            Player.STATE_IDLE -> {
                Timber.tag("STATE_IDLE")
                Timber.d("onPlaybackStateChanged: ")
            }

            Player.STATE_BUFFERING -> {
                Timber.tag("STATE_BUFFERING")
                Timber.d("onPlaybackStateChanged: ")
            }

            // READY after a seek keeps the new position; otherwise a gap of over 1000 ms between
            // the player and the saved position is corrected.
            Player.STATE_READY -> {
                if (isSeeking) {
                    isSeeking = false
                    position = exoPlayer.currentPosition.toInt()
                } else if (abs(exoPlayer.currentPosition - position) > 1000L) {
                    Timber.tag("STATE_READY")
                    Timber.d(exoPlayer.currentPosition.toString() + "onPlaybackStateChanged:" + position)
                    // Example at speed 1: player 0 and saved 30000 give rewind -15000, so it seeks
                    // to 30000. Player 120000 and saved 30000 give rewind 105000, so it seeks back
                    // 15 s to 105000. At speed 2 the step is 30 s.
                    rewindPosition = exoPlayer.currentPosition - (15 * speed * 1000).toLong()
                    if (rewindPosition > position) {
                        exoPlayer.seekTo(rewindPosition)
                        position = rewindPosition.toInt()
                    } else {
                        exoPlayer.seekTo(position.toLong())
                    }
                }
                // Status follows playWhenReady: 1 when playing and 3 when paused, mirrored on
                // audioState.
                if (exoPlayer.playWhenReady) {
                    PlayManage.status = 1
                    LiveEventBus.get<Int>("audioState").post(1)
                } else {
                    PlayManage.status = 3
                    LiveEventBus.get<Int>("audioState").post(3)
                }
                upDuration()
                upMediaMetadata()
                upPlayProgress()
            }

            Player.STATE_ENDED -> {
                progressJob?.cancel()
                // Single mode hands over to PlayManage.singlePlay, and every other mode moves to
                // the next chapter.
                if (playMode.value == PlayMode.Single.value) {
                    PlayManage.singlePlay(this)
                } else {
                    PlayManage.next(this)
                }
            }
        }
        // Runs for every state, so the notification refreshes on each transition.
        upNotification()
    }

    override fun onTimelineChanged(timeline: Timeline, reason: Int) {
        // Metadata and notification refresh only when the timeline brings a new duration.
        if (upDuration()) {
            upMediaMetadata()
            upNotification()
        }
    }
}
