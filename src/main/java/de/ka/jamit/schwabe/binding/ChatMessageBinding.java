/*
 * Binds an IncomingMessage view model to a chat row. nameView shows the message's formatted text,
 * timeView shows getFormattedTime(), and avatarView loads the avatar URL or, if that is null, a
 * built-in drawable. setViewModel registers the model as observable slot 0 and marks bit 0x1.
 * invalidateAll marks bit 0x2. requestRebind leads to executeBindings, which reads and clears the
 * flags under the object lock and then updates only the views those bits cover. Every access to
 * mDirtyFlags is synchronized on this, so flags set while a pass runs are kept for the next pass.
 */
package de.ka.jamit.schwabe.binding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.seracom.psa.R;

public class ChatMessageBinding extends de.ka.jamit.schwabe.binding.ChatMessageBindingBase {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    /**
     * Dirty bits: 0x1 means the view model was set or changed as a whole, and 0x2 means full
     * invalidation. Starting at -1 marks every bit, but the constructor's invalidateAll replaces
     * this with 0x2.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mRoot;

    public ChatMessageBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // mapBindings fills four view slots. Slot 0 is the root ConstraintLayout, and slots 1 to 3
        // are the two TextViews and the CircleImageView handed to the base constructor below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ChatMessageBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // The 1 is the number of observable slots; only slot 0, the view model, is used.
        super(bindingComponent, root, 1, (android.widget.TextView) bindings[1], (android.widget.TextView) bindings[3], (de.hdodenhof.circleimageview.CircleImageView) bindings[2]);

        Object container = bindings[0];
        this.mRoot = (androidx.constraintlayout.widget.ConstraintLayout) container;
        // Clearing the tags removes the markers mapBindings used to find these views.
        this.mRoot.setTag(null);
        this.nameView.setTag(null);
        this.timeView.setTag(null);
        this.avatarView.setTag(null);
        // Links this binding to the root view so it can be found from that view later.
        setRootTag(root);
        // Schedules the first binding pass with bit 0x2, which binds all three views and also
        // enables link movement on nameView.
        invalidateAll();
    }

    /**
     * Reached through onFieldChange for slot 0. Only a whole-object change (fieldId 0) marks bit
     * 0x1 and returns true to request a rebind; notices for single properties return false and
     * change nothing.
     */
    private boolean onChangeViewModel(de.ka.jamit.schwabe.ui.chat.IncomingMessage ViewModel, int fieldId) {
        // 0 is BR._all
        if (fieldId == 0) {

            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }

        return false;
    }

    public void setViewModel(@Nullable de.ka.jamit.schwabe.ui.chat.IncomingMessage ViewModel) {
        // Moves slot 0's observer to the new model so its change notices reach onFieldChange.
        updateRegistration(0, ViewModel);
        this.mChatItemModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // 8 is the id of the viewModel variable
        notifyPropertyChanged(8);
        // Only schedules executeBindings; the views are not updated inside this call.
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags in one locked step, so a change that arrives mid-pass sets
        // fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // localize variables for thread safety
        // chatItemModel
        de.ka.jamit.schwabe.ui.chat.IncomingMessage chatItemModel = mChatItemModel;
        // chatItemModel.message.textFormatted
        java.lang.CharSequence chatItemModelMessageTextFormatted = null;
        // chatItemModel.getSenderName()
        java.lang.String chatItemModelSenderName = null;
        // chatItemModel != null ? chatItemModel.message : null
        de.ka.jamit.schwabe.repo.api.models.ChatMessage chatItemModelMessage = null;
        // chatItemModel != null ? chatItemModel.getAvatarUrl() : null
        java.lang.Object chatItemModelAvatarUrl = null;
        // chatItemModelAvatarUrl == null
        boolean chatItemModelAvatarUrlJavaLangObjectNull = false;

        // Either bit (mask 0x3) refreshes all three views. With a null model every read value
        // stays null, which clears both texts.
        if ((dirtyFlags & 0x3L) != 0) {

            if (chatItemModel != null) {
                // read chatItemModel.message
                chatItemModelMessage = chatItemModel.getChatMessage();
                // read chatItemModel.getSenderName()
                chatItemModelSenderName = chatItemModel.getFormattedTime();
                // read chatItemModel.getAvatarUrl()
                chatItemModelAvatarUrl = chatItemModel.getAvatarUrl();
            }

            // read chatItemModel.message.textFormatted
            chatItemModelMessageTextFormatted = (((chatItemModelMessage) != null) ? (chatItemModelMessage.getTextFormatted()) : (null));
            // read chatItemModelAvatarUrl == null
            chatItemModelAvatarUrlJavaLangObjectNull = (chatItemModelAvatarUrl) == (null);
            if ((dirtyFlags & 0x3L) != 0) {
                if (chatItemModelAvatarUrlJavaLangObjectNull) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // read chatItemModelAvatarUrlJavaLangObjectNull ? @drawable/ic_schwabe : chatItemModelAvatarUrl
            if (chatItemModelAvatarUrlJavaLangObjectNull) {
                // Example: getAvatarUrl() returns null, so chatItemModelAvatarUrl becomes the
                // ic_schwabe drawable, fetched with avatarView's context, and loadImage receives
                // that Drawable instead of a URL.
                chatItemModelAvatarUrl = androidx.appcompat.content.res.AppCompatResources.getDrawable(avatarView.getContext(), R.drawable.ic_schwabe);
            }
        } else {
            chatItemModelAvatarUrl = null;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameView, chatItemModelMessageTextFormatted);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timeView, chatItemModelSenderName);
            de.ka.jamit.schwabe.utils.ViewExtensions.loadImage(this.avatarView, chatItemModelAvatarUrl, null);
        }
        // Runs only on full invalidation. A later setViewModel sets just 0x1, and 0x1 & 0x2 is 0,
        // so link movement is not set again.
        if ((dirtyFlags & 0x2L) != 0) {
            de.ka.jamit.schwabe.utils.ViewExtensions.setLinkMovementEnabled(this.nameView, true);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero bit means executeBindings still has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so earlier bits are replaced. 0x2 alone passes both the 0x3
            // and 0x2 checks, so every view is rebound.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 8, the view model, is accepted and any other id returns false. A value
        // of the wrong type throws ClassCastException.
        if (8 == variableId) {
            setViewModel((de.ka.jamit.schwabe.ui.chat.IncomingMessage) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered observable, so any other slot returns false.
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((de.ka.jamit.schwabe.ui.chat.IncomingMessage) object, fieldId);
        }
        return false;
    }
}
