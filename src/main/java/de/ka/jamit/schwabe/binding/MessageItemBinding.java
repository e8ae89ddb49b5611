/*
 * Binds one chat message row to an OnboardingMessage. The message text receives the message's
 * options through setLinks, and the sender text receives its timestamp. The message is the only
 * observed object, as local field 0 with bit 0x1, and a full rebind uses bit 0x2. Reads and writes
 * both use mask 0x3, so any change rewrites both texts. With no included layouts, pending work is
 * just a nonzero flag.
 */
package de.ka.jamit.schwabe.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class MessageItemBinding extends ChatItemBinding {


    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts; only the avatar is found by id, into slot 3, for the base class.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(de.seracom.psa.R.id.messageUserAvatar, 3);
    }
    // bit 0x1 for the view model, 0x2 for a full rebind
    private long mDirtyFlags = -1L;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public MessageItemBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 4-slot array: root, two text views and the avatar.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (8 == variableId) {
            setViewModel((de.ka.jamit.schwabe.ui.chat.OnboardingMessage) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable de.ka.jamit.schwabe.ui.chat.OnboardingMessage ViewModel) {
        // Registering the message as field 0 before storing it means a later change reported by
        // the message sets 0x1 and rebinds.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                return onChangeMessageViewModel((de.ka.jamit.schwabe.ui.chat.OnboardingMessage) object, fieldId);
            }
        }
        return false;
    }

    @SuppressWarnings("all")
    private boolean onChangeMessageViewModel(de.ka.jamit.schwabe.ui.chat.OnboardingMessage MessageViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flags are replaced by 0x2, which falls inside mask 0x3, so both texts are
                // rewritten.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        de.ka.jamit.schwabe.ui.chat.OnboardingMessage viewModel = mViewModel;
        java.util.List<kotlin.Pair<java.lang.Integer,kotlin.jvm.functions.Function0<kotlin.Unit>>> viewModelOptions = null;
        java.lang.String viewModelSender = null;

        if ((dirtyFlags & 0x3L) != 0) {



                    // read viewModel.options
                    if (viewModel != null) {
                        viewModelOptions = viewModel.getOptions();
                    }


                    // read viewModel.getSender()
                    if (viewModel != null) {
                        // The sender text view is filled from getTimestamp.
                        viewModelSender = viewModel.getTimestamp();
                    }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            de.ka.jamit.schwabe.utils.ViewExtensions.setLinks(this.mMessageText, viewModelOptions);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mSenderText, viewModelSender);
        }
    }

    private MessageItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field. Slots 1 and 2 are the text views and slot 3 is the avatar
        // handed to the base class; slot 0 is the root kept here.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.mMessageText.setTag(null);
        this.mSenderText.setTag(null);
        setRootTag(root);
        // Replaces the initial all-ones flags (-1L) with 0x2 after every field is assigned, so the
        // first pass writes both texts.
        invalidateAll();
    }
}
