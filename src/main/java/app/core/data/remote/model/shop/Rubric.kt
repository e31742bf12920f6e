package app.core.data.remote.model.shop

/** A section of a shop's menu. */
class Rubric(val id: Int = 0, val name: String? = null)
