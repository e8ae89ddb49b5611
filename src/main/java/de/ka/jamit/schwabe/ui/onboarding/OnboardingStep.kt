package de.ka.jamit.schwabe.ui.onboarding

/**
 * One onboarding page: its title, text and illustration.
 */
data class OnboardingStep(val titleRes: Int, val textRes: Int, val imageResId: Int)
