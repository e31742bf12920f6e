package app.core.data.remote.model.common.shop.config

/** A shop's settings: whether it takes pre-orders into the cart. */
class ShopConfig(@JvmField val cartEnabled: Boolean? = null)
