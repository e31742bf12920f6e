package core.app.main.data.source.local.prefs

import android.content.Context

/** Remembers the shops whose work-schedule warning was shown, so it is shown once per shop. */
class WarnScheduleDataStore(context: Context) {

    private val preferences = context.getSharedPreferences("warn_schedule", Context.MODE_PRIVATE)

    fun shouldWarn(shopId: Int): Boolean = !preferences.getBoolean(shopId.toString(), false)

    fun markShown(shopId: Int) {
        preferences.edit().putBoolean(shopId.toString(), true).apply()
    }

    fun isWarningNeeded(shopId: Int): Boolean = shouldWarn(shopId)

    fun markWarned(shopId: Int) = markShown(shopId)

    fun shouldShowWarning(shopId: Int): Boolean = shouldWarn(shopId)
}
