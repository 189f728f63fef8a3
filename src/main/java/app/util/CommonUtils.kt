/*
 * Gathers small helpers used across the app. They cover reads and writes of the default
 * SharedPreferences, mappings between KClass, Java classes, primitives and wrappers, lock-free
 * request counters, string and span utilities, and a transport-stream clock reader. Most methods
 * stand alone and need no call order. Every preference helper goes through getDefaultPreferences,
 * so all keys share one preferences file per context, and writes are queued with apply(). The
 * counter helpers update an AtomicLong in compare-and-set loops, where Long.MAX_VALUE means an
 * unbounded request that is never changed.
 */
package app.util

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.res.Configuration
import android.graphics.Typeface
import android.net.Uri
import android.os.Build
import android.preference.PreferenceManager
import android.text.Spannable
import android.text.SpannableStringBuilder

import androidx.core.math.MathUtils
import androidx.media3.common.util.ParsableByteArray

import cn.hutool.core.convert.BasicType
import cn.hutool.core.text.finder.CharFinder
import cn.hutool.core.text.split.SplitIter
import cn.hutool.core.util.ArrayUtil

import com.valtenix.smooth.MyApp
import com.valtenix.smooth.R
import com.valtenix.smooth.service.BookPlayService

import io.reactivex.plugins.RxJavaPlugins

import java.io.Closeable
import java.io.File
import java.io.StringWriter
import java.lang.annotation.Annotation
import java.lang.reflect.Field
import java.lang.reflect.Modifier
import java.util.concurrent.atomic.AtomicLong

import kotlin.jvm.internal.ClassBasedDeclarationContainer
import kotlin.reflect.KClass

import toast.ToastUtils

object CommonUtils {
    @JvmField
    var cachedClass: Class<*>? = null
    @JvmField
    var cachedClassChecked: Boolean = false

    @JvmField
    var cachedField: Field? = null
    @JvmField
    var cachedFieldChecked: Boolean = false

    @JvmField
    var cachedSecondField: Field? = null
    @JvmField
    var cachedSecondFieldChecked: Boolean = false
    @JvmField
    var cachedThirdField: Field? = null
    @JvmField
    var cachedThirdFieldChecked: Boolean = false

    @JvmField
    var reflectionCacheChecked: Boolean = false

    /**
     * Returns 1F when no speed has been stored yet, so playback starts at normal speed;
     * putPlaySpeed below writes the same "playSpeed" key.
     */
    fun Context.getPlaySpeed(): Float =
        getDefaultPreferences().getFloat("playSpeed", 1F)

    fun putPlaySpeed(speed: Float, context: Context) {
        context.getDefaultPreferences().edit().putFloat("playSpeed", speed).apply()
    }

    @JvmStatic
    fun getIntPreference(context: Context, defaultValue: Int, key: String): Int {
        return context.getDefaultPreferences().getInt(key, defaultValue)
    }

    /**
     * Throws IllegalArgumentException with s as the message when value is null, and does nothing
     * otherwise.
     */
    fun req(value: Any?, s: String?) {
        if (value == null) {
            throw IllegalArgumentException(s)
        }
    }

    fun <T : Any> kotlinClassOf(c: Class<T>): KClass<T> {
        return c.kotlin
    }

    fun annotationClass(annotation: Annotation): KClass<out kotlin.Annotation> {
        val annotationType = annotation.annotationType()
        return kotlinClassOf(annotationType)
    }

    fun setIntPreference(app: MyApp, key: String, value: Int) {
        val editor = app.getDefaultPreferences().edit()
        editor.putInt(key, value)
        editor.apply()
    }

    /**
     * Returns 0 when the key has never been written.
     */
    fun getLongPreference(app: MyApp, key: String): Long {
        return app.getDefaultPreferences().getLong(key, 0)
    }

    @JvmStatic
    fun Context.getDefaultPreferences(): SharedPreferences {
        return PreferenceManager.getDefaultSharedPreferences(this)
    }

    /**
     * An empty name opens the store page for this app's own package; setPackage limits the intent
     * to the Play Store app. If that app is missing, the intent is resolved again and is either
     * started or replaced by the no_google toast.
     */
    fun Context.openInMarket(name: String) {
        val uri: Uri = if (name.length == 0) {
            Uri.parse("market://details?id=" + packageName)
        } else {
            Uri.parse("market://details?id=".plus(name))
        }
        val intent = Intent(Intent.ACTION_VIEW, uri)
        intent.setPackage("com.android.vending")
        try {
            startActivity(intent)
        } catch (either: ActivityNotFoundException) {
            if (intent.resolveActivity(packageManager) != null) {
                startActivity(intent)
            } else {
                ToastUtils.show(this, R.string.no_google)
            }
            either.printStackTrace()
        }
    }

    val Context.storageDir: File
        get() {
            // getExternalFilesDir returns null when shared storage is unavailable, so the internal
            // filesDir is used instead.
            val dir = this.getExternalFilesDir(null)
            if (dir == null) {
                return filesDir
            }

            return dir
        }

    fun Context.setStringPreference(key: String, value: String?) {
        val editor = getDefaultPreferences().edit()
        editor.putString(key, value)
        editor.apply()
    }

    /**
     * Returns null for a missing key, because null is passed as the default.
     */
    fun getStringPreference(context: Context, key: String): String? {
        return context.getDefaultPreferences().getString(key, null)
    }

    @Suppress("UNCHECKED_CAST")
    fun <T : Any> toJavaClass(kotlinClass: KClass<T>): Class<T> {
        return (kotlinClass as ClassBasedDeclarationContainer).jClass as Class<T>
    }

    /**
     * Subtracts delivered items from an outstanding request count. Long.MAX_VALUE is left alone
     * because it stands for an unbounded request. For example, current 5 and toBeRemoved 7 gives
     * -2, which is reported to RxJavaPlugins and stored as 0. A failed compareAndSet means another
     * thread changed the value, so the loop rereads it and retries.
     */
    fun decrementRequested(requested: AtomicLong, toBeRemoved: Long) {
        while (true) {
            val current = requested.get()
            if (current == Long.MAX_VALUE) return
            var remaining = current - toBeRemoved
            if (remaining < 0) {
                RxJavaPlugins.onError(IllegalStateException("More produced than requested: $remaining"))
                remaining = 0L
            }
            if (requested.compareAndSet(current, remaining)) {
                return
            }
        }
    }

    /**
     * Returns the value held before the addition. For example, current 5 and n 3 store 8 and
     * return 5. Current Long.MAX_VALUE - 1 and n 10 wrap negative, so Long.MAX_VALUE is stored
     * instead.
     */
    fun addRequested(requested: AtomicLong, n: Long): Long {
        while (true) {
            val current = requested.get()
            var updated = Long.MAX_VALUE
            if (current == Long.MAX_VALUE) {
                return Long.MAX_VALUE
            }
            val sum = current + n
            // A negative sum means the addition overflowed; cap at Long.MAX_VALUE
            if (sum >= 0L) {
                updated = sum
            }
            if (requested.compareAndSet(current, updated)) {
                return current
            }
        }
    }

    fun setBooleanPreference(app: MyApp, key: String, value: Boolean) {
        val editor = app.getDefaultPreferences().edit()
        editor.putBoolean(key, value)
        editor.apply()
    }

    /**
     * Scales by the horizontal physical dpi over 160, not by the density bucket. For example, xdpi
     * 320 and dp 10 give 20 px.
     */
    fun Context.dpToPx(dp: Int): Int =
        Math.round(resources.displayMetrics.xdpi / 160.0F * dp)

    /**
     * Maps a primitive class to its wrapper, so int becomes Integer and void becomes Void.
     * Non-primitive classes come back unchanged.
     */
    fun KClass<*>.boxWrap(): Class<*> {
        var c: Class<*> = (this as ClassBasedDeclarationContainer).jClass
        if (!c.isPrimitive) {
            return c
        }
        when (c.name) {
            "double" -> c = Double::class.javaObjectType
            "int" -> c = Int::class.javaObjectType
            "byte" -> c = Byte::class.javaObjectType
            "char" -> c = Char::class.javaObjectType
            "long" -> c = Long::class.javaObjectType
            "void" -> c = Void::class.java
            "boolean" -> c = Boolean::class.javaObjectType
            "float" -> c = Float::class.javaObjectType
            "short" -> c = Short::class.javaObjectType
            else -> {
            }
        }
        return c
    }

    fun removePreference(context: BookPlayService, key: String) {
        val editor = context.getDefaultPreferences().edit()
        editor.remove(key)
        editor.apply()
    }

    /**
     * Returns true when ArrayUtil.isEmpty holds for both arrays. Otherwise the lengths must
     * match. Primitives and wrappers match either way, so int and Integer match. Other types match
     * when the method's parameter is a supertype, so (Object, int) accepts (String, Integer).
     */
    fun parameterTypesMatch(
        methodParameters: Array<Class<*>?>?,
        lookingForParameters: Array<Class<*>?>?
    ): Boolean {
        if (ArrayUtil.isEmpty(methodParameters) && ArrayUtil.isEmpty(lookingForParameters)) {
            return true
        }
        // At this point at least one array is non-empty, so a null methodParameters or a length
        // mismatch means no match.
        if (methodParameters == null || methodParameters.size != lookingForParameters!!.size) {
            return false
        }
        for (i in methodParameters.indices) {
            val methodParameter = methodParameters[i]
            val lookingForParameter = lookingForParameters[i]
            // Primitives and their wrappers are compared by their primitive type
            if (methodParameter != null
                && (methodParameter.isPrimitive
                        || BasicType.WRAPPER_PRIMITIVE_MAP.containsKey(methodParameter))
                && lookingForParameter != null
                && (lookingForParameter.isPrimitive
                        || BasicType.WRAPPER_PRIMITIVE_MAP.containsKey(lookingForParameter))
            ) {
                if (BasicType.unWrap(methodParameter) != BasicType.unWrap(lookingForParameter)) {
                    return false
                }
            } else if (!methodParameter!!.isAssignableFrom(
                    lookingForParameter
                )
            ) {
                return false
            }
        }
        return true
    }

    /**
     * Returns true only for a class that could be instantiated directly. Interfaces, abstract
     * classes, enums, arrays, annotations, synthetic and primitive types all give false, and so
     * does null.
     */
    fun isConcreteClass(type: Class<*>?): Boolean {
        if (type == null) {
            return false
        }

        return !type.isInterface &&
                !Modifier.isAbstract(type.modifiers) &&
                !type.isEnum &&
                !type.isArray &&
                !type.isAnnotation &&
                !type.isSynthetic &&
                !type.isPrimitive
    }

    /**
     * Wraps each item's toString in quote and puts separator between items. For example, separator
     * ",", quote "'" and items [1, 2] give "'1','2'". No items gives an empty string.
     */
    fun joinQuoted(separator: String, quote: String, items: Iterable<*>): String {
        val iterator = items.iterator()
        if (!iterator.hasNext()) {
            return ""
        }
        val builder = StringBuilder(quote)
        builder.append(iterator.next())
        builder.append(quote)
        while (iterator.hasNext()) {
            builder.append(separator)
            builder.append(quote)
            builder.append(iterator.next())
            builder.append(quote)
        }
        return builder.toString()
    }

    // Reads the 33-bit program clock reference of a transport stream packet, or -9223372036854775807L if absent
    fun readProgramClockReference(buffer: ParsableByteArray, startOfPacket: Int, pcrPid: Int): Long {
        // The checks follow the MPEG transport stream header layout. 0x800000 is the transport
        // error flag, 0x1fff00 holds the 13-bit PID, 0x20 marks an adaptation field, and 0x10 in
        // the adaptation flags marks a PCR.
        buffer.setPosition(startOfPacket)
        if (buffer.bytesLeft() < 5) {
            return -9223372036854775807L
        }
        val header = buffer.readInt()
        if ((0x800000 and header) != 0) {
            return -9223372036854775807L
        }
        if (((0x1fff00 and header) shr 8) != pcrPid) {
            return -9223372036854775807L
        }
        // The adaptation field length must be at least 7 so it can hold the flags byte and the 6
        // PCR bytes.
        if ((header and 0x20) != 0 && buffer.readUnsignedByte() >= 7 && buffer.bytesLeft() >= 7
            && (buffer.readUnsignedByte() and 0x10) == 16
        ) {
            val bytes = ByteArray(6)
            buffer.readBytes(bytes, 0, 6)
            // Builds the 33-bit PCR base from the first 32 bits plus the top bit of the fifth byte
            // and ignores the extension bits. For example, bytes 00 00 00 01 80 give (1 shl 1) or
            // 1 = 3.
            return ((bytes[0].toLong() and 0xffL) shl 25) or
                    ((bytes[1].toLong() and 0xffL) shl 17) or
                    ((bytes[2].toLong() and 0xffL) shl 9) or
                    ((bytes[3].toLong() and 0xffL) shl 1) or
                    ((bytes[4].toLong() and 0xffL) shr 7)
        }
        return -9223372036854775807L
    }

    /**
     * Saturates instead of wrapping. For example, 3000000000 becomes Int.MAX_VALUE, while 5 stays
     * 5.
     */
    fun clampToInt(value: Long): Int {
        if (value > 2147483647L) {
            return Int.MAX_VALUE
        }
        if (value < -2147483648L) {
            return Int.MIN_VALUE
        }
        return value.toInt()
    }

    /**
     * A null string gives an empty list. limit and ignoreEmpty go to the hutool SplitIter, and
     * trimming is applied when the parts are collected.
     */
    fun split(str: String?, separator: Char, limit: Int, isTrim: Boolean, ignoreEmpty: Boolean): List<*> {
        if (str == null) {
            return ArrayList<String>(0)
        }
        return SplitIter(str, CharFinder(separator, false), limit, ignoreEmpty)
            .toList(isTrim)
    }

    fun Collection<*>.toIntArray2(): IntArray {
        val array = toTypedArray()
        val length = array.size
        val result = IntArray(length)
        for (i in 0 until length) {
            // Each element must be a Number; a null or any other element makes the cast throw.
            // Fractional values are truncated by toInt.
            result[i] = (array[i] as Number).toInt()
        }
        return result
    }

    fun unescapeJava(str: String?): String? {
        if (str == null) {
            return null
        }
        val sz = str.length
        val out = StringWriter(sz)
        val unicode = StringBuilder(4)
        var hadSlash = false
        var inUnicode = false
        var ch: Char
        for (i in 0 until sz) {
            ch = str[i]
            if (inUnicode) {
                unicode.append(ch)
                if (unicode.length == 4) {
                    val value: Int
                    try {
                        value = Integer.parseInt(unicode.toString(), 16)
                        out.write(value.toChar().code)
                        unicode.setLength(0)
                        inUnicode = false
                        hadSlash = false
                    } catch (nfe: NumberFormatException) {
                        throw RuntimeException("Unable to parse unicode value: $unicode", nfe)
                    }
                }
                continue
            }
            if (hadSlash) {
                hadSlash = false
                when (ch) {
                    '\\' -> out.write('\\'.code)
                    '\'' -> out.write('\''.code)
                    '\"' -> out.write('"'.code)
                    'r' -> out.write('\r'.code)
                    'f' -> out.write(12.toChar().code)
                    't' -> out.write('\t'.code)
                    'n' -> out.write('\n'.code)
                    'b' -> out.write(8.toChar().code)
                    'u' -> inUnicode = true
                    else -> out.write(ch.code)
                }
                continue
            }
            if (ch == '\\') {
                hadSlash = true
                continue
            }
            out.write(ch.code)
        }
        // A lone backslash at the very end has nothing to escape, so it is written out literally.
        if (hadSlash) {
            out.write('\\'.code)
        }
        return out.toString()
    }

    // Scrambles the bits of a hash code
    fun mixHash(hashCode: Int): Int {
        // The multiplication runs in Long, and toInt keeps only the low 32 bits, which gives the
        // same result as wrapping Int multiplication.
        return (Integer.rotateLeft((hashCode * -862048943L).toInt(), 15) * 461845907L).toInt()
    }

    /**
     * Returns the zero value for each primitive class. Wrapper classes and everything else give
     * null.
     */
    fun defaultValueForInt(clazz: Class<*>?): Any? {
        return when {
            Long::class.javaPrimitiveType == clazz -> 0L
            Int::class.javaPrimitiveType == clazz -> 0
            Short::class.javaPrimitiveType == clazz -> 0.toShort()
            Char::class.javaPrimitiveType == clazz -> 0.toChar()
            Byte::class.javaPrimitiveType == clazz -> 0.toByte()
            Double::class.javaPrimitiveType == clazz -> 0.0
            Float::class.javaPrimitiveType == clazz -> 0.0f
            Boolean::class.javaPrimitiveType == clazz -> false
            else -> null
        }
    }

    /**
     * The reverse of boxWrap: maps a wrapper name to its primitive class, returns primitives
     * unchanged, and gives null for any other class.
     */
    fun KClass<*>.clazzPrimitives(): Class<*>? {
        val c = (this as ClassBasedDeclarationContainer).jClass
        if (c.isPrimitive) {
            return c
        }
        return when (c.name) {
            "java.lang.Integer" -> Int::class.javaPrimitiveType
            "java.lang.Float" -> Float::class.javaPrimitiveType
            "java.lang.Short" -> Short::class.javaPrimitiveType
            "java.lang.Character" -> Char::class.javaPrimitiveType
            "java.lang.Boolean" -> Boolean::class.javaPrimitiveType
            "java.lang.Byte" -> Byte::class.javaPrimitiveType
            "java.lang.Long" -> Long::class.javaPrimitiveType
            "java.lang.Void" -> Void.TYPE
            "java.lang.Double" -> Double::class.javaPrimitiveType
            else -> null
        }
    }

    // Replaces an existing span of the same type and range instead of stacking a duplicate
    fun counts(sb: SpannableStringBuilder, what: Any, start: Int, end: Int) {
        // getSpans also returns spans that only overlap the range. Only those with exactly the
        // same start, end and flags are removed, and the rest stay.
        for (span in sb.getSpans(start, end, what.javaClass)) {
            if (sb.getSpanStart(span) == start
                && sb.getSpanEnd(span) == end
                && sb.getSpanFlags(span) == Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            ) {
                sb.removeSpan(span)
            }
        }

        sb.setSpan(what, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    /**
     * The message names the value. For example, name "size" and value -1 give "size (-1) must be
     * >= 0".
     */
    fun checkNonNegative(value: Long, name: String) {
        if (value < 0L) {
            throw IllegalArgumentException("$name ($value) must be >= 0")
        }
    }

    /**
     * Fails when narrowing changes the value. For example, 2^31 wraps to Int.MIN_VALUE and is
     * rejected.
     */
    fun toIntChecked(value: Long): Int {
        val result = value.toInt()
        require(result.toLong() == value) { "Out of range: $value" }
        return result
    }

    /**
     * Without a pending cause, an exception from close propagates normally. With a cause, it is
     * attached to the cause as suppressed so the original failure is not hidden. A null closeable
     * does nothing.
     */
    fun closeFinally(closeable: Closeable?, cause: Throwable?) {
        if (closeable != null) {
            if (cause == null) {
                closeable.close()
                return
            }
            try {
                closeable.close()
            } catch (closeException: Throwable) {
                cause.addSuppressed(closeException)
            }
        }
    }

    /**
     * An empty argument list or an all-empty total gives "". A single argument is returned through
     * toString.
     */
    fun concat(vararg sequences: CharSequence): String {
        if (sequences.size != 0) {
            if (sequences.size == 1) {
                return sequences[0].toString()
            }
            var nonEmptyIndex = -1
            var totalLength = 0
            for (index in sequences.indices) {
                val length = sequences[index].length
                totalLength += length
                // -1: no non-empty part yet, -2: more than one non-empty part
                if (nonEmptyIndex != -2 && length > 0) {
                    nonEmptyIndex = if (nonEmptyIndex == -1) index else -2
                }
            }
            if (totalLength != 0) {
                // When exactly one part is non-empty and its index is above zero, that part is
                // returned directly. Otherwise every part is appended to a builder presized to the
                // total length, for example ("", "ab", "") returns "ab".
                if (nonEmptyIndex > 0) {
                    return sequences[nonEmptyIndex].toString()
                }
                val builder = StringBuilder(totalLength)
                for (sequence in sequences) {
                    builder.append(sequence)
                }
                return builder.toString()
            }
        }
        return ""
    }

    /**
     * Clamps value into [min, 1073741823], so value 5 with min 10 gives 10, and 2000000000 gives
     * 1073741823. A min above the upper bound throws instead.
     */
    fun constrainToRange(value: Int, min: Int): Int {
        if (min > 1073741823) {
            throw IllegalArgumentException(
                String.format(
                    "min (%s) must be less than or equal to max (%s)",
                    Integer.valueOf(min), Integer.valueOf(1073741823)
                )
            )
        }
        return Math.min(Math.max(value, min), 1073741823)
    }

    /**
     * Returns null before Android S, or when the system font weight adjustment is undefined or
     * zero, so the caller keeps its own typeface. Otherwise the adjustment is added to the weight
     * and clamped to 1..1000. For example, weight 400 with adjustment 300 gives 700, and italic is
     * kept.
     */
    fun Configuration.createWeightAdjustedTypeface(typeface: Typeface): Typeface? {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S ||
            fontWeightAdjustment == Configuration.FONT_WEIGHT_ADJUSTMENT_UNDEFINED || fontWeightAdjustment == 0
        ) {
            return null
        }
        val newWeight: Int = MathUtils.clamp(fontWeightAdjustment + typeface.weight, 1, 1000)

        return Typeface.create(typeface, newWeight, typeface.isItalic)
    }
}
