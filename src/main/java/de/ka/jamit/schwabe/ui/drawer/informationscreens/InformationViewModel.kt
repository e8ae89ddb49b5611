/*
 * Turns the "infotype" number in the restored bundle into the asset URL and toolbar title of one
 * InfoScreen. It then exposes the URL through text for the layout and posts a toolbar with a close
 * action.
 */
package de.ka.jamit.schwabe.ui.drawer.informationscreens

import android.app.Application
import android.os.Bundle
import androidx.databinding.ObservableField
import de.ka.jamit.schwabe.base.BaseAndroidViewModel
import de.ka.jamit.schwabe.base.ToolbarAction
import de.ka.jamit.schwabe.base.ToolbarConfig
import de.seracom.psa.R

class InformationViewModel(app: Application) : BaseAndroidViewModel(app) {

    val text = ObservableField("")

    override fun onRestoreState(bundle: Bundle) {
        super.onRestoreState(bundle)
        // getInt returns 0 when the key is missing. That equals PRIVACY_POLICY's ordinal, so the
        // privacy policy is shown in that case.
        val type = bundle.getInt("infotype")

        var url = ""
        var toolbarName = ""
        if (type == InfoScreen.PRIVACY_POLICY.ordinal) {
            url = InfoScreen.PRIVACY_POLICY.url
            toolbarName = strings.getString(R.string.privacy_policy)
        } else if (type == InfoScreen.LEGAL_NOTICE.ordinal) {
            url = InfoScreen.LEGAL_NOTICE.url
            toolbarName = strings.getString(R.string.legal_notice)
        } else if (type == InfoScreen.IMPRINT.ordinal) {
            url = InfoScreen.IMPRINT.url
            toolbarName = strings.getString(R.string.imprint)
        } else if (type == InfoScreen.HELP.ordinal) {
            url = InfoScreen.HELP.url
            toolbarName = strings.getString(R.string.help)
        }

        // A value that matches no ordinal leaves the title and URL empty, but the toolbar is still
        // posted.
        toolbarConfig = ToolbarConfig(title = toolbarName, toolbarAction = ToolbarAction.CLOSE)
        postToolbarConfig()

        text.set(url)
    }

}
