package ua.com.wl.core.data.remote.model.shop

/** A row of the shop selector: a shop and its distance (km) from the consumer, when known. */
class ShopItem(val id: Int = 0, val name: String? = null, val address: String? = null, val distance: Double? = null)
