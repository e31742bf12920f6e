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
import okio.Buffer
import java.io.File
import java.net.InetAddress
import java.time.LocalDate
import java.time.LocalTime
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.UUID
import kotlin.math.pow

class BackendStandIn : Dispatcher() {

    private val seed = JsonParser.parseString(File("stubs/server/seed.json").readText()).asJsonObject
    val consumers: MutableList<JsonObject> = seed.getAsJsonArray("consumers").map { it.asJsonObject }.toMutableList()
    val shops: List<JsonObject> = seed.getAsJsonArray("shops").map { it.asJsonObject }
    private val bookingRules = seed.getAsJsonArray("booking_rules").map { it.asJsonObject }
    val cities: List<JsonObject> = seed.getAsJsonArray("cities").map { it.asJsonObject }
    val chains: List<JsonObject> = seed.getAsJsonArray("chains").map { it.asJsonObject }
    /** The shops' lists (shop_id) and the consumers' lists (consumer_id). */
    val lists = listOf("offers", "rubrics", "promotions", "news", "coupons", "bookings", "cards")
        .associateWith { name -> seed.getAsJsonArray(name).map { it.asJsonObject }.toMutableList() }
    val bookings: MutableList<JsonObject> = lists.getValue("bookings")
    val rubrics: List<JsonObject> = lists.getValue("rubrics")
    val offers: List<JsonObject> = lists.getValue("offers")
    val ranks: List<JsonObject> = seed.getAsJsonArray("ranks").map { it.asJsonObject }
    /** The feedback messages received, with the consumer's id. */
    val feedbacks = mutableListOf<JsonObject>()
    private val expiredTokens = mutableSetOf<String>()

    /** The last sign-in code sent by SMS to each phone. */
    val issuedCodes = mutableMapOf<String, String>()
    val preOrders = mutableListOf<JsonObject>()
    val server = MockWebServer().also { it.dispatcher = this }

    /** Starts serving and points the app at it. */
    fun start(): BackendStandIn {
        server.start(InetAddress.getByName("127.0.0.1"), 0)
        System.setProperty("DLP_API_BASE_URL", "http://127.0.0.1:${server.port}/api/")
        return this
    }

    /** Stops serving; a connection the app still holds open when the test ends does not fail it. */
    fun stop() {
        runCatching { server.shutdown() }
    }

    /** From now on the server answers this token as expired. */
    fun expire(token: String) {
        expiredTokens += token
    }

    @Synchronized
    override fun dispatch(request: RecordedRequest): MockResponse {
        val path = request.requestUrl!!.encodedPath.removePrefix("/api/")
        val body = request.body.readUtf8().takeIf { it.isNotEmpty() }?.let { JsonParser.parseString(it).asJsonObject }
        return when {
            // The images the seed names: each is served as the one plain placeholder image
            path.startsWith("images/") && lists.values.any { items -> items.any { it["image_url"]?.asString == path } } ->
                MockResponse().setHeader("Content-Type", "image/png").setBody(Buffer().write(File("stubs/server/placeholder.png").readBytes()))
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
            path.matches(Regex("shops/\\d+/offers(/novelties)?")) -> {
                val shopOffers = offers.filter { it["shop_id"].asString == path.split("/")[1] }
                val search = request.requestUrl!!.queryParameter("search")
                val novelty = request.requestUrl!!.queryParameter("is_novelty")
                val promotionId = request.requestUrl!!.queryParameter("promotion_id")
                val promotion = lists.getValue("promotions").find { it["id"].asString == promotionId }
                val rubricId = request.requestUrl!!.queryParameter("rubric_id")
                page(request, shopOffers.filter { offer ->
                    (!path.endsWith("novelties") || offer["is_novelty"].asBoolean) &&
                        (promotionId == null || promotion?.getAsJsonArray("offer_ids")?.contains(offer["id"]) == true) &&
                        (rubricId == null || offer["rubric_id"].asString == rubricId) &&
                        (novelty == null || offer["is_novelty"].asString == novelty) &&
                        (search == null || offer["name"].asString.contains(search, ignoreCase = true))
                })
            }
            path.matches(Regex("shops/\\d+/rubrics/\\d+/offers")) -> page(request, offers.filter {
                it["shop_id"].asString == path.split("/")[1] && it["rubric_id"].asString == path.split("/")[3]
            })
            path.startsWith("offers/") -> offers.find { it["id"].asString == path.removePrefix("offers/") }
                ?.let { offer -> ok(offer.deepCopy().apply { add("order_flags", orderFlags(offer)) }) } ?: error(404, "ERROR_OFFER_NOT_FOUND")
            path.startsWith("promotions/") -> lists.getValue("promotions").find { it["id"].asString == path.removePrefix("promotions/") }
                ?.let { ok(withImage(it)) } ?: error(404, "ERROR_PROMOTION_NOT_FOUND")
            path == "shops" -> shopsPage(request)
            path.matches(Regex("shops/\\d+/(rubrics|promotions|news)")) -> {
                val (shopId, list) = path.removePrefix("shops/").split("/")
                val novelty = request.requestUrl!!.queryParameter("is_novelty")
                val type = request.requestUrl!!.queryParameter("type")
                ok(page(lists.getValue(list).filter {
                    it["shop_id"].asString == shopId && (novelty == null || it["is_novelty"].asString == novelty) &&
                        (type == null || it["type"]?.asString == type)
                }.map(::withImage), request))
            }
            path == "consumer/card" -> withConsumer(request) { consumer ->
                lists.getValue("cards").find { it["consumer_id"] == consumer["id"] && it["is_active"].asBoolean }
                    ?.let { ok(it) } ?: error(404, "ERROR_CARD_NOT_FOUND")
            }
            path == "consumer/coupons" || path == "consumer/bookings" && request.method == "GET" -> withConsumer(request) { consumer ->
                ok(page(lists.getValue(path.removePrefix("consumer/")).filter { it["consumer_id"] == consumer["id"] }, request))
            }
            path == "consumer/shop" -> withConsumer(request) { consumer ->
                val shop = shops.find { it["id"] == body?.get("shop_id") } ?: return@withConsumer error(404, "ERROR_SHOP_NOT_FOUND")
                consumer.add("shop_id", shop["id"])
                ok(profileOf(consumer))
            }
            path == "consumer/chain" -> withConsumer(request) { consumer ->
                if (request.method == "POST") {
                    chains.find { it["id"] == body?.get("chain_id") } ?: return@withConsumer error(404, "ERROR_CHAIN_NOT_FOUND")
                    consumer.add("chain_id", body!!["chain_id"])
                }
                chains.find { it["id"] == consumer["chain_id"] }?.let { ok(it) } ?: error(404, "ERROR_CHAIN_NOT_FOUND")
            }
            path == "auth/sign-out" && request.method == "POST" -> withConsumer(request) { consumer ->
                consumer.remove("token")
                ok(JsonObject())
            }
            path == "consumer/business" -> withConsumer(request) { consumer ->
                ok(JsonObject().apply { addProperty("is_present", consumer.has("business_name")) })
            }
            path == "consumer/rank" -> withConsumer(request) { consumer ->
                if (consumer.has("rank_id")) ok(rankOf(consumer)) else error(404, "ERROR_RANK_NOT_FOUND")
            }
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
                ?.let { shop -> ok(JsonObject().apply { add("shop", shop.deepCopy().apply {
                    add("config", config(shop))
                    add("cashback_info", cashbackInfo(shop))
                })  }) }
                ?: error(404, "ERROR_SHOP_NOT_FOUND")
            path == "consumer/bookings" -> withConsumer(request) { consumer ->
                createBooking(consumer, body ?: JsonObject())
            }
            path.startsWith("consumer/bookings/") -> withConsumer(request) { consumer ->
                val parts = path.removePrefix("consumer/bookings/").split("/")
                val booking = bookings.find { it["id"].asString == parts[0] && it["consumer_id"] == consumer["id"] }
                    ?: return@withConsumer error(404, "ERROR_BOOKING_NOT_FOUND")
                if (parts.getOrNull(1) == "reject" && request.method == "POST") booking.addProperty("status", "rejected")
                ok(booking)
            }
            else -> error(404, "ERROR_NOT_FOUND")
        }
    }

    /** A booking at the consumer's shop, within the shop's hours and guest limit, from now on. */
    private fun createBooking(consumer: JsonObject, body: JsonObject): MockResponse {
        val rules = bookingRules.find { it["shop_id"] == consumer["shop_id"] } ?: return error(400, "ERROR_BOOKING_SHOP")
        val date = runCatching { LocalDate.parse(body["date"].asString) }.getOrNull() ?: return error(400, "ERROR_BOOKING_DATE")
        val start = runCatching { LocalTime.parse(body["time_start"].asString) }.getOrNull()
        val end = runCatching { LocalTime.parse(body["time_end"].asString) }.getOrNull()
        val amount = body["amount"]?.asInt ?: 0
        return when {
            date.isBefore(LocalDate.now()) -> error(400, "ERROR_BOOKING_DATE")
            start == null || end == null || !start.isBefore(end) -> error(400, "ERROR_BOOKING_TIME")
            start.isBefore(LocalTime.parse(rules["opens"].asString)) -> error(400, "ERROR_BOOKING_TIME")
            end.isAfter(LocalTime.parse(rules["closes"].asString)) -> error(400, "ERROR_BOOKING_TIME")
            date == LocalDate.now() && start.isBefore(LocalTime.now()) -> error(400, "ERROR_BOOKING_TIME")
            amount < 1 || amount > rules["max_guests"].asInt -> error(400, "ERROR_BOOKING_AMOUNT")
            else -> ok(JsonObject().apply {
                addProperty("id", (bookings.maxOfOrNull { it["id"].asInt } ?: 0) + 1)
                add("consumer_id", consumer["id"])
                add("shop_id", consumer["shop_id"])
                addProperty("status", "new")
                listOf("date", "time_start", "time_end", "amount", "comment").forEach { key -> body[key]?.let { add(key, it) } }
                add("data", JsonObject().apply {
                    add("performer_shop", shops.first { it["id"] == consumer["shop_id"] })
                    add("date", body["date"])
                    add("time", body["time_start"])
                })
            }.also { bookings += it })
        }
    }

    /** Shops filtered by the query (city, chain, for sale, a search of 3+ characters), each with its distance (km)
     *  from central_point when given, ordered by distance then by id descending ("distance,-id"), else by id. */
    private fun shopsPage(request: RecordedRequest): MockResponse {
        val url = request.requestUrl!!
        fun query(name: String) = url.queryParameter(name)
        val point = query("central_point")?.split(";")?.map { it.toDouble() }
        val found = shops.filter { shop ->
            (query("city_id") == null || shop["city_id"].asString == query("city_id")) &&
                (query("chain_id") == null || shop["chain_id"].asString == query("chain_id")) &&
                (query("for_sale") == null || shop["for_sale"].asString == query("for_sale")) &&
                (query("search").let { it == null || it.length < 3 || shop["name"].asString.contains(it, true) })
        }.map { shop ->
            shop.deepCopy().apply {
                if (point != null) addProperty("distance", distance(point, this["latitude"].asDouble, this["longitude"].asDouble))
            }
        }
        val ordered = if (point != null && query("ordering")?.startsWith("distance") == true) {
            found.sortedWith(compareBy<JsonObject> { it["distance"].asDouble }.thenByDescending { it["id"].asInt })
        } else found.sortedBy { it["id"].asInt }
        return ok(page(ordered, query("page")?.toInt() ?: 1, query("page_size")?.toInt() ?: 20))
    }

    private fun page(items: List<JsonObject>, page: Int, size: Int) = JsonObject().apply {
        addProperty("count", items.size)
        if (page * size < items.size) addProperty("next", "page=${page + 1}")
        add("results", JsonArray().apply { items.drop((page - 1) * size).take(size).forEach { add(it) } })
    }

    /** The great-circle distance in km. */
    private fun distance(from: List<Double>, lat: Double, lng: Double): Double {
        val dLat = Math.toRadians(lat - from[0])
        val dLng = Math.toRadians(lng - from[1])
        val a = Math.sin(dLat / 2).pow(2) + Math.cos(Math.toRadians(from[0])) * Math.cos(Math.toRadians(lat)) * Math.sin(dLng / 2).pow(2)
        return 6371 * 2 * Math.asin(Math.sqrt(a))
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
            add("results", JsonArray().apply { results.forEach { add(it) } })
        })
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
            add("results", JsonArray().apply { items.forEach { add(it) } })
        })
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
            add("street", body["street"])
            // An online payment needs the sum to pay: the items at the shop's prices
            if (paymentMethod == "ONLINE") {
                val total = items.sumOf { item ->
                    item.asJsonObject["quantity"].asInt * (offers.find { it["id"] == item.asJsonObject["offer_id"] }?.get("price")?.asDouble ?: 0.0)
                }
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

    /** A shop that sells takes pre-orders into the cart. */
    private fun config(shop: JsonObject) = JsonObject().apply { add("cart_enabled", shop["for_sale"]) }

    /** A shop that sells delivers and has pickup; its hours when it lists them (none: round the clock). */
    private fun cashbackInfo(shop: JsonObject) = JsonObject().apply {
        add("has_delivery", shop["for_sale"])
        add("has_pickup", shop["for_sale"])
        shop.getAsJsonArray("working_hours")?.takeIf { it.size() > 0 }?.let { add("working_hours", it) }
    }

    /** An offer is ordered, and delivered, from a shop that sells. */
    private fun orderFlags(offer: JsonObject) = shops.find { it["id"] == offer["shop_id"] }!!["for_sale"].let { forSale ->
        JsonObject().apply {
            add("can_order", forSale)
            add("can_deliver", forSale)
        }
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
        addProperty("name", listOfNotNull(consumer["first_name"], consumer["family_name"]).joinToString(" ") { it.asString })
        rankOf(consumer)["name"]?.let { add("rank_name", it) }
    }

    /** The page asked for (page=N, from 1) of [items]. */
    private fun page(items: List<JsonObject>, request: RecordedRequest): JsonObject {
        val page = request.requestUrl!!.queryParameter("page")?.toIntOrNull() ?: 1
        return JsonObject().apply {
            addProperty("count", items.size)
            if (page * PAGE_SIZE < items.size) addProperty("next", "?page=${page + 1}")
            add("results", JsonArray().apply { items.drop((page - 1) * PAGE_SIZE).take(PAGE_SIZE).forEach { add(it) } })
        }
    }

    /** The item with its image path (relative in the seed) as a URL of this server. */
    private fun withImage(item: JsonObject) = item.deepCopy().apply {
        get("image_url")?.asString?.let { addProperty("image_url", server.url("/api/$it").toString()) }
    }

    private fun ok(json: JsonObject) = MockResponse().setResponseCode(200).setBody(json.toString())

    private fun error(code: Int, error: String) =
        MockResponse().setResponseCode(code).setBody(JsonObject().apply { addProperty("error", error) }.toString())

    private companion object {
        const val PAGE_SIZE = 20
        val PHONE = Regex("\\+?\\d{10,13}")
    }
}
