/*
 * Stand-in for the app's own backend (the server behind com.valtenix.smooth.network.api.BookService),
 * which can't be had. A plain JDK HttpServer on 127.0.0.1 that answers every BookService path with
 * ApiResult-shaped JSON computed from the catalog data file beside it (catalog.json: channels, labels,
 * books, hot terms, VIP goods, config values, the app edition) and the request body, checks the
 * checkSumDTO header the way ChecksumInterceptor computes it, and serves each chapter's audio as a
 * short generated WAV tone and each cover as a one-colour PNG; under /site/ it serves the third-party
 * site that the remote book sources read (SourceSite.kt). Run it alone from the repository root
 * (see README.md), or in-process with `BackendServer().start()`, and point the app at it with
 * -Dsmooth.api.baseUrl=http://127.0.0.1:8080/ (the setting ApiClient reads).
 */
package stubs.server

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.awt.Color
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.InetSocketAddress
import java.security.MessageDigest
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicLong
import kotlin.math.PI
import javax.imageio.ImageIO
import kotlin.math.sin

class BackendServer(
    port: Int = 0,
    private val appId: String = "YOUR_APP_ID",
    private val appSecret: String = "YOUR_APP_SECRET",
    catalogFile: File = File(System.getProperty("smooth.server.catalog", "stubs/stubs/server/catalog.json")),
) {
    private val server: HttpServer = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
    internal val gson = Gson()
    val baseUrl: String get() = "http://127.0.0.1:${server.address.port}/"

    class Chan(val id: String, val bookClass: Int, val name: String)
    class Label(val id: Int, val name: String)
    class BookRow(
        val id: Long, val name: String, val author: String, val channel: Chan, val labels: List<Label>,
        val rankType: Int, val vip: Int, val ended: Int, var chapters: Int, val hits: Int,
    )

    private val catalog = JsonParser.parseString(catalogFile.readText()).asJsonObject
    private val channels = catalog.getAsJsonArray("channels").map { it.asJsonObject }
        .map { Chan(it["id"].asString, it["bookClass"].asInt, it["name"].asString) }
    private val labels = catalog.getAsJsonArray("labels").map { it.asJsonObject }.map { Label(it["id"].asInt, it["name"].asString) }
    internal val books = catalog.getAsJsonArray("books").map { it.asJsonObject }.map { b ->
        fun i(k: String) = b[k].asInt
        BookRow(b["id"].asLong, b["name"].asString, b["author"].asString, channels.first { it.id == b["channel"].asString },
            b.getAsJsonArray("labels").map { id -> labels.first { it.id == id.asInt } }, i("rankType"), i("vip"), i("ended"), i("chapters"), i("hits"))
    }
    private val hotTerms = catalog.getAsJsonArray("hotTerms").map { it.asString }
    private val goods: List<Map<String, Any?>> = catalog.getAsJsonArray("goods").map { g ->
        g.asJsonObject.entrySet().associate { (k, v) -> k to if (k == "price" || k == "commodityName" || k == "commodityCode") v.asString else v.asInt }
    }

    /** Config values (getAllocation) and the app edition (editionUpdate); a test may change them. */
    val config: MutableMap<String, Any?> = catalog.getAsJsonObject("config").entrySet().associateTo(linkedMapOf()) { (k, v) -> k to v.asInt }
    val edition: MutableMap<String, Any?> = catalog.getAsJsonObject("edition").entrySet()
        .associateTo(linkedMapOf()) { (k, v) -> k to if (v.asJsonPrimitive.isNumber) v.asInt else v.asString }
    private val users = CopyOnWriteArrayList<MutableMap<String, Any?>>()
    private val orders = CopyOnWriteArrayList<Map<String, Any?>>()
    private val feedback = CopyOnWriteArrayList<Map<String, Any?>>()
    val devices = CopyOnWriteArrayList<Map<String, Any?>>()
    private val ids = AtomicLong(1000)
    private val site = SourceSite(this)

    /** Paths that answer a server error while listed: a test fills it to try the app's error views. */
    val failing: MutableSet<String> = java.util.concurrent.ConcurrentHashMap.newKeySet()

    /** Publishes [count] more chapters of book [id] (fewer when negative), as a test's new-chapter release. */
    fun addChapters(id: Long, count: Int) { books.first { it.id == id }.chapters += count }

    internal fun chapterId(book: BookRow, index: Int) = book.id * 1000 + index

    private fun bookJson(b: BookRow): Map<String, Any?> = linkedMapOf(
        "bookId" to b.id, "bookName" to b.name, "authorName" to b.author, "authorInformation" to "${b.author}，作者",
        "authorUserId" to b.id + 5000, "bookChannelId" to b.channel.id.toLong(), "bookChannelIds" to b.channel.id,
        "bookClass" to b.channel.bookClass, "bookSId" to "S${b.id}", "bookStatus" to 1, "bookTypeId" to b.channel.id.toLong(),
        "broadcast" to "主播${b.id % 3 + 1}", "categoryName" to b.channel.name, "channelName" to b.channel.name,
        "coverImageUrl" to "${baseUrl}cover/${b.id}.png", "createTime" to 1_700_000_000_000L + b.id, "duration" to b.chapters,
        "endStatus" to b.ended, "extBookId" to 0, "fileUrl" to "", "hits" to b.hits, "hotStatus" to if (b.rankType == 5) 1 else 0,
        "introduction" to "《${b.name}》有声版，共${b.chapters}集。", "keyWord" to b.labels.joinToString(",") { it.name },
        "lastUpdateChapterDate" to "2026-01-01", "rankNumber" to "${b.hits}", "rankType" to "${b.rankType}", "recommendStatus" to 1,
        "setNumber" to b.chapters, "validFlag" to 1, "wordCount" to b.chapters * 3000, "bookVipStatus" to b.vip,
        "score" to "%.1f".format(7 + b.hits / 300.0), "appBookLabels" to b.labels.map { labelJson(it) },
    )

    private fun labelJson(l: Label) = linkedMapOf("id" to l.id, "labelName" to l.name, "type" to 1, "validFlag" to 1)

    private fun chapterJson(b: BookRow, i: Int): Map<String, Any?> = linkedMapOf(
        "bookId" to b.id, "chapterId" to chapterId(b, i), "chapterIndex" to i, "chapterName" to "${b.name} 第${i}集",
        "chapterUrl" to "${baseUrl}audio/${chapterId(b, i)}.wav", "createTime" to 1_700_000_000_000L + i, "fileId" to chapterId(b, i),
        "validFlag" to 1, "vipStatus" to if (b.vip == 1 && i > 3) 1 else 0,
    )

    private fun channelJson(c: Chan): MutableMap<String, Any?> = linkedMapOf(
        "bookChannelId" to c.id, "bookClass" to c.bookClass, "channelImageUrl" to "${baseUrl}cover/c${c.id}.png", "channelName" to c.name, "check" to false,
    )

    /** Page [pageNum] (from 1) of [pageSize] rows; both may come as JSON numbers or strings. */
    private fun <T> page(list: List<T>, body: JsonObject, defaultSize: Int = list.size): List<T> {
        val num = int(body, "pageNum") ?: 1
        val size = int(body, "pageSize") ?: defaultSize
        if (num < 1 || size < 1) return emptyList()
        return list.drop((num - 1) * size).take(size)
    }

    private fun int(body: JsonObject, key: String): Int? = str(body, key)?.toIntOrNull()
    private fun long(body: JsonObject, key: String): Long? = str(body, key)?.toLongOrNull()
    private fun str(body: JsonObject, key: String): String? =
        body.get(key)?.takeIf { !it.isJsonNull }?.asString

    private fun pagination(count: Int, slot: String, rows: List<Any?>) = linkedMapOf<String, Any?>(
        "count" to count, "bookList" to emptyList<Any>(), "termsList" to emptyList<Any>(), "chapterList" to emptyList<Any>(),
        "appOrderList" to emptyList<Any>(), "labelList" to emptyList<Any>(),
    ).apply { put(slot, rows) }

    private class Fail(val code: Int, message: String) : RuntimeException(message)

    private fun book(body: JsonObject): BookRow {
        val id = long(body, "bookId") ?: throw Fail(400, "bookId required")
        return books.firstOrNull { it.id == id } ?: throw Fail(404, "book $id not found")
    }

    private fun chapter(body: JsonObject): Pair<BookRow, Int> {
        val id = long(body, "chapterId") ?: throw Fail(400, "chapterId required")
        val b = books.firstOrNull { it.id == id / 1000 } ?: throw Fail(404, "chapter $id not found")
        val i = (id % 1000).toInt()
        if (i !in 1..b.chapters) throw Fail(404, "chapter $id not found")
        return b to i
    }

    private fun userByToken(body: JsonObject): MutableMap<String, Any?> {
        val token = str(body, "idToken")
        return users.firstOrNull { it["idToken"] == token } ?: throw Fail(401, "not signed in")
    }

    private fun link(body: JsonObject, suffix: String): Map<String, Any?> {
        val (b, i) = chapter(body)
        val c = chapterJson(b, i)
        return linkedMapOf("chapterUrl" to "${c["chapterUrl"]}$suffix", "vipStatus" to c["vipStatus"])
    }

    /** Finds the account by the uid the app sends (made at its first login) and gives it a token of its own. */
    private fun login(body: JsonObject): Map<String, Any?> {
        val uid = str(body, "uid") ?: str(body, "unionid") ?: throw Fail(400, "uid required")
        val now = System.currentTimeMillis()
        val user = users.firstOrNull { it["provider"] == uid } ?: linkedMapOf<String, Any?>(
            "userId" to ids.incrementAndGet(), "userName" to (str(body, "email") ?: uid), "createTime" to now, "password" to "",
            "introduction" to null, "oldNickName" to null, "os" to "android", "provider" to uid, "sex" to 0, "validFlag" to 1,
            "vipStatus" to 0, "vipStartTime" to null, "vipEndTime" to null,
        ).also { users.add(it) }
        user["email"] = str(body, "email") ?: ""
        user["headImageUrl"] = str(body, "openid") ?: ""
        user["idToken"] = "token-${user["userId"]}"
        user["ip"] = str(body, "ip") ?: ""
        user["isEmailVerified"] = int(body, "isEmailVerified") ?: 0
        user["nickName"] = str(body, "nickname")
        user["phone"] = str(body, "phone") ?: ""
        user["lastLoginTime"] = now
        user["updateTime"] = now
        return mapOf("user" to user)
    }

    private fun addOrder(body: JsonObject): Any {
        val userId = long(body, "userId") ?: throw Fail(400, "userId required")
        val user = users.firstOrNull { it["userId"] == userId } ?: throw Fail(404, "user $userId not found")
        val sku = str(body, "skus")?.trim('[', ']', '"', ' ')
        val item = goods.firstOrNull { it["commodityCode"] == sku } ?: throw Fail(404, "goods $sku not found")
        val now = System.currentTimeMillis()
        orders.add(linkedMapOf(
            "actualAmount" to (item["price"] as String).toDouble(), "bookCommodityId" to item["bookCommodityId"], "chargeTime" to now,
            "createTime" to (long(body, "purchaseTime") ?: now), "currency" to 1, "needMoney" to 0, "orderId" to ids.incrementAndGet(),
            "price" to item["price"], "commodityName" to item["commodityName"], "priceAmountMicros" to 0, "priceCurrencyCode" to "USD",
            "refundTime" to null, "source" to 2, "status" to 1, "thirdCommodityNumber" to sku, "thirdOrderNumber" to (str(body, "orderId") ?: ""),
            "thirdOrderStatus" to int(body, "purchaseState"), "updateTime" to null, "userId" to userId, "validFlag" to 1,
        ))
        val start = (user["vipEndTime"] as Long?)?.takeIf { it > now } ?: now
        user["vipStatus"] = 1
        user["vipStartTime"] = user["vipStartTime"] ?: now
        user["vipEndTime"] = start + (item["days"] as Int) * 86_400_000L
        return emptyMap<String, Any>()
    }

    private fun home(body: JsonObject): Map<String, Any?> {
        val bookClass = int(body, "bookClass") ?: 1
        val inClass = books.filter { it.channel.bookClass == bookClass }
        val rank = { type: Int -> inClass.filter { it.rankType == type }.map { bookJson(it) } }
        return linkedMapOf(
            "rotationBook" to inClass.take(3).mapIndexed { i, b ->
                linkedMapOf("bannerId" to i + 1, "bookChannelId" to b.channel.id.toLong(), "bookId" to b.id, "createTime" to "2026-01-01",
                    "imgUrl" to "${baseUrl}cover/${b.id}.png", "isDel" to 0, "type" to 1)
            },
            "likeBook" to inClass.sortedByDescending { it.hits }.take(4).map { bookJson(it) },
            "recommendRank" to listOf(5, 2, 4).map { linkedMapOf("name" to "rank$it", "url" to "api/book/getBookByRankType?rankType=$it") },
            "hotSearchRank" to rank(5), "clickRank" to rank(2), "endRank" to rank(4),
        )
    }

    /** The answer for [path], or Fail. */
    private fun answer(path: String, body: JsonObject): Any? = when (path) {
        "api/user/googleLogin" -> login(body)
        "api/user/userQuery" -> {
            val user = userByToken(body)
            if (long(body, "userId")?.let { it != user["userId"] } == true) throw Fail(403, "user mismatch")
            mapOf("user" to user)
        }
        "api/user/deviceLogin" -> {
            devices.removeIf { it["androidId"] == str(body, "androidId") }
            devices.add(linkedMapOf("token" to str(body, "token"), "androidId" to str(body, "androidId"), "userId" to long(body, "userId")))
            null
        }
        "api/order/getCommodityList" -> goods
        "api/order/addBookOrder" -> addOrder(body)
        "api/order/getBookOrderList" -> {
            val mine = orders.filter { it["userId"] == userByToken(body)["userId"] }.sortedByDescending { it["createTime"] as Long }
            pagination(mine.size, "appOrderList", page(mine, body))
        }
        "api/book/getAllocation" -> mapOf("others" to config.map { (k, v) -> linkedMapOf("name" to k, "value" to v) })
        "api/book/getBookSource" -> linkedMapOf(
            "erpBookUrlJson" to gson.toJson(site.sources()),
            "examine" to 0, "version" to config["sourceVersion"],
        )
        "api/edition/editionUpdate" -> mapOf("appEdition" to edition)
        "api/book/getBookChapterList", "api/book/getNewBookChapterList", "api/book/getNewBookChapterLimitList" -> {
            val b = book(body)
            var all = (1..b.chapters).map { chapterJson(b, it) }
            if (path != "api/book/getBookChapterList") all = all.reversed()
            val rows = if (path.endsWith("LimitList")) all.take(int(body, "pageSize") ?: 3) else page(all, body)
            pagination(all.size, "chapterList", rows)
        }
        "api/book/getBookByChannel" -> page(books.filter { it.channel.id == str(body, "bookChannelId") }.map { bookJson(it) }, body)
        "api/book/getAllChannel" -> channels.map { channelJson(it) }
        "api/book/getBookByRankType" -> page(books.filter { "${it.rankType}" == str(body, "rankType") }.sortedByDescending { it.hits }.map { bookJson(it) }, body)
        "api/book/getBookLabelList" -> {
            val all = books.filter { b -> b.labels.any { "${it.id}" == str(body, "labelId") } }.map { bookJson(it) }
            pagination(all.size, "labelList", page(all, body))
        }
        "api/book/getHotSearchTermsList" -> pagination(hotTerms.size, "termsList", hotTerms)
        "api/book/bookSearch" -> {
            val key = str(body, "searchTerms")?.trim().orEmpty()
            val all = books.filter { key.isNotEmpty() && (it.name.contains(key, true) || it.author.contains(key, true)) }.map { bookJson(it) }
            pagination(all.size, "bookList", page(all, body))
        }
        "api/book/getBookDetail" -> bookJson(book(body))
        "api/book/getAllChannelAndBook" -> channels.map { c ->
            channelJson(c).apply { remove("check"); put("bookList", books.filter { it.channel == c }.take(3).map { bookJson(it) }) }
        }
        "api/book/getUrlByChapterId", "api/book/getUrlByChapterIdVip" -> link(body, "")
        "api/baiduDisk/getChapterDownloadUrl" -> link(body, "?download=1")
        "api/book/bookHome" -> home(body)
        "api/book/feedback" -> {
            val content = str(body, "content")?.takeIf { it.isNotBlank() } ?: throw Fail(400, "content required")
            feedback.add(linkedMapOf("content" to content, "createTime" to System.currentTimeMillis(), "id" to feedback.size + 1,
                "replyContent" to null, "type" to (int(body, "type") ?: 0), "userId" to (long(body, "userId") ?: 0L)))
            emptyMap<String, Any>()
        }
        "api/book/getUserFeedBack" -> page(feedback.filter { it["userId"] == long(body, "userId") }.reversed(), body)
        else -> throw Fail(404, "no such path: $path")
    }

    /**
     * Sessions: login and user query set a session cookie naming the user, which the app's cookie jar
     * sends back; a VIP chapter's audio link is refused unless that user's VIP is current.
     */
    private fun sessionRule(ex: HttpExchange, data: Any?) {
        ((data as? Map<*, *>)?.get("user") as? Map<*, *>)?.let { ex.responseHeaders.add("Set-Cookie", "session=${it["userId"]}; Path=/") }
        if ((data as? Map<*, *>)?.containsKey("chapterUrl") != true || data["vipStatus"] != 1) return
        val session = ex.requestHeaders["Cookie"].orEmpty().flatMap { it.split(";") }.map { it.trim() }
            .firstOrNull { it.startsWith("session=") }?.removePrefix("session=")
        val user = users.firstOrNull { "${it["userId"]}" == session }
        if (user?.get("vipStatus") != 1 || (user["vipEndTime"] as Long? ?: 0L) < System.currentTimeMillis()) throw Fail(403, "VIP chapter: not a VIP user")
    }

    private fun checksumOk(ex: HttpExchange): Boolean {
        val dto = ex.requestHeaders.getFirst("checkSumDTO") ?: return false
        val o = runCatching { JsonParser.parseString(dto).asJsonObject }.getOrNull() ?: return false
        val nonce = str(o, "nonce") ?: return false
        val curtime = str(o, "curtime") ?: return false
        val expected = MessageDigest.getInstance("SHA-1").digest((appSecret + nonce + curtime).toByteArray())
            .joinToString("") { "%02x".format(it) }
        return str(o, "appid") == appId && str(o, "checksum") == expected
    }

    private fun send(ex: HttpExchange, status: Int, type: String, bytes: ByteArray) {
        ex.responseHeaders.add("Content-Type", type)
        ex.sendResponseHeaders(status, bytes.size.toLong())
        ex.responseBody.use { it.write(bytes) }
    }

    private fun handle(ex: HttpExchange) {
        val path = ex.requestURI.path.trimStart('/')
        if (path.startsWith("audio/") && path.endsWith(".wav")) {
            val id = path.removePrefix("audio/").removeSuffix(".wav").toLongOrNull()
            return if (id == null) send(ex, 404, "text/plain", byteArrayOf()) else send(ex, 200, "audio/wav", tone(id))
        }
        if (path.startsWith("cover/") && path.endsWith(".png")) return send(ex, 200, "image/png", cover(path))
        if (path.startsWith("site/")) return if (site.handle(ex, path)) Unit else send(ex, 404, "text/plain", byteArrayOf())
        val text = ex.requestBody.use { it.readBytes().toString(Charsets.UTF_8) }
        val result = try {
            if (ex.requestMethod != "POST") throw Fail(405, "POST only")
            if (!checksumOk(ex)) throw Fail(401, "checksum error")
            if (path in failing) throw Fail(500, "server error")
            val body = if (text.isBlank()) JsonObject() else JsonParser.parseString(text).asJsonObject
            val data = answer(path, body)
            sessionRule(ex, data)
            linkedMapOf("code" to 200, "message" to "成功", "data" to data)
        } catch (e: Fail) {
            linkedMapOf("code" to e.code, "message" to e.message, "data" to null)
        } catch (e: RuntimeException) {
            linkedMapOf("code" to 500, "message" to e.toString(), "data" to null)
        }
        send(ex, 200, "application/json;charset=UTF-8", gson.toJson(result).toByteArray())
    }

    /** A one-second 8 kHz 8-bit mono WAV whose pitch follows the chapter id. */
    private fun tone(id: Long): ByteArray {
        val rate = 8000
        val hz = 220.0 + (id % 1000) * 20
        val pcm = ByteArray(rate) { (128 + 60 * sin(2 * PI * hz * it / rate)).toInt().toByte() }
        val out = ByteArrayOutputStream()
        fun int(v: Int, n: Int) = repeat(n) { out.write((v shr (8 * it)) and 0xff) }
        out.write("RIFF".toByteArray()); int(36 + pcm.size, 4); out.write("WAVEfmt ".toByteArray())
        int(16, 4); int(1, 2); int(1, 2); int(rate, 4); int(rate, 4); int(1, 2); int(8, 2)
        out.write("data".toByteArray()); int(pcm.size, 4); out.write(pcm)
        return out.toByteArray()
    }

    /** A 60x80 cover in one colour taken from the name. */
    private fun cover(name: String): ByteArray {
        val image = BufferedImage(60, 80, BufferedImage.TYPE_INT_RGB)
        val g = image.createGraphics()
        g.color = Color.getHSBColor((name.hashCode() and 0xff) / 255f, 0.5f, 0.8f)
        g.fillRect(0, 0, 60, 80)
        g.dispose()
        return ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray()
    }

    fun start(): BackendServer = apply {
        server.createContext("/") { ex -> ex.use { handle(it) } }
        server.start()
    }

    companion object {
        @JvmStatic
        fun main(args: Array<String>) {
            val s = BackendServer(args.firstOrNull()?.toInt() ?: 8080).start()
            println("Stand-in backend at ${s.baseUrl}")
        }
    }
}
