/*
 * Binds a LoadOlderMediaItem to a row holding an action button and a progress bar, and passes
 * button taps to the item's performClick. setMediaItem registers the item as slot 1.
 * executeBindings then fetches the item's idle ObservableBoolean and its running-indicator
 * ObservableInt, registers them as slots 0 and 2 so their changes return through onFieldChange,
 * and hands their values to setGoneUnlessTrue and setGoneUnlessPositive. The click listener is
 * attached only on a full rebind.
 */
package de.ka.jamit.schwabe.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Binds a LoadOlderMediaItem to a button and a progress bar. Dirty bits: 0x1 idle, 0x2 the
 * item, 0x4 runningIndicator, 0x8 full rebind, which also attaches the click listener.
 */
public class MediaRowBinding extends de.ka.jamit.schwabe.binding.MediaRowBindingBase implements de.ka.jamit.schwabe.listeners.PositionClickListener.ItemClickListener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    @NonNull
    private final com.google.android.material.button.MaterialButton actionButton;
    @NonNull
    private final android.widget.ProgressBar progressBar;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener clickListener;

    public MediaRowBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings is asked for 3 views, read back as bindings[0] to bindings[2].
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private MediaRowBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local field ids: 0 for idle, 1 for the item itself, and 2 for the count.
        super(bindingComponent, root, 3);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.actionButton = (com.google.android.material.button.MaterialButton) bindings[1];
        this.actionButton.setTag(null);
        this.progressBar = (android.widget.ProgressBar) bindings[2];
        this.progressBar.setTag(null);
        setRootTag(root);
        // listeners
        this.clickListener = new de.ka.jamit.schwabe.listeners.PositionClickListener(this, 1);
        // Sets the flags to just 0x8, which every view mask includes, so the first pass fills both
        // views and attaches the listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x8L;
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
        // Only id 8 is accepted; any other id returns false, and a value that is not a
        // LoadOlderMediaItem throws ClassCastException.
        if (8 == variableId) {
            setMediaItem((de.ka.jamit.schwabe.ui.media.items.LoadOlderMediaItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setMediaItem(@Nullable de.ka.jamit.schwabe.ui.media.items.LoadOlderMediaItem mediaItem) {
        // Slot 1 holds the item, so registering a new one drops the observer on the previous item.
        updateRegistration(1, mediaItem);
        this.mMediaItem = mediaItem;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each handler below sets its own bit only when fieldId is 0; any other fieldId, or an
        // unknown slot, returns false and causes no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeIdle((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeItem((de.ka.jamit.schwabe.ui.media.items.LoadOlderMediaItem) object, fieldId);
            case 2 :
                return onChangeCount((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIdle(androidx.databinding.ObservableBoolean Idle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItem(de.ka.jamit.schwabe.ui.media.items.LoadOlderMediaItem Item, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCount(androidx.databinding.ObservableInt Count, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared under the lock, so changes arriving during the pass
            // mark bits for another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        de.ka.jamit.schwabe.ui.media.items.LoadOlderMediaItem item = mMediaItem;
        androidx.databinding.ObservableBoolean itemIdle = null;
        boolean itemIdleValue = false;
        androidx.databinding.ObservableInt itemRunningIndicatorCount = null;
        int itemRunningIndicatorCountV = 0;

        // Worked case: the count changes and onChangeCount sets 0x4; 0x4 matches 0xe but not 0xb,
        // so only the count is re-read and only the progress bar is updated, while the button
        // keeps its visibility.
        if ((dirtyFlags & 0xfL) != 0) {
            // 0xb is idle, the item, or a full rebind. 0xe is the item, the count, or a full
            // rebind. An item change therefore refreshes both views.
            if ((dirtyFlags & 0xbL) != 0) {


                    if (item != null) {
                        // read item.idle
                        itemIdle = item.getIdle();
                    }
                    // A null here removes the old observer, so a previous item's idle flag
                    // stops updating this row.
                    updateRegistration(0, itemIdle);


                    // With no item or no idle flag, itemIdleValue stays false.
                    if (itemIdle != null) {
                        // read item.idle.get()
                        itemIdleValue = itemIdle.get();
                    }
            }
            if ((dirtyFlags & 0xeL) != 0) {

                    if (item != null) {
                        // read item.runningIndicator
                        itemRunningIndicatorCount = item.getRequestRunningIndicator();
                    }
                    // As with idle, slot 2 moves to the current item's counter, and a null counter
                    // empties the slot.
                    updateRegistration(2, itemRunningIndicatorCount);


                    // With no item or no counter, the value passed on stays 0.
                    if (itemRunningIndicatorCount != null) {
                        // read item.runningIndicator.get()
                        itemRunningIndicatorCountV = itemRunningIndicatorCount.get();
                    }
            }
        }
        if ((dirtyFlags & 0x8L) != 0) {

            this.actionButton.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            de.ka.jamit.schwabe.utils.ViewExtensions.setGoneUnlessTrue(this.actionButton, itemIdleValue);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            de.ka.jamit.schwabe.utils.ViewExtensions.setGoneUnlessPositive(this.progressBar, itemRunningIndicatorCountV);
        }
    }
    // callback impls
    @Override
    public final void onItemClick(int position, android.view.View callbackArg_0) {
        // The item is read at tap time, so a tap reaches whichever item is current; with none set
        // nothing happens, and the position argument is ignored.
        de.ka.jamit.schwabe.ui.media.items.LoadOlderMediaItem itemJavaLangObjectNull = mMediaItem;
        // item != null
        boolean itemJavaLangObjectNull1 = (itemJavaLangObjectNull) != (null);

        if (itemJavaLangObjectNull1) {
            itemJavaLangObjectNull.performClick();
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
}
