/*
 * Abstract binding base that keeps a RelativeLayout container and an empty-state TextView in
 * public final fields and holds a bindable EventsMapViewModel for subclasses; the constructor
 * passes the component, root and field count to ViewDataBinding first.
 */
package de.ka.jamit.schwabe.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import de.ka.jamit.schwabe.ui.events.map.EventsMapViewModel;

public abstract class MapEventsBaseBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout container;
    @NonNull
    public final TextView emptyText;
    @Bindable
    protected EventsMapViewModel mapEvents;

    protected MapEventsBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
        RelativeLayout container, TextView itemDateText, TextView itemTitleText,
        TextView emptyText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.emptyText = emptyText;
    }
}
