/*
 * Stand-in for the device's location service: the device's fix is the DLP_LOCATION_COORDINATES setting
 * ("latitude;longitude"); with none set, location is off.
 */
package ua.com.wl.data.system

import android.content.Context
import android.location.Location
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import ua.com.wl.data.location.LocationRequestConfig
import ua.com.wl.data.properties.Configurator

class LocationHelper(
    context: Context,
    private val config: LocationRequestConfig,
    private val onLocation: (Location) -> Unit,
) : DefaultLifecycleObserver {

    private val configurator = Configurator(context)
    private var updating = false

    private fun fix(): Location? = configurator.locationCoordinates?.split(";")?.let { (lat, lng) ->
        Location("stand-in").apply {
            latitude = lat.toDouble()
            longitude = lng.toDouble()
        }
    }

    fun isLocationEnabled(): Boolean = fix() != null

    /** The device would ask to turn location on; the stand-in has nothing to ask. */
    fun connect(activity: FragmentActivity) = Unit

    fun requestLocationUpdates() {
        updating = true
        fix()?.let { if (updating) onLocation(it) }
    }

    fun removeLocationUpdates() {
        updating = false
    }

    override fun onDestroy(owner: LifecycleOwner) = removeLocationUpdates()
}
