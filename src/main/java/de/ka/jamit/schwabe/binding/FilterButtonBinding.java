/*
 * Abstract data-binding base that exposes a filter button view and holds the media filter view
 * model that subclasses read when binding; the constructor only stores the button.
 */
package de.ka.jamit.schwabe.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import de.ka.jamit.schwabe.ui.mediafilter.MediaFilterViewModel;

public abstract class FilterButtonBinding extends ViewDataBinding {

    public final MaterialButton filterButton;
    protected MediaFilterViewModel mediaFilter;

    protected FilterButtonBinding(Object obj, View view, int i, MaterialButton materialButton) {
        super(obj, view, i);
        this.filterButton = materialButton;
    }

}
