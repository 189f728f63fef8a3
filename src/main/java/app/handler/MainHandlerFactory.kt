package app.handler

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import java.lang.reflect.Constructor

object MainHandlerFactory {
    @Volatile
    private var choreographer: Choreographer? = null

    // Built once when the class loads; a failure leaves it null.
    private val thread = runCatching {
        HandlerContext(createMainHandler(Looper.getMainLooper()), false)
    }.getOrNull()

    // Builds an asynchronous Handler: createAsync on API 28+, the hidden
    // (Looper, Callback, boolean) constructor below that, a plain Handler as last resort.
    @JvmStatic
    fun createMainHandler(mainLooper: Looper): Handler {
        // createAsync is static, so invoke is passed a null receiver.
        return if (Build.VERSION.SDK_INT >= 28) {
            val createAsync = Handler::class.java.getDeclaredMethod(
                "createAsync",
                Looper::class.java
            )
            createAsync.invoke(null, mainLooper) as Handler
        } else {
            val constructors: Constructor<Handler>
            try {
                constructors = Handler::class.java.getDeclaredConstructor(
                    Looper::class.java,
                    Handler.Callback::class.java,
                    Boolean::class.javaPrimitiveType
                )
            } catch (e: NoSuchMethodException) {
                // A plain Handler posts synchronous messages, which wait behind sync barriers,
                // unlike the async variants above.
                return Handler(mainLooper)
            }
            // The trailing true is the async flag. The callback is null, so messages go to
            // handleMessage.
            constructors.newInstance(mainLooper, null, true)
        }
    }
}
