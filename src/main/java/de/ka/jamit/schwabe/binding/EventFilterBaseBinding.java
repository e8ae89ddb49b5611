/*
 * Abstract data-binding base for one event category filter item; subclasses bind the protected
 * filter field to their views.
 */
package de.ka.jamit.schwabe.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import de.ka.jamit.schwabe.ui.events.filter.EventCategoryItem;

public abstract class EventFilterBaseBinding extends ViewDataBinding {
    protected EventCategoryItem filter;

    protected EventFilterBaseBinding(Object obj, View view, int i) {
        super(obj, view, i);
    }

}
