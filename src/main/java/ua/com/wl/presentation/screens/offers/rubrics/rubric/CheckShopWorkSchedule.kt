/*
 * Shows a schedule warning for the fragment's shop, but only when the shop's schedule maps to a
 * Warning state and the warning store says a warning is still needed. The shop is marked as warned
 * on the IO dispatcher first. Then a non-cancelable dialog replaces any earlier one.
 */
package ua.com.wl.presentation.screens.offers.rubrics.rubric

import io.uployal.dulindelivery.R
import kotlinx.coroutines.withContext
import core.app.main.data.toWorkScheduleState
import core.app.main.data.showMessageDialog
import app.shared.core.data.model.db.entities.shop.schedule.WorkScheduleState
import app.picker.AppDispatchers
import app.offers.rubrics.rubric.observers.RubricOffersFragment

/**
 * Проверить рабочий шедул магазина и при необходимости показать диалог
 */
suspend fun RubricOffersFragment.checkShopWorkSchedule() {
    val shop = viewModel?.getShop() ?: return
    val state = shop.toWorkScheduleState()
    if (state !is WorkScheduleState.Warning) return
    if (warnScheduleDataStore.isWarningNeeded(shop.id)) {
        withContext(AppDispatchers.io) {
            warnScheduleDataStore.markWarned(shop.id)
        }
        // Closes the previous dialog before the field is overwritten, so the old one is not left
        // open.
        dialog?.dismiss()
        dialog = showMessageDialog(
            context = requireContext(),
            title = getString(R.string.work_schedule_warning),
            message = getString(R.string.work_schedule_message, state.describe(requireContext())),
            cancelable = false,
            cancelOnTouchOutside = false,
            positiveButtonText = getString(R.string.action_close)
        )
    }
}
