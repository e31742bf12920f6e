package app.mobile.core.shared

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import kotlinx.coroutines.flow.map
import ua.com.wl.dlp.App

/** Whether the cart holds offers (the screen's cart view is shown then). */
fun Fragment.getCartNotEmptyLiveData(): LiveData<Boolean>? =
    (requireContext().applicationContext as App).component.offersCache.cart.map { it.isNotEmpty() }.asLiveData()

/** Opens [url] in the app that views it. */
fun Context.openUrl(url: String) = startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
