/*
 * Navigation request compared by value over all seven constructor properties, with a matching hash
 * that folds in each property with the factor 31 and maps null properties to 0.
 */
package de.ka.jamit.schwabe.base.event

import android.os.Bundle
import androidx.navigation.NavOptions
import androidx.navigation.Navigator
import de.ka.jamit.schwabe.utils.NavigationHelper

/**
 * Emitted as [LiveData] event, carrying the [navigationTargetId] to navigate to and
 * a [Navigator.Extras] object for animating transitions as payload
 * @see UiEvent
 * @see Navigator.Extras
 */
class NavigateToEvent(
    val navigationTargetId: Int,
    val clearBackStack: Boolean = false,
    val args: Bundle? = null,
    val navOptions: NavOptions? = null,
    val extras: Navigator.Extras? = null,
    val animType: NavigationHelper.AnimationType = NavigationHelper.AnimationType.DEFAULT,
    val navigationPopupToId: Int? = null
) : UiEvent() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NavigateToEvent) return false

        if (navigationTargetId != other.navigationTargetId) return false
        if (clearBackStack != other.clearBackStack) return false
        // Bundle does not override equals, so args compare by reference: two events holding
        // separate bundles with identical contents are unequal.
        if (args != other.args) return false
        if (navOptions != other.navOptions) return false
        if (extras != other.extras) return false
        if (animType != other.animType) return false
        if (navigationPopupToId != other.navigationPopupToId) return false

        return true
    }

    override fun hashCode(): Int {
        // Example: target 5 with clearBackStack true gives 31*5+1 = 156, before args, navOptions,
        // extras, animType and navigationPopupToId are folded in the same way.
        var result = navigationTargetId
        result = 31 * result + (if (clearBackStack) 1 else 0)
        result = 31 * result + (args?.hashCode() ?: 0)
        result = 31 * result + (navOptions?.hashCode() ?: 0)
        result = 31 * result + (extras?.hashCode() ?: 0)
        result = 31 * result + animType.hashCode()
        // A null args or navigationPopupToId adds 0, so its step only multiplies the earlier terms
        // by 31.
        result = 31 * result + (navigationPopupToId?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "NavigateTo(navigationTargetId=$navigationTargetId, clearBackStack=$clearBackStack, args=$args, navOptions=$navOptions, extras=$extras, animType=$animType, navigationPopupToId=$navigationPopupToId)"
    }
}
