/*
 * Base binding for the event filter layout. It exposes the filter button set by the constructor
 * and holds the EventFilterViewModel that EventFilterBindingImpl reads on each binding pass and in
 * its click and refresh handlers.
 */
package de.ka.jamit.schwabe.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import de.ka.jamit.schwabe.ui.events.filter.EventFilterViewModel;

public abstract class EventFilterBinding extends ViewDataBinding {

    @NonNull
    public final MaterialButton filterButton;

    @Bindable
    protected EventFilterViewModel filterViewModel;

    protected EventFilterBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                 MaterialButton filterButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.filterButton = filterButton;
    }

}
