/*
 * Shows the favourites list, driven by FavoritesViewModel through BaseFragment. On view creation
 * it marks the bottom navigation entry at index 2 when hosted by MainActivity. It forwards
 * onResume to the view model and reacts to effects emitted through onEventValue.
 */
package de.ka.jamit.schwabe.ui.favorite

import android.os.Bundle
import android.view.View

import de.ka.jamit.schwabe.base.BaseFragment
import de.ka.jamit.schwabe.base.event.RedrawToolbarEvent
import de.ka.jamit.schwabe.binding.FavoriteListBinding
import de.ka.jamit.schwabe.ui.main.MainActivity

import de.seracom.psa.R

class FavoriteFragment: BaseFragment<FavoriteListBinding, FavoritesViewModel>(FavoritesViewModel::class) {

  override var layoutId: Int = R.layout.fragment_favorite


  override fun onResume() {
    super.onResume()
    activity?.window?.attributes?.softInputMode?.let {  }
    viewModel.onResume()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    (requireActivity() as? MainActivity)?.let {
      it.getBinding()?.bottomNavigation?.setCurrentItem(2, false)
    }
  }

  override fun onEventValue(event: Any?) {
    super.onEventValue(event)

    if(event is FavoritesViewModel.ContentShownEffect){
      // When the view model reports that content is shown, the list is scrolled by one pixel
      // vertically.
      binding?.mList?.smoothScrollBy(0,1)
    }

    // The toolbar menu is rebuilt from the view model's current toolbarConfig.
    if(event is RedrawToolbarEvent){
      updateMenu(viewModel.toolbarConfig)
    }

  }
}
