/*
 * The backend stand-in: the app's server can't be had here, so this small replacement answers the endpoints that
 * the app's API (ua.com.wl.dlp.data.api.DlpApi) declares, from in-memory state seeded by stubs/server/seed.json.
 * It runs on okhttp's MockWebServer on 127.0.0.1; the app reaches it through the DLP_API_BASE_URL setting.
 */
package server

import com.google.gson.JsonArray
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
    val cities: List<JsonObject> = seed.getAsJsonArray("cities").map { it.asJsonObject }
    val ranks: List<JsonObject> = seed.getAsJsonArray("ranks").map { it.asJsonObject }
    /** The feedback messages received, with the consumer's id. */
    val feedbacks = mutableListOf<JsonObject>()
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
            path == "consumer/rank" -> withConsumer(request) { consumer -> ok(rankOf(consumer)) }
            path == "consumer/ranks" -> withConsumer(request) { consumer -> ok(JsonObject().apply {
                add("ranks", JsonArray().apply { ranks.forEach { add(flagged(it, consumer)) } })
            }) }
            path.startsWith("ranks/") -> withConsumer(request) { consumer ->
                ranks.find { it["id"].asString == path.removePrefix("ranks/") }?.let { ok(flagged(it, consumer)) }
                    ?: error(404, "ERROR_RANK_NOT_FOUND")
            }
            path == "consumer/qr-code" -> withConsumer(request) { consumer ->
                ok(JsonObject().apply { addProperty("qr_code", "consumer:" + consumer["id"].asString) })
            }
            path == "feedback" && request.method == "POST" -> withConsumer(request) { consumer ->
                feedbacks += body!!.deepCopy().apply { add("consumer_id", consumer["id"]) }
                ok(JsonObject())
            }
            path == "consumer/invite/activate" && request.method == "POST" -> withConsumer(request) { consumer ->
                activate(consumer, body?.get("invite_code")?.asString)
            }
            path.startsWith("shops/") -> shops.find { it["id"].asString == path.removePrefix("shops/") }
                ?.let { shop -> ok(JsonObject().apply { add("shop", shop) }) } ?: error(404, "ERROR_SHOP_NOT_FOUND")
            else -> error(404, "ERROR_NOT_FOUND")
        }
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

    /** A consumer activates another consumer's invite code once; both get the seed's invite bonuses. */
    private fun activate(consumer: JsonObject, code: String?): MockResponse {
        val inviter = consumers.find { it["invite_code"]?.asString == code && it !== consumer }
            ?: return error(400, "ERROR_INVITE_CODE_INVALID")
        if (consumer.has("invited_by")) return error(400, "ERROR_INVITE_CODE_ALREADY_ACTIVATED")
        consumer.add("invited_by", inviter["id"])
        val bonuses = seed["invite_bonuses"].asInt
        return ok(JsonObject().apply {
            add("data", JsonObject().apply {
                addProperty("invite_code", code)
                addProperty("bonuses", bonuses)
            })
        })
    }

    private fun rankOf(consumer: JsonObject): JsonObject {
        val rank = ranks.find { it["id"] == consumer["rank_id"] } ?: return JsonObject()
        return JsonObject().apply {
            add("id", rank["id"])
            add("name", rank["name"])
            add("city_name", cities.find { it["id"] == consumer["city_id"] }?.get("name"))
            add("rank", consumer["rank_progress"])
        }
    }

    /** A rank with the consumer's flags: the current one, the one after it, and the ones before it. */
    private fun flagged(rank: JsonObject, consumer: JsonObject): JsonObject {
        val current = ranks.find { it["id"] == consumer["rank_id"] }?.get("rank_priority_number")?.asInt ?: 0
        val priority = rank["rank_priority_number"].asInt
        val next = ranks.map { it["rank_priority_number"].asInt }.filter { it > current }.minOrNull()
        return rank.deepCopy().apply {
            addProperty("is_current_rank", priority == current)
            addProperty("is_next_rank", priority == next)
            addProperty("is_previous_rank", priority < current)
        }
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
        addProperty("name", listOfNotNull(consumer["first_name"], consumer["family_name"]).joinToString(" ") { it.asString })
        rankOf(consumer)["name"]?.let { add("rank_name", it) }
    }

    private fun ok(json: JsonObject) = MockResponse().setResponseCode(200).setBody(json.toString())

    private fun error(code: Int, error: String) =
        MockResponse().setResponseCode(code).setBody(JsonObject().apply { addProperty("error", error) }.toString())
}
