/*
 * Abstract data-binding base with no view fields of its own. It forwards construction to
 * ViewDataBinding and leaves subclasses to implement setContactTime, which takes a
 * ContactTimeOption that may be null.
 */
package de.ka.jamit.schwabe.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class ContactTimeBindingBase extends ViewDataBinding {

    protected de.ka.jamit.schwabe.ui.contacttime.ContactTimeOption mContactTime;

    protected ContactTimeBindingBase(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);

    }

    public abstract void setContactTime(@Nullable de.ka.jamit.schwabe.ui.contacttime.ContactTimeOption ContactTime);

}
