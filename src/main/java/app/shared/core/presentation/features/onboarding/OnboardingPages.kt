package app.shared.core.presentation.features.onboarding

import androidx.fragment.app.Fragment
import io.uployal.dulindelivery.R

/** The onboarding's pages, in the pager's order; the third is the location page. */
class OnboardingPageOneFragment : Fragment(R.layout.fragment_menu_onboarding)

class OnboardingPageTwoFragment : Fragment(R.layout.fragment_promotions_onboarding)

class OnboardingPageThreeFragment : Fragment(R.layout.fragment_map_onboarding)

class OnboardingPageFourFragment : Fragment(R.layout.fragment_loyalty_onboarding)

class OnboardingPageFiveFragment : Fragment(R.layout.fragment_push_onboarding)
