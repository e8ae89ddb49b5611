/*
 * Fixed, ordered onboarding steps, each with a title string, body text and illustration. Both
 * pager adapters and the fragment's last-index calculations read this list.
 */
package de.ka.jamit.schwabe.ui.onboarding

import de.seracom.psa.R

object OnboardingSteps {
	private val STEPS = listOf(
			OnboardingStep(
				R.string.onboarding_step_one_title,
				R.string.onboarding_step_one_text,
				R.drawable.illu_onboarding_one,
			),
			OnboardingStep(
				R.string.onboarding_step_two_title,
				R.string.onboarding_step_two_text,
				R.drawable.illu_onboarding_two,
			),
			OnboardingStep(
				R.string.onboarding_step_three_title,
				R.string.onboarding_step_three_text,
				R.drawable.illu_onboarding_three,
			)
	)

	val steps get() = STEPS

}
