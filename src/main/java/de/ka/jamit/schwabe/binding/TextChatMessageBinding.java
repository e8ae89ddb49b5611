/*
 * Binds a chat message item to a text-only bubble: the message's formatted text, the item's
 * formatted time, and a bubble background chosen by whether a medium is attached. It uses the same
 * dirty-bit scheme as the media bubble binding, with bit 0x1 for the watched item and 0x2 for a
 * full invalidation. executeBindings reads the item and its message, allowing null at each step,
 * before writing all three values.
 */
package de.ka.jamit.schwabe.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import de.ka.jamit.schwabe.repo.api.models.ChatMessage;
import de.ka.jamit.schwabe.ui.chat.ChatMessageItem;
import de.ka.jamit.schwabe.utils.ViewExtensions;
import de.seracom.psa.R;

public class TextChatMessageBinding extends ChatMessageBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private final TextView mMessageText;
    private long mDirtyFlags;
    private final ConstraintLayout mRoot;

    static {
        sViewsWithIds = new SparseIntArray();
        // The guideline is mapped to slot 4 because it has an id but no expression.
        sViewsWithIds.put(R.id.guidline, 4);
    }

    public TextChatMessageBinding(final DataBindingComponent bindingComponent, final View root) {
        // Five slots: 0 root, 1 bubble container, 2 message text, 3 the inherited messageText
        // view, 4 guideline.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, TextChatMessageBinding.sIncludes, TextChatMessageBinding.sViewsWithIds));
    }

    private TextChatMessageBinding(final DataBindingComponent bindingComponent, final View root, final Object[] array) {
        super(bindingComponent, root, 1, (Guideline) array[4], (LinearLayout) array[1], (TextView) array[3]);
        this.mDirtyFlags = -1L;
        (this.mRoot = (ConstraintLayout) array[0]).setTag(null);
        (this.mMessageText = (TextView) array[2]).setTag(null);
        // mMessageText, the private view in slot 2, receives the message body, while the inherited
        // messageText in slot 3 receives the time.
        this.bubbleContainer.setTag(null);
        this.messageText.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    private boolean onChatItemChanged(final ChatMessageItem chatItem, final int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
            return true;
        }
    }

    public void setChatItem(final ChatMessageItem chatItem) {
        // Registering first moves the change listener in slot 0 to the new item, or drops it for
        // null.
        this.updateRegistration(0, chatItem);
        this.chatItem = chatItem;
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        final long mDirtyFlags;
        synchronized (this) {
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        boolean b = false;
        final ChatMessageItem chatItem = this.chatItem;
        CharSequence textFormatted = null;
        // Either bit refreshes all three values; a null item or message leaves the text and time
        // null and the background flag false.
        final long n = mDirtyFlags & 0x3L;
        String infoText;
        if (n != 0L) {
            ChatMessage chatMessage;
            if (chatItem != null) {
                chatMessage = chatItem.getChatMessage();
                infoText = chatItem.getFormattedTime();
            } else {
                infoText = null;
                chatMessage = null;
            }
            if (chatMessage != null) {
                b = chatMessage.getHasMediumAttached();
                textFormatted = chatMessage.getTextFormatted();
            }
        }
        else {
            infoText = null;
        }
        if (n != 0L) {
            TextViewBindingAdapter.setText(this.mMessageText, textFormatted);
            // Example: an item whose message has a medium attached passes true here, switching the
            // bubble background.
            ViewExtensions.setBubbleBackground(this.bubbleContainer, b);
            TextViewBindingAdapter.setText(this.messageText, infoText);
        }
        // Link movement is enabled only on a full invalidation, since it does not depend on the
        // item.
        if ((mDirtyFlags & 0x2L) != 0x0L) {
            ViewExtensions.setLinkMovementEnabled(this.mMessageText, true);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Only local field 0, the chat item, is watched.
        return localFieldId == 0 && this.onChatItemChanged((ChatMessageItem) object, fieldId);
    }

    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        boolean b;
        // Any id other than 8 is rejected with false.
        if (8 == variableId) {
            this.setChatItem((ChatMessageItem) variable);
            b = true;
        }
        else {
            b = false;
        }
        return b;
    }
}
