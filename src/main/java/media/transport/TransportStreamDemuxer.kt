/*
 * Holds five untyped fields that each constructor fills with different objects, and each method
 * casts them back to the types it expects, so a method works only on an instance built by the
 * matching setup. In one role it copies characters into a CharBuffer and, at the first high
 * surrogate, moves to an IntBuffer of code points. In another it resolves Java type parameters
 * through a memoized function and falls back to a context resolver. It also builds a GL shader
 * program and indexes its active attributes and uniforms, fetches a Bundle from a remote referrer
 * service, and parses program map sections into payload readers registered on a Caller.
 */
package media.transport

import dramerex.c7_2
import android.opengl.GLES20
import android.os.Bundle
import android.os.Parcel
import android.os.RemoteException
import android.util.SparseArray
import android.util.SparseIntArray
import androidx.appcompat.widget.z_2
import app.async.GlAttribute
import app.async.GlUniform
import app.async.ReferrerConnection
import app.core.AdResponseHelpers
import app.core.ParcelHelper
import app.core.ReferrerService
import app.core.ReferrerServiceProxy
import app.extractor.ExtractorOutput
import app.support.ResolverContext
import com.google.common.base.h_2
import declarations.DeclarationDescriptor
import declarations.TypeParameterDescriptor
import descriptors.LazyTypeParameterDescriptor
import functions.ResolverFunction
import javamodel.JavaTypeParameter
import javaowners.TypeParameterListOwner
import metadata.MimeSectionPayloadReader
import org.antlr.v4.runtime.g_2
import resolve.ResolverComponents
import resolve.TypeParameterResolver
import storage.NullableMemoizedFunction
import ts.AdtsReader
import ts.Caller
import ts.DolbyAudioReader
import ts.DtsReader
import ts.DvbSubtitleInfo
import ts.H262Reader
import ts.H263Reader
import ts.H264Reader
import ts.H265Reader
import ts.LatmReader
import ts.MpegAudioReader
import ts.PesReader
import ts.RewardAdManager
import ts.SectionReader
import ts.SeiReader
import ts.SubtitleOrId3Reader
import ts.TrackIdGenerator
import ts.TsPayloadReader
import java.nio.Buffer
import java.nio.CharBuffer
import java.nio.IntBuffer
import java.util.ArrayList
import java.util.Arrays
import java.util.Collections
import java.util.HashMap
import java.util.LinkedHashMap

/**
 * The interfaces' methods handleSection, parseSections and resolveTypeParameter are overridden
 * below. Because the fields have no fixed type, every cast in a method assumes the constructor or
 * setup that fills them for that role has already run.
 */
class TransportStreamDemuxer : RewardAdManager, TypeParameterResolver {
    /**
     * Holds a ResolverContext after the resolver constructor and the GlAttribute array after the
     * GL constructor. switchToIntBuffer sets it to g_2.INT, and parseSections reads it as a
     * ParsableBitArray.
     */
    @JvmField
    var owner: Any? = null
    /**
     * Holds the memoized resolver function, the uniform name map, the IntBuffer of code points,
     * the Caller or the ReferrerConnection, depending on the role.
     */
    @JvmField
    var uniforms: Any? = null
    /**
     * Holds the ordinal map, the attribute name map, the CharBuffer being filled, the
     * ReferrerServiceProxy or the SparseIntArray of new PIDs, depending on the role.
     */
    @JvmField
    var attributes: Any? = null
    /**
     * Holds the containing declaration, the GlUniform array, the package name sent with the bundle
     * request or the SparseArray of new readers.
     */
    @JvmField
    var sections: Any? = null
    /**
     * Holds the type-parameter index, the GL program id, the pending high surrogate (-1 for none),
     * the connection state that bundle requires to be 2, or the key that parseSections removes
     * from payloadReaders.
     */
    @JvmField
    var handle = 0


    /**
     * Copies characters straight into the CharBuffer in attributes until the first high surrogate.
     * If there is none, both buffers only have their positions advanced. Otherwise the characters
     * already copied are moved into a new IntBuffer and the rest are decoded as code points. For
     * example, "ab" followed by a surrogate pair copies 'a' and 'b', switches buffers and leaves
     * the pair to decodeSurrogates.
     */
    fun switchToIntBuffer(buffer: CharBuffer) {
        val bufArray = buffer.array()

        // Running index of the next input character
        var inputCharIndex = buffer.arrayOffset() + buffer.position()
        // End index (exclusive) in bufArray; that is, bufArray[inputCharEnd-1] is the last
        // character to be converted
        val inputCharEnd = buffer.arrayOffset() + buffer.limit()

        // The loop writes into the backing array without bounds checks, so the CharBuffer must
        // have room for every character left in the input.
        var charBuf: CharBuffer = attributes as CharBuffer
        val charBufArray = charBuf.array()
        var charBufIndex = charBuf.arrayOffset() + charBuf.position()

        // Becomes false once a high surrogate shows that an int buffer is needed
        var done = true

        while (inputCharIndex < inputCharEnd) {
            val c = bufArray[inputCharIndex]
            if (Character.isHighSurrogate(c)) {
                // The high surrogate is not consumed, so the input position still points at it
                // when decoding resumes.
                done = false
                break
            }
            charBufArray[charBufIndex++] = c
            inputCharIndex++
        }
        (buffer as Buffer).position(inputCharIndex - buffer.arrayOffset())
        charBuf = attributes as CharBuffer
        (charBuf as Buffer).position(charBufIndex - charBuf.arrayOffset())

        if (done) {
            return
        }

        // Counts the unread characters, starting with the high surrogate that stopped the copy.
        val remaining = buffer.remaining()

        ((attributes as CharBuffer) as Buffer).flip()

        // This is an upper bound, because decodeSurrogates writes at most one int per input
        // character. For example, 5 copied characters plus 3 unread ones give 8.
        val length = (attributes as CharBuffer).remaining() + remaining

        // The buffer is at least half the CharBuffer's capacity. For example, a capacity of 1024
        // with a length of 8 allocates 512 ints.
        val newIntBuf = IntBuffer.allocate(maxOf(length, (attributes as CharBuffer).capacity() / 2))
        while ((attributes as CharBuffer).hasRemaining()) {
            newIntBuf.put((attributes as CharBuffer).get().code)
        }

        // After the swap attributes is null, so this method cannot run again on the same instance,
        // and later input must go through decodeSurrogates.
        owner = g_2.INT
        attributes = null
        uniforms = newIntBuf

        decodeSurrogates(buffer)
    }


    /**
     * Pairs each high surrogate with the following low surrogate into one code point, so D83D then
     * DE00 gives 0x1F600. A surrogate without a partner is stored as its own code unit. handle
     * must be -1 on entry unless a high surrogate is already pending, because any other value is
     * treated as one.
     */
    fun decodeSurrogates(buffer: CharBuffer) {
        val bufArray = buffer.array()

        // Index of the next input character
        var inputCharIndex = buffer.arrayOffset() + buffer.position()

        // End index (exclusive) in bufArray; that is, bufArray[inputCharEnd-1] is the last
        // character to be decoded
        val inputCharEnd = buffer.arrayOffset() + buffer.limit()

        // Writes go straight to the backing array, so the IntBuffer must have room for one int per
        // remaining input character.
        val intBufArray = (uniforms as IntBuffer).array()

        // Index of the next codepoint to be stored in intBufArray
        var intBufIndex = (uniforms as IntBuffer).arrayOffset() +
                (uniforms as IntBuffer).position()

        // handle holds a pending high surrogate, or -1 when there is none
        while (inputCharIndex < inputCharEnd) {
            val c = bufArray[inputCharIndex++]
            // A high surrogate from the previous character is waiting for its partner.
            if (handle != -1) {
                // We're expecting a low surrogate
                if (Character.isLowSurrogate(c)) {
                    intBufArray[intBufIndex++] = Character.toCodePoint(handle.toChar(), c)
                    handle = -1
                } else {
                    // Fill in an unpaired UTF-16 surrogate for the leading character
                    intBufArray[intBufIndex++] = handle
                    // A second high surrogate in a row becomes the new pending one, so it can
                    // still pair with a low surrogate that follows.
                    if (Character.isHighSurrogate(c)) {
                        handle = c.code
                    } else {
                        // Fill in an unpaired UTF-16 surrogate for the current codepoint
                        intBufArray[intBufIndex++] = c.code
                        handle = -1
                    }
                }
            } else if (Character.isHighSurrogate(c)) {
                handle = c.code
            } else {
                intBufArray[intBufIndex++] = c.code
            }
        }
        // A high surrogate at the very end of the input is written out rather than kept. A pair
        // split across two calls therefore becomes two separate ints.
        val leadingSurrogate = handle
        if (leadingSurrogate != -1) {
            intBufArray[intBufIndex++] = leadingSurrogate and 0xffff
        }

        // Update the buffer positions
        (buffer as Buffer).position(inputCharIndex - buffer.arrayOffset())
        val intBuf = uniforms as IntBuffer
        (intBuf as Buffer).position(intBufIndex - intBuf.arrayOffset())
    }


    /**
     * Records the context, the containing declaration and the index. It then maps each type
     * parameter to its position in declaration order; LinkedHashMap keeps insertion order, so [T,
     * U] gives {T=0, U=1}. If a parameter appears twice, the later position overwrites the earlier
     * one.
     */
    constructor(
        c: ResolverContext,
        containingDeclaration: DeclarationDescriptor?,
        typeParameterOwner: TypeParameterListOwner,
        index: Int
    ) {
        owner = c
        sections = containingDeclaration
        handle = index
        val ordinalsByName: MutableMap<Any?, Int> = LinkedHashMap()
        var i = 0
        for (value in typeParameterOwner.typeParameters) {
            ordinalsByName[value] = i
            ++i
        }
        attributes = ordinalsByName

        // The memoized function built from ResolverFunction(this, 16) is what resolveTypeParameter
        // queries first.
        uniforms = (c.components as ResolverComponents).storageManager
            .createNullableMemoizedFunction(ResolverFunction(this, 16))
    }

    /**
     * Builds a program from a vertex shader that applies uMvpMatrix to positions and uTexMatrix to
     * texture coordinates, and a fragment shader that samples an external OES texture. The GLES20
     * calls act on the GL context current on the calling thread.
     */
    @Throws(GlException::class)
    constructor() {
        /* Create OpenGL object to hold a program. */
        handle = GLES20.glCreateProgram()
        GlChecks.checkError()
        /* Compile and attach vertex shader. */
        compileAndAttach(
            handle,
            GLES20.GL_VERTEX_SHADER,
            "uniform mat4 uMvpMatrix;\nuniform mat3 uTexMatrix;\nattribute vec4 aPosition;\nattribute vec2 aTexCoords;\nvarying vec2 vTexCoords;\n// Standard transformation.\nvoid main() {\n  gl_Position = uMvpMatrix * aPosition;\n  vTexCoords = (uTexMatrix * vec3(aTexCoords, 1)).xy;\n}\n"
        )
        /* Compile and attach fragment shader. */
        compileAndAttach(
            handle,
            GLES20.GL_FRAGMENT_SHADER,
            "// This is required since the texture data is GL_TEXTURE_EXTERNAL_OES.\n#extension GL_OES_EGL_image_external : require\nprecision mediump float;\n// Standard texture rendering shader.\nuniform samplerExternalOES uTexture;\nvarying vec2 vTexCoords;\nvoid main() {\n  gl_FragColor = texture2D(uTexture, vTexCoords);\n}\n"
        )
        /* Link program. */
        GLES20.glLinkProgram(handle)
        // A link status of 1 is GL_TRUE. Otherwise GlChecks.check receives the program info log as
        // its message.
        val linkStatus = IntArray(1)
        GLES20.glGetProgramiv(handle, GLES20.GL_LINK_STATUS, linkStatus, 0)
        GlChecks.check(
            "Unable to link shader program: \n" + GLES20.glGetProgramInfoLog(handle),
            linkStatus[0] == 1
        )
        /* Collect the active attributes and uniforms by name. */
        GLES20.glUseProgram(handle)

        // The program was made current just above, before its active attributes are queried.
        attributes = HashMap<String, GlAttribute>()
        val attribCount = IntArray(1)
        GLES20.glGetProgramiv(handle, GLES20.GL_ACTIVE_ATTRIBUTES, attribCount, 0)
        // The array is sized to the active attribute count, so index i matches the index passed to
        // glGetActiveAttrib.
        owner = arrayOfNulls<GlAttribute>(
            attribCount[0]
        )

        for (i in 0 until attribCount[0]) {
            val handle = handle

            val value = IntArray(1)
            // The maximum length includes the terminating NUL, so the buffer fits the longest
            // name.
            GLES20.glGetProgramiv(handle, GLES20.GL_ACTIVE_ATTRIBUTE_MAX_LENGTH, value, 0)

            var bufSize = value[0]
            val name = ByteArray(bufSize)

            val length = IntArray(1)
            val size = IntArray(1)
            val type = IntArray(1)
            GLES20.glGetActiveAttrib(
                handle,
                i,
                bufSize,
                length,
                0,
                size,
                0,
                type,
                0,
                name,
                0
            )
            // Cuts the name at its first NUL byte; if none is found, the whole buffer is used. For
            // example, "aPosition" in an 11-byte buffer has its NUL at 9, giving a 9-character
            // name.
            for (j in name.indices) {
                if (name[j].toInt() == 0) {
                    bufSize = j
                    break
                }
            }

            val attribute = String(name, 0, bufSize)
            GLES20.glGetAttribLocation(handle, attribute)
            // The same GlAttribute object goes into the indexed array in owner and into the name
            // map in attributes.
            val y = GlAttribute(22)
            (owner as Array<GlAttribute?>)[i] = y

            (attributes as HashMap<String, GlAttribute>)[attribute] = y
        }

        uniforms = HashMap<String, GlUniform>()
        val uniformCount = IntArray(1)
        GLES20.glGetProgramiv(handle, GLES20.GL_ACTIVE_UNIFORMS, uniformCount, 0)
        // Uniforms follow the attribute pattern: sections holds them by index and uniforms holds
        // them by name.
        sections = arrayOfNulls<GlUniform>(
            uniformCount[0]
        )
        for (i in 0 until uniformCount[0]) {
            val handle = handle

            val value = IntArray(1)
            GLES20.glGetProgramiv(handle, GLES20.GL_ACTIVE_UNIFORM_MAX_LENGTH, value, 0)

            var bufSize = value[0]
            val name = ByteArray(bufSize)

            val length = IntArray(1)
            val size = IntArray(1)
            val type = IntArray(1)
            GLES20.glGetActiveUniform(
                handle,
                i,
                bufSize,
                length,
                0,
                size,
                0,
                type,
                0,
                name,
                0
            )
            for (j in name.indices) {
                if (name[j].toInt() == 0) {
                    bufSize = j
                    break
                }
            }
            val uniform = String(name, 0, bufSize)
            GLES20.glGetUniformLocation(handle, uniform)
            val f1 = GlUniform(23)
            (sections as Array<GlUniform?>)[i] = f1
            (uniforms as HashMap<String, GlUniform>)[uniform] = f1
        }

        // Final error check after all the introspection calls.
        GlChecks.checkError()
    }


    /**
     * Leaves every field at its declared default: null for the four references and 0 for handle.
     */
    constructor(defaultTsPayloadReaderFlags: Int)


    /**
     * Requires handle to be 2 and both attributes and uniforms to be set; otherwise it throws
     * IllegalStateException. Sends a Bundle carrying the package name in sections to the service
     * and wraps the returned Bundle, or null, in c7_2.
     */
    @get:Throws(RemoteException::class)
    val bundle: c7_2
        get() {
            if (handle != 2 || attributes as ReferrerService? == null || uniforms as ReferrerConnection? == null) {
                throw IllegalStateException(
                    "Service not connected. Please start a connection before using the service."
                )
            }
            val extras = Bundle()
            extras.putString("package_name", sections as String?)
            try {
                val service: com.google.android.gms.internal.common.a_2 = attributes as ReferrerServiceProxy
                val parcel = Parcel.obtain()
                parcel.writeInterfaceToken(service.c)
                val parcelMarker = ParcelHelper.marker
                // The 1 written before the Bundle marks it as present, following the platform
                // convention for writing a non-null Parcelable.
                parcel.writeInt(1)
                extras.writeToParcel(parcel, 0)
                val reply = service.a(parcel, 1)
                // A leading 0 in the reply means no Bundle was returned, and null is then passed
                // to c7_2.
                val result = if (reply.readInt() == 0) null else Bundle.CREATOR.createFromParcel(reply)
                reply.recycle()
                return c7_2(result, 16)
            } catch (exception: RemoteException) {
                AdResponseHelpers.probeReferrerWarnLog()
                // Resetting handle to 0 makes every later call fail the state check above until
                // handle is set to 2 again. The exception is then rethrown.
                handle = 0
                throw exception
            }
        }

    /**
     * Asks the memoized function first, and only delegates to the context's own resolver when that
     * function yields null.
     */
    override fun resolveTypeParameter(javaTypeParameter: JavaTypeParameter): TypeParameterDescriptor? {
        val override = (uniforms as NullableMemoizedFunction).invoke(javaTypeParameter) as LazyTypeParameterDescriptor?
        if (override != null) return override
        return ((owner as ResolverContext).typeParameterResolver as TypeParameterResolver)
            .resolveTypeParameter(javaTypeParameter)
    }

    override fun handleSection(audio: AudioViewModel, reader: ExtractorOutput, payload: TrackIdGenerator) {}


    /**
     * Handles only sections whose first byte is 2, the table id of a program map section, and
     * whose syntax indicator bit 0x80 is set. It reads a 16-bit value passed to each
     * TrackIdGenerator, the 13-bit PCR PID and the 12-bit program info length, which it skips. It
     * then builds a reader for each new elementary stream, prepares it and ends the tracks on the
     * output.
     */
    override fun parseSections(q: ByteReader) {
        if (q.readUnsignedByte() == 2) {
            val caller = uniforms as Caller
            val mVar = caller.adjusters[0] as AudioViewModel
            if ((q.readUnsignedByte() and 128) != 0) {
                q.skipBytes(1)
                val pid = q.readUnsignedShort()
                // The three skipped bytes are the version and section-number fields.
                q.skipBytes(3)
                val bits = owner as ParsableBitArray
                q.readBytes(0, 2, bits.data)
                bits.setPosition(0)
                bits.skipBits(3)
                caller.pcrPid = bits.readBits(13)
                q.readBytes(0, 2, bits.data)
                bits.setPosition(0)
                bits.skipBits(4)
                q.skipBytes(bits.readBits(12))

                val streamList = sections as SparseArray<Any?>
                streamList.clear()

                val pidsByTrackId = attributes as SparseIntArray
                pidsByTrackId.clear()

                // Each loop turn subtracts one entry's 5 header bytes plus its descriptor bytes.
                // For example, an entry with 6 bytes of descriptors reduces length by 11.
                var length = q.bytesLeft()
                while (length > 0) {
                    // Each 5-byte entry holds an 8-bit stream type, 3 reserved bits, a 13-bit
                    // elementary PID, 4 reserved bits and a 12-bit descriptor length.
                    q.readBytes(0, 5, bits.data)
                    bits.setPosition(0)
                    var streamType = bits.readBits(8)
                    bits.skipBits(3)

                    val elementaryPid = bits.readBits(13)
                    bits.skipBits(4)

                    var esInfoLength = bits.readBits(12)
                    val dataStart = q.position
                    val dataLastPosition = dataStart + esInfoLength

                    // Stays -1 when no descriptor is recognised.
                    var descriptorStreamType = -1
                    var dvbSubtitleLanguage: String? = null
                    var descriptors: ArrayList<DvbSubtitleInfo>? = null
                    var dvbSubtitleType = 0

                    // Read descriptors
                    while (q.position < dataLastPosition) {
                        val descriptorTag = q.readUnsignedByte()
                        val descriptorLength = q.readUnsignedByte()
                        val positionOfNextDescriptor = q.position + descriptorLength
                        // A descriptor that runs past the entry's descriptor area ends the loop,
                        // and the read then jumps to the end of that area.
                        if (positionOfNextDescriptor > dataLastPosition) {
                            break
                        }
                        if (descriptorTag == 5) { // Registration descriptor
                            val mpeg2RegistrationCode = q.readUnsignedInt()
                            if (mpeg2RegistrationCode == 1094921523L) { // 'AC-3'
                                descriptorStreamType = 129 // PMT type for ATSC AC-3
                            } else if (mpeg2RegistrationCode == 1161904947L) { // 'EAC3'
                                descriptorStreamType = 135 // PMT type for ATSC E AC-3
                            } else if (mpeg2RegistrationCode == 1094921524L) { // 'AC-4'
                                descriptorStreamType = 172 // PMT type for AC-4
                            } else if (mpeg2RegistrationCode == 1212503619L) { // 'HEVC'
                                descriptorStreamType = 36 // PMT type for HEVC
                            }
                        } else if (descriptorTag == 106) {
                            // Tags 106 and 122 select the same types as the AC-3 and E-AC-3
                            // registrations.
                            descriptorStreamType = 129
                        } else if (descriptorTag == 122) {
                            descriptorStreamType = 135
                        } else if (descriptorTag == 127) {
                            // Extension tags 14 and 33 select 136 and 139, which later choose
                            // DtsReader with 4096 and 5408 respectively.
                            val extensionTag = q.readUnsignedByte()
                            if (extensionTag == 21) {
                                descriptorStreamType = 172
                            } else if (extensionTag == 14) {
                                descriptorStreamType = 136
                            } else if (extensionTag == 33) {
                                descriptorStreamType = 139
                            }
                        } else if (descriptorTag == 123) { // DTS descriptor
                            descriptorStreamType = 138 // PMT type for DTS
                        } else if (descriptorTag == 10) { // ISO 639 Language Code
                            // The three language bytes are trimmed of spaces and control
                            // characters.
                            dvbSubtitleLanguage = q.readString(3, h_2.c).trim { it <= ' ' }
                            dvbSubtitleType = q.readUnsignedByte()
                        } else if (descriptorTag == 89) { // DVB Subtitling
                            val subtitleList = ArrayList<DvbSubtitleInfo>()
                            descriptors = subtitleList
                            // Each entry takes 8 bytes: 3 for the language, 1 for the type and 4
                            // for the initialization data. A descriptor length of 16 therefore
                            // yields two entries.
                            while (q.position < positionOfNextDescriptor) { // Subtitling Descriptor
                                val language = q.readString(3, h_2.c).trim { it <= ' ' }
                                // subtitling type, not kept
                                q.readUnsignedByte()
                                val initializationData = ByteArray(4)
                                q.readBytes(0, 4, initializationData)
                                subtitleList.add(DvbSubtitleInfo(language, initializationData))
                            }
                            descriptorStreamType = 89 // PMT type for DVBSubs
                        } else if (descriptorTag == 111) { // Application signalling
                            descriptorStreamType = 257 // AIT
                        }
                        // Jumps to the next descriptor however many bytes the branch read, so
                        // unknown tags are skipped whole.
                        q.skipBytes(positionOfNextDescriptor - q.position)
                    }
                    q.setPosition(dataLastPosition)
                    // Keeps the raw descriptor bytes, including those the loop did not recognise.
                    val descriptorsData: ByteArray =
                        Arrays.copyOfRange(q.data, dataStart, dataLastPosition)

                    val esInfo = z_2()
                    esInfo.a = dvbSubtitleType
                    // Uses an empty list when no subtitling descriptor was present, and otherwise
                    // a read-only view of the entries.
                    esInfo.b_4 = if (descriptors == null) Collections.EMPTY_LIST else Collections.unmodifiableList(descriptors)
                    esInfo.c = descriptorsData

                    // PES private data and metadata streams take the type found in the descriptors
                    if (streamType == 6 || streamType == 5) {
                        // If no descriptor matched, the type becomes -1 and no reader is created
                        // below.
                        streamType = descriptorStreamType
                    }

                    // Adds the 5 header bytes so the whole entry is taken off the byte count.
                    esInfoLength += 5
                    length -= esInfoLength

                    // PIDs already in trackIds are skipped, so a repeated section does not create
                    // their readers again.
                    if (!caller.trackIds.get(elementaryPid)) {
                        val factory = caller.readerFactory
                        // Unlisted types give null, but the PID is still recorded, so it is marked
                        // as seen without getting a reader.
                        val streamReader: Any? = when (streamType) {
                            2, 128 -> PesReader(H262Reader(SeiReader(1, factory.captionFormats(esInfo))))
                            3, 4 -> PesReader(MpegAudioReader(dvbSubtitleLanguage, esInfo.f()))
                            21 -> PesReader(SubtitleOrId3Reader())
                            27 -> PesReader(H264Reader(SeiReader(0, factory.captionFormats(esInfo)), false, false))
                            36 -> PesReader(H265Reader(SeiReader(0, factory.captionFormats(esInfo))))
                            89 -> PesReader(SubtitleOrId3Reader(esInfo.b_4 as List<DvbSubtitleInfo>))
                            172 -> PesReader(DolbyAudioReader(dvbSubtitleLanguage, esInfo.f(), 1))
                            257 -> SectionReader(MimeSectionPayloadReader("application/vnd.dvb.ait", 13))
                            136, 138 -> PesReader(DtsReader(dvbSubtitleLanguage, esInfo.f(), 4096))
                            139 -> PesReader(DtsReader(dvbSubtitleLanguage, esInfo.f(), 5408))
                            15 -> PesReader(AdtsReader(esInfo.f(), dvbSubtitleLanguage, false))
                            16 -> PesReader(H263Reader(SeiReader(1, factory.captionFormats(esInfo))))
                            17 -> PesReader(LatmReader(dvbSubtitleLanguage, esInfo.f()))
                            134 -> SectionReader(MimeSectionPayloadReader("application/x-scte35", 13))
                            129, 135 -> PesReader(DolbyAudioReader(dvbSubtitleLanguage, esInfo.f(), 0))
                            else -> null
                        }
                        // Key and value are both the PID, so the track id given to each reader
                        // equals its PID.
                        pidsByTrackId.put(elementaryPid, elementaryPid)
                        streamList.put(elementaryPid, streamReader)
                    }
                }

                // Both sparse collections hold the same PID keys and keep them sorted, so index i
                // refers to the same PID in each. Each non-null reader is prepared before it is
                // registered in payloadReaders under its PID.
                val size = pidsByTrackId.size()
                var i = 0
                while (i < size) {
                    val trackId = pidsByTrackId.keyAt(i)
                    val trackPid = pidsByTrackId.valueAt(i)
                    caller.trackIds.put(trackId, true)
                    caller.trackPids.put(trackPid, true)
                    val streamReader = streamList.valueAt(i) as TsPayloadReader?
                    if (streamReader != null) {
                        streamReader.prepare(mVar, caller.output, TrackIdGenerator(pid, trackId, 8192))
                        caller.payloadReaders.put(trackPid, streamReader)
                    }
                    i++
                }
                // Removes the reader stored under handle, marks no program map sections as
                // remaining, and ends the tracks before flagging tracksEnded.
                caller.payloadReaders.remove(handle)
                caller.remainingPmts = 0
                caller.output.endTracks()
                caller.tracksEnded = true
            }
        }
    }

    companion object {
        @JvmStatic
        @Throws(GlException::class)
        fun compileAndAttach(program: Int, shaderType: Int, strShaderSrc: String?) {
            // Compiles the source and reports the info log together with the source when the
            // compile status is not 1. Only a successfully compiled shader is attached.
            val shader = GLES20.glCreateShader(shaderType)
            GLES20.glShaderSource(shader, strShaderSrc)
            GLES20.glCompileShader(shader)

            val result = IntArray(1)
            GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, result, 0)
            GlChecks.check(
                """${GLES20.glGetShaderInfoLog(shader)}, source: $strShaderSrc""",
                result[0] == 1
            )
            GLES20.glAttachShader(program, shader)
            GLES20.glDeleteShader(shader) // flag for deletion on program deletion
            GlChecks.checkError()
        }


        /**
         * Computes 2 raised to the bit length of value minus 1. For example, 5 gives 4, which has
         * 3 significant bits, so the result is 8; 8 gives 7, also 8; 1 gives 0, so the result is
         * 1.
         */
        @JvmStatic
        fun roundUpToPowerOfTwo(value: Int): Int {
            return Math.pow(2.0, (32 - Integer.numberOfLeadingZeros(value - 1)).toDouble()).toInt()
        }
    }

}
