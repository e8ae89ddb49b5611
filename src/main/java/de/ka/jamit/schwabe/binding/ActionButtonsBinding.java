/*
 * Declares the base binding for a layout holding a confirm button, an input button and the linear
 * layout around them. The constructor passes the binding component, root view and local field
 * count on to ViewDataBinding and stores each view once in a final field.
 */
package de.ka.jamit.schwabe.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import de.ka.jamit.schwabe.ui.appointment.AppointmentViewModel;
import de.ka.jamit.schwabe.views.SchwabeInputButton;

public abstract class ActionButtonsBinding extends ViewDataBinding {
    public final MaterialButton confirmButton;
    public final LinearLayout buttonLayout;
    public final SchwabeInputButton inputButton;
    /**
     * Holds the bound appointment view model, which this class never writes, so only subclasses
     * assign it.
     */
    protected AppointmentViewModel appointment;

    protected ActionButtonsBinding(Object _bindingComponent, View _root, int _localFieldCount, MaterialButton confirmButton, LinearLayout buttonLayout, SchwabeInputButton inputButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.confirmButton = confirmButton;
        this.buttonLayout = buttonLayout;
        this.inputButton = inputButton;
    }
}
