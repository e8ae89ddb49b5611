/*
 * Hosts the media screen, backed by MediaSearchViewModel and the fragment_media layout. When its
 * view is created, it marks item 1 of the host's bottom navigation as current and sets up the
 * carousel RecyclerView. Resume is forwarded to the view model, and a RedrawToolbarEvent rebuilds
 * the menu from the view model's toolbar config.
 */
package de.ka.jamit.schwabe.ui.media

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.mig35.carousellayoutmanager.CarouselLayoutManager
import com.mig35.carousellayoutmanager.CenterScrollListener
import de.ka.jamit.schwabe.base.BaseFragment
import de.ka.jamit.schwabe.base.event.RedrawToolbarEvent
import de.ka.jamit.schwabe.binding.MainBinding
import de.ka.jamit.schwabe.binding.MediaFragmentBinding
import de.ka.jamit.schwabe.ui.main.MainActivity
import de.ka.jamit.schwabe.ui.media.indications.OverlayCarouselTransformer
import de.seracom.psa.R

class MediaFragment :
    BaseFragment<MediaFragmentBinding, MediaSearchViewModel>(MediaSearchViewModel::class) {

    override val layoutId: Int
        get() = R.layout.fragment_media

    override fun onResume() {
        super.onResume()
        this.activity?.window?.attributes?.softInputMode
        this.viewModel.onResume()
    }

    public override fun onEventValue(eventValue: Any?) {
        super.onEventValue(eventValue)
        // Other event types are left to the base class handling above.
        if (eventValue is RedrawToolbarEvent) updateMenu(this.viewModel.toolbarConfig)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (requireActivity() as? MainActivity)?.getBinding()?.bottomNavigation?.setCurrentItem(1, false)

        view.findViewById<RecyclerView>(R.id.carousel)?.apply {
            // At most two items are shown, with the overlay transformer restyling them after each
            // layout pass.
            val layoutManager = CarouselLayoutManager(0, true).also {
                it.setPostLayoutListener(OverlayCarouselTransformer())
                it.setMaxVisibleItems(2)
            }

            setLayoutManager(layoutManager)
            setHasFixedSize(true)
            // CenterScrollListener settles the nearest item in the centre once scrolling stops.
            addOnScrollListener(CenterScrollListener())
        }
    }
}
