/*
 * Abstract data-binding base for the login overlay. It exposes the input field, the submit and
 * cancel buttons and the title text as public views, and holds a protected LoginViewModel field.
 */
package de.ka.jamit.schwabe.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import de.ka.jamit.schwabe.ui.home.login.LoginViewModel;
import de.ka.jamit.schwabe.views.SchwabeEditText;

public abstract class LoginOverlayBinding extends ViewDataBinding {

    /**
     * Never assigned in this class; subclasses set it.
     */
    protected LoginViewModel mViewModel;

    public final SchwabeEditText inputField;

    public final MaterialButton submitButton;
    public final MaterialButton cancelButton;
    public final TextView titleView;

    protected LoginOverlayBinding(Object bindingComponent, View rootView, int localFieldsCount,
                           RelativeLayout inputLayout,
                           SchwabeEditText inputField, MaterialButton submitButton, MaterialButton cancelButton,
                           RelativeLayout cardView,
                           TextView inputTitle) {
        super(bindingComponent, rootView, localFieldsCount);

        // Bind views
        this.inputField = inputField;
        this.submitButton = submitButton;
        this.cancelButton = cancelButton;
        // The titleView field is filled from the inputTitle parameter, so the exposed name differs
        // from the constructor's.
        this.titleView = inputTitle;
    }
}
