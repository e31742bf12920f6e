package core.app.main.data.source.local.prefs

import android.content.Context

/** Remembers, per shop, that the work-schedule warning was shown, so it is shown once. */
class WarnScheduleDataStore(context: Context) {

    private val prefs = context.getSharedPreferences("warn_schedule", Context.MODE_PRIVATE)

    fun isWarningNeeded(shopId: Int): Boolean = !prefs.getBoolean(shopId.toString(), false)

    fun markWarned(shopId: Int) {
        prefs.edit().putBoolean(shopId.toString(), true).apply()
    }
}
