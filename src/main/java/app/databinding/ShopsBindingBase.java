/*
 * Holds the rubrics screen's views, each handed in already resolved by a subclass constructor.
 * Each is exposed under a public final field named like its parameter. Nothing is looked up or
 * bound here: the base only stores references, so every field is exactly what the subclass passed,
 * null included. The view model sits in a protected field of type RubricsFragmentVM for the
 * subclass to fill and read.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textview.MaterialTextView;

import ua.com.wl.presentation.screens.offers.rubrics.RubricsFragmentVM;

/** Base of the rubrics screen's layout: the selected shop's header, its rubric tabs and pages, and the cart bar. */
public abstract class ShopsBindingBase extends ViewDataBinding {

    public final AppCompatImageView appCompatImageView;
    public final FrameLayout stubsContainer;
    public final MaterialTextView cartCountText;
    public final MaterialCardView cartLayout;
    public final MaterialTextView cartPriceText;
    public final MaterialTextView infoAboutShop;
    public final LinearLayoutCompat linearLayoutCompat;
    public final MaterialTextView shopNameText;
    public final MaterialTextView shopTipText;
    public final MaterialTextView shopDescriptionText;
    /**
     * Both MotionLayout fields hold the inflated instances themselves, so transitions run on them
     * act on the views on screen.
     */
    public final MotionLayout cartContainer;
    public final MotionLayout rootLayout;
    public final MaterialTextView deliveryChip;
    public final LinearLayoutCompat shopSchedule;
    public final MaterialTextView pickupChip;
    public final AppCompatImageView shopsImageView;
    public final ConstraintLayout shopsLayout;
    public final TabLayout tabLayout;
    public final AppCompatImageView shopImage;
    public final MaterialTextView shopScheduleText;
    public final ViewPager2 viewPager;

    /**
     * Holds a RubricsFragmentVM despite its name; null until assigned.
     */
    protected RubricsFragmentVM shopsViewModel;

    /**
     * One parameter per field, same name and order. localFieldCount goes to ViewDataBinding to
     * size its table of observed fields.
     */
    protected ShopsBindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount,
            AppCompatImageView appCompatImageView, FrameLayout stubsContainer, MaterialTextView cartCountText,
            MaterialCardView cartLayout, MaterialTextView cartPriceText, MaterialTextView infoAboutShop,
            LinearLayoutCompat linearLayoutCompat, MaterialTextView shopNameText, MaterialTextView shopTipText,
            MaterialTextView shopDescriptionText, MotionLayout cartContainer, MotionLayout rootLayout,
            MaterialTextView deliveryChip, LinearLayoutCompat shopSchedule, MaterialTextView pickupChip,
            AppCompatImageView shopsImageView, ConstraintLayout shopsLayout, TabLayout tabLayout,
            AppCompatImageView shopImage, MaterialTextView shopScheduleText, ViewPager2 viewPager) {
        // super must run before any field is set. Because every field is final, each is assigned
        // exactly once, here.
        super(bindingComponent, root, localFieldCount);
        this.appCompatImageView = appCompatImageView;
        this.stubsContainer = stubsContainer;
        this.cartCountText = cartCountText;
        this.cartLayout = cartLayout;
        this.cartPriceText = cartPriceText;
        this.infoAboutShop = infoAboutShop;
        this.linearLayoutCompat = linearLayoutCompat;
        this.shopNameText = shopNameText;
        this.shopTipText = shopTipText;
        this.shopDescriptionText = shopDescriptionText;
        this.cartContainer = cartContainer;
        this.rootLayout = rootLayout;
        this.deliveryChip = deliveryChip;
        this.shopSchedule = shopSchedule;
        this.pickupChip = pickupChip;
        this.shopsImageView = shopsImageView;
        this.shopsLayout = shopsLayout;
        this.tabLayout = tabLayout;
        this.shopImage = shopImage;
        this.shopScheduleText = shopScheduleText;
        this.viewPager = viewPager;
    }
}
