/*
 * Dialog-capable base fragment with the same binding, view-model and event-queue wiring as
 * BaseContainerFragment, plus navigation through the fragment's NavController and an external maps
 * helper. Events from the activity-scoped view model's eventQueue flow through handleEvent to
 * MainActivity, navigateTo, openActivityOrUrl, updateMenu or the onEventValue hook. onCreateView
 * must run before onActivityCreated subscribes, and onResume reapplies the view model's toolbar
 * config each time the fragment returns.
 */
package de.ka.jamit.schwabe.base

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import androidx.navigation.findNavController
import de.ka.jamit.schwabe.base.event.CloseEvent
import de.ka.jamit.schwabe.base.event.ConsumeBackPressEvent
import de.ka.jamit.schwabe.base.event.FlatEventA
import de.ka.jamit.schwabe.base.event.FlatEventB
import de.ka.jamit.schwabe.base.event.FlatEventD
import de.ka.jamit.schwabe.base.event.HandleEvent
import de.ka.jamit.schwabe.base.event.HideKeyboardEvent
import de.ka.jamit.schwabe.base.event.HideLoadingEvent
import de.ka.jamit.schwabe.base.event.NavigateToEvent
import de.ka.jamit.schwabe.base.event.OpenEvent
import de.ka.jamit.schwabe.base.event.RedrawToolbarEvent
import de.ka.jamit.schwabe.base.event.ShowBottomSheetEvent
import de.ka.jamit.schwabe.base.event.ShowDialogEvent
import de.ka.jamit.schwabe.base.event.ShowLoadingEvent
import de.ka.jamit.schwabe.base.event.ShowSnackEvent
import de.ka.jamit.schwabe.base.event.UiEvent
import de.ka.jamit.schwabe.repo.api.models.GeoPosition
import de.ka.jamit.schwabe.ui.main.MainActivity
import de.ka.jamit.schwabe.utils.NavigationHelper
import org.koin.androidx.viewmodel.ext.android.getViewModel
import kotlin.reflect.KClass
import timber.log.Timber

abstract class BaseFragment<T : ViewDataBinding, E : BaseAndroidViewModel>(
    clazz: KClass<out E>,
    sharedViewModel: Boolean = false
) : AppCompatDialogFragment() {

    /**
     * Looked up lazily in the activity's scope, so fragments of one activity asking for the same
     * class share one instance, and the first access needs an attached activity.
     */
    private val viewModelLazy: Lazy<E> = lazy { requireActivity().getViewModel(clazz) }

    val viewModel
        get() = viewModelLazy.value

    private fun handleEvent(event: UiEvent) {
        Timber.i("Event observed: $event")
        // Here CloseEvent calls MainActivity.close and HideKeyboardEvent is handled; host events
        // are dropped when the activity is not a MainActivity.
        when (event) {
            is NavigateToEvent -> navigateTo(event)
            is OpenEvent -> openActivityOrUrl(event)
            is HandleEvent<*> -> onEventValue(event.element)
            is ShowSnackEvent -> (requireActivity() as? MainActivity)?.showSnack(event)
            is CloseEvent -> (requireActivity() as? MainActivity)?.close()
            is ConsumeBackPressEvent -> activity?.onBackPressed()
            is RedrawToolbarEvent -> updateMenu(event.toolbarConfig)
            is ShowBottomSheetEvent -> (requireActivity() as? MainActivity)?.presentBottomSheet(event)
            is ShowDialogEvent -> (requireActivity() as? MainActivity)?.showDialog(event)
            is ShowLoadingEvent -> (requireActivity() as? MainActivity)?.showLoading()
            is HideLoadingEvent -> (requireActivity() as? MainActivity)?.hideLoading()
            is HideKeyboardEvent -> (requireActivity() as? MainActivity)?.hideKeyboard()
            // FlatEventA and FlatEventD both lead to logout; FlatEventB acts as a back press.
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

    fun openMap(geoPosition: GeoPosition) {
        // The coordinates go into the destination parameter as latitude,longitude, so a position
        // at 48.1 and 11.5 gives daddr=48.1,11.5, which opens in any app that handles the view
        // intent.
        val gmmIntent =
            Uri.parse("http://maps.google.com/maps?daddr=${geoPosition.latitude},${geoPosition.longitude}")
        val mapIntent = Intent(Intent.ACTION_VIEW, gmmIntent)
        startActivity(mapIntent)
    }

    fun updateMenu(toolbarConfig: ToolbarConfig?) {
        // A null config changes nothing; unlike the container variant, requireActivity here throws
        // if the fragment is detached when the menu is invalidated.
        if (toolbarConfig == null) return
        (activity as? ToolbarConfigListener)?.onToolbarConfigChanged(toolbarConfig)
        requireActivity().invalidateOptionsMenu()
    }

    override fun onActivityCreated(bundle: Bundle?) {
        super.onActivityCreated(bundle)
        // Subscribing with viewLifecycleOwner removes the observer when the view is destroyed, so
        // a recreated view gets a single fresh observer.
        viewModel.eventQueue.observe(viewLifecycleOwner, Observer { e -> handleEvent(e) })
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
        // The activity-scoped view model outlives this fragment, so onSetup runs on the instance
        // that the next fragment of this class receives.
        viewModel.onSetup()
    }

    override fun onResume() {
        super.onResume()
        updateMenu(viewModel.toolbarConfig)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let {
            viewModel.onRestoreState(it)
        }
    }

    open fun navigateTo(navigateToEvent: NavigateToEvent) {
        // Navigation goes through NavigationHelper with the controller found from this fragment's
        // view; the error is logged only when there is no view.
        view?.findNavController()?.also {
            NavigationHelper.navigate(it, navigateToEvent)
        } ?: Timber.e("Could not find nav controller!")
    }

    open fun onEventValue(value: Any?) {}
}
