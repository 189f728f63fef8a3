package appcontext

import com.valtenix.smooth.MyApp

/**
 * The application context for code that has no Context of its own.
 */
object AppContext {
    @JvmStatic
    fun get(): MyApp = MyApp.instance
}
