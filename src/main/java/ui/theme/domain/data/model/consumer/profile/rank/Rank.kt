package ui.theme.domain.data.model.consumer.profile.rank

/** The consumer's current rank: its name, the city it counts in and the progress (percent) toward the next. */
class Rank(
    @JvmField val id: Int? = null,
    @JvmField val name: String? = null,
    @JvmField val cityName: String? = null,
    val rank: Float = 0f
)
