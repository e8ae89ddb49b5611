/*
 * Binds one media indication tile to an IndicationItem. The item's media entry supplies a
 * thumbnail URL, loaded into the image view, and a name shown as the title. A click on the overlay
 * view calls the item's onClick. Bit 0x1 marks a new or changed item and 0x2 a full invalidate,
 * which also attaches the click listener.
 */
package de.ka.jamit.schwabe.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import de.ka.jamit.schwabe.listeners.PositionClickListener;
import de.ka.jamit.schwabe.repo.api.models.MediaFilterValueItem;
import de.ka.jamit.schwabe.ui.media.indications.IndicationItem;
import de.ka.jamit.schwabe.utils.ViewExtensions;
import de.ka.jamit.schwabe.views.RoundedFrameLayout;

public class MediaIndicationBinding extends IndicationsBinding implements PositionClickListener.ItemClickListener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts EMPTY_INCLUDES = null;

    @Nullable
    private static final SparseIntArray VIEW_IDS;

    static {
        // Slot 4 holds the view with the overlay id, which is passed to the base constructor.
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(de.seracom.psa.R.id.overlay, 4);
    }

    @NonNull
    private final RoundedFrameLayout rootLayout;
    @NonNull
    private final ImageView thumbnailView;
    @NonNull
    private final TextView titleView;
    @NonNull
    private final View overlayView;
    @NonNull
    private final View.OnClickListener clickListener;
    private long dirtyFlags = -1;

    public MediaIndicationBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, EMPTY_INCLUDES, VIEW_IDS));
    }

    /**
     * Only local id 0, the indication item registered in setIndication, is observed; any other id
     * reports no change.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                return onChangeIndication((IndicationItem) object, fieldId);
            }
        }
        return false;
    }

    private boolean onChangeIndication(IndicationItem item, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (8 == variableId) {
            setIndication((IndicationItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Takes and clears the dirty bits under the lock, so a change during the pass marks the next
     * pass instead of being lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        @Nullable
        java.lang.String viewModelName = null;
        @Nullable
        IndicationItem indication = mViewModel;
        @Nullable
        MediaFilterValueItem viewModelMedia = null;
        @Nullable
        java.lang.String imageUrl = null;
        // 0x3 covers both bits. A null item or null media entry leaves the name and URL null, so
        // loadImage receives a null URL and the title is cleared.
        if ((dirtyFlags & 0x3L) != 0) {
            if (indication != null) {
                viewModelMedia = indication.getItem();
            } else {
                viewModelMedia = null;
            }

            if (viewModelMedia != null) {
                viewModelName = viewModelMedia.getName();
                imageUrl = viewModelMedia.getThumbnailUrl();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            ViewExtensions.loadImage(this.thumbnailView, imageUrl, null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, viewModelName);
        }
        // The listener reads mViewModel at click time, so it is attached once on a full invalidate
        // and is not rebound when the item changes.
        if ((dirtyFlags & 0x2L) != 0) {
            this.overlayView.setOnClickListener(this.clickListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Assigns 0x2, which lies inside the 0x3 mask, so the next pass rebinds text, image and
     * listener.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Registering under id 0 makes later changes inside this item return through onFieldChange
     * with bit 0x1, the same bit set here for a new item.
     */
    public void setIndication(@Nullable IndicationItem Indication) {
        updateRegistration(0, Indication);
        this.mViewModel = Indication;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    /**
     * sourceId is not checked because this binding creates only one listener. With no item set, a
     * click does nothing.
     */
    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) {
        IndicationItem indication = mViewModel;
        boolean viewModelJavaLangObjectNull = (indication) != (null);
        if (viewModelJavaLangObjectNull) {
            indication.onClick();
        }
    }

    /**
     * 1 is the count of observed ids, and the bindings array has 5 slots. The base receives slot
     * 4, while the click listener goes on the view in slot 3.
     */
    private MediaIndicationBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        super(bindingComponent, root, 1
                , (View) bindings[4]
        );
        this.rootLayout = (RoundedFrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.thumbnailView = (ImageView) bindings[1];
        this.thumbnailView.setTag(null);
        this.titleView = (TextView) bindings[2];
        this.titleView.setTag(null);
        this.overlayView = (View) bindings[3];
        this.overlayView.setTag(null);
        setRootTag(root);
        this.clickListener = new PositionClickListener(this, 1);
        invalidateAll();
    }
}
