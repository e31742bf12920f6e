package ua.com.wl.data.preferences

import android.content.Context

/** The app's own flags, kept in shared preferences. */
class AppPreferences(context: Context) {

    private val preferences = context.getSharedPreferences("app_preferences", Context.MODE_PRIVATE)

    var isLocationAlertEnabled: Boolean
        get() = preferences.getBoolean("location_alert_enabled", true)
        set(value) = preferences.edit().putBoolean("location_alert_enabled", value).apply()
}
