/*
 * Shows the media filter screen by binding the fragment_media_filter layout to a
 * MediaFilterViewModel through the base fragment.
 */
package de.ka.jamit.schwabe.ui.mediafilter

import de.ka.jamit.schwabe.base.BaseFragment
import de.ka.jamit.schwabe.binding.FilterButtonBinding
import de.seracom.psa.R

class MediaFilterFragment : BaseFragment<FilterButtonBinding, MediaFilterViewModel>(
    MediaFilterViewModel::class
) {

    override val layoutId: Int get() = layoutRes

    private var layoutRes: Int = R.layout.fragment_media_filter

}
