/*
 * Shows a ContactPersonOption as a row with a title TextView and two ImageViews, and passes taps
 * on the row to the option's onClick function. setContactPerson stores the option, registers it as
 * observable slot 0, marks it dirty and asks for a rebind. executeBindings later reads title, icon
 * and secondaryIcon from whichever option is current and pushes them into the views. Dirty bit 0x1
 * stands for the option and 0x2 for a full rebind, and only the full rebind attaches the click
 * listener to the root layout.
 */
package de.ka.jamit.schwabe.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ContactPersonBinding extends de.ka.jamit.schwabe.binding.ContactPersonBindingBase implements de.ka.jamit.schwabe.listeners.PositionClickListener.ItemClickListener   {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.TextView titleText;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener clickListener;

    public ContactPersonBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings is asked for 4 views, which the private constructor reads back as
        // bindings[0] to bindings[3]; the images at index 1 and 3 are handed to the base class.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ContactPersonBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot, used only by the option registered in setContactPerson.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            );
        this.iconImage.setTag(null);
        this.secondaryIconImage.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleText = (android.widget.TextView) bindings[2];
        this.titleText.setTag(null);
        setRootTag(root);
        // listeners
        this.clickListener = new de.ka.jamit.schwabe.listeners.PositionClickListener(this, 1);
        // Replaces the all-ones initial flags with just 0x2, so the first pass fills all three
        // views and attaches the listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 8 is accepted; any other id returns false and changes nothing, and a value of
        // the wrong type throws ClassCastException.
        if (8 == variableId) {
            setContactPerson((de.ka.jamit.schwabe.ui.contactperson.ContactPersonOption) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setContactPerson(@Nullable de.ka.jamit.schwabe.ui.contactperson.ContactPersonOption contactPerson) {
        // Registering under slot 0 drops the observer on any previous option, so changes to an old
        // option no longer reach this row.
        updateRegistration(0, contactPerson);
        this.mContactPerson = contactPerson;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeContactPerson((de.ka.jamit.schwabe.ui.contactperson.ContactPersonOption) object, fieldId);
        }
        return false;
    }
    private boolean onChangeContactPerson(de.ka.jamit.schwabe.ui.contactperson.ContactPersonOption ContactPerson, int fieldId) {
        // Only a fieldId of 0 marks the option dirty; notifications for any other field id return
        // false and cause no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock, so a change that arrives while views are
        // being set marks new bits for a later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        de.ka.jamit.schwabe.ui.contactperson.ContactPersonOption contactPerson = mContactPerson;
        java.lang.String contactPersonTitle = null;
        android.graphics.drawable.Drawable contactPersonIcon = null;
        android.graphics.drawable.Drawable contactPersonSecondaryIcon = null;
        boolean contactPersonJavaLangObjectNull = false;

        // Mask 0x3 is the option or a full rebind. With a null option all three values stay null,
        // so the title and both images are cleared.
        if ((dirtyFlags & 0x3L) != 0) {



                // read contactPerson != null
                contactPersonJavaLangObjectNull = (contactPerson) != (null);

                    if (contactPersonJavaLangObjectNull) {


                            // read contactPerson.title
                            contactPersonTitle = contactPerson.getTitle();
                            // read contactPerson.icon
                            contactPersonIcon = contactPerson.getIcon();
                            // read contactPerson.secondaryIcon
                            contactPersonSecondaryIcon = contactPerson.getSecondaryIcon();
                    }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.iconImage, contactPersonIcon);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.secondaryIconImage, contactPersonSecondaryIcon);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, contactPersonTitle);
        }
        // Worked case: setContactPerson sets 0x1, which matches 0x3 but not 0x2, so the views
        // refresh while the already attached listener is left alone.
        if ((dirtyFlags & 0x2L) != 0) {

            this.mboundView0.setOnClickListener(clickListener);
        }
    }
    // callback impls
    @Override
    public final void onItemClick(int position, android.view.View callbackArg_0) {
        // The option is read at tap time, so a tap goes to whichever option is current; with no
        // option or no onClick nothing happens, and the position argument is ignored.
        de.ka.jamit.schwabe.ui.contactperson.ContactPersonOption contactPersonJavaLangObjectNull = mContactPerson;
        // contactPerson != null
        boolean contactPersonJavaLangObjectNull1 = (contactPersonJavaLangObjectNull) != (null);
        // contactPerson.onClick
        kotlin.jvm.functions.Function0<kotlin.Unit> contactPersonOnClick = null;
        // contactPerson.onClick != null
        boolean contactPersonOnClickJavaLangObjectNull = false;

        if (contactPersonJavaLangObjectNull1) {


            contactPersonOnClick = contactPersonJavaLangObjectNull.getOnClick();

            contactPersonOnClickJavaLangObjectNull = (contactPersonOnClick) != (null);
            if (contactPersonOnClickJavaLangObjectNull) {


                contactPersonOnClick.invoke();
            }
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
}
