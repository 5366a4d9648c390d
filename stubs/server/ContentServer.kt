// Stand-in for the remote WordPress-style content server, which can't be had here. It answers a GET
// on a path ending in "posts" with the posts of <data>/posts.json whose ids are in "include", in that
// order, at most "per_page", and serves every other path as a file under <data>. Addresses in the
// data that start with "/" are answered as addresses on this server. It prints one line a request.
package server

import com.google.gson.JsonArray
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder

class ContentServer(private val data: File) {
    private val http = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    val address get() = "http://127.0.0.1:${http.address.port}"
    val paths = mutableListOf<String>()

    init {
        http.createContext("/") { exchange ->
            val uri = exchange.requestURI
            println("content server: GET $uri")
            paths += uri.path
            val body = if (uri.path.endsWith("posts")) posts(uri.rawQuery.orEmpty()).toByteArray()
                else File(data, uri.path).takeIf { it.isFile }?.readBytes()
            exchange.sendResponseHeaders(if (body == null) 404 else 200, body?.size?.toLong() ?: -1)
            body?.let { exchange.responseBody.write(it) }
            exchange.close()
        }
        http.start()
    }

    private fun posts(query: String): String {
        val parameters = query.split("&").associate { it.substringBefore("=") to URLDecoder.decode(it.substringAfter("="), "UTF-8") }
        val posts = JsonParser.parseString(File(data, "posts.json").readText()).asJsonArray.map { it.asJsonObject }
        val ids = parameters["include"]?.split(",") ?: posts.map { it["id"].asString }
        val answer = JsonArray()
        // Other parameters such as page and orderby are ignored, and per_page has no ceiling.
        // WordPress honours them, caps per_page at 100, and orders by date unless orderby=include.
        ids.mapNotNull { id -> posts.find { it["id"].asString == id } }.take(parameters["per_page"]?.toInt() ?: 10).forEach(answer::add)
        return answer.toString().replace("\"/", "\"$address/")
    }
}
