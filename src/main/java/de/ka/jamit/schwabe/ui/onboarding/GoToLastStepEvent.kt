/*
 * Marker event telling the onboarding screen to jump to its final step.
 */
package de.ka.jamit.schwabe.ui.onboarding

object GoToLastStepEvent
