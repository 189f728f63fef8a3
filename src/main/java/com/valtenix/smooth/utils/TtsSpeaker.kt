package com.valtenix.smooth.utils

import android.speech.tts.TextToSpeech
import appcontext.AppContext
import logging.LogManager
import toast.ToastUtils

class TtsSpeaker {

    // The fields are shared by the construction modes; what each one holds depends on the constructor used.
    @JvmField
    val executor: Any?

    @JvmField
    val utteranceIdPrefix: Any?

    @JvmField
    var indexMap: Any? = null

    @JvmField
    val typeTableBacking: Any?

    @JvmField
    val versionTableBacking: Any?

    @JvmField
    var compatible: Boolean = false

    @JvmField
    var contextExtensions: Any? = null

    @JvmField
    var textToSpeech: Any? = null

    /**
     * TTS mode: the lazy in typeTableBacking supplies the TtsInitListener used when speak() has to
     * rebuild the engine; the one in versionTableBacking starts the first engine.
     */
    constructor() {
        executor = lazy { JsonUtils.create() }
        utteranceIdPrefix = "legado_tts"
        typeTableBacking = lazy(SpeakerLazyInit(0, this))
        versionTableBacking = lazy(SpeakerLazyInit(1, this))
    }

    /**
     * Keeps text as the pending utterance and speaks it, starting the engine on first use; the
     * engine's init listener speaks once it is ready.
     */
    fun speak(text: String) {
        contextExtensions = text
        if (textToSpeech == null) {
            textToSpeech = (versionTableBacking as Lazy<*>).value
            return
        }
        speak()
    }

    /**
     * Speaks nothing when no engine is set. The empty QUEUE_FLUSH utterance clears the queue and
     * probes the engine first. On ERROR the engine is shut down and recreated, and this call
     * returns without speaking.
     */
    fun speak() {
        val textToSpeech = textToSpeech as TextToSpeech? ?: return
        runCatching {
            val result = textToSpeech.speak("", TextToSpeech.QUEUE_FLUSH, null, null)
            if (result == TextToSpeech.ERROR) {
                synchronized(this) {
                    (this.textToSpeech as TextToSpeech?)?.apply {
                        // Stop and shut down the old engine before dropping the reference, so it
                        // is not left running.
                        stop()
                        shutdown()
                    }
                    this.textToSpeech = null
                }
                val app = AppContext.get()
                val listener = (typeTableBacking as Lazy<*>).value as TtsInitListener
                this.textToSpeech = TextToSpeech(app, listener)
                return
            }
            (contextExtensions as String?)?.let { text ->
                text.split("\n").forEachIndexed { index: Int, s: String ->
                    if (textToSpeech.speak(
                            s,
                            TextToSpeech.QUEUE_ADD,
                            null,
                            "$utteranceIdPrefix$index"
                        ) == TextToSpeech.ERROR
                    ) {
                        LogManager.error("tts朗读出错:$contextExtensions")
                    }
                }
            }
        }.onFailure {
            LogManager.error("tts朗读出错了:${it}")
            ToastUtils.show(AppContext.get(), it.localizedMessage)
        }
    }
}
