// Stand-in for the app's backend server (https://api.exam-service.example/), which can't be had: a small
// HTTP server on 127.0.0.1 answering the app's ApiService calls in its envelope {code,msg,data}.
// Start: StubServer.start(port) (0 = a free port); run alone: main(arrayOf("8080")).
package stubserver

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.stream.JsonReader
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.StringReader
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executors

class ApiError(val code: Int, override val message: String) : Exception(message)

/** A body that is sent as is (files, PDFs, the upload host's answer), not in the envelope. */
class Raw(val bytes: ByteArray, val type: String, val status: Int = 200)

/** An envelope with its own code and msg (findScheme carries a URL in msg). */
class Env(val code: Int, val msg: String, val data: Any?)

class Part(val name: String, val filename: String?, val bytes: ByteArray) {
    val text get() = String(bytes, Charsets.UTF_8)
}

class Req(val method: String, val path: String, val rest: String, val query: Map<String, String>, val body: ByteArray, val contentType: String, val user: User?) {
    val text by lazy { String(body, Charsets.UTF_8) }
    val json: JsonObject by lazy {
        runCatching { JsonParser.parseReader(JsonReader(StringReader(text)).apply { isLenient = true }).asJsonObject }.getOrDefault(JsonObject())
    }
    val parts: Map<String, Part> by lazy { multipart().associateBy { it.name } }

    fun me(): User = user ?: throw ApiError(401, "请先登录")
    fun q(k: String): String? = query[k]?.takeIf { it.isNotEmpty() && it != "null" }
    fun qi(k: String, d: Int = 0) = q(k)?.toDoubleOrNull()?.toInt() ?: d
    fun bs(k: String) = json.s(k).ifEmpty { Regex("\"$k\"\\s*:\\s*\"?([^\",}]*)").find(text)?.groupValues?.get(1)?.trim() ?: "" }
    fun bi(k: String, d: Int = 0) = bs(k).toDoubleOrNull()?.toInt() ?: d
    /** Every number the request carries (the app's callers shift some arguments; handlers pick by what the id is). */
    fun ints(): List<Int> = (json.entrySet().map { it.value.toString().trim('"') } + query.values).mapNotNull { it.toDoubleOrNull()?.toInt() }

    private fun multipart(): List<Part> {
        val boundary = contentType.substringAfter("boundary=", "").substringBefore(';').trim('"')
        if (boundary.isEmpty()) return emptyList()
        return String(body, Charsets.ISO_8859_1).split("--$boundary").mapNotNull { chunk ->
            val sep = chunk.indexOf("\r\n\r\n").takeIf { it >= 0 } ?: return@mapNotNull null
            val head = String(chunk.substring(0, sep).toByteArray(Charsets.ISO_8859_1), Charsets.UTF_8)
            val name = Regex(";\\s*name=\"([^\"]*)\"").find(head)?.groupValues?.get(1) ?: return@mapNotNull null
            val file = Regex("filename=\"([^\"]*)\"").find(head)?.groupValues?.get(1)
            Part(name, file, chunk.substring(sep + 4).removeSuffix("\r\n").toByteArray(Charsets.ISO_8859_1))
        }
    }
}

typealias H = (Req) -> Any?

class Api(val st: Store, val base: String) {
    private val routes = HashMap<String, H>()
    private val prefixes = ArrayList<Pair<String, H>>()
    /** The headers of the last request (names case-insensitive), for tests of what the app sends. */
    @Volatile var lastHeaders: Map<String, String> = emptyMap()
    fun get(p: String, h: H) = add("GET", p, h)
    fun post(p: String, h: H) = add("POST", p, h)
    fun put(p: String, h: H) = add("PUT", p, h)
    fun delete(p: String, h: H) = add("DELETE", p, h)
    private fun add(m: String, p: String, h: H) { if (p.endsWith("/")) prefixes += "$m $p" to h else routes["$m $p"] = h }

    init { accountRoutes(); contentRoutes(); practiceRoutes(); noteRoutes() }

    fun handle(ex: HttpExchange) {
        try {
            val path = URLDecoder.decode(ex.requestURI.rawPath ?: "", "UTF-8").trimStart('/', ' ')
            val query = (ex.requestURI.rawQuery ?: "").split('&').filter { it.isNotEmpty() }
                .associate { URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('=', ""), "UTF-8") }
            val key = "${ex.requestMethod} $path"
            val prefix = prefixes.firstOrNull { key.startsWith(it.first) }
            val h = routes[key] ?: prefix?.second
            lastHeaders = ex.requestHeaders.entries.associateTo(sortedMapOf(String.CASE_INSENSITIVE_ORDER)) { it.key to it.value.first() }
            val token = ex.requestHeaders.getFirst("Authorization")?.trim().orEmpty()
            val req = Req(ex.requestMethod, path, prefix?.let { key.removePrefix(it.first) } ?: "", query,
                ex.requestBody.readBytes(), ex.requestHeaders.getFirst("Content-Type").orEmpty(), st.tokens[token])
            val out: Any? = try {
                if (h == null) Env(404, "接口不存在: $path", emptyMap<String, Any>())
                else synchronized(st) { h(req) }.let { it as? Raw ?: it as? Env ?: Env(200, "操作成功", it ?: emptyMap<String, Any>()) }
            } catch (e: ApiError) {
                Env(e.code, e.message, emptyMap<String, Any>())
            }
            if (System.getProperty("stub.log") == "true") println("[stub-server] $key -> ${(out as? Env)?.code ?: (out as Raw).status}")
            when (out) {
                is Raw -> send(ex, out.status, out.bytes, out.type)
                is Env -> send(ex, if (h == null) 404 else 200, gson.toJson(mapOf("code" to out.code, "msg" to out.msg, "data" to out.data)).toByteArray(), "application/json; charset=utf-8")
            }
        } catch (e: Exception) {
            e.printStackTrace()
            runCatching { send(ex, 500, gson.toJson(mapOf("code" to 500, "msg" to e.toString(), "data" to emptyMap<String, Any>())).toByteArray(), "application/json; charset=utf-8") }
        } finally {
            ex.close()
        }
    }

    private fun send(ex: HttpExchange, status: Int, bytes: ByteArray, type: String) {
        ex.responseHeaders.set("Content-Type", type)
        ex.sendResponseHeaders(status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        if (bytes.isNotEmpty()) ex.responseBody.write(bytes)
    }
}

class StubServer private constructor(private val http: HttpServer) {
    val port: Int get() = http.address.port
    val baseUrl: String get() = "http://127.0.0.1:$port/"
    fun stop() = http.stop(0)
    private lateinit var api: Api

    /** The SMS outbox: the code last "sent" to a phone (what the gateway would deliver). */
    fun sentCode(phone: String): String? = api.st.sms[phone]?.first

    /** The server's store, for tests that set its content (e.g. a newer app version). */
    val store: Store get() = api.st
    /** The headers of the last request the server took. */
    fun lastHeaders(): Map<String, String> = api.lastHeaders
    /** Banner clicks and material claims the app reported, in order. */
    fun reported(): List<String> = api.st.reported

    /** Starts over from the seed: users, answers, notes ... made since are gone. */
    fun reset() {
        api = Api(Store.load(baseUrl), baseUrl)
    }

    companion object {
        @JvmStatic
        fun start(port: Int): StubServer {
            val http = HttpServer.create(InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0)
            val server = StubServer(http)
            val api = Api(Store.load(server.baseUrl), server.baseUrl)
            server.api = api
            http.createContext("/") { server.api.handle(it) }
            // a request each on its own thread (the handlers take turns on the store), so one slow upload holds up no other
            http.executor = Executors.newCachedThreadPool()
            http.start()
            return server
        }
    }
}

fun main(args: Array<String>) {
    val server = StubServer.start(args.firstOrNull()?.toIntOrNull() ?: 8080)
    println("Stand-in backend server listening on ${server.baseUrl}")
    val done = CountDownLatch(1)
    Runtime.getRuntime().addShutdownHook(Thread { server.stop(); done.countDown() })
    done.await()
}
