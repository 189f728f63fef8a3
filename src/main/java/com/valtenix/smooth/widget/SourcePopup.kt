package com.valtenix.smooth.widget

import android.content.Context
import android.widget.PopupWindow

/**
 * The player screen's book-source pop-up.
 */
class SourcePopup(context: Context) : PopupWindow(context)
