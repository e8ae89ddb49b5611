package de.ka.jamit.schwabe.ui.onboarding.text

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import de.ka.jamit.schwabe.ui.onboarding.OnboardingStep

/**
 * Adapter used for holding the data of the onboarding and creating the fragments
 * @param fragment represents base fragment
 * @param onboardingSteps contains onboarding pages containing titles and text
 */
class OnboardingPagerAdapter(
    fragment: Fragment,
    private val onboardingSteps: List<OnboardingStep>
) : FragmentStateAdapter(fragment) {

    /**
     * One page per step; an empty list gives an empty pager.
     */
    override fun getItemCount(): Int {
        return onboardingSteps.size
    }

    /**
     * method for creating the new fragment which shows the text
     */
    override fun createFragment(position: Int): Fragment {
        // The keys "text" and "title" must match the ones OnboardingTextFragment reads, or the
        // page shows empty strings.
        val bundle = Bundle().apply {
            putInt("text", onboardingSteps[position].textRes)
            putInt("title", onboardingSteps[position].titleRes)
        }
        // Arguments go through a Bundle rather than a constructor so the fragment can be recreated
        // with its texts after a configuration change.
        val fragment = OnboardingTextFragment().apply { arguments = bundle }
        return fragment
    }
}
