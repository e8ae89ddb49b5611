/*
 * Base binding for a search field layout. It exposes the search input, clear icon and result text
 * views as public final fields and holds the bindable InputItem that SearchFieldBindingImpl binds
 * both ways through the input's text.
 */
package de.ka.jamit.schwabe.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import de.ka.jamit.schwabe.ui.home.InputItem;

public abstract class SearchFieldBinding extends ViewDataBinding {

    @NonNull
    public final EditText searchInput;
    @NonNull
    public final ImageView clearIcon;
    @NonNull
    public final TextView resultText;

    /**
     * The text listener in SearchFieldBindingImpl reads this each time the input changes.
     */
    @Bindable
    protected InputItem searchViewModel;

    protected SearchFieldBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText searchInput,
                                 ImageView clearIcon, TextView resultText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.searchInput = searchInput;
        this.clearIcon = clearIcon;
        this.resultText = resultText;
    }

}
