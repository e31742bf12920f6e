package app.databinding

import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.google.android.material.textview.MaterialTextView
import io.uployal.dulindelivery.R
import app.picker.TimeFormatter
import app.ui.common.resources.StringsByKey
import ua.com.wl.presentation.views.binding.ShopBecameAvailableBody
import ua.com.wl.presentation.views.binding.OrderBody
import ua.com.wl.presentation.views.binding.ShopRewardBody
import ua.com.wl.presentation.views.binding.YouveGotRewardBody
import ua.com.wl.presentation.views.binding.CashBackWithChangeBody
import ua.com.wl.presentation.views.binding.CashBackBody
import app.ui.main.profile.notifications.history.model.NotificationHistoryItem

class NotificationHistoryItemBinding private constructor(bindingComponent: DataBindingComponent?, view: View, bindings: Array<Any?>) : NotificationItemBindingBase(bindingComponent, view, 0, bindings[1] as AppCompatImageView) {
   /**
    * Starts with every bit set so the first executeBindings pass binds every view. Bit 1 means the
    * item changed and bit 2 means everything was invalidated. The mask 3 in executeBindings tests
    * for either.
    */
   var mDirtyFlags: Long = -1L
   val rootLayout: LinearLayoutCompat
   val notificationHistoryItemImageViewBadge: ImageView
   val notificationHistoryItemTextItemBody: MaterialTextView
   val notificationHistoryItemTextItemDate: MaterialTextView
   val notificationHistoryItemTextItemTitle: MaterialTextView

   /**
    * mapBindings collects the six tagged views. Slot 0 is the root and slot 1 is the icon passed
    * to the base class. The init block relies on this slot order.
    */
   constructor(bindingComponent: DataBindingComponent?, view: View) : this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, null, null))

   init {
      // Clears the layout tags that mapBindings used to locate the views.
      this.imageView.setTag(null)
      this.rootLayout = bindings[0] as LinearLayoutCompat
      this.rootLayout.setTag(null)
      this.notificationHistoryItemTextItemDate = bindings[2] as MaterialTextView
      this.notificationHistoryItemTextItemDate.setTag(null)
      this.notificationHistoryItemImageViewBadge = bindings[3] as ImageView
      this.notificationHistoryItemImageViewBadge.setTag(null)
      this.notificationHistoryItemTextItemTitle = bindings[4] as MaterialTextView
      this.notificationHistoryItemTextItemTitle.setTag(null)
      this.notificationHistoryItemTextItemBody = bindings[5] as MaterialTextView
      this.notificationHistoryItemTextItemBody.setTag(null)
      // Stores this binding on the root view so it can be looked up from that view later.
      view.setTag(R.id.dataBinding, this)
      this.invalidateAll()
   }

   override fun invalidateAll() {
      synchronized(this) {
         this.mDirtyFlags = 2L
      }
      this.requestRebind()
   }

   override fun hasPendingBindings(): Boolean {
      synchronized(this) {
         return this.mDirtyFlags != 0L
      }
   }

   /**
    * Only variable id 4 (the item) is accepted. Any other id returns false so the caller knows it
    * was not handled.
    */
   override fun setVariable(variableId: Int, variable: Any?): Boolean {
      if (4 == variableId) {
         item = variable as NotificationHistoryItem?
         synchronized(this) {
            mDirtyFlags = mDirtyFlags or 1
         }
         notifyPropertyChanged(4)
         requestRebind()
         return true
      } else {
         return false
      }
   }

   /**
    * No observable fields are bound, so no field change ever triggers a rebind.
    */
   public override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
      return false
   }

   public override fun executeBindings() {
      var dirtyFlags = 0L
      synchronized(this) {
         dirtyFlags = mDirtyFlags
         // Flags are cleared while the lock is held, so a change made during this pass sets new
         // bits and schedules another pass.
         mDirtyFlags = 0L
      }

      val currentAdapterItem = item
      var badgeVisibility = 0
      if (dirtyFlags and 3L != 0L) {
         val read = currentAdapterItem?.isRead ?: false
         if (dirtyFlags and 3L != 0L) {
            dirtyFlags = dirtyFlags or if (read) 8L else 4L
         }

         // The badge only shows for unread items, including when the item is null.
         badgeVisibility = if (read) View.GONE else View.VISIBLE
      }

      if (dirtyFlags and 3L != 0L) {
         // With a null item, the icon and the date are left showing whatever they were last bound
         // to.
         if (currentAdapterItem != null) {
            // Branches follow the ordinals of PushTypeEnum
            val iconRes = when (currentAdapterItem.data.pushType?.ordinal) {
               0, 3, 11, 13 -> R.drawable.ic_notifications_history_bonuses
               1 -> R.drawable.ic_notifications_history_rank
               2, 10 -> R.drawable.ic_notifications_history_shop
               4, 9 -> R.drawable.ic_notifications_history_order
               5 -> R.drawable.ic_notifications_history_coupon
               6 -> R.drawable.ic_notifications_history_article
               7 -> R.drawable.ic_notifications_history_booking
               8 -> R.drawable.ic_notifications_history_promotion
               // Ordinal 12 picks its icon by notifyKey. A null pushType falls to the else branch
               // and gets the bonuses icon.
               12 -> when (currentAdapterItem.notifyKey) {
                  "notify_consumer_was_blocked" -> R.drawable.ic_notifications_history_consumer_blocked
                  "notify_consumer_was_unblocked" -> R.drawable.ic_notifications_history_consumer_unblocked
                  else -> R.drawable.ic_notifications_history_gift
               }
               else -> when (currentAdapterItem.notifyKey) {
                  "notify_pre_order_was_payment_online" -> R.drawable.ic_notifications_history_bonuses
                  else -> R.drawable.ic_notifications_history_bonuses
               }
            }
            this.imageView.setImageResource(iconRes)
         }

         if (currentAdapterItem != null) {
            this.notificationHistoryItemTextItemDate.setText(TimeFormatter.format("HH:mm", currentAdapterItem.time))
         }

         this.notificationHistoryItemImageViewBadge.setVisibility(badgeVisibility)

         val titleView = this.notificationHistoryItemTextItemTitle
         // A null item or pushType reaches the else branch, which falls back to TITLE_UNKNOWN
         // unless notifyKey names a block or unblock.
         val title: String? = when (currentAdapterItem?.data?.pushType?.ordinal) {
            0, 1, 3, 6, 8 -> currentAdapterItem?.title
            2 -> titleView.getContext().getString(R.string.TITLE_SHOP_BECAME_AVAILABLE)
            4 -> titleView.getContext().getString(R.string.TITLE_ORDER)
            5, 12 -> StringsByKey.string(titleView.getContext(), currentAdapterItem?.titleKey)
            7 -> titleView.getContext().getString(R.string.TITLE_TABLE_RESERVATION_STATUS_CHANGED)
            9 -> titleView.getContext().getString(R.string.TITLE_PRE_ORDER_STATUS_CHANGED)
            10 -> titleView.getContext().getString(R.string.TITLE_SHOP_REWARD)
            11 -> titleView.getContext().getString(R.string.TITLE_YOUVE_GOT_REWARD)
            13 -> {
               // The same messageKey test chooses the body format below, so the title and body
               // variants always agree.
               if (currentAdapterItem?.messageKey == "MESSAGE_CASH_BACK_WITH_CHANGE_ARGS") {
                  titleView.getContext().getString(R.string.TITLE_CASH_BACK_WITH_CHANGE)
               } else {
                  titleView.getContext().getString(R.string.TITLE_CASH_BACK)
               }
            }
            else -> when (currentAdapterItem?.notifyKey) {
               "notify_consumer_was_blocked" -> titleView.getContext().getString(R.string.TITLE_CONSUMER_BLOCKED)
               "notify_consumer_was_unblocked" -> titleView.getContext().getString(R.string.TITLE_CONSUMER_UNBLOCKED)
               else -> titleView.getContext().getString(R.string.TITLE_UNKNOWN)
            }
         }

         titleView.setText(title)
         // A null or empty title hides the view instead of leaving a blank line.
         titleView.setVisibility(if (title == null || title.length == 0) View.GONE else View.VISIBLE)

         val bodyView = this.notificationHistoryItemTextItemBody
         // Formatted bodies are used only when the argument count matches the message
         val body: String? = when (currentAdapterItem?.data?.pushType?.ordinal) {
            0, 1, 3, 6, 8, 12 -> currentAdapterItem?.message
            2 -> {
               val format: (List<String>) -> String = ShopBecameAvailableBody(bodyView)
               val args = currentAdapterItem?.bodyArgs
               // A wrong argument count gives a null body, which hides the body view.
               if (args != null && args.size == 1) format(args) else null
            }
            4 -> {
               val format: (List<String>) -> String = OrderBody(bodyView)
               val args = currentAdapterItem?.bodyArgs
               if (args != null && args.size == 1) format(args) else null
            }
            5, 7, 9 -> {
               val context = bodyView.getContext()
               val args = currentAdapterItem?.bodyArgs
               // Unlike the other branches, no argument count is checked here. The whole list goes
               // to StringsByKey.format.
               if (args != null) StringsByKey.format(context, currentAdapterItem?.messageKey, args.toTypedArray()) else null
            }
            10 -> {
               val format: (List<String>) -> String = ShopRewardBody(bodyView)
               val args = currentAdapterItem?.bodyArgs
               if (args != null && args.size == 2) format(args) else null
            }
            11 -> {
               val format: (List<String>) -> String = YouveGotRewardBody(bodyView)
               val args = currentAdapterItem?.bodyArgs
               if (args != null && args.size == 1) format(args) else null
            }
            13 -> {
               if (currentAdapterItem?.messageKey == "MESSAGE_CASH_BACK_WITH_CHANGE_ARGS") {
                  val format: (List<String>) -> String = CashBackWithChangeBody(bodyView)
                  val args = currentAdapterItem?.bodyArgs
                  // The cash-back message with change expects 5 arguments, and the plain one
                  // expects 3.
                  if (args != null && args.size == 5) format(args) else null
               } else {
                  val format: (List<String>) -> String = CashBackBody(bodyView)
                  val args = currentAdapterItem?.bodyArgs
                  if (args != null && args.size == 3) format(args) else null
               }
            }
            else -> when (currentAdapterItem?.notifyKey) {
               "notify_consumer_was_blocked", "notify_consumer_was_unblocked" -> currentAdapterItem?.message
               else -> bodyView.getContext().getString(R.string.MESSAGE_UNKNOWN)
            }
         }

         bodyView.setText(body)
         // A null or empty body is hidden, the same way as the title.
         bodyView.setVisibility(if (body == null || body.length == 0) View.GONE else View.VISIBLE)
      }
   }
}
