/*
 * Shows one project's details: it unpacks the Project that LicensesActivity nested in a Bundle
 * extra, binds it via ProjectDetailBinder and titles the toolbar with the project's name.
 */
package com.galtezo.licensor.ui.lib

import android.os.Bundle
import com.galtezo.licensor.ui.lib.data.Project
import com.galtezo.licensor.ui.lib.detail.ProjectDetailBinder
import com.galtezo.licensor.ui.lib.view.ToolbarActivity

internal class LicenseDetailActivity : ToolbarActivity(R.layout.licensor_ui_library_fragment_detail) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        setToolbarIcon(R.drawable.licensor_ui_library_ic_back)

        // retrieve project from intent
        val bundle = intent.getBundleExtra(LicensesActivity.ProjectExtraBundle)
        // The outer and inner keys share one string; if the bundle or the parcel is missing, the
        // screen stays unbound and untitled.
        val project = bundle?.getParcelable<Project>(LicensesActivity.ProjectExtra)

        project?.let {
            ProjectDetailBinder.bindProject(this, project)

            // setup toolbar with final title
            supportActionBar?.setTitle(it.project)
        }
    }
}
