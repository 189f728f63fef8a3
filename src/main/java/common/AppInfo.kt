package common

import java.text.SimpleDateFormat
import java.util.Locale

object AppInfo {
    /** Date and time as lists show them. */
    val dateFormat by lazy { SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()) }
}
