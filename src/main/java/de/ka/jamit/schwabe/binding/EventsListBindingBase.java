/*
 * Abstract data-binding base that exposes the events RecyclerView and holds an EventsMapViewModel
 * reference. Subclasses such as FragmentEventsListBinding assign viewModel in their setter and
 * read it during executeBindings.
 */
package de.ka.jamit.schwabe.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class EventsListBindingBase extends ViewDataBinding {

    @NonNull
    public final RecyclerView eventsList;
    protected de.ka.jamit.schwabe.ui.events.map.EventsMapViewModel viewModel;

    protected EventsListBindingBase(Object bindingComponent, View root, int localFieldCount, RecyclerView eventsList) {
        super(bindingComponent, root, localFieldCount);

        this.eventsList = eventsList;
    }

}
