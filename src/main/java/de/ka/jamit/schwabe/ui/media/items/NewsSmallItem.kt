/*
 * A compact news row view model exposes its media for binding and opens the media detail screen
 * when clicked.
 */
package de.ka.jamit.schwabe.ui.media.items

import android.os.Bundle
import android.view.View

import de.ka.jamit.schwabe.base.BaseViewModel
import de.ka.jamit.schwabe.base.BaseAndroidViewModel
import de.ka.jamit.schwabe.repo.api.models.Media
import de.seracom.psa.R

class NewsSmallItem(private val media: Media, parent: BaseAndroidViewModel) : BaseViewModel() {

    override val layoutId = R.layout.item_news_small

    private val clickListener = View.OnClickListener {
        // Passes the media as a parcelable under "media", the same key MediaItemViewModel uses.
        val bundle = Bundle()
        bundle.putParcelable("media", media)
        parent.navigateTo(R.id.mediaDetailFragment, false, bundle)
    }

    fun getMedia() = media

    fun getClickListener() = clickListener
}
