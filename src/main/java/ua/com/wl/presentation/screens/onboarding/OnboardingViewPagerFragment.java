/*
 * Shows a five-page onboarding pager with a tab strip, a skip button and a next button, then hands
 * off to the main screen. onCreateView builds the binding, adapter, buttons and page callback. The
 * click listener reads the pager through getViewPager and leaves through navigateToMain. The next
 * button's text and icon follow the selected page, and on the third page they depend on
 * hasGeoPermission, which the location permission callback sets. Fields filled in onCreateView
 * throw if read before it runs.
 */
package ua.com.wl.presentation.screens.onboarding;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import io.uployal.dulindelivery.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

import app.ui.view.layout.binding.FragmentOnboardingViewPagerBinding;
import app.shared.core.presentation.features.onboarding.OnboardingPagerAdapter;
import app.shared.core.presentation.features.onboarding.OnboardingPageOneFragment;
import app.shared.core.presentation.features.onboarding.OnboardingPageTwoFragment;
import app.shared.core.presentation.features.onboarding.OnboardingPageThreeFragment;
import app.shared.core.presentation.features.onboarding.OnboardingPageFourFragment;
import app.shared.core.presentation.features.onboarding.OnboardingPageFiveFragment;

import ua.com.wl.presentation.screens.main.MainActivity;

public final class OnboardingViewPagerFragment extends Fragment {
    /**
     * Both location levels are requested together from the third page, though the result callback
     * checks only the coarse one.
     */
    public static final String[] LOCATION_PERMISSIONS = {"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};
    public FragmentOnboardingViewPagerBinding binding;
    /**
     * Starts false and only ever becomes true, in the permission callback; onPageSelected reads it
     * to label the page 2 button.
     */
    public boolean hasGeoPermission;
    /**
     * Registered in the constructor because registerForActivityResult must be called before the
     * fragment is created; it is launched from OnboardingButtonClickListener.
     */
    public final ActivityResultLauncher<String[]> permissionLauncher;
    public OnboardingPagerAdapter pagerAdapter;
    public ViewPager2 viewPager;

    /**
     * Only builds the permission launcher; all view setup waits for onCreateView.
     */
    public OnboardingViewPagerFragment() {
        this.permissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), new ActivityResultCallback<Map<String, Boolean>>() {
            @Override
            public final void onActivityResult(Map<String, Boolean> map) {
                FragmentOnboardingViewPagerBinding onboardingPagerBinding;
                // The returned map is ignored and only the current permission state counts. A denial
                // leaves hasGeoPermission as it was.
                if (ContextCompat.checkSelfPermission(requireActivity(), "android.permission.ACCESS_COARSE_LOCATION") == PackageManager.PERMISSION_GRANTED) {
                    // Since the pager then moves to page 3, a new label for page 2 shows only when
                    // the user swipes back to it.
                    OnboardingViewPagerFragment.this.hasGeoPermission = true;
                    onboardingPagerBinding = OnboardingViewPagerFragment.this.binding;
                    if (onboardingPagerBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                } else {
                    onboardingPagerBinding = OnboardingViewPagerFragment.this.binding;
                    if (onboardingPagerBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }
                // Whatever the answer, move on past the location page
                onboardingPagerBinding.onboardingViewPager.setCurrentItem(3);
            }
        });
    }

    // Restarts into MainActivity, passing on the launch intent's extras and data string
    public static final void navigateToMain(OnboardingViewPagerFragment onboardingViewPagerFragment) {
        // finishAffinity closes this activity and those below it in the task with the same
        // affinity, so going back from the main screen does not return to onboarding.
        Activity activity = onboardingViewPagerFragment.getActivity();
        if (activity != null) {
            activity.finishAffinity();
        }
        // Starts empty so the launch extras can be merged in and data_string added on top.
        Bundle bundle = androidx.core.os.BundleKt.bundleOf();
        Activity extrasActivity = onboardingViewPagerFragment.getActivity();
        Intent extrasIntent;
        Bundle extras;
        // When there is no activity, intent or extras, androidx.core.os.BundleKt.bundleOf() is merged instead, so a missing
        // source never throws.
        bundle.putAll((extrasActivity == null || (extrasIntent = extrasActivity.getIntent()) == null || (extras = extrasIntent.getExtras()) == null) ? androidx.core.os.BundleKt.bundleOf() : extras);
        Activity dataActivity = onboardingViewPagerFragment.getActivity();
        Intent dataIntent;
        // Put after the extras, so it replaces any extra already named data_string; with no launch
        // data, null is stored under that key.
        bundle.putString("data_string", (dataActivity == null || (dataIntent = dataActivity.getIntent()) == null) ? null : dataIntent.getDataString());
        // finishAffinity does not end the activity at once, so getActivity can still supply it as
        // the intent's context.
        Intent mainIntent = new Intent(onboardingViewPagerFragment.getActivity(), MainActivity.class);
        mainIntent.putExtras(bundle);
        // Started through the fragment, MainActivity receives the launch extras plus data_string
        // as its own extras.
        onboardingViewPagerFragment.startActivity(mainIntent);
    }

    /**
     * Returns the pager saved by onCreateView and throws an uninitialized-property exception if
     * the view has not been created yet.
     */
    public static final ViewPager2 getViewPager(OnboardingViewPagerFragment onboardingViewPagerFragment) {
        ViewPager2 viewPager2 = onboardingViewPagerFragment.viewPager;
        if (viewPager2 != null) {
            return viewPager2;
        }
        Intrinsics.throwUninitializedPropertyAccessException("viewPager2");
        throw null;
    }

    /**
     * Sets the next button's label, and shows the icon at the text start or removes it when
     * drawable is null, so the map icon from page 2 does not stay on later pages.
     */
    public static final void updateNextButton(OnboardingViewPagerFragment onboardingViewPagerFragment, String text, Drawable drawable) {
        FragmentOnboardingViewPagerBinding onboardingPagerBinding = onboardingViewPagerFragment.binding;
        if (onboardingPagerBinding != null) {
            MaterialButton materialButton = onboardingPagerBinding.nextButton;
            materialButton.setText(text);
            if (drawable != null) {
                materialButton.setIcon(drawable);
                materialButton.setIconGravity(MaterialButton.ICON_GRAVITY_TEXT_START);
                return;
            }
            materialButton.setIcon(null);
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // The binding and pager must be stored first, as every later step and the static helpers
        // read them from these fields.
        FragmentOnboardingViewPagerBinding onboardingPagerBinding = (FragmentOnboardingViewPagerBinding) DataBindingUtil.inflate(layoutInflater, R.layout.fragment_onboarding_view_pager, viewGroup, false);
        this.binding = onboardingPagerBinding;
        ViewPager2 viewPager2 = onboardingPagerBinding.onboardingViewPager;
        this.viewPager = viewPager2;
        FragmentOnboardingViewPagerBinding tabsBinding = this.binding;
        if (tabsBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        TabLayout tabLayout = tabsBinding.tabLayoutPager;
        // This order fixes the positions 0 to 4 that the next-button listener and onPageSelected
        // switch on, so adding or moving a page means updating both.
        Fragment[] fragments = {new OnboardingPageOneFragment(), new OnboardingPageTwoFragment(), new OnboardingPageThreeFragment(), new OnboardingPageFourFragment(), new OnboardingPageFiveFragment()};
        ArrayList<Fragment> fragmentList = new ArrayList<>(Arrays.asList(fragments));
        FragmentActivity activity = requireActivity();
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        Lifecycle lifecycle = getLifecycle();
        // Pages are hosted by the activity's fragment manager but tied to this fragment's
        // lifecycle.
        OnboardingPagerAdapter onboardingPagerAdapter = new OnboardingPagerAdapter(fragmentList, fragmentManager, lifecycle);
        this.pagerAdapter = onboardingPagerAdapter;
        ViewPager2 adapterPager = this.viewPager;
        if (adapterPager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewPager2");
            throw null;
        }
        adapterPager.setAdapter(onboardingPagerAdapter);
        FragmentOnboardingViewPagerBinding skipBinding = this.binding;
        if (skipBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // Action 0 is skip and action 1 is next, as read by OnboardingButtonClickListener.onClick.
        skipBinding.skipButton.setOnClickListener(new OnboardingButtonClickListener(0, this));
        FragmentOnboardingViewPagerBinding nextBinding = this.binding;
        if (nextBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        nextBinding.nextButton.setOnClickListener(new OnboardingButtonClickListener(1, this));
        ViewPager2 tabsPager = this.viewPager;
        if (tabsPager != null) {
            // Attached only after the adapter is set, since TabLayoutMediator needs an adapter on
            // the pager to build one tab per page.
            new TabLayoutMediator(tabLayout, tabsPager, NoOpTabConfigurator.INSTANCE).attach();
            ViewPager2 callbackPager = this.viewPager;
            if (callbackPager != null) {
                // Registers the page callback that relabels the next button
                callbackPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
                    @Override
                    public void onPageSelected(int position) {
                        // Defaults: no icon and the further text, which pages 0, 1, 3 and 4 use
                        // unchanged.
                        Drawable drawable = null;
                        int textRes = R.string.onboarding_further_text;
                        OnboardingViewPagerFragment onboardingViewPagerFragment;
                        String buttonText;
                        // Pages 0 and 1 fall to the else branch below and take the default text.
                        if (position != 0 && position != 1) {
                            if (position == 2) {
                                onboardingViewPagerFragment = OnboardingViewPagerFragment.this;
                                Resources resources;
                                // Example: on page 2 without the permission the button reads the
                                // enable-geodata text; once granted it reads the further text.
                                if (onboardingViewPagerFragment.hasGeoPermission) {
                                    resources = onboardingViewPagerFragment.getResources();
                                } else {
                                    resources = onboardingViewPagerFragment.getResources();
                                    textRes = R.string.map_onboarding_enable_geodata;
                                }
                                buttonText = resources.getString(textRes);
                                // The map icon is loaded only while the permission is missing;
                                // otherwise drawable stays null and updateNextButton clears any
                                // old icon.
                                if (!OnboardingViewPagerFragment.this.hasGeoPermission) {
                                    Context context = OnboardingViewPagerFragment.this.requireContext();
                                    drawable = context.getDrawable(R.drawable.ic_map);
                                }
                            } else {
                                if (position != 3 && position != 4) {
                                    // Positions past 4 leave the button untouched.
                                    return;
                                }
                                onboardingViewPagerFragment = OnboardingViewPagerFragment.this;
                                buttonText = onboardingViewPagerFragment.getResources().getString(R.string.onboarding_further_text);
                            }
                        } else {
                            onboardingViewPagerFragment = OnboardingViewPagerFragment.this;
                            buttonText = onboardingViewPagerFragment.getResources().getString(R.string.onboarding_further_text);
                        }
                        OnboardingViewPagerFragment.updateNextButton(onboardingViewPagerFragment, buttonText, drawable);
                    }
                });
                // The root view is returned only after every listener and callback is in place.
                FragmentOnboardingViewPagerBinding rootBinding = this.binding;
                if (rootBinding != null) {
                    return rootBinding.getRoot();
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("viewPager2");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("viewPager2");
        throw null;
    }
}
