/*
 * Abstract binding base that holds a CommunicateEventViewModel for subclasses and exposes the send
 * button they pass in as inputButton.
 */
package de.ka.jamit.schwabe.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import de.ka.jamit.schwabe.ui.events.communicateevent.CommunicateEventViewModel;
import de.ka.jamit.schwabe.views.SchwabeInputButton;

public abstract class BaseEventCommunicateBinding extends ViewDataBinding {

    protected CommunicateEventViewModel communicateModel;

    public final SchwabeInputButton inputButton;


    /**
     * localFieldCount goes straight to ViewDataBinding as the number of observable slots the
     * subclass registers.
     */
    protected BaseEventCommunicateBinding(Object bindingComponent, View root, int localFieldCount,
                                          SchwabeInputButton sendButton) {
        super(bindingComponent, root, localFieldCount);

        // bind views
        this.inputButton = sendButton;
    }

}
