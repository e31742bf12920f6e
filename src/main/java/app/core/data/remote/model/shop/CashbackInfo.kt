package app.core.data.remote.model.shop

import app.core.ui.feature.data.network.model.response.shop.details.schedule.WorkingHours

/** A shop's service details: delivery, pickup and its hours (none listed: round the clock). */
class CashbackInfo(
    val hasDelivery: Boolean? = null,
    val hasPickup: Boolean? = null,
    val workingHours: List<WorkingHours>? = null
)
