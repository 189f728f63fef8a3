/*
 * Shows a waiting dialog that neither the back key nor an outside touch can dismiss. Which
 * constructor runs decides the layout: wait_dialog for a plain Context and reward_dialog for an
 * AudioActivity. Both use the toast animation.
 */
package com.valtenix.smooth.widget

import android.content.Context
import android.widget.ProgressBar
import android.widget.TextView
import com.valtenix.smooth.R
import com.valtenix.smooth.ui.play.AudioActivity
import app.dialog.ContextHolder

class WaitRewardDialog : ContextHolder {
    private val lazyView: ProgressBar by lazy {
        findById(R.id.loading)
    }

    /**
     * Looked up on each read. It is null when there is no content view or the layout lacks
     * tv_wait_message.
     */
    val messageView: TextView? get() = getContentView()?.findViewById(R.id.tv_wait_message)

    constructor(context: Context) : super(context) {
        setLayout(R.layout.wait_dialog)
        setAnimationStyle(android.R.style.Animation_Toast)
        setCancelable(false)
        setCanceledOnTouchOutside(false)
    }

    /**
     * Kotlin picks this more specific overload for an AudioActivity argument, but an AudioActivity
     * held in a Context-typed variable gets wait_dialog.
     */
    constructor(activity: AudioActivity) : super(activity) {
        setLayout(R.layout.reward_dialog)
        setAnimationStyle(android.R.style.Animation_Toast)
        setCancelable(false)
        setCanceledOnTouchOutside(false)
    }

}
