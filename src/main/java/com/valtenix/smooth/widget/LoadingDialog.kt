package com.valtenix.smooth.widget

import android.content.Context
import android.widget.TextView
import com.valtenix.smooth.R
import app.dialog.ContextHolder

/**
 * A progress spinner with a message line; the caller sets the text through [messageView].
 */
class LoadingDialog(context: Context) : ContextHolder(context) {
    val messageView: Lazy<TextView?> = lazy { findById<TextView>(R.id.tv_wait_message) }

    init {
        setLayout(R.layout.wait_dialog)
        setAnimationStyle(android.R.style.Animation_Toast)
    }
}
