/*
 * Runs an action with the current shop's id and returns its result, or returns emptyResult()
 * without calling the action when shop holds no value.
 */
package ua.com.wl.presentation.screens.cart.ordering

import core.app.base.data.emptyResult
import ua.com.wl.dlp.domain.Result

internal suspend fun OrderingFragmentVM.fetchCurrentShopId(action: suspend (shopId: Int) -> Result<*>): Result<*> {
        return shop.value?.let { action(it.id) } ?: emptyResult()
    }
