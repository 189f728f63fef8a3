package common

import com.valtenix.smooth.MyApp
import java.text.SimpleDateFormat
import java.util.Locale

object AppInfo {
    /** Date and time as lists show them. */
    val dateFormat by lazy { SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()) }

    val packageId: String get() = MyApp.instance.packageName
    val version: String get() = MyApp.versionName

    fun getInstance() = this
}
