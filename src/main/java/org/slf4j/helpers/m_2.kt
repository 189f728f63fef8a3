package org.slf4j.helpers

import dramerex.db0
import dramerex.gq
import dramerex.gu0
import dramerex.hq
import dramerex.sv2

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
import androidx.work.a0_2
import androidx.work.impl.t_2

import adconfig.AgeState
import adconfig.RequestConfig
import ads.AdError
import ads.AudienceAge
import annotations.AnnotationDescriptor
import annotations.Annotations

import app.core.AdsManager
import app.core.HashCombiner

import app.db.adapter.ViewModelLazy
import app.database.migration.AppContainer
import app.function.Function0
import app.reflect.LazySoftValue
import app.types.ClassReference

import com.android.billingclient.api.l0_2
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.b_2
import com.valtenix.smooth.base.TitleBarFragment
import com.valtenix.smooth.config.bill.VipPurchaseRecoveryWorker
import com.google.protobuf.InvalidProtocolBufferException
import com.google.protobuf.f2_2
import com.weldera.common.BaseApp

import crypto.KeyConverter
import descriptors.Descriptor
import graphics.ColorHelper
import imageloader.ImageModel

import media.transport.ByteReader
import media.transport.InterstitialAdLoader
import media.transport.MeshPart
import media.transport.RequestBodyBuilder

import mesh.Mesh
import names.FqName
import ranges.RangeHelper
import text.Utf8Chars

import util.DataClassHelper

import work.WorkSpec

import java.io.File
import java.lang.reflect.InvocationHandler
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.nio.ByteBuffer
import java.security.InvalidKeyException
import java.util.concurrent.TimeUnit
import java.util.logging.Level
import java.util.logging.Logger
import java.util.zip.Inflater

abstract class m_2 {
    constructor()

    /**
     * The supported key size is 32 bytes.
     */
    constructor(keyBytes: ByteArray) {
        val keySize = 32
        // Any other length, an empty array included, throws before the bytes reach KeyConverter.
        if (keyBytes.size != keySize) {
            throw InvalidKeyException("The key length in bytes must be $keySize.")
        }
        KeyConverter.convert(keyBytes)
    }

    abstract fun D(state: Int, index: Int, limit: Int, bytes: ByteArray): Int

    abstract fun F(state: Int, index: Int, limit: Int, buffer: ByteBuffer): Int

    companion object {
        @JvmField
        var b_4: l? = null

        @JvmField
        var d: Boolean = false

        @JvmStatic
        fun A(ctx: Context, data: String?): RequestBuilder<*> {
            // Null and empty strings are passed to load() unchanged.
            if (data == null || data.isEmpty()) {
                return b_2.b(ctx).c(ctx).c().load(data)
            }
            return if (l0_2.I(data)) {
                b_2.b(ctx).c(ctx).c().load(ImageModel(data))
            } else if (data.startsWith("content://", false)) {
                b_2.b(ctx).c(ctx).c().load(Uri.parse(data))
            } else {
                // If building the File request throws, the raw string is loaded instead.
                try {
                    b_2.b(ctx).c(ctx).c().load(File(data))
                } catch (e: Throwable) {
                    b_2.b(ctx).c(ctx).c().load(data)
                }
            }
        }

        /**
         * Parses mesh data, raw or deflate-compressed, into a list of meshes.
         * Returns null if the data is invalid.
         */
        @JvmStatic
        fun B(data: ByteReader): ArrayList<Any>? {
            var entriesData = data
            // The first header byte must be zero; any other value rejects the whole input.
            if (entriesData.readUnsignedByte() != 0) {
                return null
            }
            entriesData.skipBytes(7) // Skip the rest of the header
            val magicValue = entriesData.readInt()
            if (magicValue == 1684433976) { // deflate-compressed payload
                val originalData = entriesData
                entriesData = ByteReader()
                // The true flag makes the Inflater expect raw deflate data with no zlib header or
                // checksum.
                val inflater = Inflater(true)
                try {
                    if (!RequestBodyBuilder.inflate(originalData, entriesData, inflater)) {
                        return null
                    }
                } finally {
                    // end() runs in finally, so the native inflater memory is released whether
                    // inflating succeeds, fails or throws.
                    inflater.end()
                }
            } else if (magicValue != 1918990112) { // not an uncompressed payload either
                return null
            }

            val previewDataList = ArrayList<Any>()
            var chunkEnd: Int
            // For compressed input these offsets are positions in the inflated reader, not in the
            // original data.
            var chunkStart = entriesData.position

            // Loop to process data in chunks
            while (chunkStart < entriesData.limit) {
                // The length counts from chunkStart, so it covers its own 4-byte field and the id.
                // A chunk starting at 12 with length 20 ends at 32.
                val chunkLength = entriesData.readInt()
                chunkEnd = chunkStart + chunkLength
                // A zero, negative or overflowing length would not move chunkStart forward and
                // would loop forever, so it fails the parse. So does a chunk running past the
                // limit.
                if (chunkEnd <= chunkStart || chunkEnd > entriesData.limit) {
                    return null // Invalid chunk size
                }

                val chunkId = entriesData.readInt()
                if (chunkId == 1835365224) { // mesh chunk
                    val chunkData = parseChunkData(entriesData) ?: return null
                    previewDataList.add(chunkData)
                }

                // parseChunkData reads through a separate bit reader and leaves this reader's
                // position behind. Jumping to chunkEnd is what moves past the mesh bits, and
                // chunks with other ids are skipped whole.
                entriesData.setPosition(chunkEnd) // Skip to the end of the current chunk
                chunkStart = chunkEnd
            }

            return previewDataList
        }

        /**
         * Parses one mesh chunk, or returns null if the data is invalid.
         */
        private fun parseChunkData(entriesData: ByteReader): Mesh? {
            // Read the vertex coordinate table
            val subChunkSize = entriesData.readInt()
            // The caps on table size, vertex count and index count bound the arrays allocated from
            // values read out of the stream.
            if (subChunkSize > 10000) return null

            val subChunkEntries = FloatArray(subChunkSize) {
                java.lang.Float.intBitsToFloat(entriesData.readInt())
            }

            val numFrames = entriesData.readInt()
            if (numFrames > 32000) return null

            // Bit length of the zigzag-encoded index deltas
            val minLength = Math.ceil(Math.log(2.0 * subChunkSize) / Math.log(2.0)).toInt()

            val bitBuffer = InterstitialAdLoader(entriesData.data, entriesData.data.size)
            // The bit reader works over the whole backing array, so its start is the byte position
            // times 8.
            bitBuffer.setPosition(entriesData.position * 8)

            // Decode vertices, 5 floats each
            val frameEntries = FloatArray(5 * numFrames)
            // Each of the 5 components keeps its own running index. A vertex's index is the
            // previous vertex's index for the same component plus the decoded delta.
            val decodedEntries = IntArray(5)
            var entriesIndex = 0

            for (i in 0 until numFrames) {
                for (j in 0 until 5) {
                    val frameCodeDelta = bitBuffer.readBits(minLength)
                    // Zigzag decoding maps stored 0, 1, 2, 3 to 0, -1, 1, -2.
                    val frameCode = decodedEntries[j] + ((frameCodeDelta shr 1) xor -(frameCodeDelta and 1))

                    // This check comes before the lookup, so a bad delta fails the parse instead
                    // of reading outside the table.
                    if (frameCode >= subChunkSize || frameCode < 0) return null
                    frameEntries[entriesIndex++] = subChunkEntries[frameCode]
                    decodedEntries[j] = frameCode
                }
            }

            // Rounds up to the next byte boundary, so bit 13 becomes 16.
            bitBuffer.setPosition(bitBuffer.getPosition() + 7 and 7.inv()) // Align to byte boundary
            val numSubChunks = bitBuffer.readBits(32)

            val subChunks = arrayOfNulls<MeshPart>(numSubChunks)
            for (k in 0 until numSubChunks) {
                // The stream order is bodyCount, aacType, entryCount, while MeshPart takes aacType
                // last.
                val bodyCount = bitBuffer.readBits(8)
                val aacType = bitBuffer.readBits(8)
                val entryCount = bitBuffer.readBits(32)
                if (entryCount > 128000) return null

                // Same rule as the coordinate deltas but sized by vertex count: 1000 vertices give
                // ceil(log2 2000) = 11 bits.
                val indDeltaLength = Math.ceil(Math.log(2.0 * numFrames) / Math.log(2.0)).toInt()
                val entries = FloatArray(3 * entryCount)
                val bufferForDelta = FloatArray(2 * entryCount)
                // Index deltas restart from 0 in each part.
                var prevIndex = 0

                for (i in 0 until entryCount) {
                    val indDeltaStored = bitBuffer.readBits(indDeltaLength)
                    prevIndex += indDeltaStored shr 1 xor -(indDeltaStored and 1)

                    if (prevIndex < 0 || prevIndex >= numFrames) {
                        return null
                    }

                    // First 3 floats of the vertex go to entries, the last 2 to bufferForDelta
                    entries[i * 3] = frameEntries[prevIndex * 5]
                    entries[i * 3 + 1] = frameEntries[prevIndex * 5 + 1]
                    entries[i * 3 + 2] = frameEntries[prevIndex * 5 + 2]
                    bufferForDelta[i * 2] = frameEntries[prevIndex * 5 + 3]
                    bufferForDelta[i * 2 + 1] = frameEntries[prevIndex * 5 + 4]
                }

                subChunks[k] = MeshPart(bodyCount, entries, bufferForDelta, aacType)
            }

            return Mesh(subChunks)
        }

        /**
         * Returns 0 if the bytes are well-formed UTF-8, -1 if malformed,
         * or a state value describing an incomplete trailing sequence.
         */
        @JvmStatic
        fun E(state: Int, index: Int, limit: Int, buffer: ByteBuffer): Int {
            var newIndex = index
            if (state != 0) {
                if (newIndex >= limit) {
                    // With no new bytes, the pending state carries over unchanged.
                    return state
                }
                // The state packs the saved bytes of an incomplete sequence, with the lead byte in
                // the low 8 bits and later bytes above it. A byte2 of 0 after unpacking means only
                // the lead byte was saved.
                val byte1 = state.toByte().toInt()
                // As signed bytes, leads below -32 (0xE0) start two-byte sequences, and leads
                // below -62 (0xC2) would be overlong.
                if (byte1 < -32) {
                    if (byte1 < -62) {
                        return -1
                    }
                    val nextIndex = newIndex + 1
                    // A continuation byte must lie in 0x80..0xBF, which is at most -65 as a signed
                    // byte.
                    if (buffer[newIndex] > -65) {
                        return -1
                    }
                    newIndex = nextIndex
                } else if (byte1 < -16) {
                    var byte2 = (state shr 8).inv().toByte().toInt()
                    var peekedIndex = newIndex
                    if (byte2 == 0) {
                        peekedIndex++
                        byte2 = buffer[newIndex].toInt()
                        if (peekedIndex >= limit) {
                            return f2_2.d(byte1, byte2)
                        }
                    }
                    // After lead 0xE0 the second byte must be at least 0xA0, ruling out overlong
                    // forms. After 0xED it must be below 0xA0, ruling out surrogates.
                    if (byte2 > -65 || (byte1 == -32 && byte2 < -96) || (byte1 == -19 && byte2 >= -96)) {
                        return -1
                    }
                    newIndex = peekedIndex + 1
                    if (buffer[peekedIndex] > -65) {
                        return -1
                    }
                } else {
                    var byte2 = (state shr 8).inv().toByte().toInt()
                    var byte3 = 0
                    var peekedIndex = newIndex
                    if (byte2 == 0) {
                        peekedIndex++
                        byte2 = buffer[newIndex].toInt()
                        if (peekedIndex >= limit) {
                            return f2_2.d(byte1, byte2)
                        }
                    } else {
                        byte3 = (state shr 16).toByte().toInt()
                    }
                    if (byte3 == 0) {
                        val pIndex = peekedIndex
                        peekedIndex++
                        byte3 = buffer[pIndex].toInt()
                        if (peekedIndex >= limit) {
                            return f2_2.e(byte1, byte2, byte3)
                        }
                    }
                    if (byte2 > -65) {
                        return -1
                    }
                    // Rejects four-byte sequences whose lead and second byte give a code point
                    // below U+10000 or above U+10FFFF.
                    if (((byte1 shl 28) + (byte2 + 112)) shr 30 != 0 || byte3 > -65) {
                        return -1
                    }
                    newIndex = peekedIndex + 1
                    if (buffer[peekedIndex] > -65) {
                        return -1
                    }
                }
            }
            val processor: m_2 = f2_2.a
            // limit - 7 keeps every 8-byte getLong read inside limit; the remaining tail is
            // checked byte by byte.
            val wordLimit = limit - 7
            var wordIndex = newIndex
            // Skip 8-byte words without any high bit set (mask 0x8080808080808080)
            while (wordIndex < wordLimit && (buffer.getLong(wordIndex) and -0x7f7f7f7f7f7f7f80L) == 0L) {
                wordIndex += 8
            }
            var position = wordIndex
            while (position < limit) {
                val nextIndex = position + 1
                val lead = buffer[position].toInt()
                if (lead < 0) {
                    if (lead < -32) {
                        if (nextIndex >= limit) {
                            // A lone trailing lead byte is returned as the state. It is negative
                            // and never -1, so callers can tell it from malformed input.
                            return lead
                        }
                        if (lead >= -62 && buffer[nextIndex] <= -65) {
                            position += 2
                            continue
                        }
                        return -1
                    }
                    if (lead < -16) {
                        // Fewer than two bytes follow the lead, so the partial sequence is packed
                        // into a state for the next call.
                        if (nextIndex >= limit - 1) {
                            return f2_2.b(lead, nextIndex, limit - nextIndex, buffer)
                        }
                        val second = buffer[nextIndex].toInt()
                        if (second <= -65 && (lead != -32 || second >= -96) && (lead != -19 || second < -96)
                            && buffer[position + 2] <= -65
                        ) {
                            position += 3
                            continue
                        }
                        return -1
                    }
                    if (nextIndex >= limit - 2) {
                        return f2_2.b(lead, nextIndex, limit - nextIndex, buffer)
                    }
                    val second = buffer[nextIndex].toInt()
                    if (second > -65) {
                        return -1
                    }
                    if (((lead shl 28) + (second + 112)) shr 30 != 0) {
                        return -1
                    }
                    if (buffer[position + 2] > -65) {
                        return -1
                    }
                    val lastIndex = position + 3
                    position += 4
                    if (buffer[lastIndex] > -65) {
                        return -1
                    }
                } else {
                    position = nextIndex
                }
            }
            // An empty range also returns 0.
            return 0
        }

        @JvmStatic
        fun G(app: BaseApp, key: String, value: Int) {
            val editor = p(app).edit()
            editor.putInt(key, value)
            // apply() writes asynchronously and reports no failure.
            editor.apply()
        }

        @JvmStatic
        fun H(context: Context, attr: Int): TypedValue? {
            val value = TypedValue()
            // Passing true resolves references, so value holds final data rather than a reference
            // to another attribute.
            if (context.theme.resolveAttribute(attr, value, true)) {
                return value
            }
            return null
        }

        @JvmStatic
        fun I(context: Context, attr: Int, componentName: String?): Int {
            val value = H(context, attr)
            if (value == null) {
                // A missing attribute is treated as a theme setup error. The message names the
                // component and the attribute's resource name.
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
            // The capacity guesses 16 chars per argument; the builder grows if more are needed.
            val builder = StringBuilder(template.length + args.size * 16)
            var argIndex = 0
            var templateStart = 0
            // ("a %s b %s", 1) gives "a 1 b %s", and ("x %s", 1, 2, 3) gives "x 1 [2, 3]".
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
            // A throwing toString() is logged and replaced by "<class@hash threw exceptionClass>",
            // so one bad argument does not fail the whole message.
            try {
                return value.toString()
            } catch (e: Exception) {
                val identity = HashCombiner.concat(value.javaClass.name, "@", Integer.toHexString(System.identityHashCode(value)))
                Logger.getLogger("com.google.common.base.Strings")
                    .logp(
                        Level.WARNING, "com.google.common.base.Strings", "lenientToString",
                        "Exception during lenientFormat for " + identity, e
                    )
                return DataClassHelper.concat("<", identity, " threw ", e.javaClass.name, ">")
            }
        }

        @JvmStatic
        fun a(parcel: Parcel, creator: Parcelable.Creator<*>): Any? {
            // A leading non-zero int marks a present value. Zero means null was written, and
            // nothing more is read.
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
            // Zero passes; only negative values throw.
            if (value < 0L) {
                throw IllegalArgumentException(message)
            }
        }

        @JvmStatic
        fun d(color: Int, alpha: Int): Int {
            // Scales the existing alpha by alpha/255 with integer division, so alphas 200 and 128
            // give 25600 / 255 = 100.
            return ColorHelper.setAlphaComponent(color, Color.alpha(color) * alpha / 255)
        }

        @JvmStatic
        fun e(): AdError {
            return AdError(
                103,
                "MobileAds.getRequestConfiguration() indicates the user is a child. Pangle SDK V71 or higher does not support child users.",
                "com.google.ads.mediation.pangle"
            )
        }

        @JvmStatic
        fun f(code: Int, message: String?): AdError {
            return AdError(code, message, "com.pangle.ads")
        }

        /**
         * Creates a ViewModelLazy delegate.
         */
        @JvmStatic
        fun g(
            fragment: TitleBarFragment?,
            viewModelClass: ClassReference<*>,
            storeProducer: Function0<*>,
            extrasProducer: Function0<*>,
            factoryProducer: Function0<*>
        ): ViewModelLazy<*> {
            // ViewModelLazy receives factoryProducer before extrasProducer, the reverse of this
            // method's parameter order.
            return ViewModelLazy(viewModelClass, storeProducer, factoryProducer, extrasProducer)
        }

        @JvmStatic
        @Throws(InvalidProtocolBufferException::class)
        fun i(buffer: ByteBuffer, index: Int, size: Int): String {
            // OR-ing the three values is negative exactly when one of them is. One test thus
            // rejects a negative index, a negative size or a range ending past limit(); limit 10,
            // index 6, size 5 gives -1.
            if ((index or size or (buffer.limit() - index - size)) < 0) {
                throw ArrayIndexOutOfBoundsException(
                    String.format("buffer limit=%d, index=%d, limit=%d", buffer.limit(), index, size)
                )
            }

            var position = index
            val limit = index + size

            // size chars always suffice. Sequences of one to three bytes yield one char and
            // four-byte sequences yield two, so there are never more chars than bytes.
            val resultArr = CharArray(size)
            var resultPos = 0

            // Fast path for leading ASCII
            while (position < limit) {
                val b = buffer[position]
                if (b < 0) {
                    break
                }
                position++
                resultArr[resultPos++] = b.toInt().toChar()
            }

            while (position < limit) {
                val byte1 = buffer[position++]
                if (byte1 >= 0) {
                    resultArr[resultPos++] = byte1.toInt().toChar()

                    // Consume the following run of ASCII characters.
                    while (position < limit) {
                        val next = buffer[position]
                        if (next < 0) {
                            break
                        }
                        position++
                        resultArr[resultPos++] = next.toInt().toChar()
                    }
                } else if (byte1 < -32) {
                    // A lead byte without enough bytes left for its sequence throws rather than
                    // decoding a partial character.
                    if (position >= limit) {
                        throw InvalidProtocolBufferException.invalidUtf8()
                    }

                    Utf8Chars.handleTwoBytes(byte1, buffer[position++], resultArr, resultPos++)
                } else if (byte1 < -16) {
                    if (position >= limit - 1) {
                        throw InvalidProtocolBufferException.invalidUtf8()
                    }

                    Utf8Chars.handleThreeBytes(byte1, buffer[position++], buffer[position++], resultArr, resultPos++)
                } else {
                    if (position >= limit - 2) {
                        throw InvalidProtocolBufferException.invalidUtf8()
                    }

                    Utf8Chars.handleFourBytes(
                        byte1,
                        buffer[position++],
                        buffer[position++],
                        buffer[position++],
                        resultArr,
                        resultPos++
                    )
                    // A 4-byte sequence decodes to a surrogate pair.
                    resultPos++
                }
            }

            // resultPos is below size whenever multi-byte sequences occurred, so only the filled
            // part is used.
            return String(resultArr, 0, resultPos)
        }

        /**
         * Schedules the VIP purchase recovery work when it is enabled.
         */
        @JvmStatic
        fun k(context: Context) {
            // Any value other than true, null included, leaves the work unscheduled.
            if (AppContainer.getInstance().getBillingConfig().isPurchaseRecoveryEnabled() != true) {
                return
            }
            // The work runs only while a network connection is available, retrying with an
            // exponential backoff from 30 seconds.
            val request = androidx.work.OneTimeWorkRequest.Builder(VipPurchaseRecoveryWorker::class.java)
                .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
                .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 30L, TimeUnit.SECONDS)
                .build()
            // KEEP under the unique name "vip_purchase_recovery" leaves pending work in place and
            // drops this request. Repeated calls therefore do not queue duplicates.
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
        fun l(): InvocationHandler {
            // Passing false defers static initialization of the glue class. Any reflection failure
            // propagates to the caller.
            return Class.forName("org.chromium.support_lib_glue.SupportLibReflectionUtil", false, r())
                .getDeclaredMethod("createWebViewProviderFactory").invoke(null) as InvocationHandler
        }

        @JvmStatic
        fun m(annotations: Annotations, fqName: FqName): AnnotationDescriptor? {
            val iterator = annotations.iterator()
            while (iterator.hasNext()) {
                val annotation = iterator.next() as AnnotationDescriptor
                // The first match is returned, or null when none matches.
                if (annotation.getFqName() == fqName) {
                    return annotation
                }
            }
            return null
        }

        @JvmStatic
        fun n(attr: Int, view: View): Int {
            // canonicalName is null for anonymous and local classes, and the message then shows
            // "null".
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
        fun p(app: BaseApp): SharedPreferences {
            // Mode 0 is Context.MODE_PRIVATE.
            return app.getSharedPreferences(app.packageName + "_preferences", 0)
        }

        /**
         * Reads an int preference; a value stored with another type is converted and written back as an int.
         */
        @JvmStatic
        fun q(app: BaseApp, key: String?, defaultValue: Int): Int {
            val preferences = p(app)
            // getInt throws ClassCastException when the key holds another type. A missing key just
            // yields defaultValue without reaching the fallback.
            return runCatching { preferences.getInt(key, defaultValue) }.getOrElse {
                val stored = preferences.all[key]
                // Numbers are truncated (3.9f becomes 3) and strings must parse fully as an int.
                // Anything else falls back to defaultValue.
                val converted: Int? = if (stored is Number) {
                    stored.toInt()
                } else if (stored is String) {
                    stored.toIntOrNull()
                } else {
                    null
                }
                val value = converted ?: defaultValue
                // Writing the int back replaces the old-typed value, so later reads take the fast
                // path. An unparsable value is overwritten with defaultValue.
                val editor = preferences.edit()
                editor.putInt(key, value)
                editor.apply()
                value
            }
        }

        @JvmStatic
        fun r(): ClassLoader? {
            // API 28 added a public getter. Older versions reach the hidden WebView.getFactory()
            // by reflection.
            if (Build.VERSION.SDK_INT >= 28) {
                return WebView.getWebViewClassLoader()
            }
            val factory: Any?
            try {
                val declaredMethod: Method = WebView::class.java.getDeclaredMethod("getFactory")
                declaredMethod.isAccessible = true
                factory = declaredMethod.invoke(null)
            } catch (e: NoSuchMethodException) {
                // Reflection failures are rethrown unchecked so callers need not declare them.
                throw RuntimeException(e)
            } catch (e: InvocationTargetException) {
                throw RuntimeException(e)
            } catch (e: IllegalAccessException) {
                throw RuntimeException(e)
            }
            return factory!!.javaClass.classLoader
        }

        @JvmStatic
        fun s(annotations: Annotations, fqName: FqName): Boolean {
            return annotations.findAnnotation(fqName) != null
        }

        /**
         * Returns whether the ad request configuration marks the user as a child.
         */
        @JvmStatic
        fun t(): Boolean {
            AdsManager.instance.javaClass
            val config: RequestConfig = ((gu0.a() as db0).G0.get() as sv2).a()
            val childDirected = config.tagForChildDirectedTreatment.value
            val underAgeOfConsent = config.tagForUnderAgeOfConsent.value
            val maxAdContentRating: String = config.maxAdContentRating.value
            val stateName = AgeState.UNSPECIFIED.name
            val defaultAge = AudienceAge.UNSPECIFIED
            // enumValueOf throws IllegalArgumentException if AudienceAge has no constant with this
            // name.
            val audienceAge = enumValueOf<AudienceAge>(stateName)
            val adsState: hq = gq.a
            val isChild = audienceAge == AudienceAge.CHILD
            // Only a tag value of exactly 1 counts as marking a child.
            return childDirected == 1 || underAgeOfConsent == 1 || isChild
        }

        /**
         * Returns whether the color's relative luminance (Y of CIE XYZ) is above 0.5.
         */
        @JvmStatic
        fun u(color: Int): Boolean {
            // Color 0 returns false at once; alpha is ignored for all other colors.
            if (color != 0) {
                // The per-thread array is reused across calls to avoid allocating. Only its Y
                // component decides the result.
                val threadLocal = ColorHelper.tempArray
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
                val sr = red / 255.0
                // Worked example: mid gray 0x808080 has 128/255 ≈ 0.502, which linearizes to about
                // 0.216. Y is then about 21.6 and the result is false, while white gives Y = 100
                // and true.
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
            // The range is half-open: start is included and end is excluded.
            return value >= start && value < end
        }

        @JvmStatic
        fun w(alphaFraction: Float, background: Int, foreground: Int): Int {
            // alphaFraction 0.5 on alpha 255 gives Math.round(127.5) = 128 before compositing over
            // background.
            return ColorHelper.compositeColors(
                ColorHelper.setAlphaComponent(foreground, Math.round(Color.alpha(foreground) * alphaFraction)),
                background
            )
        }

        @JvmStatic
        fun x(initialValue: Descriptor?, initializer: Function0<*>?): LazySoftValue {
            // A null initializer throws IllegalArgumentException with this message instead of
            // creating the value.
            if (initializer == null) {
                throw IllegalArgumentException("Argument for @NotNull parameter 'initializer' of kotlin/reflect/jvm/internal/ReflectProperties.lazySoft must not be null")
            }
            return LazySoftValue(initialValue, initializer)
        }

        /**
         * Like [J], but converts the arguments to strings in place first.
         */
        @JvmStatic
        fun y(template: String?, vararg args: Any?): String {
            val text = template.toString()
            // Converted strings are written back into args, so the loop below appends plain
            // strings. The log record here carries no source class or method, unlike K.
            @Suppress("UNCHECKED_CAST")
            val values = args as Array<Any?>
            for (index in values.indices) {
                val value = values[index]
                values[index] = if (value == null) {
                    "null"
                } else {
                    try {
                        value.toString()
                    } catch (e: Exception) {
                        val identity = value.javaClass.name + "@" + Integer.toHexString(System.identityHashCode(value))
                        Logger.getLogger("com.google.common.base.Strings")
                            .log(Level.WARNING, "Exception during lenientFormat for " + identity, e)
                        HashCombiner.concatToBuilder("<", identity, " threw ").append(e.javaClass.name).append(">").toString()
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
            // Same dispatch as A, but without the extra c() step in the chain.
            if (data == null || data.isEmpty()) {
                return b_2.b(ctx).c(ctx).load(data)
            }
            return if (l0_2.I(data)) {
                b_2.b(ctx).c(ctx).load(ImageModel(data))
            } else if (data.startsWith("content://", false)) {
                b_2.b(ctx).c(ctx).load(Uri.parse(data))
            } else {
                try {
                    b_2.b(ctx).c(ctx).load(File(data))
                } catch (e: Throwable) {
                    b_2.b(ctx).c(ctx).load(data)
                }
            }
        }
    }

    @Throws(InvalidProtocolBufferException::class)
    abstract fun h(index: Int, size: Int, bytes: ByteArray): String

    @Throws(InvalidProtocolBufferException::class)
    abstract fun j(buffer: ByteBuffer, index: Int, size: Int): String

    fun C(state: Int, index: Int, limit: Int, bytes: ByteBuffer): Int {
        // D indexes the backing array directly, so arrayOffset is added to both index and limit.
        // Offset 4, index 0 and limit 10 become 4 and 14.
        return if (bytes.hasArray()) { // HeapByteBuffer
            val offset = bytes.arrayOffset()
            D(
                state,
                index + offset,
                offset + limit,
                bytes.array()
            )
        } else if (bytes.isDirect) { // DirectByteBuffer
            F(
                state,
                index,
                limit,
                bytes
            )
        } else {
            // Buffers that are neither array-backed nor direct, such as read-only heap buffers, go
            // through the ByteBuffer-based E.
            E(
                state,
                index,
                limit,
                bytes
            )
        }
    }
}
