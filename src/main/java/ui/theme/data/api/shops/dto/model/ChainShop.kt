package ui.theme.data.api.shops.dto.model

/** A shop of a chain. */
class ChainShop(val id: Int = 0, val name: String? = null, val address: String? = null)
