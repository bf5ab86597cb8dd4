// Backend stand-in for the app's server (the HTTP API under api/*.php), used by the app's start
// command and tests. Serves HTTPS on 127.0.0.1 with a self-signed certificate made at start and
// points the JVM's trust store at it; checks the request signature; state lives in BackendState.
package backend

import com.google.gson.GsonBuilder
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpsConfigurator
import com.sun.net.httpserver.HttpsServer
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.nio.file.Files
import java.security.KeyStore
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import javax.imageio.ImageIO
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext

class BackendStub private constructor(private val server: HttpsServer, private val pool: ExecutorService) {
    val port: Int get() = server.address.port
    val baseUrl: String get() = "https://127.0.0.1:$port/"
    private val state = BackendState(baseUrl)
    private val gson = GsonBuilder().disableHtmlEscaping().create()
    private val uploads = ConcurrentHashMap<String, ByteArray>()

    /** Maintenance flag, latest and lowest allowed app version that app_config / app_update report. */
    var maintenance by state::maintenance
    var latestVersionCode by state::latestVersionCode
    var latestVersionName by state::latestVersionName
    /** The notice board's lines (dashboard ticker and content.php?notice). */
    var notice by state::notice
    var minVersionCode by state::minVersionCode
    /** Push tokens uploaded through api/push.php?action=register. */
    val fcmTokens: Set<String> get() = state.fcmTokens()
    /** While set, api calls are held until it is cleared again: a slow network. */
    @Volatile var slow = false

    /** Forgets every session, so the app's next call gets 401, as when a session ends on the server. */
    fun expireSessions() = state.expireSessions()

    fun stop() { server.stop(0); pool.shutdownNow() }

    /**
     * Publishes a result for a market (open and/or close panna), or for a starline slot (panna in
     * [open]) or gali slot (two digits in [open]); [game] is its id or name. Settles the pending
     * bids it decides and bumps the realtime version. Returns how many bids were settled.
     */
    fun declareResult(game: Any, open: String? = null, close: String? = null): Int = state.declare(game.toString(), open, close)

    private fun handle(ex: HttpExchange) {
        try {
            val path = ex.requestURI.rawPath; val query = ex.requestURI.rawQuery
            val body = ex.requestBody.readBytes()
            when {
                path.endsWith(".apk") -> return send(ex, 200, "PK\u0003\u0004 DallaNix stand-in apk".toByteArray(), "application/vnd.android.package-archive")
                path.endsWith(".png") -> return send(ex, 200, png(), "image/png")
                path.startsWith("/uploads/") -> return uploads[path.removePrefix("/uploads/")]?.let { send(ex, 200, it, "application/octet-stream") } ?: json(ex, 404, BackendState.env(false, "Not found"))
                !path.startsWith("/api/") -> return json(ex, 404, BackendState.env(false, "Not found"))
            }
            while (slow) Thread.sleep(20)
            val file = path.substringAfterLast('/')
            val p = form(query.orEmpty()).toMutableMap()
            if (file != "realtime.php") {
                val ts = ex.requestHeaders.getFirst("X-Timestamp")
                val expect = hmac("${ex.requestMethod}\n$path\n${query.orEmpty()}\n$ts\n".toByteArray() + body)
                if (ts == null || !expect.equals(ex.requestHeaders.getFirst("X-Signature"), true)) return json(ex, 403, BackendState.env(false, "Invalid request signature"))
            }
            val ct = ex.requestHeaders.getFirst("Content-Type").orEmpty()
            if (ct.startsWith("multipart/form-data")) multipart(body, ct.substringAfter("boundary=").trim('"'), p)
            else if (body.isNotEmpty()) p += form(String(body, Charsets.UTF_8))
            val token = ex.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")?.trim()?.ifEmpty { null }
            val res = if (file == "realtime.php" && p["action"] == "wait") state.realtimeWait(p) else state.call(file, p, token)
            json(ex, res.code, res.body)
        } catch (e: Exception) {
            runCatching { json(ex, 500, BackendState.env(false, "Server error: ${e.message}")) }
        } finally { ex.close() }
    }

    private fun form(s: String) = s.split('&').filter { it.isNotEmpty() }.associate {
        URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('=', ""), "UTF-8")
    }

    private fun multipart(body: ByteArray, boundary: String, p: MutableMap<String, String>) {
        String(body, Charsets.ISO_8859_1).split("--$boundary").forEach { part ->
            val head = part.substringBefore("\r\n\r\n", ""); val content = part.substringAfter("\r\n\r\n", "").removeSuffix("\r\n")
            val name = Regex("name=\"([^\"]*)\"").find(head)?.groupValues?.get(1) ?: return@forEach
            if (head.contains("filename=")) {
                val id = "${uploads.size + 1}-" + (Regex("filename=\"([^\"]*)\"").find(head)?.groupValues?.get(1) ?: "file")
                uploads[id] = content.toByteArray(Charsets.ISO_8859_1); p["@$name"] = id
            } else p[name] = String(content.toByteArray(Charsets.ISO_8859_1), Charsets.UTF_8)
        }
    }

    private fun hmac(msg: ByteArray): String = Mac.getInstance("HmacSHA256").run {
        init(SecretKeySpec(state.signingKey.toByteArray(), "HmacSHA256"))
        doFinal(msg).joinToString("") { "%02x".format(it) }
    }

    private fun png() = ByteArrayOutputStream().also { ImageIO.write(BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", it) }.toByteArray()

    private fun json(ex: HttpExchange, code: Int, body: Any?) = send(ex, code, gson.toJson(body).toByteArray(), "application/json; charset=utf-8")

    private fun send(ex: HttpExchange, code: Int, bytes: ByteArray, type: String) {
        ex.responseHeaders.set("Content-Type", type)
        ex.sendResponseHeaders(code, bytes.size.toLong())
        ex.responseBody.use { it.write(bytes) }
    }

    companion object {
        private const val PW = "changeit"

        /** One self-signed certificate per JVM (SAN localhost, 127.0.0.1); the trust store points at it. */
        private val ssl: SSLContext by lazy {
            val dir = Files.createTempDirectory("backend-tls").toFile()
            val ks = File(dir, "server.p12"); val ts = File(dir, "trust.p12")
            val proc = ProcessBuilder(File(System.getProperty("java.home"), "bin/keytool").path, "-genkeypair", "-alias", "backend",
                "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650", "-dname", "CN=localhost", "-ext", "SAN=dns:localhost,ip:127.0.0.1",
                "-storetype", "PKCS12", "-keystore", ks.path, "-storepass", PW, "-keypass", PW).redirectErrorStream(true).start()
            val out = proc.inputStream.readBytes()
            check(proc.waitFor() == 0) { "keytool failed: " + String(out) }
            val keys = KeyStore.getInstance("PKCS12").apply { ks.inputStream().use { load(it, PW.toCharArray()) } }
            KeyStore.getInstance("PKCS12").apply {
                load(null, null); setCertificateEntry("backend", keys.getCertificate("backend"))
                ts.outputStream().use { store(it, PW.toCharArray()) }
            }
            listOf(ks, ts, dir).forEach { it.deleteOnExit() }
            System.setProperty("javax.net.ssl.trustStore", ts.path)
            System.setProperty("javax.net.ssl.trustStorePassword", PW)
            System.setProperty("javax.net.ssl.trustStoreType", "PKCS12")
            val kmf = KeyManagerFactory.getInstance("SunX509", "SunJSSE").apply { init(keys, PW.toCharArray()) }
            SSLContext.getInstance("TLS", "SunJSSE").apply { init(kmf.keyManagers, null, null) }
        }

        fun start(port: Int = 0): BackendStub {
            val server = HttpsServer.create(InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0)
            server.httpsConfigurator = HttpsConfigurator(ssl)
            val pool = Executors.newCachedThreadPool { r -> Thread(r, "backend-stub").apply { isDaemon = true } }
            server.executor = pool
            val stub = BackendStub(server, pool)
            server.createContext("/") { stub.handle(it) }
            server.start()
            return stub
        }
    }
}
