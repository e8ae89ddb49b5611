/*
 * Turns a NavigateToEvent into a NavController action. Target id -1 pops one screen, -2 pops up to
 * and including navigationPopupToId, and any other id navigates there with NavOptions built from
 * the event. Those options get animations chosen by animType and a pop-up-to rule where clearing
 * back to the graph start wins over the event's pop-up id. launchSingleTop is copied only when the
 * event carries its own options. Navigation failures are logged, not thrown.
 */
package de.ka.jamit.schwabe.utils

import androidx.navigation.NavController
import androidx.navigation.NavOptions
import de.ka.jamit.schwabe.base.event.NavigateToEvent
import de.seracom.psa.R
import timber.log.Timber

object NavigationHelper {
    fun navigate(navController: NavController, navigateToEvent: NavigateToEvent) {
        when (navigateToEvent.navigationTargetId) {
            -1 -> navController.popBackStack()
            -2 -> navController.popBackStack(navigateToEvent.navigationPopupToId!!, true)
            else -> {
                val navOptions = buildNavOptions(
                    navigateToEvent.clearBackStack,
                    navController,
                    navigateToEvent.navOptions,
                    navigateToEvent.navigationPopupToId,
                    navigateToEvent.animType
                )

                // NavController.navigate throws when, for example, the target cannot be reached
                // from the current destination; the exception is logged and the screen stays as it
                // was.
                try {
                    navController.navigate(
                        navigateToEvent.navigationTargetId,
                        navigateToEvent.args,
                        navOptions,
                        navigateToEvent.extras
                    )
                } catch (e: Exception) {
                    Timber.e(e, "While navigating.")
                }
            }
        }
    }

    /**
     * Both branches apply the same animation and pop-up rules; only the first, taken when the
     * event carries NavOptions, also keeps its launchSingleTop flag, and no other field of those
     * options is carried over.
     */
    private fun buildNavOptions(
        clearBackStack: Boolean,
        navController: NavController,
        navOptions: NavOptions?,
        navigationPopupToId: Int?,
        animType: AnimationType
    ): NavOptions =
        navOptions?.let {
            NavOptions.Builder().apply {
                applyAnimations(animType, this)
                setLaunchSingleTop(it.shouldLaunchSingleTop())
                // Popping inclusively to the graph's start destination empties the back stack, so
                // the new target becomes its only entry.
                if (clearBackStack) {
                    setPopUpTo(navController.graph.startDestination, true)
                } else if (navigationPopupToId != null) {
                    setPopUpTo(navigationPopupToId!!, true)
                }
            }.build()
        } ?: NavOptions.Builder().apply {
            applyAnimations(animType, this)
            if (clearBackStack) {
                setPopUpTo(navController.graph.startDestination, true)
            } else if (navigationPopupToId != null) {
                setPopUpTo(navigationPopupToId!!, true)
            }
        }.build()

    /**
     * Sets all four transitions (enter, exit, pop enter, pop exit) on the builder; SLIDE_UP slides
     * the new screen in and slides it down on pop, while the other screen fades.
     */
    private fun applyAnimations(animType: AnimationType, builder: NavOptions.Builder) =
        when (animType) {
            AnimationType.DEFAULT -> {
                builder.setEnterAnim(R.anim.nav_default_enter_anim)
                builder.setExitAnim(R.anim.nav_default_exit_anim)
                builder.setPopEnterAnim(R.anim.nav_default_pop_enter_anim)
                builder.setPopExitAnim(R.anim.nav_default_pop_exit_anim)
            }
            AnimationType.MODAL -> {
                builder.setEnterAnim(R.anim.alternative_enter_anim)
                builder.setExitAnim(R.anim.alternative_exit_anim)
                builder.setPopEnterAnim(R.anim.alternative_pop_enter_anim)
                builder.setPopExitAnim(R.anim.alternative_pop_exit_anim)
            }
            // NONE still animates, using the fastfade set.
            AnimationType.NONE -> {
                builder.setEnterAnim(R.anim.fastfade_enter_anim)
                builder.setExitAnim(R.anim.fastfade_exit_anim)
                builder.setPopEnterAnim(R.anim.fastfade_pop_enter_anim)
                builder.setPopExitAnim(R.anim.fastfade_pop_exit_anim)
            }
            AnimationType.SLIDE_IN -> {
                builder.setEnterAnim(R.anim.slide_right_in)
                builder.setExitAnim(R.anim.slide_right_out)
                builder.setPopEnterAnim(R.anim.slide_left_in)
                builder.setPopExitAnim(R.anim.slide_left_out)
            }
            AnimationType.SLIDE_UP -> {
                builder.setEnterAnim(R.anim.slide_up_in)
                builder.setExitAnim(R.anim.fastfade_exit_anim)
                builder.setPopEnterAnim(R.anim.fastfade_enter_anim)
                builder.setPopExitAnim(R.anim.slide_down_out)
            }
            else -> Unit
        }

    enum class AnimationType {
        DEFAULT, MODAL, NONE, SLIDE_IN, SLIDE_UP
    }
}
