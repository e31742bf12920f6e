/*
 * The backend stand-in: the app's server can't be had here, so this small replacement answers the endpoints that
 * the app's API (ua.com.wl.dlp.data.api.DlpApi) declares, from in-memory state seeded by stubs/server/seed.json.
 * It runs on okhttp's MockWebServer on 127.0.0.1; the app reaches it through the DLP_API_BASE_URL setting.
 */
package server

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.HttpUrl
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import java.io.File
import java.net.InetAddress
import java.util.UUID

class BackendStandIn : Dispatcher() {

    private val seed = JsonParser.parseString(File("stubs/server/seed.json").readText()).asJsonObject
    val consumers: MutableList<JsonObject> = seed.getAsJsonArray("consumers").map { it.asJsonObject }.toMutableList()
    val shops: List<JsonObject> = seed.getAsJsonArray("shops").map { it.asJsonObject }
    val cities: List<JsonObject> = seed.getAsJsonArray("cities").map { it.asJsonObject }
    private val expiredTokens = mutableSetOf<String>()

    /** The last sign-in code sent by SMS to each phone. */
    val issuedCodes = mutableMapOf<String, String>()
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
            path == "auth/authenticate" -> authenticate(body)
            path == "auth/sms-code" -> body?.get("phone")?.asString?.takeIf { it.matches(PHONE) }
                ?.let { phone -> issuedCodes[phone] = (1000..9999).random().toString(); ok(JsonObject()) }
                ?: error(400, "ERROR_PHONE_INVALID")
            path == "auth/sign-up" -> signUp(body)
            path == "cities" -> citiesPage(request.requestUrl!!)
            path == "auth/sign-in" -> signIn(body)
            path == "consumer/profile" -> withConsumer(request) { consumer ->
                if (request.method == "PATCH") body?.entrySet()?.forEach { (key, value) -> consumer.add(key, value) }
                ok(profileOf(consumer))
            }
            path.startsWith("shops/") -> shops.find { it["id"].asString == path.removePrefix("shops/") }
                ?.let { shop -> ok(JsonObject().apply { add("shop", shop) }) } ?: error(404, "ERROR_SHOP_NOT_FOUND")
            else -> error(404, "ERROR_NOT_FOUND")
        }
    }

    private fun authenticate(body: JsonObject?): MockResponse {
        val login = body?.get("login")?.asString.orEmpty()
        val isEmail = body?.get("is_email")?.asBoolean == true
        if (login.isBlank()) return error(400, "ERROR_LOGIN_EMPTY")
        if (!isEmail && !login.matches(PHONE)) return error(400, "ERROR_LOGIN_INVALID")
        val consumer = consumers.find { it["phone"]?.asString == login || it["email"]?.asString == login }
        return ok(JsonObject().apply {
            addProperty("is_registered", consumer != null)
            consumer?.let { addProperty("auth_way", it["auth_way"]?.asString ?: "ALWAYS_SEND_SMS") }
        })
    }

    /** Signs in with the code last sent to the phone (the sign-in screen sends it as establishment_number). */
    private fun signIn(body: JsonObject?): MockResponse {
        val phone = body?.get("login")?.asString
        val code = body?.get("establishment_number")?.asString
        val consumer = consumers.find { it["phone"].asString == phone } ?: return error(400, "ERROR_PHONE_NOT_REGISTERED")
        if (code == null || issuedCodes[phone] != code) return error(400, "ERROR_SMS_CODE_INVALID")
        return refresh(consumer["refresh_token"].asString.let { JsonObject().apply { addProperty("refresh_token", it) } })
    }

    /** Registers the phone the code was sent to, in a city of the seed. */
    private fun signUp(body: JsonObject?): MockResponse {
        val phone = body?.get("phone")?.asString.orEmpty()
        if (consumers.any { it["phone"].asString == phone }) return error(400, "ERROR_PHONE_REGISTERED")
        if (issuedCodes[phone] == null || issuedCodes[phone] != body?.get("sms_code")?.asString) return error(400, "ERROR_SMS_CODE_INVALID")
        val cityId = body?.get("city_id")?.asInt
        if (cities.none { it["id"].asInt == cityId }) return error(400, "ERROR_CITY_INVALID")
        val consumer = JsonObject().apply {
            addProperty("id", consumers.size + 1)
            addProperty("phone", phone)
            addProperty("city_id", cityId)
            addProperty("refresh_token", UUID.randomUUID().toString())
        }
        consumers += consumer
        return refresh(JsonObject().apply { add("refresh_token", consumer["refresh_token"]) })
    }

    private fun citiesPage(url: HttpUrl): MockResponse {
        val page = url.queryParameter("page")?.toIntOrNull() ?: 1
        val size = url.queryParameter("page_size")?.toIntOrNull() ?: 20
        val items = cities.drop((page - 1) * size).take(size)
        return ok(JsonObject().apply {
            addProperty("count", cities.size)
            addProperty("next", if (page * size < cities.size) page + 1 else null)
            add("list", JsonArray().apply { items.forEach { add(it) } })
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
        val consumer = consumers.find { it["token"]?.asString == token } ?: return error(401, "ERROR_JWT_INVALID")
        if (consumer["blocked"]?.asBoolean == true) return error(403, "ERROR_CONSUMER_BLOCKED")
        return answer(consumer)
    }

    private fun profileOf(consumer: JsonObject) = consumer.deepCopy().apply {
        remove("token")
        remove("refresh_token")
    }

    private fun ok(json: JsonObject) = MockResponse().setResponseCode(200).setBody(json.toString())

    private fun error(code: Int, error: String) =
        MockResponse().setResponseCode(code).setBody(JsonObject().apply { addProperty("error", error) }.toString())

    private companion object {
        val PHONE = Regex("\\+?\\d{10,13}")
    }
}
