package com.valtenix.smooth.utils

import android.speech.tts.TextToSpeech
import appcontext.AppContext

/** Builds a TtsSpeaker part on first use: kind 0 its engine's init listener, 1 its engine. */
class SpeakerLazyInit(private val kind: Int, private val speaker: TtsSpeaker) : () -> Any {
    override fun invoke(): Any = when (kind) {
        0 -> TtsInitListener(speaker)
        else -> TextToSpeech(AppContext.get(), (speaker.typeTableBacking as Lazy<*>).value as TtsInitListener)
    }
}
