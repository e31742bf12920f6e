/*
 * Wraps an optional list of ranks; withRanks builds a new RankList instead of changing this one.
 */
package app.core.shared.common.data.remote.models

import app.rank.response.RankResponse

/** The chain's ranks. */
class RankList(private val ranks: List<RankResponse>? = null) {

    fun ranks(): List<RankResponse>? = ranks

    fun withRanks(ranks: List<RankResponse>) = RankList(ranks)
}
