/*
 * Base activity that inflates its data-binding layout, gives it the Koin-provided view model, and
 * acts on the UI events that view model publishes. onCreate sets the content view, stores the
 * binding and starts observing the event queue. handleEvent turns each event into a value
 * callback, a snackbar or a back press. Subclasses supply the layout, the snackbar and optional
 * value handling, and may extend handleEvent.
 */
package de.ka.jamit.schwabe.base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import de.ka.jamit.schwabe.base.event.CloseEvent
import de.ka.jamit.schwabe.base.event.ConsumeBackPressEvent
import de.ka.jamit.schwabe.base.event.FlatEventB
import de.ka.jamit.schwabe.base.event.HandleEvent
import de.ka.jamit.schwabe.base.event.ShowSnackEvent
import de.ka.jamit.schwabe.base.event.UiEvent
import org.koin.androidx.viewmodel.ext.android.getViewModel
import kotlin.reflect.KClass

/**
 * Base activity: binds [layoutId] to the view model from Koin (binding variable 8) and performs the
 * events of the view model's queue.
 */
abstract class ActivityHost<T : ViewDataBinding, E : BaseAndroidViewModel>(clazz: KClass<E>) : AppCompatActivity() {

    /**
     * Resolved on first access, which onCreate performs when it binds the layout.
     */
    val viewModel: E by lazy { getViewModel(clazz) }

    abstract val layoutId: Int

    /**
     * Renames the property's JVM getter to binding(), so it does not clash with the getBinding()
     * function below.
     */
    @get:JvmName("binding")
    var binding: T? = null
        private set

    fun getBinding(): T? = binding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Variable id 8 receives the view model; setting lifecycleOwner makes LiveData bound in
        // the layout follow this activity.
        binding = DataBindingUtil.setContentView<T>(this, layoutId).also {
            it.setVariable(8, viewModel)
            it.lifecycleOwner = this
        }
        // With this activity as owner, events stop being delivered once it is destroyed.
        viewModel.eventQueue.observe(this, Observer { handleEvent(it) })
    }

    open fun handleEvent(event: UiEvent) {
        when (event) {
            is HandleEvent<*> -> onEventValue(event.element)
            is ShowSnackEvent -> showSnack(event)
            is CloseEvent -> close()
            is ConsumeBackPressEvent, FlatEventB -> onBackPressed()
            else -> {}
        }
    }

    open fun onEventValue(value: Any?) {}

    abstract fun showSnack(showSnack: ShowSnackEvent)

    /**
     * Close is a back press, so it goes through the same back handling as the system button rather
     * than finishing directly.
     */
    fun close() = onBackPressed()

    open fun finishActivity() = finish()
}
