package com.valtenix.smooth.config

import app.util.CommonUtils.getDefaultPreferences
import appcontext.AppContext

/** Player settings kept in the default preferences. */
object AudioConfig {
    /** Whether a rule source's audio error text goes to the player screen instead of a generic toast. */
    fun showSourceError(): Boolean = AppContext.get().getDefaultPreferences().getBoolean("showSourceError", false)
}
