package de.ka.jamit.schwabe.ui.onboarding.text

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import de.seracom.psa.R

/**
 * Fragment within pager for display an onboarding text
 */

class OnboardingTextFragment : Fragment() {

    /**
     * extracts the body text of the onboarding page
     */
    private val bodyText: String get() = arguments?.getInt("text")?.let { getString(it) } ?: ""
    /**
     * extracts the title of the onboarding page
     */
    private val titleText: String get() = arguments?.getInt("title")?.let { getString(it) } ?: ""

    /**
     * method to bind the texts of the onboarding pages to the corresponding text fields
     */
    private fun bindText(view: View) {
        // Both text views must exist in the inflated layout; findViewById returns null otherwise
        // and the assignment throws.
        view.findViewById<TextView>(R.id.onboarding_text_title).text = titleText
        view.findViewById<TextView>(R.id.onboarding_text_body).text = bodyText
    }

    /**
     * method used for creating the inflated view and setting the texts
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the pager attaches the page view itself; attaching here
        // would add it twice.
        val view = inflater.inflate(R.layout.fragment_onboarding_text, container, false)
        // Texts are bound once at creation from the arguments, so a page never changes its text
        // after it is shown.
        bindText(view)
        return view
    }
}
