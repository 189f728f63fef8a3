package com.valtenix.smooth.utils

import android.speech.tts.TextToSpeech
import logging.LogManager

/** Speaks the speaker's pending text once its engine has started. */
class TtsInitListener(private val speaker: TtsSpeaker) : TextToSpeech.OnInitListener {
    override fun onInit(status: Int) {
        if (status == TextToSpeech.SUCCESS) speaker.speak() else LogManager.error("tts init failed: $status")
    }
}
