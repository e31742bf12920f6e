package ui.theme.data.source.remote.models.offers

/** An offer of a shop's menu, as listed. */
class OfferItem(
    val id: Int = 0,
    val name: String? = null,
    val price: Float = 0f,
    val isNovelty: Boolean = false,
    val ingredients: String? = null
)
