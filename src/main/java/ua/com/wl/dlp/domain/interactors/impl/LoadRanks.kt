package ua.com.wl.dlp.domain.interactors.impl

import app.picker.AppDispatchers
import app.core.shared.common.data.remote.models.RankList
import kotlinx.coroutines.withContext
import ua.com.wl.dlp.domain.Result
import ua.com.wl.dlp.domain.exceptions.api.ApiException

/**
 * A null response or null ranks() yields Result.Error with ApiException.
 */
internal suspend fun loadRanks(ranksResponse: RankList?): Result<RankList> = ranksResponse?.ranks()?.let { ranks ->
    // Flag every rank that shares the priority of the first "next" rank
    val nextRankPriority = ranks.sortedBy { it.rankPriority }.firstOrNull { it.isNext }?.rankPriority ?: -1
    // -1 means no match, so priorities of -1 or lower are never flagged.
    if (nextRankPriority > -1) {
        for (rank in ranks) {
            if (rank.rankPriority == nextRankPriority) rank.loadedFlag = true
        }
    }

    // Flag every rank whose priority is below the current rank's
    val currentRankPriority = ranks.firstOrNull { it.isCurrent }?.rankPriority ?: -1
    if (currentRankPriority > -1) {
        for (rank in ranks) {
            if (rank.rankPriority < currentRankPriority) rank.selectedFlag = true
        }
    }

    // Sorting follows flagging; the sorted list holds the same, already flagged rank objects.
    val sortedRanks = withContext(AppDispatchers.io) { ranks.sortedBy { it.rankPriority } }
    Result.Success(ranksResponse.withRanks(sortedRanks))
} ?: Result.Error(ApiException())
