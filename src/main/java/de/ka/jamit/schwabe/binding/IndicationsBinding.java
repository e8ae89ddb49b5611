/*
 * Declares an abstract binding parent that keeps an indication item as its bindable view model and
 * passes its setup values up to ViewDataBinding.
 */
package de.ka.jamit.schwabe.binding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import de.ka.jamit.schwabe.ui.media.indications.IndicationItem;

public abstract class IndicationsBinding extends ViewDataBinding {

    @Bindable
    protected IndicationItem mViewModel;

    protected IndicationsBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                 View touchHandler) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
