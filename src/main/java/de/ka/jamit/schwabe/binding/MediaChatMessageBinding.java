/*
 * Binds a chat message item to an outgoing bubble showing text, the send time and, optionally, an
 * attached medium with its thumbnail, title and a badge. setChatItem registers the item as an
 * observable, so replacing it or the item firing a change sets bit 0x1, while invalidateAll sets
 * bit 0x2. executeBindings walks from the item to its message and medium, allowing null at each
 * step, then writes every derived value to the views in one block.
 */
package de.ka.jamit.schwabe.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import de.ka.jamit.schwabe.repo.api.models.ChatMessage;
import de.ka.jamit.schwabe.repo.api.models.Media;
import de.ka.jamit.schwabe.ui.chat.ChatMessageItem;
import de.ka.jamit.schwabe.utils.ViewExtensions;
import de.ka.jamit.schwabe.views.ClippingMaterialCard;
import de.seracom.psa.R;

public class MediaChatMessageBinding extends LayoutChatBubbleOutMediaBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private final TextView bodyText;
    private final ImageView thumbnail;
    private long mDirtyFlags;
    private final ConstraintLayout mRoot;
    private final TextView mediaBadge;

    static {
        // The guideline has an id but no expression, so it is mapped to slot 8 and passed to the
        // superclass.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.guidline, 8);
    }

    public MediaChatMessageBinding(final DataBindingComponent bindingComponent, final View root) {
        // Nine slots: 0 root, 1 card, 2 thumbnail, 3 content layout, 4 title, 5 badge, 6 body
        // text, 7 message view, 8 guideline.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, MediaChatMessageBinding.sIncludes, MediaChatMessageBinding.sViewsWithIds));
    }

    private MediaChatMessageBinding(final DataBindingComponent bindingComponent, final View view, final Object[] array) {
        // The 1 is the count of watched observables: only the chat item, in slot 0.
        super(bindingComponent, view, 1, (Guideline) array[8], (ClippingMaterialCard) array[1], (TextView) array[4], (LinearLayout) array[3], (TextView) array[7]);
        this.mDirtyFlags = -1L;
        (this.mRoot = (ConstraintLayout) array[0]).setTag(null);
        (this.thumbnail = (ImageView) array[2]).setTag(null);
        (this.mediaBadge = (TextView) array[5]).setTag(null);
        (this.bodyText = (TextView) array[6]).setTag(null);
        this.card.setTag(null);
        this.titleView.setTag(null);
        this.contentLayout.setTag(null);
        this.messageView.setTag(null);
        this.setRootTag(view);
        this.invalidateAll();
    }

    private boolean onChatItemChanged(final ChatMessageItem chatMessageItem, final int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
            return true;
        }
    }

    public void setChatItem(final ChatMessageItem chatItem) {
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
        boolean hasMediumAttached = false;
        final ChatMessageItem chatItem = this.chatItem;
        // Both bits lead to the same work, so an item change (0x1) and a full invalidation (0x2)
        // refresh every view alike.
        final long n = mDirtyFlags & 0x3L;
        String infoText;
        CharSequence textFormatted;
        String title;
        String thumbnailUrl;
        if (n != 0L) {
            ChatMessage chatMessage;
            if (chatItem != null) {
                chatMessage = chatItem.getChatMessage();
                infoText = chatItem.getFormattedTime();
            }
            else {
                infoText = null;
                chatMessage = null;
            }
            Media medium;
            // A missing message leaves hasMediumAttached false, which hides the card, the badge
            // and the title below.
            if (chatMessage != null) {
                hasMediumAttached = chatMessage.getHasMediumAttached();
                textFormatted = chatMessage.getTextFormatted();
                medium = chatMessage.getMedium();
            }
            else {
                medium = null;
                textFormatted = null;
            }
            // Without a medium, the thumbnail URL and the title stay null.
            if (medium != null) {
                title = medium.getTitle();
                thumbnailUrl = medium.getThumbnailUrl();
            }
            else {
                thumbnailUrl = null;
                title = null;
            }
        }
        else {
            infoText = null;
            thumbnailUrl = null;
            textFormatted = null;
            title = null;
        }
        if (n != 0L) {
            ViewExtensions.loadImage(this.thumbnail, thumbnailUrl, null);
            // One flag gates the badge, card and title visibility and also picks the bubble
            // background, so all of them agree.
            ViewExtensions.setGoneUnlessTrue(this.mediaBadge, hasMediumAttached);
            TextViewBindingAdapter.setText(this.bodyText, textFormatted);
            ViewExtensions.setGoneUnlessTrue(this.card, hasMediumAttached);
            TextViewBindingAdapter.setText(this.titleView, title);
            ViewExtensions.setGoneUnlessTrue(this.titleView, hasMediumAttached);
            ViewExtensions.setBubbleBackground(this.contentLayout, hasMediumAttached);
            // The item's formatted time is written into messageView.
            TextViewBindingAdapter.setText(this.messageView, infoText);
        }
        // Link handling is set only on a full invalidation, not on each item change, because it
        // does not depend on the data.
        if ((mDirtyFlags & 0x2L) != 0x0L) {
            ViewExtensions.setLinkMovementEnabled(this.messageView, true);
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
        // Only local field 0 exists; any other id is ignored.
        return localFieldId == 0 && this.onChatItemChanged((ChatMessageItem) object, fieldId);
    }

    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        // Only variable id 8 sets the chat item; the result tells the caller whether the id was
        // recognised.
        boolean b = false;
        if (8 == variableId) {
            this.setChatItem((ChatMessageItem) variable);
            b = true;
        }
        return b;
    }
}
