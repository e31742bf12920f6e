package app.core.client.common.feature.data.rank.model.criteria.entity

/** What a rank allows its consumers. */
data class RankPermissions(val cashBackPercent: Float? = null, val discountPercent: Float? = null)
