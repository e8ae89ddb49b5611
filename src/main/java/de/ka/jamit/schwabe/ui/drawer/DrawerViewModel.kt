/*
 * Builds the drawer menu once, when the view model is created. It fills the adapter with seven
 * items, with labels taken from string resources. Each click either navigates directly, opens the
 * shared information screen, or posts an event. Sharing and licenses go through events because the
 * fragment handles them with its activity.
 */
package de.ka.jamit.schwabe.ui.drawer

import android.app.Application
import android.os.Bundle
import de.ka.jamit.schwabe.base.BaseAndroidViewModel
import de.ka.jamit.schwabe.ui.drawer.informationscreens.InfoScreen
import de.ka.jamit.schwabe.utils.NavigationHelper
import de.seracom.psa.R

class DrawerViewModel(app: Application) : BaseAndroidViewModel(app) {

    val adapter = DrawerAdapter()

    object RecommendEvent

    object LicenseEvent

    /**
     * Sends the screen as its enum ordinal under "infotype", which InformationViewModel maps back
     * to a page and title. For example, IMPRINT is sent as 2.
     */
    private fun showInfo(infoScreen: InfoScreen) {
        val bundle = Bundle().apply {
            putInt("infotype", infoScreen.ordinal)
        }
        navigateTo(R.id.informationFragment, false, args = bundle, animType = NavigationHelper.AnimationType.NONE)
    }

    init {

        val settings = app.getString(R.string.drawer_menu_title_settings)
        val contact = app.getString(R.string.drawer_menu_title_contact)
        val impressum = app.getString(R.string.drawer_menu_title_impressum)
        val privacy_policy = app.getString(R.string.drawer_menu_title_privacy)
        val licence = app.getString(R.string.drawer_menu_title_licence)
        val help = app.getString(R.string.drawer_menu_title_help)
        val recommend = app.getString(R.string.drawer_menu_title_recommend)

        adapter.items.addAll(
            listOf(
                DrawerItem(R.drawable.ic_settings, settings) {navigateTo(R.id.settingsFragment)},
                DrawerItem(R.drawable.ic_person, contact) {navigateTo(R.id.contactPersonFragment)},
                DrawerItem(R.drawable.ic_sheet, impressum) {showInfo(InfoScreen.IMPRINT)},
                DrawerItem(R.drawable.ic_sheet, privacy_policy) {showInfo(InfoScreen.PRIVACY_POLICY)},
                DrawerItem(R.drawable.ic_sheet, licence) { postEvent(LicenseEvent) },
                DrawerItem(R.drawable.ic_questionmark, help) {showInfo(InfoScreen.HELP)},
                DrawerItem(R.drawable.ic_people_talking, recommend) { postEvent(RecommendEvent) }
            )
        )
        // This call is needed because adding to the list does not notify the adapter by itself.
        adapter.notifyDataSetChanged()
    }

}
