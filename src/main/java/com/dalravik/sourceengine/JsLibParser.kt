package com.dalravik.sourceengine

import com.google.gson.Gson

/** A jsLib is one script, or a JSON array of scripts. */
object JsLibParser {
    fun parse(jsLib: String): Any =
        if (jsLib.trimStart().startsWith("[")) Gson().fromJson(jsLib, List::class.java) else jsLib
}
