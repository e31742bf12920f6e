package app.core.client.common.feature.presentation.rank.progress.model

/** One criterion's progress toward a rank: points achieved of the total, and their ratio in percent. */
class RankScore(
    @JvmField val id: Int?,
    @JvmField val achieved: Int?,
    @JvmField val total: Int?,
    @JvmField val ratio: Float?
)
