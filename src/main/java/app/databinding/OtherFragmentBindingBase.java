/*
 * Holds the views of the "other" tab in public final fields, each one already resolved and handed
 * in by a subclass constructor. The constructor parameters keep the layout's own names, and
 * several are stored under a different field name; for example balanceLayout becomes
 * transactionsCard and privacyPolicy becomes termsButton. The bookings row is the one view not
 * passed in: it is looked up from root after super has set up the binding. The view model sits in
 * a protected field, null until something assigns it.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import io.uployal.dulindelivery.R;
import ua.com.wl.presentation.screens.other.OtherFragmentVM;
import ua.com.wl.presentation.views.custom.progress_wheel.ProgressWheel;

/** Base of the "other" tab's layout: its views, under the names the screen gives them, and the viewModel variable. */
public abstract class OtherFragmentBindingBase extends ViewDataBinding {

    public final LinearLayoutCompat aboutDeveloperButton;
    public final AppCompatImageView appCompatImageView2;
    /** The card that opens the transactions history. */
    public final MaterialCardView transactionsCard;
    public final LinearLayoutCompat businessLayout;
    public final AppCompatImageView cityButton;
    public final LinearLayoutCompat cityLayout;
    /** The consumer's rank card. */
    public final MaterialCardView ranksCard;
    public final LinearLayoutCompat establishmentsButton;
    public final LinearLayoutCompat faqButton;
    public final LinearLayoutCompat feedbackButton;
    public final FrameLayout frameLayout2;
    public final MaterialCardView inviteCard;
    public final AppCompatImageView inviteImageView;
    public final MaterialTextView fullNameTextView;
    public final LinearLayoutCompat cityNewsButton;
    public final LinearLayoutCompat notificationsButton;
    public final MaterialTextView phoneTextView;
    public final LinearLayoutCompat termsButton;
    public final ConstraintLayout profileLayout;
    public final MaterialTextView cityNameTextView;
    public final MaterialTextView rankTitleTextView;
    public final ProgressWheel rankProgressWheel;
    public final NestedScrollView scrollView;
    public final LinearLayoutCompat settingsButton;
    public final LinearLayoutCompat signOutButton;
    /** The bookings row: a view with an id and no expression, found by its id. */
    public final View bookingsButton;

    /**
     * Null until assigned; nothing in this base reads or writes it.
     */
    protected OtherFragmentVM viewModel;

    /**
     * The views arrive in the layout's parameter order, and each is stored unchanged, null
     * included. localFieldCount goes to ViewDataBinding, which allots one observer slot per local
     * field.
     */
    protected OtherFragmentBindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount,
            LinearLayoutCompat aboutDeveloper, AppCompatImageView appCompatImageView2, MaterialCardView balanceLayout,
            LinearLayoutCompat businessLayout, AppCompatImageView cityButton, LinearLayoutCompat cityLayout,
            MaterialCardView consumerLayout, LinearLayoutCompat establishmentsLayout, LinearLayoutCompat faqLayout,
            LinearLayoutCompat feedbackLayout, FrameLayout frameLayout2, MaterialCardView inviteCardView,
            AppCompatImageView inviteImageView, MaterialTextView fullNameTextView, LinearLayoutCompat newsFeedLayout,
            LinearLayoutCompat notificationsLayout, MaterialTextView phoneTextView, LinearLayoutCompat privacyPolicy,
            ConstraintLayout profileLayout, MaterialTextView cityNameTextView, MaterialTextView rankTitleTextView,
            ProgressWheel rankProgressWheel, NestedScrollView scrollView, LinearLayoutCompat settingsLayout,
            LinearLayoutCompat signOutLayout) {
        super(bindingComponent, root, localFieldCount);
        this.aboutDeveloperButton = aboutDeveloper;
        this.appCompatImageView2 = appCompatImageView2;
        // The card passed as balanceLayout is reachable only as transactionsCard.
        this.transactionsCard = balanceLayout;
        this.businessLayout = businessLayout;
        this.cityButton = cityButton;
        this.cityLayout = cityLayout;
        // The card passed as consumerLayout is reachable only as ranksCard.
        this.ranksCard = consumerLayout;
        // The establishments, FAQ and feedback layouts are exposed with Button names. The field
        // type stays LinearLayoutCompat.
        this.establishmentsButton = establishmentsLayout;
        this.faqButton = faqLayout;
        this.feedbackButton = feedbackLayout;
        this.frameLayout2 = frameLayout2;
        this.inviteCard = inviteCardView;
        this.inviteImageView = inviteImageView;
        this.fullNameTextView = fullNameTextView;
        // newsFeedLayout is stored as cityNewsButton.
        this.cityNewsButton = newsFeedLayout;
        this.notificationsButton = notificationsLayout;
        this.phoneTextView = phoneTextView;
        // privacyPolicy is stored as termsButton.
        this.termsButton = privacyPolicy;
        this.profileLayout = profileLayout;
        this.cityNameTextView = cityNameTextView;
        this.rankTitleTextView = rankTitleTextView;
        this.rankProgressWheel = rankProgressWheel;
        this.scrollView = scrollView;
        // The settings and sign-out layouts also take Button names here.
        this.settingsButton = settingsLayout;
        this.signOutButton = signOutLayout;
        // findViewById searches root's tree, so this field is null when the layout has no
        // bookings_layout. Its type is plain View.
        this.bookingsButton = root.findViewById(R.id.bookings_layout);
    }
}
