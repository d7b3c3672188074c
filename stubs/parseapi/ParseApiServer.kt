/**
 * Stand-in for the share-link parse API (a third-party server): GET /?url=LINK answers {"url": "..."},
 * the first video address on the page at LINK, or {}. main serves it on port 8089.
 */
package parseapi

import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URI
import java.net.URLDecoder

fun main() {
    start(8089)
}

fun start(port: Int): HttpServer = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0).apply {
    createContext("/") {
        val link = URI(URLDecoder.decode(it.requestURI.rawQuery.removePrefix("url="), "UTF-8"))
        val video = runCatching { Regex("[^\"'\\s<>=]+\\.(mp4|mov|m3u8)\\b[^\"'\\s<>]*").find(link.toURL().readText()) }.getOrNull()
        it.sendResponseHeaders(200, 0)
        it.responseBody.write((if (video == null) "{}" else "{\"url\": \"${link.resolve(video.value)}\"}").toByteArray())
        it.close()
    }
    start()
}
