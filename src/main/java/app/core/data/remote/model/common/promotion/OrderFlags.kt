package app.core.data.remote.model.common.promotion

/** Whether an offer can be ordered, and delivered. */
class OrderFlags(@JvmField val canOrder: Boolean? = null, @JvmField val canDeliver: Boolean? = null)
