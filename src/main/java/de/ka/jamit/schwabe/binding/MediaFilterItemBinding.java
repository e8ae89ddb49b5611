/*
 * Abstract binding that only stores one MediaFilterItem as bindable state and passes its
 * constructor arguments straight to ViewDataBinding.
 */
package de.ka.jamit.schwabe.binding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import de.ka.jamit.schwabe.ui.mediafilter.MediaFilterItem;

public abstract class MediaFilterItemBinding extends ViewDataBinding {
    @Bindable
    protected MediaFilterItem mFilter;
    protected MediaFilterItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
