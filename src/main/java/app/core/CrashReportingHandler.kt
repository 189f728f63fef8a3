/*
 * Passes each uncaught exception to the crash reporter, then to the previous default handler
 * whether or not reporting threw, including when a null e makes e!! fail.
 */
package app.core

import dramerex.ci3

class CrashReportingHandler(
    val crashReporter: ci3,
    val defaultExceptionHandler: Thread.UncaughtExceptionHandler?
) : Thread.UncaughtExceptionHandler {
    override fun uncaughtException(t: Thread?, e: Throwable?) {
        runCatching {
           crashReporter.a(e!!)
        }.onSuccess {
           defaultExceptionHandler?.uncaughtException(t, e)
        }.onFailure {
           defaultExceptionHandler?.uncaughtException(t, e)
        }
    }
}
