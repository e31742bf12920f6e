package app.core.client.common.feature.data.rank.model.criteria.entity

/** A rank's targets: each pair is (achieved by the consumer, needed for the rank). */
data class SelectionCriteria(
    val stringPair: Pair<String?, String?>? = null,
    val rangeA: Pair<Long?, Long?>? = null,
    val rangeB: Pair<Long?, Long?>? = null,
    val rangeC: Pair<Long?, Long?>? = null,
    val rangeD: Pair<Long?, Long?>? = null,
    val rangeE: Pair<Long?, Long?>? = null,
    val rangeI: Pair<Long?, Long?>? = null,
    val flagPair: Pair<Boolean?, Boolean?>? = null,
    val countPair: Pair<Int?, Int?>? = null
)
