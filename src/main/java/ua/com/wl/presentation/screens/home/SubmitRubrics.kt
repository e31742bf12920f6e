/*
 * Passes rubric paging data straight to the rubrics adapter.
 */
package ua.com.wl.presentation.screens.home

import androidx.paging.PagingData

internal suspend fun HomeFragment.submitRubrics(pagingData: PagingData<IRubric>) {
    rubricsAdapter.submitData(pagingData)
}
