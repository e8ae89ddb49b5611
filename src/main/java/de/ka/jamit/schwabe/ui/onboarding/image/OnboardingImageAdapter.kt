/*
 * Supplies one OnboardingImageFragment per onboarding step. Each fragment receives its drawable id
 * through arguments.
 */
package de.ka.jamit.schwabe.ui.onboarding.image

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import de.ka.jamit.schwabe.ui.onboarding.OnboardingStep

class OnboardingImageAdapter(fragment: Fragment, private val onboardingSteps: List<OnboardingStep>)
	: FragmentStateAdapter(fragment) {

	override fun createFragment(position: Int): Fragment {
		val fragmentStep = OnboardingImageFragment()
		val bundle = Bundle()
		// The "image" key must match the key OnboardingImageFragment reads.
		bundle.putInt("image", onboardingSteps[position].imageResId)
		fragmentStep.arguments = bundle
		return fragmentStep
	}

	override fun getItemCount(): Int {
		return onboardingSteps.size
	}
}
