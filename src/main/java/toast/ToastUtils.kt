package toast

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import androidx.annotation.StringRes

/**
 * Short toasts, shown on the main thread whichever thread asks.
 */
object ToastUtils {

    @JvmStatic
    fun show(context: Context, message: CharSequence?) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
        } else {
            Handler(Looper.getMainLooper()).post { Toast.makeText(context, message, Toast.LENGTH_SHORT).show() }
        }
    }

    @JvmStatic
    fun show(context: Context, @StringRes resId: Int) = show(context, context.getString(resId))
}
