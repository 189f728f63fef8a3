package com.valtenix.smooth.utils

import com.google.gson.Gson
import com.google.gson.GsonBuilder

/**
 * The app's shared Gson: request bodies, the checksum header and CaseSupplier's lazies use it.
 */
object JsonUtils {
    @JvmStatic
    fun create(): Gson = GsonBuilder().disableHtmlEscaping().create()

    @JvmField
    val gsonLazy: Lazy<Gson> = lazy { create() }
}
