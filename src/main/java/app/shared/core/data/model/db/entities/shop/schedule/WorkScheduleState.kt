package app.shared.core.data.model.db.entities.shop.schedule

import android.content.Context
import app.core.ui.feature.data.network.model.response.shop.details.schedule.WorkingHours
import io.uployal.dulindelivery.R

/** Whether a shop works now: outside its hours a pre-order gets a [Warning]. */
sealed class WorkScheduleState {

    object Open : WorkScheduleState()

    class Warning private constructor(private val text: (Context) -> String) : WorkScheduleState() {

        /** [hours] are today's hours, null when the shop is closed all day. */
        constructor(hours: WorkingHours?) : this({ context ->
            hours?.takeIf { it.timeFrom() != it.timeTo() }
                ?.let { context.getString(R.string.work_schedule_hours, it.timeFrom(), it.timeTo()) }
                ?: context.getString(R.string.shop_closed)
        })

        constructor(opensAt: String, closesAt: String) : this({ context ->
            context.getString(R.string.work_schedule_hours, opensAt, closesAt)
        })

        fun describe(context: Context): String = text(context)
    }
}
