// Stand-in for the app's backend server, which is not available here. A small HTTP server on this machine: a GET of
// <path> answers data/<path>.json (a JSON array, or an object whose "data" array holds the items), with what was
// posted to <path> added and the items filtered by the query parameters that they carry; other files under data/
// (images, audio) are served as they are; a POST to <path> keeps its fields in memory for later reads
// (a POST to <path>/edit or <path>/delete changes or removes the one posted with that "id").
package stubs.server

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors

class StubServer(port: Int = 0, private val dataDir: File = File(System.getProperty("stub.data", "../stubs/server/data"))) {
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
    private val posted = ConcurrentHashMap<String, MutableList<JsonObject>>()
    private val prayers = PrayerRequests(File(dataDir, "prayerrequests.json"))
    val url: String get() = "http://127.0.0.1:${server.address.port}/"

    init {
        server.createContext("/") { exchange -> exchange.use { handle(it) } }
        server.executor = Executors.newFixedThreadPool(4)
    }

    fun start(): StubServer = apply { server.start() }
    fun stop() = server.stop(0)

    /** What was posted to [path], oldest first. */
    fun posted(path: String): List<JsonObject> = posted[path].orEmpty().toList()

    private fun handle(exchange: HttpExchange) {
        val path = exchange.requestURI.path.trim('/')
        val query = fields(exchange.requestURI.rawQuery)
        if (exchange.requestMethod == "POST") {
            val body = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
            val item = if (exchange.requestHeaders.getFirst("Content-Type").orEmpty().contains("json")) {
                JsonParser.parseString(body).asJsonObject
            } else {
                JsonObject().apply { (query + fields(body)).forEach { (k, v) -> addProperty(k, v) } }
            }
            prayers.answer(path, item.entrySet().associate { it.key to it.value.asString })?.let { return send(exchange, 200, it) }
            synchronized(posted) {
                // <path>/edit and <path>/delete change or remove the item posted to <path> with the same "id".
                val base = posted[path.substringBeforeLast('/')]
                val index = base?.indexOfFirst { it.get("id") == item.get("id") } ?: -1
                when {
                    path.endsWith("/edit") && index >= 0 -> item.entrySet().forEach { (k, v) -> base!![index].add(k, v) }
                    path.endsWith("/delete") && index >= 0 -> base!!.removeAt(index)
                    else -> posted.getOrPut(path) { mutableListOf() }.add(item)
                }
            }
            send(exchange, 200, JsonObject().apply { addProperty("status", true); add("data", item) })
            return
        }
        prayers.answer(path, query)?.let { return send(exchange, 200, it) }
        val json = File(dataDir, "$path.json")
        val raw = File(dataDir, path)
        when {
            json.isFile || posted.containsKey(path) -> {
                val root: JsonElement = if (json.isFile) JsonParser.parseString(json.readText()) else JsonArray()
                val items = if (root.isJsonObject) root.asJsonObject.getAsJsonArray("data") else root.asJsonArray
                posted[path]?.forEach { items?.add(it) }
                items?.removeAll { item ->
                    item.isJsonObject && query.any { (k, v) -> item.asJsonObject.get(k)?.let { !it.isJsonNull && it.asString != v } == true }
                }
                send(exchange, 200, root)
            }
            raw.isFile -> {
                exchange.sendResponseHeaders(200, raw.length())
                raw.inputStream().use { it.copyTo(exchange.responseBody) }
            }
            else -> send(exchange, 404, JsonObject().apply { addProperty("status", false) })
        }
    }

    private fun send(exchange: HttpExchange, code: Int, body: JsonElement) {
        val bytes = Gson().toJson(body).toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(code, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }

    private fun fields(encoded: String?): Map<String, String> =
        encoded.orEmpty().split('&').filter { it.contains('=') }.associate {
            URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('='), "UTF-8")
        }
}
