package app.core.data.remote.model.shop

/** An offer's place in the cart: how many are in it. */
class Cart(@JvmField val count: Int = 0)
