/*
 * Gathers general-purpose static helpers in the companion object of an abstract base class whose
 * subclasses supply abstract hooks over byte arrays and byte buffers. The helpers fall into
 * groups: building Glide image requests from a string that may be a web URL, a content URI or a
 * file path; reading theme attributes and preferences through a Context; lenient %s message
 * formatting; color math on packed ARGB ints; enqueuing one unique WorkManager job; and reaching
 * the WebView provider through reflection. Theme lookups go through H, preference access through
 * p, and single-value formatting through K, so a change there reaches every caller in this class.
 * The mutable state is a per-thread scratch array used by the luminance check and two public
 * companion fields.
 */
package org.slf4j.helpers

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Parcel
import android.os.Parcelable
import android.util.TypedValue
import android.view.View
import android.webkit.WebView

import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType

import androidx.core.graphics.ColorUtils
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.model.GlideUrl
import com.valtenix.smooth.base.TitleBarFragment
import com.valtenix.smooth.config.bill.VipPurchaseRecoveryWorker
import com.weldera.common.manage.ConfigManage
import java.io.File
import java.lang.reflect.InvocationHandler
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.nio.ByteBuffer
import java.security.InvalidKeyException
import java.util.concurrent.TimeUnit
import java.util.logging.Level
import java.util.logging.Logger

abstract class m_2 {
    /**
     * Subclasses that call this constructor skip the key-length check done by the other
     * constructor.
     */
    constructor()

    /**
     * The supported key size is 32 bytes.
     */
    constructor(keyBytes: ByteArray) {
        val keySize = 32
        // Any other length, an empty array included, throws.
        if (keyBytes.size != keySize) {
            throw InvalidKeyException("The key length in bytes must be $keySize.")
        }
    }

    abstract fun D(state: Int, index: Int, limit: Int, bytes: ByteArray): Int

    abstract fun F(state: Int, index: Int, limit: Int, buffer: ByteBuffer): Int

    companion object {
        @JvmField
        var b_4: Any? = null

        @JvmField
        var d: Boolean = false

        /**
         * Gives each thread its own three-element buffer for u, so concurrent calls never write
         * into the same array.
         */
        private val tempArray = ThreadLocal<DoubleArray>()

        @JvmStatic
        fun A(ctx: Context, data: String?): RequestBuilder<*> {
            // A null or empty string is passed straight to Glide's string overload, so Glide, not
            // this method, decides what an empty model does.
            if (data == null || data.isEmpty()) {
                return Glide.with(ctx).asBitmap().load(data)
            }
            return if (data.startsWith("http://", true) || data.startsWith("https://", true)) {
                Glide.with(ctx).asBitmap().load(GlideUrl(data))
            } else if (data.startsWith("content://", false)) {
                Glide.with(ctx).asBitmap().load(Uri.parse(data))
            } else {
                // Anything else is treated as a file path; if building the File request throws,
                // the raw string is loaded instead.
                try {
                    Glide.with(ctx).asBitmap().load(File(data))
                } catch (e: Throwable) {
                    Glide.with(ctx).asBitmap().load(data)
                }
            }
        }

        @JvmStatic
        fun G(app: Context, key: String, value: Int) {
            // Goes through p, so the value lands in the same file that q reads from.
            val editor = p(app).edit()
            editor.putInt(key, value)
            editor.apply()
        }

        @JvmStatic
        fun H(context: Context, attr: Int): TypedValue? {
            val value = TypedValue()
            // Passing true follows attribute references, so value holds the final resolved data,
            // not a reference id; the result is null when the theme does not define the attribute.
            if (context.theme.resolveAttribute(attr, value, true)) {
                return value
            }
            return null
        }

        @JvmStatic
        fun I(context: Context, attr: Int, componentName: String?): Int {
            val value = H(context, attr)
            if (value == null) {
                // A missing attribute is a hard failure here, unlike o, which returns a default.
                throw IllegalArgumentException(
                    String.format(
                        "%1\$s requires a value for the %2\$s attribute to be set in your app theme. You can either set the attribute in your theme or update your theme to inherit from Theme.MaterialComponents (or a descendant).",
                        componentName, context.resources.getResourceName(attr)
                    )
                )
            }
            return value.data
        }

        /**
         * Replaces each "%s" in the template with the next argument; extra arguments are appended in brackets.
         */
        @JvmStatic
        fun J(template: String, vararg args: Any?): String {
            val builder = StringBuilder(template.length + args.size * 16)
            var argIndex = 0
            var templateStart = 0
            // Stops at whichever runs out first, arguments or placeholders. For example, J("a %s b
            // %s", 1) gives "a 1 b %s", because the second placeholder has no argument left and
            // the tail is copied unchanged.
            while (argIndex < args.size) {
                val placeholder = template.indexOf("%s", templateStart)
                if (placeholder == -1) {
                    break
                }
                builder.append(template, templateStart, placeholder)
                builder.append(K(args[argIndex]))
                templateStart = placeholder + 2
                argIndex++
            }
            builder.append(template, templateStart, template.length)
            // Arguments without a placeholder are appended after the text: J("x", 1, 2) gives "x
            // [1, 2]".
            if (argIndex < args.size) {
                var separator = " ["
                while (argIndex < args.size) {
                    builder.append(separator)
                    builder.append(K(args[argIndex]))
                    argIndex++
                    separator = ", "
                }
                builder.append(']')
            }
            return builder.toString()
        }

        @JvmStatic
        fun K(value: Any?): String {
            if (value == null) {
                return "null"
            }
            // Only Exception is caught, so an Error thrown by toString still propagates.
            try {
                return value.toString()
            } catch (e: Exception) {
                val identity = value.javaClass.name + "@" + Integer.toHexString(System.identityHashCode(value))
                Logger.getLogger("com.google.common.base.Strings")
                    .logp(
                        Level.WARNING, "com.google.common.base.Strings", "lenientToString",
                        "Exception during lenientFormat for " + identity, e
                    )
                // For example, an object whose toString throws IllegalStateException becomes
                // "<com.example.Foo@1b6d3586 threw java.lang.IllegalStateException>", after a
                // warning is logged.
                return "<" + identity + " threw " + e.javaClass.name + ">"
            }
        }

        @JvmStatic
        fun a(parcel: Parcel, creator: Parcelable.Creator<*>): Any? {
            // Reads the int presence flag written before the object: zero yields null after
            // consuming only the flag, and any nonzero value lets the creator read the object that
            // follows.
            if (parcel.readInt() != 0) {
                return creator.createFromParcel(parcel)
            }
            return null
        }

        @JvmStatic
        fun b(parcel: Parcel, creator: Parcelable.Creator<*>): Any? {
            if (parcel.readInt() != 0) {
                return creator.createFromParcel(parcel)
            }
            return null
        }

        @JvmStatic
        fun c(value: Long, message: String?) {
            // Zero passes; only strictly negative values throw, carrying the given message.
            if (value < 0L) {
                throw IllegalArgumentException(message)
            }
        }

        @JvmStatic
        fun d(color: Int, alpha: Int): Int {
            // Scales the color's existing alpha instead of replacing it: an alpha of 200 with
            // alpha 128 gives 200 * 128 / 255 = 100, because integer division drops the remainder.
            return ColorUtils.setAlphaComponent(color, Color.alpha(color) * alpha / 255)
        }

        /**
         * Creates a ViewModelLazy delegate.
         */
        @JvmStatic
        fun g(
            fragment: TitleBarFragment?,
            viewModelClass: kotlin.reflect.KClass<ViewModel>,
            storeProducer: () -> ViewModelStore,
            extrasProducer: () -> CreationExtras,
            factoryProducer: () -> ViewModelProvider.Factory
        ): ViewModelLazy<*> {
            // ViewModelLazy takes the factory before the extras, so the last two lambdas are
            // passed in the opposite order from this method's parameters.
            return ViewModelLazy(viewModelClass, storeProducer, factoryProducer, extrasProducer)
        }

        /**
         * Schedules the VIP purchase recovery work when it is enabled.
         */
        @JvmStatic
        fun k(context: Context) {
            // Any config value other than exactly true, including null, skips scheduling.
            if (ConfigManage.getConfig("purchaseRecoveryEnabled", true) != true) {
                return
            }
            // The work runs only while a network connection is available, retrying with an
            // exponential backoff from 30 seconds.
            val request = androidx.work.OneTimeWorkRequest.Builder(VipPurchaseRecoveryWorker::class.java)
                .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
                .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 30L, TimeUnit.SECONDS)
                .build()
            // KEEP means a pending or running job under the same unique name wins and this request
            // is dropped, so repeated calls never queue duplicates.
            androidx.work.WorkManager.getInstance(context.applicationContext)
                .enqueueUniqueWork("vip_purchase_recovery", ExistingWorkPolicy.KEEP, request)
        }

        @JvmStatic
        @Throws(
            ClassNotFoundException::class,
            IllegalAccessException::class,
            NoSuchMethodException::class,
            InvocationTargetException::class
        )
        /**
         * The class is looked up through the WebView provider's class loader from r, without
         * running its static initializer; its static factory method is then invoked and the result
         * cast to InvocationHandler.
         */
        fun l(): InvocationHandler {
            return Class.forName("org.chromium.support_lib_glue.SupportLibReflectionUtil", false, r())
                .getDeclaredMethod("createWebViewProviderFactory").invoke(null) as InvocationHandler
        }

        @JvmStatic
        fun n(attr: Int, view: View): Int {
            return I(view.context, attr, view.javaClass.canonicalName)
        }

        @JvmStatic
        fun o(context: Context, attr: Int, defaultValue: Int): Int {
            val value = H(context, attr)
            if (value != null) {
                return value.data
            }
            return defaultValue
        }

        /**
         * Returns the same preferences file as the default shared preferences.
         */
        @JvmStatic
        fun p(app: Context): SharedPreferences {
            // Mode 0 is Context.MODE_PRIVATE.
            return app.getSharedPreferences(app.packageName + "_preferences", 0)
        }

        /**
         * Reads an int preference; a value stored with another type is converted and written back as an int.
         */
        @JvmStatic
        fun q(app: Context, key: String?, defaultValue: Int): Int {
            val preferences = p(app)
            // getInt throws when the key holds another type; a missing key just returns
            // defaultValue and writes nothing.
            return runCatching { preferences.getInt(key, defaultValue) }.getOrElse {
                val stored = preferences.all[key]
                // Stored numbers are truncated, so 3.9f becomes 3; a String "42" becomes 42, while
                // "abc" cannot be parsed and falls back to defaultValue, which is then written
                // back.
                val converted: Int? = if (stored is Number) {
                    stored.toInt()
                } else if (stored is String) {
                    stored.toIntOrNull()
                } else {
                    null
                }
                val value = converted ?: defaultValue
                val editor = preferences.edit()
                editor.putInt(key, value)
                editor.apply()
                value
            }
        }

        @JvmStatic
        fun r(): ClassLoader? {
            // From API 28 the platform exposes the WebView class loader directly; older versions
            // need the reflective path below.
            if (Build.VERSION.SDK_INT >= 28) {
                return WebView.getWebViewClassLoader()
            }
            val factory: Any?
            try {
                // getFactory is a hidden static method, so it is made accessible before the call,
                // and the provider factory's own class loader is returned.
                val declaredMethod: Method = WebView::class.java.getDeclaredMethod("getFactory")
                declaredMethod.isAccessible = true
                factory = declaredMethod.invoke(null)
            } catch (e: NoSuchMethodException) {
                // Each reflection failure is rethrown unchecked, so callers of r, and l through
                // it, see a RuntimeException rather than a checked exception.
                throw RuntimeException(e)
            } catch (e: InvocationTargetException) {
                throw RuntimeException(e)
            } catch (e: IllegalAccessException) {
                throw RuntimeException(e)
            }
            return factory!!.javaClass.classLoader
        }

        /**
         * Returns whether the color's relative luminance (Y of CIE XYZ) is above 0.5.
         */
        @JvmStatic
        fun u(color: Int): Boolean {
            // Only the int 0, transparent black, is rejected up front; alpha is otherwise ignored,
            // so transparent white 0x00FFFFFF still counts as light.
            if (color != 0) {
                val threadLocal = tempArray
                var xyz = threadLocal.get()
                if (xyz == null) {
                    xyz = DoubleArray(3)
                    threadLocal.set(xyz)
                }
                val red = Color.red(color)
                val green = Color.green(color)
                val blue = Color.blue(color)
                if (xyz.size != 3) {
                    throw IllegalArgumentException("outXyz must have a length of 3.")
                }
                // Undoes the sRGB gamma: channels below 0.04045 of full scale are linear, and the
                // rest go through the 2.4 power curve.
                val sr = red / 255.0
                val linearRed = if (sr < 0.04045) {
                    sr / 12.92
                } else {
                    Math.pow((sr + 0.055) / 1.055, 2.4)
                }
                val sg = green / 255.0
                val linearGreen = if (sg < 0.04045) {
                    sg / 12.92
                } else {
                    Math.pow((sg + 0.055) / 1.055, 2.4)
                }
                val sb = blue / 255.0
                val linearBlue = if (sb < 0.04045) {
                    sb / 12.92
                } else {
                    Math.pow((sb + 0.055) / 1.055, 2.4)
                }
                xyz[0] = (0.1805 * linearBlue + (0.3576 * linearGreen + 0.4124 * linearRed)) * 100.0
                // Only Y decides the result. White gives linear 1.0 on every channel, Y = 100 and
                // true; mid-gray 128 gives about 0.216 per channel, Y = 21.6 and false.
                xyz[1] = (0.0722 * linearBlue + (0.7152 * linearGreen + 0.2126 * linearRed)) * 100.0
                val luminance = xyz[1]
                xyz[2] = (linearBlue * 0.9505 + (linearGreen * 0.1192 + linearRed * 0.0193)) * 100.0
                if (luminance / 100.0 > 0.5) {
                    return true
                }
            }
            return false
        }

        @JvmStatic
        fun v(value: Double, start: Int, end: Int): Boolean {
            // Half-open range: v(5.0, 0, 5) is false and v(0.0, 0, 5) is true.
            return value >= start && value < end
        }

        @JvmStatic
        fun w(alphaFraction: Float, background: Int, foreground: Int): Int {
            // The foreground's own alpha is scaled by the fraction and rounded, for example 255 *
            // 0.5 = 127.5 becomes 128, and the result is then blended over the background.
            return ColorUtils.compositeColors(
                ColorUtils.setAlphaComponent(foreground, Math.round(Color.alpha(foreground) * alphaFraction)),
                background
            )
        }

        /**
         * Like [J], but converts the arguments to strings in place first.
         */
        @JvmStatic
        fun y(template: String?, vararg args: Any?): String {
            // A null template becomes the text "null" through Kotlin's nullable toString.
            val text = template.toString()
            @Suppress("UNCHECKED_CAST")
            val values = args as Array<Any?>
            for (index in values.indices) {
                val value = values[index]
                // Each entry is replaced by its string form before formatting, using the same null
                // and failing-toString rules as K, but logging without a source class or method.
                values[index] = if (value == null) {
                    "null"
                } else {
                    try {
                        value.toString()
                    } catch (e: Exception) {
                        val identity = value.javaClass.name + "@" + Integer.toHexString(System.identityHashCode(value))
                        Logger.getLogger("com.google.common.base.Strings")
                            .log(Level.WARNING, "Exception during lenientFormat for " + identity, e)
                        StringBuilder("<").append(identity).append(" threw ").append(e.javaClass.name).append(">").toString()
                    }
                }
            }
            val builder = StringBuilder(values.size * 16 + text.length)
            var argIndex = 0
            var templateStart = 0
            while (argIndex < values.size) {
                val placeholder = text.indexOf("%s", templateStart)
                if (placeholder == -1) {
                    break
                }
                builder.append(text, templateStart, placeholder)
                builder.append(values[argIndex])
                templateStart = placeholder + 2
                argIndex++
            }
            builder.append(text, templateStart, text.length)
            // Unused arguments go in a bracketed tail, the first without a leading comma, so the
            // output matches J for the same inputs.
            if (argIndex < values.size) {
                builder.append(" [")
                builder.append(values[argIndex])
                var extra = argIndex + 1
                while (extra < values.size) {
                    builder.append(", ")
                    builder.append(values[extra])
                    extra++
                }
                builder.append(']')
            }
            return builder.toString()
        }

        @JvmStatic
        fun z(ctx: Context, data: String?): RequestBuilder<*> {
            // Mirrors A, but without asBitmap, so Glide picks the resource type by its own default
            // rather than forcing a bitmap.
            if (data == null || data.isEmpty()) {
                return Glide.with(ctx).load(data)
            }
            return if (data.startsWith("http://", true) || data.startsWith("https://", true)) {
                Glide.with(ctx).load(GlideUrl(data))
            } else if (data.startsWith("content://", false)) {
                Glide.with(ctx).load(Uri.parse(data))
            } else {
                try {
                    Glide.with(ctx).load(File(data))
                } catch (e: Throwable) {
                    Glide.with(ctx).load(data)
                }
            }
        }
    }

    abstract fun h(index: Int, size: Int, bytes: ByteArray): String

    abstract fun j(buffer: ByteBuffer, index: Int, size: Int): String
}
