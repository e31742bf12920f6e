package app.databinding

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import app.ui.main.profile.notifications.history.model.NotificationHistoryItem

/** Base of a notifications history row: its icon and the item it shows. */
abstract class NotificationItemBindingBase(
    bindingComponent: DataBindingComponent?,
    root: View,
    localFieldCount: Int,
    val imageView: AppCompatImageView
) : ViewDataBinding(bindingComponent, root, localFieldCount) {

    var item: NotificationHistoryItem? = null
}
