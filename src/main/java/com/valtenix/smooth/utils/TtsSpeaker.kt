package com.valtenix.smooth.utils

import android.content.res.AssetManager
import android.os.Build
import android.speech.tts.TextToSpeech
import appcontext.AppContext
import callback.SpeakerCallback
import ck.d1_2
import com.android.billingclient.api.l0_2
import com.valtenix.smooth.ui.feedback.CaseSupplier
import com.google.common.util.concurrent.w_2
import ek.g_2
import ek.l
import ek.o_2
import i4.c_2
import i4.d_2
import logging.LogManager
import pj.k_2
import toast.ToastUtils
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.io.Serializable
import java.util.concurrent.Executor

class TtsSpeaker {

    // The fields are shared by three construction modes; what each one holds depends on the constructor used.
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
     * rebuild the engine.
     */
    constructor() {
        executor = lazy(CaseSupplier(10))
        utteranceIdPrefix = "legado_tts"
        indexMap = SpeakerCallback(this, 17)
        typeTableBacking = lazy(SpeakerLazyInit(0, this))
        versionTableBacking = lazy(SpeakerLazyInit(1, this))
    }

    /**
     * Child mode: indexMap starts empty, and resolveIndex falls back to the parent kept in
     * utteranceIdPrefix.
     */
    constructor(
        strings: g_2,
        types: l,
        versionRequirements: o_2,
        compatible: Boolean,
        parent: TtsSpeaker? = null,
        contextExtensions: List<*> = emptyList<Any?>()
    ) {
        this.executor = strings
        this.typeTableBacking = types
        this.versionTableBacking = versionRequirements
        this.compatible = compatible
        // Because resolveIndex casts this field to TtsSpeaker, in this mode it may hold only null
        // or another TtsSpeaker.
        this.utteranceIdPrefix = parent
        this.contextExtensions = contextExtensions
        indexMap = LinkedHashMap<Any?, Any?>()
        textToSpeech = k_2.a()
    }

    constructor(engineType: AssetManager?, handler: Executor?, cloneFMethod: c_2?, contextName: String?, file: File?) {
        compatible = false
        executor = handler
        typeTableBacking = cloneFMethod
        utteranceIdPrefix = contextName
        contextExtensions = file
        // API 28–30 share one value and 24–25 share another; below API 24 the field is null.
        versionTableBacking = when {
            Build.VERSION.SDK_INT >= 31 -> d_2.d
            Build.VERSION.SDK_INT == 30 -> d_2.e
            Build.VERSION.SDK_INT == 29 -> d_2.e
            Build.VERSION.SDK_INT == 28 -> d_2.e
            Build.VERSION.SDK_INT == 27 -> d_2.f
            Build.VERSION.SDK_INT == 26 -> d_2.g
            Build.VERSION.SDK_INT == 25 -> d_2.h
            Build.VERSION.SDK_INT == 24 -> d_2.h
            else -> null
        }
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
                l0_2.R(text, "\n")?.forEachIndexed { index: Int, s: String ->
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

    /**
     * Returns the first mapping found while walking up the parent chain, or null if no level maps
     * i.
     */
    @Suppress("UNCHECKED_CAST")
    fun resolveIndex(i: Int): Int? {
        val index = (indexMap as LinkedHashMap<Any?, Any?>)[i] as Int?
        if (index == null) {
            return (utteranceIdPrefix as TtsSpeaker?)?.resolveIndex(i)
        }
        return index
    }

    /**
     * Returns null when the asset cannot be opened as a file descriptor, which openFd refuses for
     * compressed assets. Other IOExceptions propagate.
     */
    @Throws(IOException::class)
    fun openAssetStream(manager: AssetManager, path: String): FileInputStream? {
        try {
            return manager.openFd(path).createInputStream()
        } catch (e: FileNotFoundException) {
            e.message?.contains("compressed")
            return null
        }
    }

    /**
     * Only an instance built with an Executor can post tasks; other modes fail the cast.
     */
    fun postTask(taskId: Int, task: Serializable?) {
        val t = w_2(taskId, this, task, 4)
        (executor as Executor).execute(t)
    }

    /**
     * The copy shares this speaker's tables and compatible flag and uses this speaker as its
     * parent. When names repeat, the last id wins.
     */
    @Suppress("UNCHECKED_CAST")
    fun copyWithNames(names: List<d1_2>): TtsSpeaker {
        val spk = TtsSpeaker(
            executor as g_2,
            typeTableBacking as l,
            versionTableBacking as o_2,
            compatible,
            this,
            contextExtensions as List<*>
        )
        names.forEach { (spk.indexMap as LinkedHashMap<Any?, Any?>)[it.name] = it.id }
        return spk
    }
}
