/*
 * Abstract base binding with a SettingsViewModel variable and no views; its constructor only
 * passes the root and the local field count to ViewDataBinding.
 */
package de.ka.jamit.schwabe.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import de.ka.jamit.schwabe.ui.settings.SettingsViewModel;

// all views and viewmodels
public abstract class SettingsBinding extends ViewDataBinding {

    // variables
    protected SettingsViewModel settings;

    protected SettingsBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

}
