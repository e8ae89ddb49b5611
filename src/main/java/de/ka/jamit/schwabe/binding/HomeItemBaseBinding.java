/*
 * Abstract view-holder base that keeps the action button, icon image and root ConstraintLayout in
 * public final fields and holds a bindable AccessCodeViewModel for subclasses. Its constructor
 * passes the binding component, root and local field count to ViewDataBinding before storing the
 * views.
 */
package de.ka.jamit.schwabe.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import de.ka.jamit.schwabe.ui.home.AccessCodeViewModel;

public abstract class HomeItemBaseBinding extends ViewDataBinding {
    @NonNull
    public final MaterialButton actionButton;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final ConstraintLayout rootLayout;
    /**
     * Starts null; subclasses read it when binding.
     */
    @Bindable
    protected AccessCodeViewModel mViewModel;

    protected HomeItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
        MaterialButton actionButton, TextView emptyText, ImageView iconImage,
        ConstraintLayout rootLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.iconImage = iconImage;
        this.rootLayout = rootLayout;
    }
}
