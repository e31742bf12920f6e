package app.core.data.remote.model.shop

class Shop(val id: Int = 0, val name: String? = null, val workSchedule: WorkSchedule? = null) {
    fun id(): Int = id
}

/** The shop's opening hours today ("HH:mm"; a closing time of "24:00" is midnight). */
class WorkSchedule(val opensAt: String? = null, val closesAt: String? = null)

/** The backend's answer for one shop. */
class ShopResponse(val shop: Shop? = null) {
    fun shopDetails(): Shop? = shop
}
