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
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.UUID

class BackendStandIn : Dispatcher() {

    private val seed = JsonParser.parseString(File("stubs/server/seed.json").readText()).asJsonObject
    val consumers: List<JsonObject> = seed.getAsJsonArray("consumers").map { it.asJsonObject }
    val shops: List<JsonObject> = seed.getAsJsonArray("shops").map { it.asJsonObject }
    private val expiredTokens = mutableSetOf<String>()
    val preOrders = mutableListOf<JsonObject>()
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
            path == "shop-chain" -> withConsumer(request) { consumer -> shopChain(request, consumer) }
            path.matches(Regex("shops/\\d+/details")) -> shopOf(path)?.let { ok(it) } ?: error(404, "ERROR_SHOP_NOT_FOUND")
            path.matches(Regex("shops/\\d+/preparation-time")) -> shopOf(path)?.let { shop ->
                // The shop's own time, plus 5 minutes for each pre-order it has to make
                val waiting = preOrders.count { it["shop_id"].asInt == shop["id"].asInt }
                ok(JsonObject().apply { addProperty("minutes", shop["preparation_minutes"].asInt + 5 * waiting) })
            } ?: error(404, "ERROR_SHOP_NOT_FOUND")
            path == "pre-orders" && request.method == "POST" -> withConsumer(request) { consumer -> createPreOrder(consumer, body) }
            path == "pre-orders" -> withConsumer(request) { consumer ->
                MockResponse().setResponseCode(200).setBody(
                    JsonArray().apply { preOrders.filter { it["consumer_id"] == consumer["id"] }.forEach { add(it) } }.toString()
                )
            }
            path.startsWith("shops/") -> shops.find { it["id"].asString == path.removePrefix("shops/") }
                ?.let { shop -> ok(JsonObject().apply { add("shop", shop) }) } ?: error(404, "ERROR_SHOP_NOT_FOUND")
            else -> error(404, "ERROR_NOT_FOUND")
        }
    }

    private fun shopOf(path: String) = shops.find { it["id"].asString == path.split("/")[1] }

    /** The consumer's shop when it is in the chain the flags select, else the chain's first shop. */
    private fun shopChain(request: RecordedRequest, consumer: JsonObject): MockResponse {
        val url = request.requestUrl!!
        val chain = shops.filter {
            url.queryParameter("primary") == "true" && it["primary_chain"]?.asBoolean == true ||
                url.queryParameter("secondary") == "true" && it["secondary_chain"]?.asBoolean == true
        }
        val shop = chain.find { it["id"] == consumer["shop_id"] } ?: chain.firstOrNull() ?: return error(404, "ERROR_SHOP_NOT_FOUND")
        return ok(JsonObject().apply {
            add("shop", JsonObject().apply { add("id", shop["id"]); add("name", shop["name"]) })
        })
    }

    /** Checks the pre-order against its shop's settings and stores it. */
    private fun createPreOrder(consumer: JsonObject, body: JsonObject?): MockResponse {
        val shop = body?.get("shop_id")?.let { id -> shops.find { it["id"] == id } } ?: return error(400, "ERROR_SHOP_NOT_FOUND")
        val items = body.getAsJsonArray("items")?.takeIf { it.size() > 0 } ?: return error(400, "ERROR_CART_EMPTY")
        val dateTime = body["date_time"]?.asString
        runCatching { SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).apply { isLenient = false }.parse(dateTime!!) }
            .getOrNull() ?: return error(400, "ERROR_DATE_TIME_INVALID")
        val settings = shop.getAsJsonObject("cashback_info")
        val deliveryType = body["delivery_type"]?.asString
        if (deliveryType != null && settings["${deliveryType}_available"]?.asBoolean != true) return error(400, "ERROR_DELIVERY_TYPE_UNAVAILABLE")
        val paymentMethod = body["payment_method"]?.asString
        if (paymentMethod != null && shop.getAsJsonArray("payment_methods").none { it.asString == paymentMethod }) {
            return error(400, "ERROR_PAYMENT_METHOD_UNAVAILABLE")
        }
        val id = preOrders.size + 1
        val preOrder = JsonObject().apply {
            addProperty("id", id)
            add("consumer_id", consumer["id"])
            add("shop_id", shop["id"])
            addProperty("title", "Order #$id")
            addProperty("subtitle", "${shop["name"].asString}, $dateTime")
            add("image", shop["image"])
            add("delivery_type", body["delivery_type"])
            add("payment_method", body["payment_method"])
            // An online payment needs the sum to pay: the items at the shop's prices
            if (paymentMethod == "ONLINE") {
                val prices = shop.getAsJsonObject("prices")
                val total = items.sumOf { it.asJsonObject["quantity"].asInt * (prices?.get(it.asJsonObject["offer_id"].asString)?.asDouble ?: 0.0) }
                addProperty("payment_details", "Order #$id: %.2f to pay".format(Locale.US, total))
            }
            add("items", items)
        }
        preOrders += preOrder
        return ok(preOrder)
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
