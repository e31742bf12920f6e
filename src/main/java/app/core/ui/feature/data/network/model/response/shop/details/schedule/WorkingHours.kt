package app.core.ui.feature.data.network.model.response.shop.details.schedule

/** A shop's hours: [dayOfWeek] 0 = Monday ... 6 = Sunday, 7 = Monday to Friday, 8 = Saturday and Sunday. */
class WorkingHours(private val dayOfWeek: Int = 0, private val timeFrom: String = "", private val timeTo: String = "") {
    fun dayOfWeek(): Int = dayOfWeek
    fun timeFrom(): String = timeFrom
    fun timeTo(): String = timeTo
}
