package app.shared.core.data.model.db.entities.shop.schedule

import android.content.Context
import io.uployal.dulindelivery.R

/** Whether the shop works now: outside its hours a pre-order gets a [Warning]. */
sealed class WorkScheduleState {

    object Open : WorkScheduleState()

    class Warning(private val opensAt: String, private val closesAt: String) : WorkScheduleState() {
        fun describe(context: Context): String = context.getString(R.string.work_schedule_hours, opensAt, closesAt)
    }
}
