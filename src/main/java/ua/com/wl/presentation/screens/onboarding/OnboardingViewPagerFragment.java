package ua.com.wl.presentation.screens.onboarding;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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
import androidx.lifecycle.LifecycleRegistry;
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

/**
 * A five-page onboarding pager in which index 2 is the location page. Skipping, or pressing next
 * on index 4, restarts into MainActivity.
 */
public final class OnboardingViewPagerFragment extends Fragment {
    /**
     * Both permissions are requested together, but the result callback checks only coarse location
     * to set hasGeoPermission.
     */
    public static final String[] LOCATION_PERMISSIONS = {"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};
    public FragmentOnboardingViewPagerBinding binding;
    /**
     * This is set to true only after a coarse location grant and is never set back to false here.
     * It decides the next button's label and icon on page 2.
     */
    public boolean hasGeoPermission;
    public final ActivityResultLauncher<String[]> permissionLauncher;
    public OnboardingPagerAdapter pagerAdapter;
    public ViewPager2 viewPager;

    public OnboardingViewPagerFragment() {
        // The launcher is registered during construction because registerForActivityResult has to
        // be called before the fragment is created. Calling it later throws.
        ActivityResultLauncher<String[]> launcher = registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), new ActivityResultCallback<Map<String, Boolean>>() {
            @Override
            public final void onActivityResult(Map<String, Boolean> map) {
                FragmentOnboardingViewPagerBinding onboardingPagerBinding;
                String[] locationPermissions = OnboardingViewPagerFragment.LOCATION_PERMISSIONS;
                // 0 is PackageManager.PERMISSION_GRANTED. The returned map is ignored and only the
                // current permission state counts. A denial leaves hasGeoPermission as it was.
                if (ContextCompat.checkSelfPermission(requireActivity(), "android.permission.ACCESS_COARSE_LOCATION") == 0) {
                    OnboardingViewPagerFragment.this.hasGeoPermission = true;
                    onboardingPagerBinding = OnboardingViewPagerFragment.this.binding;
                    // The result can only arrive after the next button was pressed, so binding is
                    // already set. If it were not, this throws
                    // UninitializedPropertyAccessException.
                    if (onboardingPagerBinding != null) {
                    } else {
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
                ViewPager2 viewPager2 = onboardingPagerBinding.onboardingViewPager;
                Intrinsics.checkNotNullExpressionValue(viewPager2, "binding.onboardingViewPager");
                viewPager2.setCurrentItem(3);
            }
        });
        Intrinsics.checkNotNullExpressionValue(launcher, "registerForActivityResul\u2026missionsState()\n        }");
        this.permissionLauncher = launcher;
    }

    // Restarts into MainActivity, passing on the launch intent's extras and data string
    public static final void navigateToMain(OnboardingViewPagerFragment onboardingViewPagerFragment) {
        Activity activity = onboardingViewPagerFragment.getActivity();
        if (activity != null) {
            // Clears this task's activities first, so back from MainActivity does not return to
            // onboarding.
            activity.finishAffinity();
        }
        Bundle bundle = androidx.core.os.BundleKt.bundleOf();
        Activity activity2 = onboardingViewPagerFragment.getActivity();
        Intent intent;
        Bundle extras;
        // When there is no activity, intent or extras, androidx.core.os.BundleKt.bundleOf() is merged instead, so a missing
        // source never throws.
        bundle.putAll((activity2 == null || (intent = activity2.getIntent()) == null || (extras = intent.getExtras()) == null) ? androidx.core.os.BundleKt.bundleOf() : extras);
        Activity activity3 = onboardingViewPagerFragment.getActivity();
        Intent intent2;
        // Stored as null when the activity or its intent is absent.
        bundle.putString("data_string", (activity3 == null || (intent2 = activity3.getIntent()) == null) ? null : intent2.getDataString());
        Intent intent3 = new Intent(onboardingViewPagerFragment.getActivity(), MainActivity.class);
        intent3.putExtras(bundle);
        onboardingViewPagerFragment.startActivity(intent3);
    }

    /**
     * Throws UninitializedPropertyAccessException if called before onCreateView has set viewPager.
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
     * A null drawable clears the icon, so the map icon from page 2 does not stay on other pages.
     */
    public static final void updateNextButton(OnboardingViewPagerFragment onboardingViewPagerFragment, String text, Drawable drawable) {
        FragmentOnboardingViewPagerBinding onboardingPagerBinding = onboardingViewPagerFragment.binding;
        if (onboardingPagerBinding != null) {
            MaterialButton materialButton = onboardingPagerBinding.nextButton;
            Intrinsics.checkNotNullExpressionValue(materialButton, "this");
            materialButton.setText(text);
            if (drawable != null) {
                materialButton.setIcon(drawable);
                // 2 is MaterialButton.ICON_GRAVITY_TEXT_START.
                materialButton.setIconGravity(2);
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
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // Inflated with attachToRoot false because the root view is returned to the fragment,
        // which attaches it.
        FragmentOnboardingViewPagerBinding onboardingPagerBinding = (FragmentOnboardingViewPagerBinding) DataBindingUtil.inflate(layoutInflater, R.layout.fragment_onboarding_view_pager, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(onboardingPagerBinding, "FragmentOnboardingViewPa…flater, container, false)");
        this.binding = onboardingPagerBinding;
        ViewPager2 viewPager2 = onboardingPagerBinding.onboardingViewPager;
        Intrinsics.checkNotNullExpressionValue(viewPager2, "binding.onboardingViewPager");
        this.viewPager = viewPager2;
        FragmentOnboardingViewPagerBinding onboardingPagerBinding2 = this.binding;
        if (onboardingPagerBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        TabLayout tabLayout = onboardingPagerBinding2.tabLayoutPager;
        Intrinsics.checkNotNullExpressionValue(tabLayout, "binding.tabLayoutPager");
        // This order fixes the indexes the click listener and page callback rely on: 2 is the
        // location page and 4 is the last page. Reordering or adding pages means changing both.
        Fragment[] fragments = {new OnboardingPageOneFragment(), new OnboardingPageTwoFragment(), new OnboardingPageThreeFragment(), new OnboardingPageFourFragment(), new OnboardingPageFiveFragment()};
        Intrinsics.checkNotNullParameter(fragments, "elements");
        ArrayList<Fragment> fragmentList = new ArrayList<>(Arrays.asList(fragments));
        FragmentActivity activity = requireActivity();
        Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(fragmentManager, "requireActivity().supportFragmentManager");
        LifecycleRegistry lifecycleRegistry = (LifecycleRegistry) getLifecycle();
        Intrinsics.checkNotNullExpressionValue(lifecycleRegistry, "lifecycle");
        // The pages are hosted by the activity's fragment manager but tied to this fragment's
        // lifecycle.
        OnboardingPagerAdapter onboardingPagerAdapter = new OnboardingPagerAdapter(fragmentList, fragmentManager, lifecycleRegistry);
        this.pagerAdapter = onboardingPagerAdapter;
        ViewPager2 viewPager22 = this.viewPager;
        if (viewPager22 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewPager2");
            throw null;
        }
        viewPager22.setAdapter(onboardingPagerAdapter);
        FragmentOnboardingViewPagerBinding onboardingPagerBinding3 = this.binding;
        if (onboardingPagerBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        onboardingPagerBinding3.skipButton.setOnClickListener(new OnboardingButtonClickListener(0, this));
        FragmentOnboardingViewPagerBinding onboardingPagerBinding4 = this.binding;
        if (onboardingPagerBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        onboardingPagerBinding4.nextButton.setOnClickListener(new OnboardingButtonClickListener(1, this));
        ViewPager2 viewPager23 = this.viewPager;
        if (viewPager23 != null) {
            // This must come after setAdapter, because TabLayoutMediator.attach throws
            // IllegalStateException when the ViewPager2 has no adapter.
            new TabLayoutMediator(tabLayout, viewPager23, NoOpTabConfigurator.INSTANCE).attach();
            ViewPager2 viewPager24 = this.viewPager;
            if (viewPager24 != null) {
                // Registers the page callback that relabels the next button
                viewPager24.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
                    @Override
                    public void onPageSelected(int position) {
                        Drawable drawable = null;
                        int textRes = R.string.onboarding_further_text;
                        OnboardingViewPagerFragment onboardingViewPagerFragment;
                        String buttonText;
                        // Pages 0, 1, 3 and 4 get the plain further label with no icon. Page 2
                        // shows the enable-geodata label and map icon until permission is held.
                        // Any other position leaves the button unchanged.
                        if (position != 0 && position != 1) {
                            if (position == 2) {
                                onboardingViewPagerFragment = OnboardingViewPagerFragment.this;
                                Resources resources;
                                if (onboardingViewPagerFragment.hasGeoPermission) {
                                    resources = onboardingViewPagerFragment.getResources();
                                } else {
                                    resources = onboardingViewPagerFragment.getResources();
                                    textRes = R.string.map_onboarding_enable_geodata;
                                }
                                buttonText = resources.getString(textRes);
                                Intrinsics.checkNotNullExpressionValue(buttonText, "if (geoPermission) resou…nboarding_enable_geodata)");
                                if (!OnboardingViewPagerFragment.this.hasGeoPermission) {
                                    Context context = OnboardingViewPagerFragment.this.requireContext();
                                    drawable = context.getDrawable(R.drawable.ic_map);
                                }
                            } else {
                                if (position != 3 && position != 4) {
                                    return;
                                }
                                onboardingViewPagerFragment = OnboardingViewPagerFragment.this;
                                buttonText = onboardingViewPagerFragment.getResources().getString(R.string.onboarding_further_text);
                                Intrinsics.checkNotNullExpressionValue(buttonText, "resources.getString(R.st….onboarding_further_text)");
                            }
                        } else {
                            onboardingViewPagerFragment = OnboardingViewPagerFragment.this;
                            buttonText = onboardingViewPagerFragment.getResources().getString(R.string.onboarding_further_text);
                            Intrinsics.checkNotNullExpressionValue(buttonText, "resources.getString(R.st….onboarding_further_text)");
                        }
                        OnboardingViewPagerFragment.updateNextButton(onboardingViewPagerFragment, buttonText, drawable);
                    }
                });
                FragmentOnboardingViewPagerBinding onboardingPagerBinding5 = this.binding;
                if (onboardingPagerBinding5 != null) {
                    View view = onboardingPagerBinding5.getRoot();
                    Intrinsics.checkNotNullExpressionValue(view, "binding.root");
                    return view;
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
