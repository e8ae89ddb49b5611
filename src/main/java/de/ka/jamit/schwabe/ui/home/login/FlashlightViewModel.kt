/*
 * Keeps the flashlight button's icon and on/off state observable for data binding and reports user
 * actions as events. A click only posts a request event. toggleLight flips the state, swaps the
 * icon to match and then posts a toggle event.
 */
package de.ka.jamit.schwabe.ui.home.login

import android.app.Application
import android.view.View

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt

import de.ka.jamit.schwabe.base.BaseAndroidViewModel

import de.seracom.psa.R

class FlashlightViewModel(app: Application) : BaseAndroidViewModel(app) {

    // State
    private val icon = ObservableField(drawableProvider.getDrawable(R.drawable.ic_licht_aus))
    private val lightOn = ObservableBoolean(false)
    private val brightness = ObservableInt(0)
    fun getIcon() = icon
    fun getBrightness() = brightness

    // Events
    class FlashlightToggleEvent
    class FlashlightOnEvent

    // Listener
    private val clickListener = View.OnClickListener {
        postEvent(FlashlightOnEvent())
    }
    fun getClickListener() = clickListener

    // Logic
    fun toggleLight() {
        // The icon is chosen from the state before the flip, so a light that was on now shows the
        // off drawable, and the reverse.
        if (lightOn.get()) {
            icon.set(drawableProvider.getDrawable(R.drawable.ic_licht_aus))
        } else {
            icon.set(drawableProvider.getDrawable(R.drawable.ic_licht_an))
        }

        lightOn.set(!lightOn.get())
        postEvent(FlashlightToggleEvent())
    }
}
