/*
 * Abstract base for a binding that pairs a LinearLayout with a SchwabeEditText and holds a
 * SearchInputHandler variable named model; subclasses must implement setModel, and the constructor
 * only stores the two views.
 */
package de.ka.jamit.schwabe.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import de.ka.jamit.schwabe.views.SchwabeEditText;
import de.ka.jamit.schwabe.views.SearchInputHandler;

// all views and viewmodels
public abstract class SchwabeEditBinding extends ViewDataBinding {

    // variables
    protected SearchInputHandler model;
    // views
    public final LinearLayout layout;
    public final SchwabeEditText text;

    protected SchwabeEditBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout layout
        , SchwabeEditText text
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layout = layout;
        this.text = text;
    }

    public abstract void setModel(SearchInputHandler model);

}
