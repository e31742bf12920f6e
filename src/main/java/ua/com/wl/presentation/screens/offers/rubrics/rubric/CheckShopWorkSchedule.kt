package ua.com.wl.presentation.screens.offers.rubrics.rubric

import io.uployal.dulindelivery.R
import kotlinx.coroutines.withContext
import ui.theme.data.getWorkScheduleState
import ui.theme.data.showAlertDialog
import ui.theme.data.source.remote.models.shops.schedule.WorkScheduleState
import app.picker.AppDispatchers
import app.offers.rubrics.rubric.observers.RubricOffersFragment

/**
 * Проверить рабочий шедул магазина и при необходимости показать диалог
 */
suspend fun RubricOffersFragment.checkShopWorkSchedule() {
    // No view model or no shop means no check and no dialog.
    val shop = viewModel?.getShop() ?: return
    val state = getWorkScheduleState(shop)
    // Only the Warning state can lead to a dialog; every other state returns silently.
    if (state !is WorkScheduleState.Warning) return
    // The shop is recorded as warned on the io dispatcher before the dialog is built.
    if (warnScheduleDataStore.isWarningRequired(shop.id)) {
        withContext(AppDispatchers.io) {
            warnScheduleDataStore.saveWarned(shop.id)
        }
        // Any previous dialog is dismissed so at most one stays referenced by dialog.
        dialog?.dismiss()
        dialog = showAlertDialog(
            context = requireContext(),
            title = getString(R.string.work_schedule_warning),
            message = getString(R.string.work_schedule_message, state.getMessage(requireContext())),
            shouldCancelable = false,
            shouldShowNegative = false,
            negativeMessage = getString(R.string.action_close)
        )
    }
}
