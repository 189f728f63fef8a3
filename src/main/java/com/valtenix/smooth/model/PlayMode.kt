package com.valtenix.smooth.model

/**
 * What BookPlayService does at a chapter's end: Loop goes on to the next chapter, Single plays it again.
 */
enum class PlayMode(val value: Int) {
    Loop(0),
    Single(1);

    companion object {
        fun valueOf(value: Int): PlayMode = entries.firstOrNull { it.value == value } ?: Loop
    }
}
