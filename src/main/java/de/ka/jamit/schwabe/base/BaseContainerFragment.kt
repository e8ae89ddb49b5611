/*
 * Base fragment that inflates a data-binding layout, binds it to an activity-scoped view model and
 * turns that view model's event queue into UI actions. Events travel from eventQueue through
 * handleEvent to MainActivity, openActivityOrUrl, updateMenu or the subclass hook onEventValue.
 * The callbacks run in order: onCreateView builds the binding, onViewCreated passes arguments to
 * the view model, onActivityCreated starts observing and onResume reapplies the toolbar.
 */
package de.ka.jamit.schwabe.base

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import de.ka.jamit.schwabe.base.event.CloseEvent
import de.ka.jamit.schwabe.base.event.ConsumeBackPressEvent
import de.ka.jamit.schwabe.base.event.FlatEventA
import de.ka.jamit.schwabe.base.event.FlatEventB
import de.ka.jamit.schwabe.base.event.FlatEventD
import de.ka.jamit.schwabe.base.event.HandleEvent
import de.ka.jamit.schwabe.base.event.HideLoadingEvent
import de.ka.jamit.schwabe.base.event.NavigateToEvent
import de.ka.jamit.schwabe.base.event.OpenEvent
import de.ka.jamit.schwabe.base.event.RedrawToolbarEvent
import de.ka.jamit.schwabe.base.event.ShowBottomSheetEvent
import de.ka.jamit.schwabe.base.event.ShowDialogEvent
import de.ka.jamit.schwabe.base.event.ShowLoadingEvent
import de.ka.jamit.schwabe.base.event.ShowSnackEvent
import de.ka.jamit.schwabe.base.event.UiEvent
import de.ka.jamit.schwabe.ui.main.MainActivity
import org.koin.androidx.viewmodel.ext.android.getViewModel
import timber.log.Timber
import kotlin.reflect.KClass

abstract class BaseContainerFragment<T : ViewDataBinding, E : BaseAndroidViewModel>(clazz: KClass<out E>) : Fragment() {

    /**
     * Resolved on first access through the activity, so it needs an attached activity, and all
     * fragments requesting the same class in one activity share one instance.
     */
    private val viewModelLazy: Lazy<E> = lazy { requireActivity().getViewModel(clazz) }

    val viewModel
        get() = viewModelLazy.value

    private fun handleEvent(event: UiEvent) {
        Timber.i("Event observed: $event")
        // Host events are dropped when the activity is not a MainActivity; CloseEvent here is a
        // back press, and HideKeyboardEvent reaches the empty else branch.
        when (event) {
            is NavigateToEvent -> (requireActivity() as? MainActivity)?.navigateTo(event)
            is OpenEvent -> openActivityOrUrl(event)
            is HandleEvent<*> -> onEventValue(event.element)
            is ShowSnackEvent -> (requireActivity() as? MainActivity)?.showSnack(event)
            is CloseEvent -> activity?.onBackPressed()
            is ConsumeBackPressEvent -> activity?.onBackPressed()
            is RedrawToolbarEvent -> updateMenu(event.toolbarConfig)
            is ShowBottomSheetEvent -> (requireActivity() as? MainActivity)?.presentBottomSheet(event)
            is ShowDialogEvent -> (requireActivity() as? MainActivity)?.showDialog(event)
            is ShowLoadingEvent -> (requireActivity() as? MainActivity)?.showLoading()
            is HideLoadingEvent -> (requireActivity() as? MainActivity)?.hideLoading()
            // FlatEventA and FlatEventD both log out, while FlatEventB behaves like a back press.
            FlatEventA, FlatEventD -> (requireActivity() as? MainActivity)?.logout()
            FlatEventB -> activity?.onBackPressed()
            else -> {}
        }
    }

    private fun openActivityOrUrl(openEvent: OpenEvent) {
        if (openEvent.clazz != null) {
            Intent(activity, openEvent.clazz.java).apply {
                openEvent.args?.also {
                    putExtras(it)
                }
                startActivity(this)
            }
        } else {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(openEvent.url)))
        }
    }

    fun updateMenu(toolbarConfig: ToolbarConfig?) {
        // A null config changes nothing; otherwise it goes to an activity that is a
        // ToolbarConfigListener, and the menu is invalidated even if the activity is not one.
        if (toolbarConfig == null) return
        (activity as? ToolbarConfigListener)?.onToolbarConfigChanged(toolbarConfig)
        activity?.invalidateOptionsMenu()
    }

    override fun onActivityCreated(bundle: Bundle?) {
        super.onActivityCreated(bundle)
        // Runs after onCreateView, so viewLifecycleOwner exists; the observer goes away with the
        // view, and each new view gets its own observer.
        viewModel.eventQueue.observe(viewLifecycleOwner, Observer(::handleEvent))
    }

    abstract val layoutId: Int

    lateinit var binding: T
        private set

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = DataBindingUtil.inflate(layoutInflater, layoutId, null, true)
        // binding variable id of the view model
        binding.setVariable(8, viewModel)
        binding.lifecycleOwner = viewLifecycleOwner

        binding.executePendingBindings()

        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // The view model is activity-scoped and outlives this fragment, so onSetup runs on the
        // instance that the next fragment of this class receives.
        viewModel.onSetup()
    }

    override fun onResume() {
        super.onResume()
        updateMenu(viewModel.toolbarConfig)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let {
            // Fragment arguments are handed over on every view creation; without arguments the
            // view model is not called.
            viewModel.onRestoreState(it)
        }
    }

    open fun onEventValue(value: Any?) {}
}
