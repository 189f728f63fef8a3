package logging

import timber.log.Timber

/**
 * The app's logger, over Timber. tag(t) sets the tag of the next call, as Timber.tag does.
 */
object LogManager {

    fun tag(tag: String): Timber.Tree = Timber.tag(tag)

    fun log(message: String, vararg args: Any?) = Timber.d(message, *args)

    fun log(t: Throwable?, message: String, vararg args: Any?) = Timber.d(t, message, *args)

    fun warn(message: String, vararg args: Any?) = Timber.w(message, *args)

    fun e(t: Throwable?) = Timber.e(t)

    fun error(message: String, vararg args: Any?) = Timber.e(message, *args)

    fun error(t: Throwable?, message: String, vararg args: Any?) = Timber.e(t, message, *args)
}
