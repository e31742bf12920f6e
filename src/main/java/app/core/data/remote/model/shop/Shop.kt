package app.core.data.remote.model.shop

import app.core.data.remote.model.common.shop.config.ShopConfig
import app.core.ui.feature.data.network.model.response.shop.details.schedule.WorkingHours

class Shop(
    val id: Int = 0,
    val name: String? = null,
    val cityId: Int? = null,
    val chainId: Int? = null,
    val bookingPerformerShops: List<Shop> = emptyList(),
    val cashback: Cashback? = null,
    val workingHours: List<WorkingHours> = emptyList(),
    val workSchedule: WorkSchedule? = null,
    @JvmField val config: ShopConfig? = null,
    val description: String? = null,
    val imageUrls: List<String>? = null,
    val cashbackInfo: CashbackInfo? = null
) {
    fun id(): Int = id

    /** The shop's cash-back programme. */
    class Cashback(val enabled: Boolean? = null)
}

/** The shop's opening hours today ("HH:mm"; a closing time of "24:00" is midnight). */
class WorkSchedule(val opensAt: String? = null, val closesAt: String? = null)

/** The backend's answer for one shop. */
class ShopResponse(val shop: Shop? = null) {
    fun shopDetails(): Shop? = shop
}
