/*
 * Binds a shop screen layout to a RubricsFragmentVM. It maps 25 view slots from the inflated tree,
 * observes five LiveData values on the view model as well as the view model itself, and pushes
 * their values into the views. Each observed source owns one bit of dirtyFlags: 0x1 shop, 0x2
 * cart, 0x4 load state, 0x8 pickup, 0x10 delivery, 0x20 view model and 0x40 full refresh.
 * onFieldChange and setVariable set these bits under a lock, and executeBindings reads and clears
 * them, then reruns only the sections whose masks match. Higher bits are set only in
 * executeBindings' local copy to gate follow-up steps, and the two included stub bindings are
 * invalidated, flushed and given the lifecycle owner together with this one.
 */
package app.databinding

import android.content.res.ColorStateList
import android.os.Build
import android.text.TextUtils
import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.card.MaterialCardView
import com.google.android.material.tabs.TabLayout
import com.google.android.material.textview.MaterialTextView
import io.uployal.dulindelivery.R
import java.util.Calendar
import app.core.data.remote.model.shop.CashbackInfo
import app.core.ui.feature.data.network.model.response.shop.details.schedule.WorkingHours
import app.core.ui.feature.data.network.model.shop.CartSummary
import app.core.data.remote.model.shop.Shop
import app.ui.view.layout.binding.LayoutStubEmptyPageBinding
import app.ui.view.layout.binding.LayoutStubErrorListBinding
import app.core.ui.util.binding.adapters.ImageBindingAdapter
import app.core.ui.util.binding.adapters.LoadStateBindingAdapter
import app.core.ui.util.binding.adapters.TextBindingAdapter
import app.client.core.ui.offers.LoadState
import ua.com.wl.presentation.screens.offers.rubrics.RubricsFragmentVM

/**
 * The slot indices into bindings must match sIncludes and sViewsWithIds below. The 6 equals the local
 * field ids 0–5 handled in onFieldChange.
 */
class ShopsFragmentBinding private constructor(
    bindingComponent: DataBindingComponent?,
    view: View,
    bindings: Array<Any?>
) : ShopsBindingBase(
    bindingComponent,
    view,
    6,
    bindings[23] as AppCompatImageView?,
    bindings[8] as FrameLayout?,
    bindings[12] as MaterialTextView?,
    bindings[22] as MaterialCardView?,
    bindings[13] as MaterialTextView?,
    bindings[19] as MaterialTextView?,
    bindings[24] as LinearLayoutCompat?,
    bindings[3] as MaterialTextView?,
    bindings[2] as MaterialTextView?,
    bindings[4] as MaterialTextView?,
    bindings[11] as MotionLayout?,
    bindings[0] as MotionLayout?,
    bindings[6] as MaterialTextView?,
    bindings[18] as LinearLayoutCompat?,
    bindings[7] as MaterialTextView?,
    bindings[17] as AppCompatImageView?,
    bindings[16] as ConstraintLayout?,
    bindings[20] as TabLayout?,
    bindings[1] as AppCompatImageView?,
    bindings[5] as MaterialTextView?,
    bindings[21] as ViewPager2?
) {

    /**
     * Inflation constructor: mapBindings walks the view tree once and fills a 25-entry array.
     * Slots 14 and 15 come from the included layouts in sIncludes, slots 16–24 from the view ids
     * in sViewsWithIds, and the rest from the views tagged for binding; the primary constructor
     * then casts these into typed fields.
     */
    constructor(bindingComponent: DataBindingComponent?, view: View) : this(
        bindingComponent,
        view,
        ViewDataBinding.mapBindings(bindingComponent, view, 25, sIncludes, sViewsWithIds)
    )

    /**
     * Starts with every bit set, but invalidateAll() in init replaces it with 0x40, so the first pass runs
     * every section.
     */
    var dirtyFlags: Long = -1L

    /**
     * Slot 10, the main content root; executeBindings hands it to
     * LoadStateBindingAdapter.setContentState whenever the load state section runs.
     */
    val contentLayout: ConstraintLayout

    // errorStub
    val errorStub: LayoutStubErrorListBinding?

    // emptyStub
    val emptyStub: LayoutStubEmptyPageBinding?

    // progressBar
    val progressBar: ProgressBar

    /**
     * Clears the binding tags that mapBindings used to locate views, assigns the fields this class
     * holds itself, and links both included bindings to this one as contained bindings.
     */
    init {
        stubsContainer.setTag(null)
        cartCountText.setTag(null)
        cartPriceText.setTag(null)
        shopNameText.setTag(null)
        shopTipText.setTag(null)
        shopDescriptionText.setTag(null)
        contentLayout = bindings[10] as ConstraintLayout
        contentLayout.setTag(null)
        // Slot 14 is filled from the included layout_stub_error_list. Later methods call both
        // stubs through !!, so the layout must include them.
        errorStub = bindings[14] as LayoutStubErrorListBinding?
        if (errorStub != null) {
            setContainedBinding(errorStub)
        }
        emptyStub = bindings[15] as LayoutStubEmptyPageBinding?
        if (emptyStub != null) {
            setContainedBinding(emptyStub)
        }
        progressBar = bindings[9] as ProgressBar
        progressBar.setTag(null)
        cartContainer.setTag(null)
        rootLayout.setTag(null)
        deliveryChip.setTag(null)
        pickupChip.setTag(null)
        shopImage.setTag(null)
        shopScheduleText.setTag(null)
        // Stores this binding on the root view under R.id.dataBinding so it can be looked up from
        // the view later.
        view.setTag(R.id.dataBinding, this)
        // Must come after every field is assigned, because it also invalidates both included
        // bindings and requests the first rebind.
        invalidateAll()
    }

    /**
     * Maps a local field id to its dirty bit. Ids 0–2 are the shop, cart and load-state LiveData,
     * 3–4 the pickup and delivery MutableLiveData, and 5 the view model; the casts only check the
     * type, and unknown ids return false.
     */
    override fun onFieldChange(localFieldId: Int, any: Any?, fieldId: Int): Boolean {
        val flag = when (localFieldId) {
            0 -> {
                any as LiveData<*>?
                0x1L
            }
            1 -> {
                any as LiveData<*>?
                0x2L
            }
            2 -> {
                any as LiveData<*>?
                0x4L
            }
            3 -> {
                any as MutableLiveData<*>?
                0x8L
            }
            4 -> {
                any as MutableLiveData<*>?
                0x10L
            }
            5 -> {
                any as RubricsFragmentVM?
                0x20L
            }
            else -> return false
        }
        // Only a whole-value change (fieldId 0) marks the bit. For example, a new shop value on
        // field 0 sets 0x1, and the next executeBindings reruns the 0x61 section.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or flag
            }
            return true
        }
        return false
    }

    override fun executeBindings() {
        // Takes a snapshot of the bits and clears them in one locked step. A change that arrives
        // while views are being written then sets a fresh bit and triggers another pass instead of
        // being lost.
        var dirtyFlags = 0L
        synchronized(this) {
            dirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0L
        }
        // Read once per pass. If it is null, the sections still run and fall back to defaults,
        // such as a cart count of 0 and the default shop title.
        val viewModel = shopsViewModel
        var workingHoursList: List<WorkingHours>? = null
        var shop: Shop? = null
        var shopDescription: String? = null
        var shopImageUrl: String? = null
        var shopName: String? = null
        var cashbackInfo: CashbackInfo? = null
        var cartCount: String? = null
        var cartPrice: String? = null
        // Visibility ints default to 0, which is View.VISIBLE, but each one is applied only inside
        // the same mask that computed it.
        var cartVisibility = 0
        var loadState: LoadState? = null
        var isSuccess = false
        var errorStubVisibility = 0
        var hasCashbackInfo = false
        var descriptionVisibility = 0
        var deliveryTextColor = 0
        var deliveryBackgroundColor = 0
        var pickupTextColor = 0
        var pickupBackgroundColor = 0
        // 0x7f covers all seven source bits. Each mask below combines one LiveData bit with 0x20
        // and 0x40, so swapping the view model or a full invalidation rereads every source.
        if (dirtyFlags and 0x7fL != 0L) {

            if (dirtyFlags and 0x61L != 0L) {
                // read vm.shops
                val shopData = viewModel?.shops
                // Re-registers local field 0 against the current LiveData, so a view model swap
                // moves observation to the new object; the value can still be null before the
                // first emission.
                updateLiveDataRegistration(0, shopData)
                shop = shopData?.value
                if (shop != null) {
                    shopDescription = shop.description
                    val imageUrls = shop.imageUrls
                    // Only the first URL is used; an empty or null list passes null to the image
                    // adapter.
                    shopImageUrl = if (imageUrls != null) imageUrls.firstOrNull() else null
                    shopName = shop.name
                    cashbackInfo = shop.cashbackInfo
                }
                val descriptionEmpty = TextUtils.isEmpty(shopDescription)
                hasCashbackInfo = cashbackInfo != null
                if (dirtyFlags and 0x61L != 0L) {
                    // These bits exist only in the local copy. 0x1000000 gates the hasDelivery
                    // read and 0x400 the hasPickup read further down, so a shop without cashback
                    // info never reads those fields.
                    dirtyFlags = dirtyFlags or if (hasCashbackInfo) {
                        0x400L or 0x1000000L
                    } else {
                        0x200L or 0x800000L
                    }
                }
                val hasDescription = !descriptionEmpty
                if (dirtyFlags and 0x61L != 0L) {
                    dirtyFlags = dirtyFlags or if (hasDescription) {
                        0x40000000L
                    } else {
                        0x20000000L
                    }
                }
                // An empty or null description hides the text view with GONE.
                descriptionVisibility = if (hasDescription) View.VISIBLE else View.GONE
            }
            if (dirtyFlags and 0x62L != 0L) {
                // read vm.cartProducts
                val cartData = viewModel?.cartProducts
                updateLiveDataRegistration(1, cartData)
                val cartSummary: CartSummary? = cartData?.value
                var count = 0
                var sum = 0f
                if (cartSummary != null) {
                    count = cartSummary.count
                    sum = cartSummary.sum
                }
                // The count is formatted even when there is no cart summary, so the text switches
                // to its count-0 form instead of keeping an old value.
                cartCount = cartCountText.resources.getString(R.string.main_text_cart_offers_count, count)
                val hasCartItems = count > 0
                cartPrice = cartPriceText.resources.getString(R.string.main_text_cart_offers_price, sum)
                if (dirtyFlags and 0x62L != 0L) {
                    dirtyFlags = dirtyFlags or if (hasCartItems) {
                        0x10000L
                    } else {
                        0x8000L
                    }
                }
                // Example: a summary with count 3 shows the cart container, while count 0 or no
                // summary hides it with GONE.
                cartVisibility = if (!hasCartItems) View.GONE else View.VISIBLE
            }
            if (dirtyFlags and 0x64L != 0L) {
                // read vm.loadState
                val loadStateData = viewModel?.loadState
                updateLiveDataRegistration(2, loadStateData)
                loadState = loadStateData?.value
                var isError = false
                if (loadState != null) {
                    // Without a load state both flags stay false, which hides the error stub and,
                    // through isSuccess, the empty stub as well.
                    isSuccess = loadState.isSuccess()
                    isError = loadState.isError
                }
                if (dirtyFlags and 0x64L != 0L) {
                    // 0x1000 marks a successful state and is the only case in which isEmpty is
                    // read further down.
                    dirtyFlags = dirtyFlags or if (isSuccess) {
                        0x1000L
                    } else {
                        0x800L
                    }
                }
                if (dirtyFlags and 0x64L != 0L) {
                    dirtyFlags = dirtyFlags or if (isError) {
                        0x10000000L
                    } else {
                        0x8000000L
                    }
                }
                errorStubVisibility = if (isError) View.VISIBLE else View.GONE
            }
            if (dirtyFlags and 0x68L != 0L) {
                // read vm.pickupSelected
                val pickupSelectedData = viewModel?.pickupSelected
                updateLiveDataRegistration(3, pickupSelectedData)
                // safeUnbox turns a missing value into false, so an unset pickup flag draws the
                // chip as unselected.
                val pickupSelected = ViewDataBinding.safeUnbox(pickupSelectedData?.value as Boolean?)
                if (dirtyFlags and 0x68L != 0L) {
                    dirtyFlags = if (pickupSelected) {
                        dirtyFlags or 0x4000L or 0x100000000L
                    } else {
                        dirtyFlags or 0x2000L or 0x80000000L
                    }
                }
                // A selected chip uses the primary caption colour on the lighter chip background;
                // an unselected one uses the light caption colour on the dark background.
                pickupTextColor = if (pickupSelected) {
                    ViewDataBinding.getColorFromResource(pickupChip, R.color.colorTextCaptionPrimary)
                } else {
                    ViewDataBinding.getColorFromResource(pickupChip, R.color.colorTextCaptionLight)
                }
                pickupBackgroundColor = ViewDataBinding.getColorFromResource(
                    pickupChip,
                    if (pickupSelected) R.color.colorTextViewChipInfoBackground
                    else R.color.colorTextViewChipInfoBackgroundDark
                )
            }
            if (dirtyFlags and 0x70L != 0L) {
                // read vm.deliverySelected
                val deliverySelectedData = viewModel?.deliverySelected
                updateLiveDataRegistration(4, deliverySelectedData)
                // Delivery follows the same rule as pickup but has its own bit 0x10, so the two
                // chips are recoloured independently.
                val deliverySelected = ViewDataBinding.safeUnbox(deliverySelectedData?.value as Boolean?)
                if (dirtyFlags and 0x70L != 0L) {
                    dirtyFlags = if (deliverySelected) {
                        dirtyFlags or 0x40000L or 0x400000L
                    } else {
                        dirtyFlags or 0x20000L or 0x200000L
                    }
                }
                deliveryTextColor = if (deliverySelected) {
                    ViewDataBinding.getColorFromResource(deliveryChip, R.color.colorTextCaptionPrimary)
                } else {
                    ViewDataBinding.getColorFromResource(deliveryChip, R.color.colorTextCaptionLight)
                }
                deliveryBackgroundColor = if (deliverySelected) {
                    ViewDataBinding.getColorFromResource(deliveryChip, R.color.colorTextViewChipInfoBackground)
                } else {
                    ViewDataBinding.getColorFromResource(deliveryChip, R.color.colorTextViewChipInfoBackgroundDark)
                }
            }
        }
        var hasDelivery = false
        if (dirtyFlags and 0x1000000L != 0L) {
            // cashbackInfo is non-null here only if the 0x61 section ran and found it; safeUnbox
            // maps a null hasDelivery to false.
            hasDelivery = ViewDataBinding.safeUnbox(cashbackInfo?.hasDelivery)
        }
        var isEmpty = false
        if (dirtyFlags and 0x1000L != 0L && loadState != null) {
            // loadState is non-null only when the 0x64 section ran this pass; otherwise isEmpty
            // keeps its false default.
            isEmpty = loadState.isEmpty
        }
        var hasPickup = false
        if (dirtyFlags and 0x400L != 0L) {
            hasPickup = ViewDataBinding.safeUnbox(cashbackInfo?.hasPickup)
        }
        var pickupVisibility = 0
        var deliveryVisibility = 0
        // Example: cashback info with hasPickup true and hasDelivery null shows only the pickup
        // chip, and with no cashback info both chips are GONE.
        if (dirtyFlags and 0x61L != 0L) {
            if (!hasCashbackInfo) {
                hasPickup = false
            }
            if (!hasCashbackInfo) {
                hasDelivery = false
            }
            if (dirtyFlags and 0x61L != 0L) {
                dirtyFlags = dirtyFlags or if (hasPickup) 0x100L else 0x80L
            }
            if (dirtyFlags and 0x61L != 0L) {
                dirtyFlags = dirtyFlags or if (hasDelivery) 0x4000000L else 0x2000000L
            }
            pickupVisibility = if (hasPickup) View.VISIBLE else View.GONE
            deliveryVisibility = if (hasDelivery) View.VISIBLE else View.GONE
        }
        var emptyStubVisibility = 0
        if (dirtyFlags and 0x64L != 0L) {
            // the empty page is shown only for a successful, empty result
            if (!isSuccess) {
                isEmpty = false
            }
            if (dirtyFlags and 0x64L != 0L) {
                dirtyFlags = dirtyFlags or if (isEmpty) 0x100000L else 0x80000L
            }
            // Uses the stub binding's own visibility setter rather than touching the included root
            // view directly.
            emptyStubVisibility = if (!isEmpty) View.GONE else View.VISIBLE
        }
        // Views are written only after all values are derived, and each block uses the same mask
        // as its section, so views whose sources did not change keep their content.
        if (dirtyFlags and 0x62L != 0L) {
            TextViewBindingAdapter.setText(cartCountText, cartCount)
            TextViewBindingAdapter.setText(cartPriceText, cartPrice)
            cartContainer.visibility = cartVisibility
        }
        if (dirtyFlags and 0x61L != 0L) {
            TextBindingAdapter.setTextOrDefault(
                shopNameText,
                shopName,
                shopNameText.resources.getString(R.string.shop_selector_title)
            )
            shopDescriptionText.visibility = descriptionVisibility
            shopDescriptionText.text = shopDescription
            deliveryChip.visibility = deliveryVisibility
            pickupChip.visibility = pickupVisibility
            // Passes the first image URL or null; what is shown for null is decided inside
            // ImageBindingAdapter.
            ImageBindingAdapter.images(shopImage, shopImageUrl)
            val scheduleView: TextView = shopScheduleText
            // The label lets the schedule when's else branch return without assigning any text.
            run schedule@{
                val workingHours = shop?.cashbackInfo?.workingHours
                // 0 = Monday ... 6 = Sunday
                val today = when (Calendar.getInstance().get(Calendar.DAY_OF_WEEK)) {
                    // Calendar counts Sunday as 1, so Sunday falls through to the else branch and
                    // becomes 6.
                    Calendar.MONDAY -> 0
                    Calendar.TUESDAY -> 1
                    Calendar.WEDNESDAY -> 2
                    Calendar.THURSDAY -> 3
                    Calendar.FRIDAY -> 4
                    Calendar.SATURDAY -> 5
                    else -> 6
                }
                // Matches on the entry's dayOfWeek(). If several entries share a day, the first
                // one in list order wins.
                val todayHours = workingHours?.firstOrNull { it.dayOfWeek() == today }
                // 7 is the shared entry for Monday to Friday, 8 the one for the weekend
                val weekdaysHours = workingHours?.firstOrNull { it.dayOfWeek() == 7 }
                val weekendHours = workingHours?.firstOrNull { it.dayOfWeek() == 8 }
                if (shop != null) {
                    val info = shop.cashbackInfo
                    if (info != null) {
                        workingHoursList = info.workingHours
                    }
                }
                // A null list is shown as round the clock. An empty list instead ends in the
                // closed text, because no entry matches.
                val scheduleText: String = when {
                    workingHoursList == null ->
                        scheduleView.context.getString(R.string.dlp_schedule_round_the_clock)
                    today in 0..4 -> when {
                        // A day-specific entry wins over the shared Mon–Fri entry. substring(0, 5)
                        // keeps hours and minutes, so each time string needs at least five
                        // characters. Example: on Wednesday (2), with only a 7 entry from 09:00:00
                        // to 18:00:00, the text is the Mon–Fri label followed by 09:00 - 18:00.
                        todayHours != null ->
                            "${todayHours.timeFrom().substring(0, 5)} - ${todayHours.timeTo().substring(0, 5)}"
                        weekdaysHours != null -> {
                            val days = scheduleView.context.getString(R.string.dlp_week_days_mon_fri)
                            "$days ${weekdaysHours.timeFrom().substring(0, 5)} - ${weekdaysHours.timeTo().substring(0, 5)}"
                        }
                        else -> scheduleView.context.getString(R.string.shop_closed)
                    }
                    // Saturday and Sunday use the same order, with the shared weekend entry as the
                    // fallback.
                    today in 5..6 -> when {
                        todayHours != null ->
                            "${todayHours.timeFrom().substring(0, 5)} - ${todayHours.timeTo().substring(0, 5)}"
                        weekendHours != null -> {
                            val days = scheduleView.context.getString(R.string.dlp_week_days_sat_sun)
                            "$days ${weekendHours.timeFrom().substring(0, 5)} - ${weekendHours.timeTo().substring(0, 5)}"
                        }
                        else -> scheduleView.context.getString(R.string.shop_closed)
                    }
                    else -> return@schedule
                }
                scheduleView.text = scheduleText
            }
        }
        if (dirtyFlags and 0x40L != 0L) {
            // The tip text never depends on data, so it is set only on a full invalidation (0x40).
            TextViewBindingAdapter.setText(shopTipText, shopTipText.resources.getString(R.string.shop_tip))
        }
        if (dirtyFlags and 0x64L != 0L) {
            // All five updates share the 0x64 mask, so the content, error stub, empty stub and
            // progress bar always reflect the same load state.
            LoadStateBindingAdapter.setContentState(contentLayout, loadState)
            errorStub!!.setState(loadState)
            errorStub.setStubVisibility(errorStubVisibility)
            emptyStub!!.setStubVisibility(emptyStubVisibility)
            LoadStateBindingAdapter.setProgressState(progressBar, loadState)
        }
        if (dirtyFlags and 0x70L != 0L) {
            // backgroundTintList is applied only on API 21 and later; on older devices only the
            // text colour shows selection.
            if (getBuildSdkInt() >= Build.VERSION_CODES.LOLLIPOP) {
                deliveryChip.backgroundTintList = ColorStateList.valueOf(deliveryBackgroundColor)
            }
            deliveryChip.setTextColor(deliveryTextColor)
        }
        if (dirtyFlags and 0x68L != 0L) {
            if (getBuildSdkInt() >= Build.VERSION_CODES.LOLLIPOP) {
                pickupChip.backgroundTintList = ColorStateList.valueOf(pickupBackgroundColor)
            }
            pickupChip.setTextColor(pickupTextColor)
        }
        // Both included bindings are flushed on every pass, even when this binding had no bits
        // set, so their pending changes are applied together with the parent's.
        errorStub!!.executePendingBindings()
        emptyStub!!.executePendingBindings()
    }

    /**
     * Resets to the single full-refresh bit rather than all bits, which is enough because every
     * section mask contains 0x40.
     */
    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x40L
        }
        errorStub!!.invalidateAll()
        emptyStub!!.invalidateAll()
        requestRebind()
    }

    /**
     * Reports pending work if this binding or either included binding has any; the lock covers
     * only the read of this binding's own flags.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true
            }
        }
        if (errorStub!!.hasPendingBindings()) {
            return true
        }
        if (emptyStub!!.hasPendingBindings()) {
            return true
        }
        return false
    }

    override fun setVariable(variableId: Int, value: Any?): Boolean {
        var variableSet = true
        // Variable id 8 is the only one accepted, and any other id returns false. The view model
        // is registered as local field 5 so its own notifications dirty 0x20, and 0x20 is also set
        // directly so the next pass rereads all five LiveData sources from the new object.
        if (8 == variableId) {
            val vm = value as RubricsFragmentVM?
            updateRegistration(5, vm)
            this.shopsViewModel = vm
            synchronized(this) {
                this.dirtyFlags = this.dirtyFlags or 0x20L
            }
            // Tells observers of this binding that variable 8 changed, before the rebind is
            // requested.
            notifyPropertyChanged(8)
            requestRebind()
        } else {
            variableSet = false
        }
        return variableSet
    }

    /**
     * LiveData registrations observe through the lifecycle owner, so the owner is passed on to
     * both included bindings as well.
     */
    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
        super.setLifecycleOwner(lifecycleOwner)
        errorStub!!.setLifecycleOwner(lifecycleOwner)
        emptyStub!!.setLifecycleOwner(lifecycleOwner)
    }

    companion object {
        /**
         * Holds the two layouts included under the view in slot 8; their bindings land in slots 14
         * and 15.
         */
        private val sIncludes: ViewDataBinding.IncludedLayouts = ViewDataBinding.IncludedLayouts(25)

        @JvmField
        val sViewsWithIds: SparseIntArray

        init {
            sIncludes.setIncludes(
                8, arrayOf("layout_stub_error_list", "layout_stub_empty_page"),
                intArrayOf(14, 15),
                intArrayOf(R.layout.layout_stub_error_list, R.layout.layout_stub_empty_page)
            )
            // Views located by id rather than by binding tag, mapped to slots 16–24. A view found
            // neither here nor by tag stays null in the bindings array.
            sViewsWithIds = SparseIntArray()
            sViewsWithIds.put(R.id.shops_layout, 16)
            sViewsWithIds.put(R.id.shops_image_view, 17)
            sViewsWithIds.put(R.id.shop_schedule, 18)
            sViewsWithIds.put(R.id.info_about_shop, 19)
            sViewsWithIds.put(R.id.tab_layout, 20)
            sViewsWithIds.put(R.id.view_pager, 21)
            sViewsWithIds.put(R.id.cart_layout, 22)
            sViewsWithIds.put(R.id.appCompatImageView, 23)
            sViewsWithIds.put(R.id.linearLayoutCompat, 24)
        }
    }
}
