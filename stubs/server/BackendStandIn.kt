/*
 * The backend stand-in: the app's server can't be had here, so this small replacement answers the endpoints that
 * the app's API (ua.com.wl.dlp.data.api.DlpApi) declares, from in-memory state seeded by stubs/server/seed.json.
 * It runs on okhttp's MockWebServer on 127.0.0.1; the app reaches it through the DLP_API_BASE_URL setting.
 */
package server

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import java.io.File
import java.net.InetAddress
import java.util.UUID

class BackendStandIn : Dispatcher() {

    private val seed = JsonParser.parseString(File("stubs/server/seed.json").readText()).asJsonObject
    val consumers: List<JsonObject> = seed.getAsJsonArray("consumers").map { it.asJsonObject }
    val shops: List<JsonObject> = seed.getAsJsonArray("shops").map { it.asJsonObject }
    val rubrics: List<JsonObject> = seed.getAsJsonArray("rubrics").map { it.asJsonObject }
    val offers: List<JsonObject> = seed.getAsJsonArray("offers").map { it.asJsonObject }
    private val expiredTokens = mutableSetOf<String>()
    val server = MockWebServer().also { it.dispatcher = this }

    /** Starts serving and points the app at it. */
    fun start(): BackendStandIn {
        server.start(InetAddress.getByName("127.0.0.1"), 0)
        System.setProperty("DLP_API_BASE_URL", "http://127.0.0.1:${server.port}/api/")
        return this
    }

    fun stop() = server.shutdown()

    /** From now on the server answers this token as expired. */
    fun expire(token: String) {
        expiredTokens += token
    }

    @Synchronized
    override fun dispatch(request: RecordedRequest): MockResponse {
        val path = request.requestUrl!!.encodedPath.removePrefix("/api/")
        val body = request.body.readUtf8().takeIf { it.isNotEmpty() }?.let { JsonParser.parseString(it).asJsonObject }
        return when {
            path == "auth/token/refresh" && request.method == "POST" -> refresh(body)
            path == "consumer/profile" -> withConsumer(request) { consumer ->
                if (request.method == "PATCH") body?.entrySet()?.forEach { (key, value) -> consumer.add(key, value) }
                ok(profileOf(consumer))
            }
            path.matches(Regex("shops/\\d+/offers(/novelties)?")) -> {
                val shopOffers = offers.filter { it["shop_id"].asString == path.split("/")[1] }
                val search = request.requestUrl!!.queryParameter("search")
                page(request, shopOffers.filter { offer ->
                    (!path.endsWith("novelties") || offer["novelty"].asBoolean) &&
                        (search == null || offer["name"].asString.contains(search, ignoreCase = true))
                })
            }
            path.matches(Regex("shops/\\d+/rubrics")) -> MockResponse().setResponseCode(200).setBody(
                com.google.gson.JsonArray().apply {
                    rubrics.filter { it["shop_id"].asString == path.split("/")[1] }.forEach { add(it) }
                }.toString()
            )
            path.matches(Regex("shops/\\d+/rubrics/\\d+/offers")) -> page(request, offers.filter {
                it["shop_id"].asString == path.split("/")[1] && it["rubric_id"].asString == path.split("/")[3]
            })
            path.startsWith("offers/") -> offers.find { it["id"].asString == path.removePrefix("offers/") }
                ?.let { ok(it) } ?: error(404, "ERROR_OFFER_NOT_FOUND")
            path.startsWith("shops/") -> shops.find { it["id"].asString == path.removePrefix("shops/") }
                ?.let { shop -> ok(JsonObject().apply { add("shop", shop) }) } ?: error(404, "ERROR_SHOP_NOT_FOUND")
            else -> error(404, "ERROR_NOT_FOUND")
        }
    }

    /** The page of [items] that the request's page and page_size ask for, with the URL of the next one. */
    private fun page(request: RecordedRequest, items: List<JsonObject>): MockResponse {
        val url = request.requestUrl!!
        val page = url.queryParameter("page")?.toInt() ?: 1
        val size = url.queryParameter("page_size")?.toInt() ?: 20
        val results = items.drop((page - 1) * size).take(size)
        return ok(JsonObject().apply {
            addProperty("count", items.size)
            addProperty("next", if (page * size < items.size) url.newBuilder().setQueryParameter("page", "${page + 1}").build().toString() else null)
            add("results", com.google.gson.JsonArray().apply { results.forEach { add(it) } })
        })
    }

    private fun refresh(body: JsonObject?): MockResponse {
        val consumer = consumers.find { it["refresh_token"].asString == body?.get("refresh_token")?.asString }
            ?: return error(401, "ERROR_REFRESH_TOKEN_INVALID")
        consumer.addProperty("token", UUID.randomUUID().toString())
        consumer.addProperty("refresh_token", UUID.randomUUID().toString())
        return ok(JsonObject().apply {
            add("token", consumer["token"])
            add("refresh_token", consumer["refresh_token"])
        })
    }

    private fun withConsumer(request: RecordedRequest, answer: (JsonObject) -> MockResponse): MockResponse {
        val token = request.getHeader("Authorization")?.removePrefix("JWT ") ?: return error(401, "ERROR_JWT_INVALID")
        if (token in expiredTokens) return error(401, "ERROR_JWT_EXPIRED")
        val consumer = consumers.find { it["token"].asString == token } ?: return error(401, "ERROR_JWT_INVALID")
        return answer(consumer)
    }

    private fun profileOf(consumer: JsonObject) = consumer.deepCopy().apply {
        remove("token")
        remove("refresh_token")
    }

    private fun ok(json: JsonObject) = MockResponse().setResponseCode(200).setBody(json.toString())

    private fun error(code: Int, error: String) =
        MockResponse().setResponseCode(code).setBody(JsonObject().apply { addProperty("error", error) }.toString())
}
