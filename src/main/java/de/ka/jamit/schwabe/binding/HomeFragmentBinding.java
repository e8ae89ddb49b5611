/*
 * Base binding for the home layout that holds the bindable ProfileViewModel read by
 * HomeFragmentBindingImpl. Its constructor takes the log-out icon view and passes the rest to
 * ViewDataBinding.
 */
package de.ka.jamit.schwabe.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import de.ka.jamit.schwabe.ui.home.ProfileViewModel;

public abstract class HomeFragmentBinding extends ViewDataBinding {

    @Bindable
    protected ProfileViewModel homeViewModel;

    protected HomeFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView logOutIcon) {
        super(_bindingComponent, _root, _localFieldCount);
    }


}
