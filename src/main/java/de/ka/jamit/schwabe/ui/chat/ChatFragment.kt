package de.ka.jamit.schwabe.ui.chat

import android.content.ActivityNotFoundException
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import de.ka.jamit.schwabe.base.BaseFragment
import de.ka.jamit.schwabe.base.event.IntentEvent
import de.ka.jamit.schwabe.base.event.RedrawToolbarEvent
import de.ka.jamit.schwabe.binding.ChatBinding
import de.ka.jamit.schwabe.ui.main.MainActivity
import de.seracom.psa.R

class ChatFragment : BaseFragment<ChatBinding, ChatViewModel>(
        ChatViewModel::class) {
    override val layoutId = R.layout.fragment_chat

    /**
     * The list is scrolled to position 0 on first load and on inserts, so position 0 is where the
     * view rests.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.recycler?.addOnLayoutChangeListener { v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
            // compensate the lost height when the list shrinks
            if (bottom < oldBottom) {
                binding?.recycler?.scrollBy(0, oldBottom - bottom)}
        }
        binding?.recycler?.scrollToPosition(0)
        // The observer is registered on every onViewCreated and is never removed.
        viewModel.getChatItems().registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                // Inserts during the first load jump straight to position 0, and later inserts
                // scroll there smoothly. If canLoadMore is false, the list does not scroll at all.
                if (viewModel.isFirstLoad()) {
                    binding?.recycler?.scrollToPosition(0)
                } else if (viewModel.canLoadMore()) {
                    binding?.recycler?.smoothScrollToPosition(0)
                }
            }
        })
        (requireActivity() as? MainActivity)?.getBinding()?.bottomNavigation?.setCurrentItem(3, false)
    }

    override fun onPause() {
        super.onPause()
        // Cleared on pause, so messages that arrive while the screen is hidden are not treated as
        // seen.
        viewModel.setUnreadMarked(false)
    }

    override fun onResume() {
        super.onResume()
        viewModel.setUnreadMarked(true)
        // Restarts paging from 0 each time the screen returns, so the content is reloaded on
        // resume.
        viewModel.chatPager.emit(0)
    }

    override fun onEventValue(data: Any?) {
        super.onEventValue(data)
        if (data is RedrawToolbarEvent)
            updateMenu(data.toolbarConfig)
        else if (data is IntentEvent) {
            try {
                requireActivity().startActivity(data.intent)
            } catch (e: ActivityNotFoundException) {
                // No app installed that can handle this intent.
            }
        } else if (data is ChatViewModel.ReadyEvent) {
            // A 1-pixel scroll makes the RecyclerView lay out again once the data is ready.
            binding?.recycler?.scrollBy(0,1)
        } else if (data is ChatViewModel.LoadingEvent) {
            binding?.recycler?.scrollToPosition(0)
        }
    }
}
