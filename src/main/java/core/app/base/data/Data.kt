/*
 * Shop and date helpers, most of which forward to shared data functions. Dates are formatted with
 * Locale.US, and emptyResult stands for a call that was not made.
 */
package core.app.base.data

import android.content.Context
import app.core.ui.feature.data.network.model.shop.ShopDetails
import app.picker.TimeInterval
import app.shared.core.data.compareDates
import app.shared.core.data.model.db.entities.shop.schedule.WorkScheduleState
import app.shared.core.data.timeDifference
import app.shared.core.data.workScheduleMessage
import app.shared.core.data.workScheduleState
import app.shared.core.domain.data.db.entities.embedded.preorder.PreOrderInfo
import ua.com.wl.dlp.domain.Result
import ua.com.wl.utils.DatesComparison
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

fun datesOrderWith(pattern: String, first: String?, second: String?): DatesComparison = compareDates(pattern, first, second)

/** The time from [from] to [to]; zero when either cannot be read. */
fun timeIntervalUntil(pattern: String, from: String, to: String?): TimeInterval =
    timeDifference(pattern, from, to) ?: TimeInterval(0, 0)

/**
 * A null date formats the current moment, which is why both now helpers below pass null.
 */
fun formatDate(pattern: String, date: Date?): String = SimpleDateFormat(pattern, Locale.US).format(date ?: Date())

fun nowLocalDateTimeString(): String = formatDate("yyyy-MM-dd HH:mm", null)

fun nowDateString(): String = formatDate("yyyy-MM-dd", null)

fun ShopDetails.workScheduleStateAt(date: String, time: String): WorkScheduleState = workScheduleState(date, time)

fun ShopDetails.formattedWorkSchedule(context: Context): String = workScheduleMessage(context)

/**
 * Replaces preOrderInfo on this same ShopDetails object, so every holder of the object sees the
 * change.
 */
fun ShopDetails.updatePreOrderInfo(params: PreOrderInfo) {
    preOrderInfo = params
}

/** The result of a call that was not made. */
fun emptyResult(): Result<*> = Result.Success(Unit)

/** An amount the backend sends as text, e.g. "40.00". */
fun String?.toFloatAmount(): Float = this?.toFloatOrNull() ?: 0f
