/*
 * Lists the bundled open-source projects. The licenses JSON arrives as a string intent extra,
 * ProjectParser turns it into projects, and a ProjectAdapter shows them in a vertical
 * RecyclerView. Tapping a row wraps that project in a Bundle and opens LicenseDetailActivity, and
 * the toolbar's home button closes this screen.
 */
package com.galtezo.licensor.ui.lib

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galtezo.licensor.ui.lib.data.Project
import com.galtezo.licensor.ui.lib.detail.ProjectParser
import com.galtezo.licensor.ui.lib.view.ProjectAdapter
import com.galtezo.licensor.ui.lib.view.ToolbarActivity

internal class LicensesActivity : ToolbarActivity(R.layout.licensor_ui_library_activity_licenses), ProjectAdapter.OnItemClickListener {

    private var adapter: ProjectAdapter? = null

    private var licensesJson: String? = null
    private var projects: List<Project>? = null

    /**
     * These keys are shared with LicensorUiManager, which sends the JSON, and with
     * LicenseDetailActivity, which reads the project bundle.
     */
    companion object {
        internal const val ProjectExtra = "extra-project"
        internal const val ProjectExtraBundle = "extra-project"
        internal const val LicensesExtra = "extra-licenses"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        setToolbarIcon(R.drawable.licensor_ui_library_ic_back)
        // A null or blank configured title, such as "  ", falls back to the string resource;
        // getConfiguration throws if LicensorUi was never initialized.
        supportActionBar?.setTitle(LicensorUi.getConfiguration().title?.takeIf { it.isNotBlank() } ?: getString(R.string.licensor_ui_library_activity_licenses_title))

        licensesJson = intent.getStringExtra(LicensesExtra)
        licensesJson?.let {
            projects = ProjectParser.parse(it)
        }

        // Without JSON or a parsed list, the adapter stays null and the RecyclerView is left
        // without an adapter.
        projects?.let { project ->
            val recyclerView = findViewById<RecyclerView>(R.id.activity_licenses_recycler_view)
            adapter = ProjectAdapter(this, project)

            adapter?.setListener(this)
            recyclerView.adapter = adapter
            recyclerView.layoutManager = LinearLayoutManager(this)
        }
    }

    override fun onItemClick(view: View?, position: Int) {
        val intent = Intent(this, LicenseDetailActivity::class.java)
        val bundle = Bundle()
        bundle.putParcelable(ProjectExtra, adapter?.getItem(position))
        intent.putExtra(ProjectExtraBundle, bundle)
        startActivity(intent)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
