/*
 * Shows onboarding as two ViewPager2 pagers over the same step list: a text pager tied to a tab
 * indicator, and an image pager. The fragment turns view model events into page moves, activity
 * launches, or a switch to the main navigation graph. Reaching the last page sets the view model's
 * isLoggedIn flag, which changes what the view model's buttons do next.
 */
package de.ka.jamit.schwabe.ui.onboarding

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.navigation.Navigation
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import de.ka.jamit.schwabe.base.BaseFragment
import de.ka.jamit.schwabe.base.event.FlatEventC
import de.ka.jamit.schwabe.base.event.IntentEvent
import de.ka.jamit.schwabe.base.event.NavigateToEvent
import de.ka.jamit.schwabe.base.event.RedrawToolbarEvent
import de.ka.jamit.schwabe.binding.OnboardingBinding
import de.ka.jamit.schwabe.ui.main.MainActivity
import de.ka.jamit.schwabe.ui.onboarding.image.OnboardingImageAdapter
import de.ka.jamit.schwabe.ui.onboarding.text.OnboardingPagerAdapter
import de.seracom.psa.R
import kotlin.math.min

class OnboardingFragment : BaseFragment<OnboardingBinding, OnboardingViewModel>(OnboardingViewModel::class) {

	override val layoutId: Int
		get() = R.layout.fragment_onboarding

	private lateinit var onboardingTextAdapter: OnboardingPagerAdapter
	private lateinit var onboardingImageAdapter: OnboardingImageAdapter

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		onboardingTextAdapter = OnboardingPagerAdapter(this, OnboardingSteps.steps)
		onboardingImageAdapter = OnboardingImageAdapter(this, OnboardingSteps.steps)
		binding?.mPagerIndicator?.adapter = onboardingTextAdapter
		binding?.mPager?.adapter = onboardingImageAdapter
		// Each tab is made unclickable as it is created, so the tabs only show the text pager's
		// position. The !! calls throw if the binding or its views are null.
		TabLayoutMediator(binding?.mTabs!!, binding?.mPagerIndicator!!) { tab, position -> disableTabClick(tab, position) }.attach()
	}

	override fun onEventValue(value: Any?) {
		super.onEventValue(value)
		when (value) {
			is RedrawToolbarEvent -> updateMenu(value.toolbarConfig)
			is IntentEvent -> requireActivity().startActivity(value.intent)
			is FlatEventC -> {
				// The graph is replaced before navigating, so homeFragment is resolved in the main
				// graph. If the activity is not a MainActivity, the drawer lock is skipped.
				view?.also { Navigation.findNavController(it).setGraph(R.navigation.nav_graph_main) }
				navigateTo(NavigateToEvent(R.id.homeFragment))
				((requireActivity() as? MainActivity) ?: return).lockDrawer()
			}
			is GoToLastStepEvent -> skipToLastStep()
			is GoToNextStepEvent -> goToNextStep()
		}
	}

	private fun skipToLastStep() {
		val lastIndex = OnboardingSteps.steps.size - 1
		// Both pagers are set, because nothing else in this fragment keeps the image pager on the
		// same page as the text pager.
		binding?.mPagerIndicator?.setCurrentItem(lastIndex)
		binding?.mPager?.setCurrentItem(lastIndex)
		viewModel.isLoggedIn.value = true
		requestNotificationPermissionIfNeeded()
	}

	private fun goToNextStep() {
		val current = binding?.mPagerIndicator?.currentItem!!
		val next = current + 1
		val lastIndex = OnboardingSteps.steps.size - 1
		binding?.mPagerIndicator?.setCurrentItem(min(next, lastIndex))
		binding?.mPager?.setCurrentItem(min(next, lastIndex))
		// With three steps, moving from index 1 gives next 2, which equals lastIndex 2, so the
		// flag is set. From index 2, next is 3 and is clamped to 2, but the check fails, so
		// permission is not asked again.
		if (next == lastIndex) {
			viewModel.isLoggedIn.value = true
			requestNotificationPermissionIfNeeded()
		}
	}

	private fun hasNotificationPermission(): Boolean {
		return ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED
	}

	private fun disableTabClick(tab: TabLayout.Tab, position: Int) {
		tab.view.isClickable = false
	}

	private fun requestNotificationPermission() {
		requestPermissions(arrayOf(Manifest.permission.POST_NOTIFICATIONS), 12345)
	}

	private fun requestNotificationPermissionIfNeeded() {
		// POST_NOTIFICATIONS is a runtime permission only from API 33 (TIRAMISU), so on older
		// devices this returns without asking.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) return
		if (!hasNotificationPermission()) {
			requestNotificationPermission()
		}
	}
}
