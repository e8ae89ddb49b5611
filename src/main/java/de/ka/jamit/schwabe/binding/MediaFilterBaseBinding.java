/*
 * Abstract binding base holding a nullable observable list of MediaFilterItem and a nullable query
 * string; subclasses must implement both setters and own how each value reaches the views.
 */
package de.ka.jamit.schwabe.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import de.ka.jamit.schwabe.ui.mediafilter.MediaFilterItem;
import de.ka.jamit.schwabe.utils.ObservableList;

public abstract class MediaFilterBaseBinding extends ViewDataBinding {
    @Nullable
    protected ObservableList<MediaFilterItem> filterItems;
    @Nullable
    protected String filterQuery;

    protected MediaFilterBaseBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setFilterItems(@Nullable ObservableList<MediaFilterItem> filterItems);

    public abstract void setFilterQuery(@Nullable String filterQuery);
}
