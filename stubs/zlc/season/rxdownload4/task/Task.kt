// Stand-in for zlc.season:rxdownload4 (served only by JitPack): a download task, the file's url and where it goes.
package zlc.season.rxdownload4.task

open class Task(
    var url: String,
    var taskName: String = url.substringAfterLast('/'),
    var saveName: String = url.substringAfterLast('/'),
    var savePath: String = ""
)
