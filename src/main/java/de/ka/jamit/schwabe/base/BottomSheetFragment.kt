/*
 * Base bottom sheet that inflates a data-binding layout with its own Koin view model and connects
 * that view model back to the sheet. Once the view exists, it passes the arguments to the view
 * model, installs the result callback and back action, and observes the event queue. Value events
 * go to onEventValue and back events dismiss the sheet. Every other event goes to the hosting
 * ActivityHost, if there is one.
 */
package de.ka.jamit.schwabe.base

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import de.ka.jamit.schwabe.base.event.ConsumeBackPressEvent
import de.ka.jamit.schwabe.base.event.FlatEventB
import de.ka.jamit.schwabe.base.event.HandleEvent
import de.ka.jamit.schwabe.base.event.UiEvent
import de.ka.jamit.schwabe.repo.api.models.GeoPosition
import org.koin.androidx.viewmodel.ext.android.getViewModel
import kotlin.reflect.KClass

/**
 * Bottom sheet bound to its own view model; the view model's result goes to [callback] and its back
 * action closes the sheet. Events the sheet does not handle go to the hosting activity.
 */
abstract class BottomSheetFragment<T : ViewDataBinding>(
    private val clazz: KClass<out BaseViewModelWithCallbacks>
) : BottomSheetDialogFragment() {

    val viewModel: BaseViewModelWithCallbacks by lazy { getViewModel(clazz) }

    abstract val layoutId: Int

    open val themeResId: Int = 0

    var callback: ((Any?) -> Unit)? = null

    var peekHeight: Int? = null

    lateinit var binding: T
        private set

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // lateinit lets the collapse lambda refer to the dialog being constructed; the lambda only
        // runs later, after the assignment.
        lateinit var dialog: BottomSheetDialog
        dialog = CollapsingBottomSheetDialog(requireContext(), themeResId) {
            dialog.behavior.state = BottomSheetBehavior.STATE_COLLAPSED
        }
        // A null peekHeight keeps the behavior's default, and the value is read only here, so it
        // has to be set before the dialog is created.
        peekHeight?.let { dialog.behavior.peekHeight = it }
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, layoutId, container, false)
        binding.setVariable(8, viewModel)
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // When arguments are present, they are handed to the view model each time the view is
        // created.
        arguments?.let { viewModel.onRestoreState(it) }
        // The callback reference is copied at this point; assigning callback after the view is
        // created does not reach the view model.
        viewModel.resultCallback = callback
        viewModel.backAction = ::collapseAndDismiss
        viewModel.eventQueue.observe(viewLifecycleOwner, Observer { handleEvent(it) })
    }

    private fun handleEvent(event: UiEvent) {
        // ConsumeBackPressEvent and FlatEventB dismiss the sheet instead of reaching the
        // activity's back press. Any other event goes to the host activity, and it is dropped if
        // the activity is not an ActivityHost.
        when (event) {
            is HandleEvent<*> -> onEventValue(event.element)
            is ConsumeBackPressEvent, FlatEventB -> collapseAndDismiss()
            else -> (activity as? ActivityHost<*, *>)?.handleEvent(event)
        }
    }

    open fun collapseAndDismiss() {
        dialog?.dismiss()
    }

    open fun onEventValue(value: Any?) {}

    fun openMap(geoPosition: GeoPosition) {
        // Puts the position's latitude and longitude, comma separated, into a maps URL and starts
        // an ACTION_VIEW intent for it.
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("http://maps.google.com/maps?daddr=${geoPosition.latitude},${geoPosition.longitude}")))
    }
}
