/*
 * Checks and requests runtime permissions for a fragment, keeping the two location permissions
 * together as one array.
 */
package app.picker

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

object PermissionHelper {

    val LOCATION_PERMISSIONS = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)

    /**
     * True only when every permission is granted, and an empty array gives true.
     */
    fun hasPermissions(context: Context, permissions: Array<String>): Boolean =
        permissions.all { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }

    /**
     * The answer arrives in the fragment's onRequestPermissionsResult under requestCode.
     */
    @Suppress("DEPRECATION")
    fun requestPermissions(fragment: Fragment, requestCode: Int, permissions: Array<String>) =
        fragment.requestPermissions(permissions, requestCode)
}
