/*
 * Marker event telling the onboarding screen to advance one step.
 */
package de.ka.jamit.schwabe.ui.onboarding

object GoToNextStepEvent
