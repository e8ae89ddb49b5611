/*
 * Abstract data-binding base for the drawer layout, holding the drawer view model that its
 * subclass reads when binding.
 */
package de.ka.jamit.schwabe.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import de.ka.jamit.schwabe.ui.drawer.DrawerViewModel;

public abstract class FragmentDrawerBinding extends ViewDataBinding {

    protected DrawerViewModel drawer;

    protected FragmentDrawerBinding(Object obj, View view, int i, View bottomSpace) {
        super(obj, view, i);
    }
}
