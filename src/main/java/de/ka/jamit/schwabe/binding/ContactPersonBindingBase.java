/*
 * Abstract data-binding base for a layout with a main ImageView and a secondary ImageView. The
 * constructor passes the view tree to ViewDataBinding and keeps both views, and subclasses
 * implement setContactPerson to fill mContactPerson and rebind.
 */
package de.ka.jamit.schwabe.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class ContactPersonBindingBase extends ViewDataBinding {

    @NonNull
    public final android.widget.ImageView iconImage;
    @NonNull
    public final android.widget.ImageView secondaryIconImage;
    protected de.ka.jamit.schwabe.ui.contactperson.ContactPersonOption mContactPerson;

    protected ContactPersonBindingBase(Object bindingComponent, View root, int localFieldCount, android.widget.ImageView icon, android.widget.ImageView secondaryIcon) {
        super(bindingComponent, root, localFieldCount);

        this.iconImage = icon;
        this.secondaryIconImage = secondaryIcon;
    }

    public abstract void setContactPerson(@Nullable de.ka.jamit.schwabe.ui.contactperson.ContactPersonOption ContactPerson);

}
