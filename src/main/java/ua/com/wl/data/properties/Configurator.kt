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

    fun getInt(key: String, default: Int): Int = getString(key)?.toIntOrNull() ?: default

    fun intValue(key: String, default: Int): Int = getInt(key, default)

    /** The shortest wait for a pre-order, in minutes. */
    val preOrderMinTimeOffset: Int get() = getInt("DLP_PRE_ORDER_TIME_OFFSET_MIN", 30)

    /** Which of the shop chains the app works with. */
    fun primaryChainFlag(): Boolean = getString("DLP_PRIMARY_CHAIN_FLAG")?.toBoolean() ?: true

    fun secondaryChainFlag(): Boolean = getString("DLP_SECONDARY_CHAIN_FLAG")?.toBoolean() ?: false
}
