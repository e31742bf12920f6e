package app.core.data.remote.model.shop

/** The cart's offers: how many, and what they cost together. */
class CartSummary(val count: Int = 0, val sum: Float = 0f)
