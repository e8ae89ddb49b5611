/*
 * Hosts the app's single navigation graph and connects it to a five-tab bottom bar, a drawer,
 * snackbars, dialogs and bottom sheets that the base activity asks it to show. Tab taps and
 * navigation events go through navigateTo, which sends destinations that need a login to a login
 * overlay while no user is cached. A destination-change listener posts flags to the view model
 * from fixed sets of destination ids. Logout and delayed snackbars are scheduled on the main
 * looper, so their effects come after the current frame.
 */
package de.ka.jamit.schwabe.ui.main

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.telephony.TelephonyManager
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.navigation.Navigation
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import com.aurelhubert.ahbottomnavigation.AHBottomNavigation
import com.aurelhubert.ahbottomnavigation.AHBottomNavigationItem
import com.aurelhubert.ahbottomnavigation.notification.AHNotification
import de.ka.jamit.schwabe.base.BottomSheetFragment
import de.ka.jamit.schwabe.base.ToolbarActivity
import de.ka.jamit.schwabe.base.event.NavigateToEvent
import de.ka.jamit.schwabe.base.event.NewChatMessageCountEvent
import de.ka.jamit.schwabe.base.event.ShowBottomSheetEvent
import de.ka.jamit.schwabe.base.event.ShowDialogEvent
import de.ka.jamit.schwabe.base.event.ShowSnackEvent
import de.ka.jamit.schwabe.binding.MainBinding
import de.ka.jamit.schwabe.repo.repositories.ChatRepository
import de.ka.jamit.schwabe.repo.repositories.SchwabeService
import de.ka.jamit.schwabe.repo.repositories.SettingsRepository
import de.ka.jamit.schwabe.ui.home.login.LoginOverlayFragment
import de.ka.jamit.schwabe.ui.home.login.QRCodeActivity
import de.ka.jamit.schwabe.utils.NavigationHelper
import de.seracom.psa.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import org.koin.android.ext.android.inject

class MainActivity : ToolbarActivity<MainBinding, MainViewModel>(MainViewModel::class) {

    /**
     * Koin's inject is lazy, so each repository is only resolved the first time it is used.
     */
    private val sessionRepository: SchwabeService by inject()
    private val userRepository: SettingsRepository by inject()
    private val networkRepository: ChatRepository by inject()

    override val layoutId: Int
        get() = R.layout.activity_main

    /**
     * Resolved on first access and then cached; if the binding is still null at that point, the !!
     * throws.
     */
    override val drawerLayout: DrawerLayout by lazy { getBinding()?.drawerLayout!! }

    /**
     * Destinations listed here make the destination listener post false to viewModel.loading; all
     * other destinations post true.
     */
    private val drawerLockedIds = setOf(
        R.id.onboardingFragment,
        R.id.informationFragment,
        R.id.eventsDetailFragment,
        R.id.contactPersonFragment,
        R.id.appointmentFragment,
        R.id.settingsFragment,
        R.id.contactTimeFragment,
        R.id.profileFragment,
        R.id.mediaFilterFragment,
        R.id.eventFilterFragment,
        R.id.communicateEventFragment,
        R.id.videoFragment
    )

    /**
     * The destination listener posts false to viewModel.connected for these ids and true for any
     * other.
     */
    private val bottomBarHiddenIds = setOf(
        R.id.videoFragment,
        R.id.onboardingFragment
    )

    /**
     * The destination listener posts false to viewModel.syncing only for the chat destination.
     */
    private val chatOnlyIds = setOf(R.id.chatFragment)

    /**
     * destinations that require a login
     */
    private val loginRequiredIds = setOf(
        R.id.contactPersonFragment,
        R.id.settingsFragment,
        R.id.profileFragment
    )

    private fun showSessionExpired() {
        val message = getString(R.string.seesion_expired)
        showSnack(ShowSnackEvent(message, length = 1500))
    }

    private fun showLoginOverlay() {
        presentBottomSheet(ShowBottomSheetEvent(LoginOverlayFragment::class.java))
    }

    /**
     * The badge sits on tab index 3, the chat tab. Zero clears it with an empty string, 7 shows
     * "7", and any count of 25 or more shows "25+" in white on dark red.
     */
    private fun updateBadgeCount(newValue: Int) {
        val bn = getBinding()?.bottomNavigation!!
        if (newValue == 0) {
            bn.setNotification("", 3)
        } else {
            val badgeText = if (newValue >= 25) "25+" else newValue.toString()
            val badge = AHNotification.Builder()
            badge.setText(badgeText).setBackgroundColor(ContextCompat.getColor(this, android.R.color.holo_red_dark)).setTextColor(ContextCompat.getColor(this, android.R.color.white))
            bn.setNotification(badge.build(), 3)
        }
    }

    /**
     * The order of the addItem calls fixes the tab indices that the tab listener maps to
     * destinations and that updateBadgeCount targets.
     */
    private fun setupBottomNavigation() {
        val bn = getBinding()?.bottomNavigation!!
        bn.addItem(AHBottomNavigationItem(R.string.nav_home, R.drawable.ic_nav_home, R.color.schwabeGreen))
        bn.addItem(AHBottomNavigationItem(R.string.nav_media, R.drawable.ic_nav_media, R.color.schwabeGreen25))
        bn.addItem(AHBottomNavigationItem(R.string.nav_favorites, R.drawable.ic_nav_favorites, R.color.schwabeGreen75))
        bn.addItem(AHBottomNavigationItem(R.string.nav_chat, R.drawable.ic_nav_chat, R.color.schwabeGreen75))
        bn.addItem(AHBottomNavigationItem(R.string.nav_events, R.drawable.ic_nav_events, R.color.schwabeGreen75))

        bn.setSelectedBackgroundVisible(true)
        bn.setAccentColor(ContextCompat.getColor(this, R.color.darkestgrey))
        bn.setInactiveColor(ContextCompat.getColor(this, R.color.darkgrey))
        bn.setTitleState(AHBottomNavigation.TitleState.ALWAYS_SHOW)
        bn.setColored(false)
        bn.setCurrentItem(0)

        val textSize = resources.getDimension(R.dimen.bottom_navigation_text_size)
        bn.setTitleTextSize(textSize, textSize)

        val navHost = supportFragmentManager.findFragmentById(R.id.main_nav_host_fragment) as NavHostFragment
        val navController = navHost.navController
        // Runs on every destination change, including the first one, and recomputes all three
        // flags from the new destination's id.
        navController.addOnDestinationChangedListener { controller, destination, arguments ->
            val drawerUnlocked = !drawerLockedIds.contains(destination.id)
            val connected = !bottomBarHiddenIds.contains(destination.id)
            val syncing = !chatOnlyIds.contains(destination.id)
            viewModel.loading.postValue(drawerUnlocked)
            // Without a cached user, syncing keeps its last value instead of being updated.
            if (sessionRepository.getCachedUser() != null) {
                viewModel.syncing.postValue(syncing)
            }
            viewModel.connected.postValue(connected)
        }

        // Taps on positions 0 to 4 map to the five tab destinations, and any other position falls
        // back to home.
        bn.setOnTabSelectedListener { position, wasSelected ->
            val navId = when (position) {
                0 -> R.id.homeFragment
                1 -> R.id.mediaFragment
                2 -> R.id.favoriteFragment
                3 -> R.id.chatFragment
                4 -> R.id.eventsFragment
                else -> R.id.homeFragment
            }
            // Tapping the tab that is already selected does nothing. Switching to home (position
            // 0) clears the back stack, and no tab switch uses an animation. Returning true tells
            // the bar to accept the selection.
            if (position != bn.currentItem) {
                viewModel.navigateTo(
                    navigationTargetId = navId,
                    clearBackStack = position == 0,
                    animType = NavigationHelper.AnimationType.NONE
                )
            }
            true
        }
    }

    /**
     * The dialog is cancelled before the action runs. The action is the optional second element of
     * the successAction pair.
     */
    private fun onDialogPositiveClick(dialog: MaterialAlertDialogBuilder, event: ShowDialogEvent, dialogInterface: DialogInterface, @Suppress("UNUSED_PARAMETER") i: Int) {
        dialogInterface.cancel()
        event.successAction.second?.invoke()
    }

    private fun onDialogNegativeClick(dialog: MaterialAlertDialogBuilder, event: ShowDialogEvent, dialogInterface: DialogInterface, @Suppress("UNUSED_PARAMETER") i: Int) {
        dialogInterface.cancel()
        event.cancelAction.second?.invoke()
    }

    private fun showSnackNow(event: ShowSnackEvent) {
        showSnack(event)
    }

    fun hideKeyboard() {
        val imm = getSystemService(android.content.Context.INPUT_METHOD_SERVICE) as InputMethodManager
        val view = currentFocus ?: View(this)
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    fun openQrScanner() {
        startActivity(Intent(this, QRCodeActivity::class.java))
    }

    /**
     * The session is cleared and the app returns home first. The expiry snackbar appears 250 ms
     * later and the login overlay at 1250 ms, so the two do not show at the same time.
     */
    override fun logout() {
        sessionRepository.clearSession()
        navigateTo(NavigateToEvent(R.id.homeFragment, true))
        Handler(Looper.getMainLooper()).postDelayed({ showSessionExpired() }, 250)
        Handler(Looper.getMainLooper()).postDelayed({ showLoginOverlay() }, 250 + 1000)
    }

    /**
     * Assumes the event's fragment class has a no-argument constructor and extends
     * BottomSheetFragment, otherwise the cast throws. peekHeight, arguments and the result
     * callback are copied over before show.
     */
    override fun presentBottomSheet(showBottomSheet: ShowBottomSheetEvent) {
        val bsFragment = showBottomSheet.fragmentClass.newInstance() as BottomSheetFragment<*>
        bsFragment.peekHeight = showBottomSheet.peekHeight
        bsFragment.arguments = showBottomSheet.args
        bsFragment.callback = showBottomSheet.resultCallback
        bsFragment.show(supportFragmentManager, "TAG")
    }

    override fun showDialog(dialog: ShowDialogEvent) {
        /**
         * Create a builder that builds a dialog
         */
        val alertDialogBuilder = MaterialAlertDialogBuilder(this)
        // An empty title or message is left off, so the dialog shows no empty header or body.
        if (dialog.title.isNotEmpty()) {
            alertDialogBuilder.setTitle(dialog.title)
        }
        if (dialog.message.isNotEmpty()) {
            alertDialogBuilder.setMessage(dialog.message)
        }
        // Each button uses the first element of its action pair as the label and, through the
        // click handlers, runs the second element if it is present.
        alertDialogBuilder.setPositiveButton(dialog.successAction.first) { dialogInterface, id -> onDialogPositiveClick(alertDialogBuilder, dialog, dialogInterface, id) }
        alertDialogBuilder.setNegativeButton(dialog.cancelAction.first) { dialogInterface, id -> onDialogNegativeClick(alertDialogBuilder, dialog, dialogInterface, id) }

        alertDialogBuilder.show()
    }

    /**
     * Defaults to a 300 ms delay before the snackbar is shown on the main thread.
     */
    fun showSnackWithDelay(showSnack: ShowSnackEvent, delay: Long = 300) {
        Handler(Looper.getMainLooper()).postDelayed({ showSnackNow(showSnack) }, delay)
    }

    /**
     * Posts the same value the destination listener posts for unlocked destinations, but it stays
     * only until the next destination change overwrites it.
     */
    fun lockDrawer() {
        viewModel.loading.postValue(true)
    }

    override fun finishActivity() {
        finish()
    }

    /**
     * Base handling runs first; only NewChatMessageCountEvent is handled here, by refreshing the
     * chat badge.
     */
    override fun onEventValue(event: Any?) {
        super.onEventValue(event)
        (event as? NewChatMessageCountEvent)?.let { updateBadgeCount(it.newMessagesCount) }
    }

    override fun navigateTo(navigateTo: NavigateToEvent) {
        val navController = Navigation.findNavController(getBinding()!!.root.findViewById(R.id.main_nav_host_fragment))
        // For example, going to settingsFragment with no cached user opens the login overlay
        // instead. Its result callback then carries out the original navigation, so the navigation
        // happens only if the overlay reports a result.
        if (loginRequiredIds.contains(navigateTo.navigationTargetId) && sessionRepository.getCachedUser() == null) {
            presentBottomSheet(
                ShowBottomSheetEvent(
                    LoginOverlayFragment::class.java,
                    resultCallback = { NavigationHelper.navigate(navController, navigateTo) }
                )
            )
        } else {
            NavigationHelper.navigate(navController, navigateTo)
        }
    }

    /**
     * Nothing is shown if the binding is null.
     */
    override fun showSnack(showSnack: ShowSnackEvent) {
        getBinding()?.snacker?.show(showSnack)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme has to be set before super.onCreate so that it is in effect when the views are
        // created.
        setTheme(R.style.AppTheme)
        super.onCreate(savedInstanceState)
        setupBottomNavigation()
        val tm = getSystemService(android.content.Context.TELEPHONY_SERVICE) as TelephonyManager
        // Devices that report PHONE_TYPE_NONE, such as those without a phone radio, are recorded
        // as not supporting telephony.
        userRepository.isTelephonyEnabled = tm.phoneType != TelephonyManager.PHONE_TYPE_NONE
    }

    /**
     * The Up action is handled by the navigation controller, which pops the back stack.
     */
    override fun onSupportNavigateUp(): Boolean {
        return findNavController(R.id.main_nav_host_fragment).navigateUp()
    }
}
