/*
 * Hosts the drawer screen and handles the two events its view model posts but cannot act on
 * itself. A recommend event opens the system share chooser with a plain-text message, and a
 * license event opens the Licensor license list. Navigation requests are passed on to the hosting
 * toolbar activity.
 */
package de.ka.jamit.schwabe.ui.drawer

import android.content.Intent
import com.galtezo.licensor.ui.lib.LicensorUi
import de.ka.jamit.schwabe.base.BaseFragment
import de.ka.jamit.schwabe.base.BaseToolbarActivity
import de.ka.jamit.schwabe.base.event.NavigateToEvent
import de.ka.jamit.schwabe.binding.FragmentDrawerBinding
import de.seracom.psa.R

class DrawerFragment :
    BaseFragment<FragmentDrawerBinding, DrawerViewModel>(DrawerViewModel::class) {
    override val layoutId = R.layout.fragment_drawer

    override fun onEventValue(event: Any?) {
        // The base handling runs first. Events other than these two get no extra handling here.
        super.onEventValue(event)
        if (event is DrawerViewModel.RecommendEvent) {
            val sendIntent: Intent = Intent().apply {
                action = Intent.ACTION_SEND
                type = "text/plain"
                putExtra(Intent.EXTRA_SUBJECT, requireActivity().getString(R.string.app_name))
                val text = requireActivity().getString(R.string.app_recommendation)
                // The store link is appended right after the recommendation text, so that string
                // must supply its own separator.
                putExtra(
                    Intent.EXTRA_TEXT,
                    "${text}https://play.google.com/store/apps/details?id=de.seracom.psa\n\n"
                )
            }
            val shareIntent =
                Intent.createChooser(sendIntent, requireActivity().getString(R.string.choose))
            startActivity(shareIntent)
        }

        if (event is DrawerViewModel.LicenseEvent) {
            LicensorUi.showLicenses(this.activity!!)
        }
    }

    override fun navigateTo(navigateToEvent: NavigateToEvent) {
        (activity as BaseToolbarActivity<*, *>).navigateTo(navigateToEvent)
    }
}
