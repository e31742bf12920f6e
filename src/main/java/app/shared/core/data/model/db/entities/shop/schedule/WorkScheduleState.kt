package app.shared.core.data.model.db.entities.shop.schedule

import android.content.Context
import app.core.ui.feature.data.network.model.response.shop.details.schedule.WorkingHours
import io.uployal.dulindelivery.R

/** Whether a shop works now. */
sealed class WorkScheduleState {

    object Open : WorkScheduleState()

    /** The shop does not work now; [hours] are today's hours, null when it is closed all day. */
    class Warning(private val hours: WorkingHours?) : WorkScheduleState() {
        fun describe(context: Context): String = hours?.takeIf { it.timeFrom() != it.timeTo() }
            ?.let { context.getString(R.string.work_schedule_hours, it.timeFrom(), it.timeTo()) }
            ?: context.getString(R.string.shop_closed)
    }
}
