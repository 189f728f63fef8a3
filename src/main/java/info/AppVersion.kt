package info

/** The installed app's version and package, as ServiceProvider reads them from PackageInfo. */
class AppVersion {
    var versionCode: Long = 0L
    var versionName: String = ""
    var packageName: String = ""
}
