/*
 * Fills an activity's project detail screen from a Project. Each optional field's title and value
 * views are hidden when the value is null or blank, developer and license rows are inflated into
 * their containers, and any URL becomes a click target that opens it with an ACTION_VIEW intent.
 * Colors and fonts come from LicensorUi.getConfiguration() and are applied only for the resource
 * ids that are set. bindProject stores the activity in shared state first, and inflation,
 * activity-wide styling and link opening all read it, so bindProject must run before any of them.
 */
package com.galtezo.licensor.ui.lib.detail

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

import com.galtezo.licensor.ui.lib.LayoutIds
import com.galtezo.licensor.ui.lib.LicensorUi
import com.galtezo.licensor.ui.lib.ResourceIds
import com.galtezo.licensor.ui.lib.data.License
import com.galtezo.licensor.ui.lib.data.Project

internal object ProjectDetailBinder{
    /**
     * Shared by every private helper and both listeners. Because the object is a singleton, it
     * holds the activity from the most recent bindProject, and reading it before the first call
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var activityLicenses: Activity

    fun bindProject(
        activity: Activity,
        project: Project) {
        activityLicenses = activity

        // Description and link share one flag. For example, a null description with a non-blank
        // url gives false, so the description title, the empty description and the link all stay
        // visible.
        val noInfoAvailable = project.description.isNullOrBlank() && project.url.isNullOrBlank()
        activity.findViewById<TextView>(ResourceIds.detail_description_title).visibility = if(noInfoAvailable) View.GONE else View.VISIBLE
        activity.findViewById<TextView>(ResourceIds.detail_description).visibility = if(noInfoAvailable) View.GONE else View.VISIBLE
        activity.findViewById<TextView>(ResourceIds.detail_link).visibility = if(noInfoAvailable) View.GONE else View.VISIBLE
        activity.findViewById<TextView>(ResourceIds.detail_description).text = project.description
        activity.findViewById<TextView>(ResourceIds.detail_link).text = project.url
        // With a null url, no click listener is set on the link view.
        project.url?.let {
            activity.findViewById<TextView>(ResourceIds.detail_link).setOnClickListener(ProjectLinkListener(it))
        }

        activity.findViewById<TextView>(ResourceIds.detail_year_title).visibility = if(project.year.isNullOrBlank()) View.GONE else View.VISIBLE
        activity.findViewById<TextView>(ResourceIds.detail_year).visibility = if(project.year.isNullOrBlank()) View.GONE else View.VISIBLE
        activity.findViewById<TextView>(ResourceIds.detail_year).text = project.year

        activity.findViewById<TextView>(ResourceIds.detail_version_title).visibility = if(project.version.isNullOrBlank()) View.GONE else View.VISIBLE
        activity.findViewById<TextView>(ResourceIds.detail_version).visibility = if(project.version.isNullOrBlank()) View.GONE else View.VISIBLE
        activity.findViewById<TextView>(ResourceIds.detail_version).text = project.version

        // The title hides for a null or empty list. Rows are added after whatever the container
        // already holds.
        activity.findViewById<TextView>(ResourceIds.detail_developers_title).visibility = if(project.developers.isNullOrEmpty()) View.GONE else View.VISIBLE
        project.developers.orEmpty().forEach {
            addDeveloper(activity.findViewById<ViewGroup>(ResourceIds.detail_developers_layout), it)
        }

        activity.findViewById<TextView>(ResourceIds.detail_licenses_title).visibility = if(project.licenses.isNullOrEmpty()) View.GONE else View.VISIBLE
        project.licenses.orEmpty().forEach {
            addLicense(activity.findViewById<ViewGroup>(ResourceIds.detail_licenses_layout), it)
        }

        activity.findViewById<TextView>(ResourceIds.detail_dependency_title).visibility = if(project.dependency.isNullOrBlank()) View.GONE else View.VISIBLE
        activity.findViewById<TextView>(ResourceIds.detail_dependency).visibility = if(project.dependency.isNullOrBlank()) View.GONE else View.VISIBLE
        activity.findViewById<TextView>(ResourceIds.detail_dependency).text = project.dependency
        // Runs after all texts are set and touches only the top-level labels. Developer and
        // license rows are styled as each one is inflated.
        applyLabelStyles()
    }

    private fun addDeveloper(viewGroup: ViewGroup, developer: String){
        // With a null root, the layout attributes of the item's root are not applied, and addView
        // then gives it the container's default layout params.
        val v = View.inflate(activityLicenses, LayoutIds.detail_developer_item, null)
        v.findViewById<TextView>(ResourceIds.detail_developers).text = developer
        applyDeveloperStyle(v)
        viewGroup.addView(v)
    }

    private fun addLicense(viewGroup: ViewGroup, license: License){
        val v = View.inflate(activityLicenses, LayoutIds.detail_license_item, null)
        v.findViewById<TextView>(ResourceIds.detail_license_text).text = license.license
        v.findViewById<TextView>(ResourceIds.detail_license_link).text = license.licenseUrl
        applyLicenseStyle(v)
        // The license name and link text are set even when null. Only a non-null licenseUrl gets a
        // click listener.
        license.licenseUrl?.let {
            v.findViewById<TextView>(ResourceIds.detail_license_link).setOnClickListener(LicenseLinkListener(it))
        }
        viewGroup.addView(v)
    }

    /**
     * Uri.parse does no validation, and startActivity throws ActivityNotFoundException when no app
     * handles the URI.
     */
    private fun openLink(url: String){
        val i = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        activityLicenses.startActivity(i)
    }

    /**
     * Uses the list-item color and font keys rather than the detail keys. It receives an explicit
     * view and context, so resources resolve through the given context and this method can style
     * views outside the detail screen.
     */
    fun applyTextStyle(view: View, context: Context, resId: Int) {
        with(LicensorUi.getConfiguration()){
            listItemTextColorRes?.also {
                applyTextColor(resId, it, view, context)
            }

            listItemFontRes?.also {
                applyTypeface(resId, it, view, context)
            }
        }
    }

    /**
     * Styles three groups: the link, the section titles and the value texts. A null color or font
     * key leaves that group with its layout styling.
     */
    private fun applyLabelStyles(){
        with(LicensorUi.getConfiguration()){

            detailLinkTextColorRes?.also {
                applyTextColor(ResourceIds.detail_link, it)
            }

            detailSubTitleTextColorRes?.also {
                applyTextColor(ResourceIds.detail_dependency_title, it)
                applyTextColor(ResourceIds.detail_description_title, it)
                applyTextColor(ResourceIds.detail_developers_title, it)
                applyTextColor(ResourceIds.detail_licenses_title, it)
                applyTextColor(ResourceIds.detail_version_title, it)
                applyTextColor(ResourceIds.detail_year_title, it)
            }

            detailTextColorRes?.also {
                applyTextColor(ResourceIds.detail_description, it)
                applyTextColor(ResourceIds.detail_year, it)
                applyTextColor(ResourceIds.detail_version, it)
                applyTextColor(ResourceIds.detail_dependency, it)
            }

            detailLinkFontRes?.also {
                applyTypeface(ResourceIds.detail_link, it)
            }

            detailSubTitleFontRes?.also {
                applyTypeface(ResourceIds.detail_dependency_title, it)
                applyTypeface(ResourceIds.detail_description_title, it)
                applyTypeface(ResourceIds.detail_developers_title, it)
                applyTypeface(ResourceIds.detail_licenses_title, it)
                applyTypeface(ResourceIds.detail_version_title, it)
                applyTypeface(ResourceIds.detail_year_title, it)
            }

            detailTextFontRes?.also {
                applyTypeface(ResourceIds.detail_description, it)
                applyTypeface(ResourceIds.detail_year, it)
                applyTypeface(ResourceIds.detail_version, it)
                applyTypeface(ResourceIds.detail_dependency, it)
            }
        }
    }

    /**
     * Uses the same detail text keys as the value labels, so developer rows match the description,
     * year, version and dependency texts.
     */
    private fun applyDeveloperStyle(view:View) {
        with(LicensorUi.getConfiguration()){
            detailTextColorRes?.also {
                applyTextColor(ResourceIds.detail_developers, it, view)
            }

            detailTextFontRes?.also {
                applyTypeface(ResourceIds.detail_developers, it, view)
            }
        }
    }

    /**
     * The license link follows the main link's keys, and the license name follows the value-text
     * keys.
     */
    private fun applyLicenseStyle(view:View) {
        with(LicensorUi.getConfiguration()){
            detailLinkTextColorRes?.also {
                applyTextColor(ResourceIds.detail_license_link, it, view)
            }

            detailTextColorRes?.also {
                applyTextColor(ResourceIds.detail_license_text, it, view)
            }

            detailLinkFontRes?.also {
                applyTypeface(ResourceIds.detail_license_link, it, view)
            }

            detailTextFontRes?.also {
                applyTypeface(ResourceIds.detail_license_text, it, view)
            }
        }
    }

    /**
     * With a view, it finds res inside that view and returns early. Otherwise it searches the
     * whole activity. A null context falls back to activityLicenses for loading the font.
     */
    private fun applyTypeface(res: Int, typefaceResId: Int, view: View? = null, context: Context? = null){
        view?.also {
            it.findViewById<TextView>(res).typeface = ResourcesCompat.getFont(context ?: activityLicenses, typefaceResId)
            return
        }
        activityLicenses.findViewById<TextView>(res).typeface = ResourcesCompat.getFont(context ?: activityLicenses, typefaceResId)
    }

    /**
     * Dispatches the same way as applyTypeface. The second parameter is passed to
     * ContextCompat.getColor, so it must be a color resource id.
     */
    private fun applyTextColor(res: Int, typefaceResId: Int, view: View? = null, context: Context? = null){
        view?.also {
            it.findViewById<TextView>(res).setTextColor(ContextCompat.getColor(context ?: activityLicenses, typefaceResId))
            return
        }
        activityLicenses.findViewById<TextView>(res).setTextColor(ContextCompat.getColor(context ?: activityLicenses, typefaceResId))
    }

    /**
     * Can call openLink directly because it is nested in the enclosing object. Each instance
     * captures its URL when the project is bound.
     */
    private class ProjectLinkListener(
        private val url: String
    ) : View.OnClickListener {
        override fun onClick(v: View?) {
            openLink(url)
        }
    }

    /**
     * Same behavior as ProjectLinkListener, but created for each license row's link.
     */
    private class LicenseLinkListener(
        private val url: String
    ) : View.OnClickListener {
        override fun onClick(v: View?) {
            openLink(url)
        }
    }
}
