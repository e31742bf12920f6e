/*
 * Decides whether the shop is open at a moment by picking the day's entry from its working hours
 * and comparing the moment's zero-padded "HH:mm" text with that entry's bounds.
 */
package app.shared.core.data

import app.core.data.remote.model.shop.Shop
import app.shared.core.data.model.db.entities.shop.schedule.WorkScheduleState
import java.time.LocalDateTime

/** The shop's state at [now]: a shop without hours works round the clock. */
fun Shop.workScheduleState(now: LocalDateTime = LocalDateTime.now()): WorkScheduleState {
    if (workingHours.isEmpty()) return WorkScheduleState.Open
    // DayOfWeek values run 1 to 7, so Monday is 0 and Sunday is 6.
    val day = now.dayOfWeek.value - 1
    val hours = workingHours.firstOrNull {
        // The first matching entry wins: one for the exact day, a 7 on days 0 to 4, or an 8 on
        // days 5 and 6.
        it.dayOfWeek() == day || (it.dayOfWeek() == 7 && day < 5) || (it.dayOfWeek() == 8 && day >= 5)
    }
    val time = "%02d:%02d".format(now.hour, now.minute)
    // The strings compare character by character. At 09:05 with hours 09:00 to 18:00 the shop is
    // Open. At 18:00 it gets a Warning, as it does when no entry matched.
    return if (hours != null && time >= hours.timeFrom() && time < hours.timeTo()) WorkScheduleState.Open
    else WorkScheduleState.Warning(hours)
}
