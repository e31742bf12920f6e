/*
 * Screen helpers: a one-button MaterialDialog, a check of whether a shop is open now from its
 * hours, and a LiveData telling whether the novelty list's first page is loading.
 */
package core.app.main.data

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.paging.LoadState
import app.core.data.remote.model.shop.Shop
import app.shared.core.data.model.db.entities.shop.schedule.WorkScheduleState
import com.afollestad.materialdialogs.MaterialDialog
import kotlinx.coroutines.flow.map
import ua.com.wl.presentation.screens.offers.novelty.NoveltyOffersFragment
import java.util.Calendar

/** A message dialog with one button that closes it. */
fun showMessageDialog(
    context: Context, title: String, message: String, cancelable: Boolean, cancelOnTouchOutside: Boolean,
    positiveButtonText: String
): MaterialDialog = MaterialDialog(context).show {
    // show applies these settings, displays the dialog at once and returns it.
    title(text = title)
    message(text = message)
    cancelable(cancelable)
    cancelOnTouchOutside(cancelOnTouchOutside)
    positiveButton(text = positiveButtonText)
}

/** [WorkScheduleState.Warning] when the shop is closed at [now]. A shop without hours counts as open. */
fun Shop.toWorkScheduleState(now: Calendar = Calendar.getInstance()): WorkScheduleState {
    val opensAt = workSchedule?.opensAt ?: return WorkScheduleState.Open
    val closesAt = workSchedule.closesAt ?: return WorkScheduleState.Open
    val minutes = now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE)
    // Expects "HH:mm"-style text; anything else makes the index or toInt throw.
    fun String.minutes() = split(":").let { it[0].toInt() * 60 + it[1].toInt() }
    // Times are compared as minutes since midnight. For example, 09:00 to 18:00 is 540 to 1080, so
    // 17:59 (1079) is Open and 18:00 (1080) gives a Warning.
    return if (minutes >= opensAt.minutes() && minutes < closesAt.minutes()) WorkScheduleState.Open
    else WorkScheduleState.Warning(opensAt, closesAt)
}

/** Whether the list's first page is loading. */
val NoveltyOffersFragment.pagingLiveData: LiveData<Boolean>?
    get() = adapter.loadStateFlow.map { it.refresh is LoadState.Loading }.asLiveData()
