package app.core.data.remote.model.shop

class Shop(val id: Int = 0, val name: String? = null, val cityId: Int? = null) {
    fun id(): Int = id
}

/** The backend's answer for one shop. */
class ShopResponse(val shop: Shop? = null) {
    fun shopDetails(): Shop? = shop
}
