/*
 * Displays one onboarding illustration, using Picasso to load the drawable id passed in its
 * arguments.
 */
package de.ka.jamit.schwabe.ui.onboarding.image

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.fragment.app.Fragment
import com.squareup.picasso.Picasso
import de.seracom.psa.R

class OnboardingImageFragment : Fragment() {

	@DrawableRes
	private fun getImageResId(): Int = arguments?.getInt("image") ?: -1

	private fun loadImage(view: View) {
		val imageView = view.findViewById<ImageView>(R.id.onboarding_image_image)
		// If the layout has no onboarding_image_image view, nothing is loaded.
		imageView?.apply { Picasso.get().load(getImageResId()).into(this) }
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		val view = inflater.inflate(R.layout.fragment_onboarding_image, container, false)
		loadImage(view)
		return view
	}
}
