/*
 * Routes media session commands to the playback service. Play, pause and seek act on the service
 * and its player, skips go through PlayManage, and media button intents go to MediaButtonHandler.
 * Two custom actions either stop the service or step a timer.
 */
package com.valtenix.smooth.service

import android.content.Intent
import android.os.Bundle
import android.support.v4.media.session.MediaSessionCompat
import androidx.media3.common.Player
import com.valtenix.smooth.model.PlayManage
import media.MediaButtonHandler
import com.jeremyliao.liveeventbus.LiveEventBus

class MediaSessionCallback(private val service: BookPlayService) : MediaSessionCompat.Callback() {

    override fun onCustomAction(action: String?, extras: Bundle?) {
        if (action == "Stop") {
            PlayManage.status = 0
            // Publishes 0 on the audioState channel, matching the status just set, before the
            // service stops itself.
            LiveEventBus.get<Int>("audioState").post(0)
            service.stopSelf()
        } else if (action == "Timer") {
            // Steps the timer by 10 minutes, capped at 120, and wraps back to 0 from 120: for
            // example 115 becomes 120, and 120 then becomes 0.
            if (BookPlayService.timeMinute == 120) {
                BookPlayService.timeMinute = 0
            } else {
                BookPlayService.timeMinute += 10
                if (BookPlayService.timeMinute > 120) {
                    BookPlayService.timeMinute = 120
                }
            }
            service.startTimer()
        }
    }

    override fun onMediaButtonEvent(mediaButtonEvent: Intent): Boolean =
        MediaButtonHandler.handleIntent(service, mediaButtonEvent)

    override fun onPause() {
        service.pause()
    }

    override fun onPlay() {
        service.resume()
    }

    override fun onSeekTo(position: Long) {
        service.position = position.toInt()
        // The seeking flag is set only when the player is not idle.
        service.isSeeking = service.player.playbackState != Player.STATE_IDLE
        service.player.seekTo(position)
    }

    override fun onSkipToNext() {
        PlayManage.next(service)
    }

    override fun onSkipToPrevious() {
        PlayManage.prev(service)
    }
}
