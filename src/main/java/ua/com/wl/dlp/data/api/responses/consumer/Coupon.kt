package ua.com.wl.dlp.data.api.responses.consumer

/** A coupon the consumer holds. */
class Coupon(val id: Int = 0, val title: String? = null)
