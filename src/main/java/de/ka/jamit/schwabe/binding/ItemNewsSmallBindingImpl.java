/*
 * Binds a small news card to a NewsSmallItem: the item's click listener goes on the card, the
 * media thumbnail into the image, and the media description and title into the two text views.
 * setViewModel registers the item as observed field 0, so a change notification from the item sets
 * the same dirty bit as replacing it. executeBindings copies and clears the bits under the lock,
 * then reads everything through null checks.
 */
package de.ka.jamit.schwabe.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import de.ka.jamit.schwabe.repo.api.models.Media;
import de.ka.jamit.schwabe.ui.media.items.NewsSmallItem;
import de.ka.jamit.schwabe.views.ClippingMaterialCard;
import de.seracom.psa.R;

public class ItemNewsSmallBindingImpl extends ItemNewsSmallBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The guideline has no binding expression; it is mapped by id to slot 4 only so that the
        // superclass receives it.
        sViewsWithIds.put(R.id.guideline, 4);
    }

    // views
    private final ClippingMaterialCard card;

    private final ImageView image;

    /**
     * Bit 0x1 means the item was set or reported a change and 0x2 means a full invalidation; -1
     * holds until the constructor's invalidateAll.
     */
    private long mDirtyFlags = -1;

    public ItemNewsSmallBindingImpl(final DataBindingComponent bindingComponent, final View root) {
        // Five slots: 0 card, 1 image, 2 subtitle, 3 title, 4 guideline; the private constructor
        // casts each slot to its view type.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemNewsSmallBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the local field count, for the single observed item in slot 0.
        super(bindingComponent, root, 1
                , (Guideline) bindings[4]
                , (TextView) bindings[3]
                , (TextView) bindings[2]
        );
        this.card = (ClippingMaterialCard) bindings[0];
        this.card.setTag(null);
        this.image = (ImageView) bindings[1];
        this.image.setTag(null);
        this.subtitle.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 8 is accepted; another id returns false, and a value of another type
        // fails the cast.
        if (8 == variableId) {
            setViewModel((NewsSmallItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(NewsSmallItem ViewModel) {
        // The registration is updated before the field is stored, so observed slot 0 moves to the
        // new item and change callbacks come from it from now on.
        updateRegistration(0, ViewModel);
        this.mediaViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((NewsSmallItem) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModel(NewsSmallItem ViewModel, int fieldId) {
        // Only notifications with field id 0 mark the item dirty; others return false, and the
        // card is not rebound.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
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

        // The field is read once into a local, so the whole pass uses one item even if
        // setViewModel runs concurrently.
        NewsSmallItem mediaViewModel = this.mediaViewModel;
        java.lang.String MediaThumbnailUrl = null;
        java.lang.String MediaTitle = null;
        java.lang.String MediaDescription = null;
        Media mediaViewModelMedia = null;
        android.view.View.OnClickListener ItemClickListener = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // With no item, the click listener stays null and the card's previous listener is
                // replaced by null.
                if (mediaViewModel != null) {
                    ItemClickListener = mediaViewModel.getClickListener();
                    mediaViewModelMedia = mediaViewModel.getMedia();
                }

                // Without a Media object, all three strings stay null; the image and both texts
                // are then set from null values rather than kept.
                if (mediaViewModelMedia != null) {
                    MediaThumbnailUrl = mediaViewModelMedia.getThumbnailUrl();
                    MediaDescription = mediaViewModelMedia.getDescription();
                    MediaTitle = mediaViewModelMedia.getTitle();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Every view is rewritten on any dirty bit, because the single mask 0x3 covers both
            // the item change and the full invalidation.
            this.card.setOnClickListener(ItemClickListener);
            de.ka.jamit.schwabe.utils.ViewExtensions.loadImage(this.image, MediaThumbnailUrl, null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitle, MediaDescription);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, MediaTitle);
        }
    }
}
