package com.valtenix.smooth.source

import okhttp3.OkHttpClient

/** The client the rule-book provider probes media lengths with. */
object OkHttpProvider {
    private val client by lazy { OkHttpClient() }

    fun get(): OkHttpClient = client
}
