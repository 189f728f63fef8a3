// Stand-in for zlc.season:rxdownload4 (served only by JitPack): Task.download() fetches the url with
// OkHttp into savePath/saveName, emitting the bytes done so far, and completes when the file is whole.
package zlc.season.rxdownload4

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.IOException
import okhttp3.OkHttpClient
import okhttp3.Request
import zlc.season.rxdownload4.task.Task

class Progress(var downloadSize: Long = 0L, var totalSize: Long = 0L)

private val client by lazy { OkHttpClient() }

/**
 * This stub takes no options and makes one plain GET, unlike the library, whose download() accepts
 * headers and concurrency settings and can fetch the file in ranges.
 */
fun Task.download(): Flowable<Progress> = Flowable.create<Progress>({ emitter ->
    try {
        client.newCall(Request.Builder().url(url).build()).execute().use { response ->
            if (!response.isSuccessful) throw IOException("HTTP ${response.code} for $url")
            val body = response.body ?: throw IOException("empty body for $url")
            val dir = File(savePath).apply { mkdirs() }
            val part = File(dir, "$saveName.download")
            var done = 0L
            body.byteStream().use { input ->
                part.outputStream().use { output ->
                    val buffer = ByteArray(8192)
                    while (true) {
                        val n = input.read(buffer)
                        if (n < 0) break
                        output.write(buffer, 0, n)
                        done += n
                        emitter.onNext(Progress(done, body.contentLength()))
                    }
                }
            }
            if (!part.renameTo(File(dir, saveName))) throw IOException("cannot save $saveName")
        }
        emitter.onComplete()
    } catch (e: Exception) {
        emitter.tryOnError(e)
    }
}, BackpressureStrategy.LATEST).subscribeOn(Schedulers.io())
