/*
 * Abstract holder for a favourites screen layout: it exposes the list, an included empty-state
 * binding and a title view as final fields, and keeps a FavoritesViewModel for subclasses to bind.
 */
package de.ka.jamit.schwabe.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import de.ka.jamit.schwabe.ui.favorite.FavoritesViewModel;

public abstract class FavoriteListBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView mList;
    @NonNull
    public final SchwabeEditBinding mEmptyState;
    @NonNull
    public final TextView mTitle;
    /**
     * Stays null until a subclass assigns it; nothing in this class reads it.
     */
    @Bindable
    protected FavoritesViewModel mViewModel;
    protected FavoriteListBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView list, SchwabeEditBinding emptyState, TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mList = list;
        this.mEmptyState = emptyState;
        this.mTitle = title;
    }
}
