/*
 * Builds one of the playback service's dependencies when invoked, chosen by an integer type. Type
 * 0 gives the notification manager, type 1 the audio manager, and type 2 an audio focus request.
 * Any other value gives an ExoPlayer that loads media through MediaCache. Types 2 and above run
 * their builders again on each call, so every call yields a new object.
 */
package com.valtenix.smooth.service

import android.app.NotificationManager
import android.content.Context
import android.media.AudioManager
import android.os.Handler
import android.os.Looper
import androidx.media.AudioAttributesCompat
import androidx.media3.exoplayer.DefaultLoadControl
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import player.cache.MediaCache
import androidx.media.AudioFocusRequestCompat
import androidx.media.AudioManagerCompat
import androidx.media3.datasource.DataSource

class ServiceDependencyFactory(
    private val service: BookPlayService,
    private val dependencyType: Int
) : Function0<Any> {
    // 0: notification manager, 1: audio manager, 2: audio focus object, otherwise the player
    override fun invoke(): Any = when (dependencyType) {
        0 -> service.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        1 -> service.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        2 -> {
            val audioAttributes = AudioAttributesCompat.Builder()
                .setContentType(AudioAttributesCompat.CONTENT_TYPE_MUSIC)
                .build()
            // Asks for full audio focus for music content, and focus changes reach the service on
            // the main-thread handler.
            AudioFocusRequestCompat.Builder(AudioManagerCompat.AUDIOFOCUS_GAIN)
                .setOnAudioFocusChangeListener(service, Handler(Looper.getMainLooper()))
                .setAudioAttributes(audioAttributes).build()
        }
        else -> {
            // Buffering keeps between 50 s and 50 s of media, starts playback once 250 ms is
            // buffered and resumes after a rebuffer at 500 ms. Data comes from MediaCache's data
            // source factory, and live streams aim to play 5 s behind the live edge.
            ExoPlayer.Builder(service)
                .setLoadControl(
                    DefaultLoadControl.Builder()
                        .setBufferDurationsMs(50000, 50000, 250, 500)
                        .build()
                )
                .setMediaSourceFactory(
                    DefaultMediaSourceFactory(service, MediaCache.feedbackLazy.value)
                        .setDataSourceFactory(MediaCache.dataSourceFactory.value as DataSource.Factory)
                        .setLiveTargetOffsetMs(5000L)
                )
                .build()
        }
    }
}
