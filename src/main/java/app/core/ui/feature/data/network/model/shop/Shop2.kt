package app.core.ui.feature.data.network.model.shop

/** A shop of the establishments list; the distance (km) is from the given coordinates, when known. */
class Shop2(val id: Int = 0, val name: String? = null, val address: String? = null, val distance: Double? = null)
