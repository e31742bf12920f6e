package app.shared.core.data.model.db.entities.shop.schedule

/** Whether a shop works at a given moment. */
sealed class WorkScheduleState {
    object Open : WorkScheduleState()
    object Warning : WorkScheduleState()
}
