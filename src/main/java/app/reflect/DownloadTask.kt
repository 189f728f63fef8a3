/*
 * Holds one of several jobs chosen by `kind`, with `primary` and `secondary` as untyped slots each
 * job casts to what it needs. `addFunction` builds a JVM-style method key from a
 * `SignatureBuilder` and stores it in the map held in `secondary`. `get` assembles a `Store` from
 * a schema source and options. `run` either finishes a download by moving its files into place and
 * closing the response, or removes a download's entries from the shared file cache.
 */
package app.reflect

import actions.Callback
import cache.FileCache
import collection.ArrayMapWrapper
import components.Component
import config.Options
import converters.Converter
import core.Pair2
import download.Download
import app.function.Function1
import inject.Provider2
import ioutil.IoUtils
import java.io.File
import kotlin.jvm.internal.Ref
import okhttp3.ResponseBody
import providers.ValueSource
import retrofit2.Response
import signatures.MethodSignature
import signatures.SignatureBuilder
import signatures.TypeRef
import storage.Schema
import storage.Store
import storage.StoreConfig
import zlc.season.rxdownload4.downloader.f_2

class DownloadTask(
    @JvmField val kind: Int,
    @JvmField val primary: Any?,
    @JvmField val secondary: Any?
) : Provider2<Any>, Callback {

    /**
     * Uses kind 2, with the class name in `primary` and the signature map in `secondary`, which is
     * the layout `addFunction` casts to.
     */
    constructor(builder: ArrayMapWrapper, className: String) : this(2, className, builder)

    fun addFunction(name: String, qualifier: String, block: Function1) {
        val signatures = (secondary as ArrayMapWrapper).entries
        val builder = SignatureBuilder(this, name, qualifier)
        block.invoke(builder)
        val parameters = builder.parameters
        val parameterTypes = parameters.map { it.first as String }
        // Single-character type names are kept as primitive descriptors, and longer ones are
        // wrapped as object types. For example, parameters "I" and "java/lang/String" with return
        // "V" give name(ILjava/lang/String;)V.
        val returnType = builder.returnType.first as String
        // Object types are written as L<internal name>; in a JVM descriptor
        val jvmDescriptor = builder.name + "(" +
            parameterTypes.joinToString("") { if (it.length > 1) "L$it;" else it } + ")" +
            (if (returnType.length > 1) "L$returnType;" else returnType)
        // Prefixing the owning class name keeps same-named methods of different classes apart,
        // e.g. "a/B.run()V".
        val signature = (primary as String) + "." + jvmDescriptor
        val returnInfo = builder.returnType.second as TypeRef
        val parameterInfo = parameters.map { it.second as TypeRef }
        val entry = Pair2(signature, MethodSignature(returnInfo, parameterInfo, builder.extra))
        signatures.put(entry.first, entry.second)
    }

    override fun get(): Any {
        val component = Component(14)
        val converter = Converter(14)
        val config = StoreConfig.DEFAULT
        // `primary` must yield a `Schema` and `secondary` must be `Options`; otherwise the casts
        // throw.
        val schema = (primary as ValueSource).get()
        return Store(component, converter, config, schema as Schema, secondary as Options)
    }

    override fun run() {
        // kind 3 finishes a download; any other kind releases a cached download entry
        when (kind) {
            3 -> {
                val downloader = primary as f_2
                // The finished shadow file is moved to the final path before the temp file is
                // discarded.
                downloader.shadowFile.renameTo(downloader.file)
                downloader.tmpFile.delete()
                // Closing the body releases the HTTP response's resources; a null body needs no
                // close.
                val body = (secondary as Response<*>).body() as ResponseBody?
                if (body != null) {
                    IoUtils.close(body)
                }
            }
            else -> if ((secondary as Ref.BooleanRef).element) {
                val download = primary as Download
                val cache = download.cache
                val item = download.item
                // Both shared maps are edited under the cache's lock so they change together; the
                // path key is canonical, so different spellings of the same file match one entry.
                synchronized(cache as FileCache) {
                    FileCache.files.remove(item.id)
                    FileCache.paths.remove(File(item.dir, item.name).canonicalPath)
                }
            }
        }
    }
}
