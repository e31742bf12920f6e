package ui.theme.data.source.remote.models.offers

/** An offer of a shop's menu, as the backend lists it. */
data class OfferItem(
    val id: Int = 0,
    val name: String? = null,
    val price: String? = null,
    val description: String? = null,
    val isNovelty: Boolean = false,
    val ingredients: String? = null
)
