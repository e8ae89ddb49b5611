package de.ka.jamit.schwabe.onboarding

import android.Manifest
import de.ka.jamit.schwabe.Device
import de.ka.jamit.schwabe.backend.BackendStandIn
import de.ka.jamit.schwabe.binding.OnboardingBinding
import de.ka.jamit.schwabe.endAppProcess
import de.ka.jamit.schwabe.main.destination
import de.ka.jamit.schwabe.main.koin
import de.ka.jamit.schwabe.main.loginSheetShown
import de.ka.jamit.schwabe.main.snack
import de.ka.jamit.schwabe.main.waitFor
import de.ka.jamit.schwabe.repo.repositories.SettingsRepository
import de.ka.jamit.schwabe.ui.home.login.LoginOverlayFragment
import de.ka.jamit.schwabe.ui.home.login.LoginViewModel
import de.ka.jamit.schwabe.ui.main.MainActivity
import de.ka.jamit.schwabe.ui.onboarding.OnboardingFragment
import de.seracom.psa.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class OnboardingTest {

    private lateinit var backend: BackendStandIn
    private lateinit var activity: MainActivity

    @Before
    fun setUp() {
        backend = BackendStandIn().start()
        activity = Device.launch() as MainActivity
    }

    @After
    fun tearDown() {
        endAppProcess()
        backend.stop()
    }

    /**
     * This is not cached: each access looks up the nav host's first child fragment. It throws if
     * that fragment is not an OnboardingFragment or has another binding.
     */
    private val binding
        get() = (activity.supportFragmentManager.findFragmentById(R.id.main_nav_host_fragment)!!
            .childFragmentManager.fragments.first() as OnboardingFragment).binding as OnboardingBinding

    private fun click(button: (OnboardingBinding) -> android.view.View) {
        button(binding).performClick()
        Device.idle()
    }

    private fun assertStep(index: Int) {
        // The indicator and the pager must both show the same step.
        assertEquals(index, binding.mPagerIndicator.currentItem)
        assertEquals(index, binding.mPager.currentItem)
    }

    @Test
    fun stepsThenLogInEndOnboarding() {
        assertStep(0)
        // The pager has three steps, indexes 0 to 2.
        assertEquals(3, binding.mPagerIndicator.adapter!!.itemCount)
        click { it.mNextButton }
        assertStep(1)
        click { it.mNextButton }
        assertStep(2)
        // Reaching the last step has requested the notification permission, as Robolectric's
        // record of the activity's last permission request shows.
        assertTrue(Manifest.permission.POST_NOTIFICATIONS in shadowOf(activity).lastRequestedPermission.requestedPermissions)
        // On the last step, the next button is labelled for log-in, so the next click opens the
        // log-in sheet instead of moving on.
        assertEquals(activity.getString(R.string.onboarding_login_button), binding.mNextButton.text)

        click { it.mNextButton }
        waitFor("log-in sheet") { activity.loginSheetShown() }
        val login = activity.supportFragmentManager.fragments.filterIsInstance<LoginOverlayFragment>().single().viewModel as LoginViewModel
        login.code.set("PSA-1234")
        login.submitCode()

        waitFor("home after log-in") { activity.destination == R.id.homeFragment }
        assertFalse(koin<SettingsRepository>().shouldShowOnboarding)
    }

    @Test
    fun skipJumpsToLastStepAndThenEndsOnboardingWithoutLogIn() {
        // On the first step, the back button acts as skip: it jumps straight to step 2 without
        // opening the log-in sheet.
        click { it.mBackButton }
        assertStep(2)
        assertFalse(activity.loginSheetShown())

        // On the last step, the same button ends onboarding without log-in, and home then shows
        // the skip info as a snackbar.
        click { it.mBackButton }
        val info = activity.getString(R.string.skip_login_info)
        waitFor("home with the skip info") { activity.destination == R.id.homeFragment && activity.snack() == info }
        assertFalse(koin<SettingsRepository>().shouldShowOnboarding)
    }
}
