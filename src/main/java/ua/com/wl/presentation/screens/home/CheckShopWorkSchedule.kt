/*
 * Warns about the current shop's work schedule: it loads the shop, then stops unless the schedule
 * state is a Warning and the warn store allows a warning for this shop id. Otherwise it records
 * the warning as shown on the IO dispatcher and opens a message dialog.
 */
package ua.com.wl.presentation.screens.home

import io.uployal.dulindelivery.R
import app.picker.AppDispatchers
import kotlinx.coroutines.withContext
import app.base.core.common.makeMessage
import app.shared.core.data.workScheduleState
import app.shared.core.data.model.db.entities.shop.schedule.WorkScheduleState

internal suspend fun HomeFragment.checkShopWorkSchedule() {
    val shop = viewModel?.loadShop() ?: return
    val scheduleState = shop.workScheduleState()
    if (scheduleState !is WorkScheduleState.Warning) return
    if (!warnScheduleDataStore.shouldWarn(shop.id)) return

    withContext(AppDispatchers.io) {
        warnScheduleDataStore.markShown(shop.id)
    }

    // Cancels any earlier dialog before the field is overwritten.
    dialog?.cancel()
    dialog = requireContext().makeMessage(
        title = getString(R.string.work_schedule_warning),
        message = getString(R.string.work_schedule_message, scheduleState.describe(requireContext())),
        false,
        false,
        btnOkText = getString(R.string.action_close),
    )
}
