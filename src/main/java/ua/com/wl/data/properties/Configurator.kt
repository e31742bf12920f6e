package ua.com.wl.data.properties

import android.content.Context
import java.util.Properties

/**
 * The app's settings: `assets/configurator.properties`, where a JVM system property of the same key takes
 * precedence (that is how the host points the app at another backend).
 */
class Configurator(context: Context) {

    private val properties = Properties().apply {
        context.assets.open("configurator.properties").use { load(it) }
    }

    fun getString(key: String): String? = System.getProperty(key) ?: properties.getProperty(key)

    fun getLong(key: String, default: Long): Long = getString(key)?.toLongOrNull() ?: default

    val apiBaseUrl: String get() = getString("DLP_API_BASE_URL").orEmpty()

    fun isChainsEnabled(): Boolean = getString("DLP_CHAINS_ENABLED").toBoolean()

    fun isShopsFeatureEnabled(): Boolean = getString("DLP_SHOPS_FEATURE_ENABLED").toBoolean()

    fun isLocationByGpsEnabled(): Boolean = getString("DLP_LOCATION_BY_GPS_ENABLED").toBoolean()

    /** The device's location fix, "latitude;longitude" (none when empty): the location stand-in reads it. */
    val locationCoordinates: String? get() = getString("DLP_LOCATION_COORDINATES")?.takeIf { it.isNotEmpty() }
}
