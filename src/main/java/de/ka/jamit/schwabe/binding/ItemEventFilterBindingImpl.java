/*
 * Binds one event category item to a toggle button. The item's name becomes the toggle text, and
 * its checked observable drives the checked state in both directions. Both the item and its
 * checked observable are watched, and each sets its own bit in mDirtyFlags; executeBindings then
 * reapplies only what those bits reach. User toggles flow back through checkedChangeListener into
 * the same observable, which marks the binding dirty again.
 */
package de.ka.jamit.schwabe.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatToggleButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;

import de.ka.jamit.schwabe.ui.events.filter.EventCategoryItem;
import de.ka.jamit.schwabe.utils.ViewExtensions;

public class ItemEventFilterBindingImpl extends EventFilterBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    // Writes the toggle state back into the filter's checked observable
    private InverseBindingListener checkedChangeListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // If the filter or its observable is null, the user's toggle is not recorded anywhere.
            final boolean checked = ItemEventFilterBindingImpl.this.toggleButton.isChecked();
            final EventCategoryItem filter = ItemEventFilterBindingImpl.this.filter;
            final boolean b = filter != null;
            if (b) {
                final ObservableBoolean checked2 = filter.getChecked();
                if (checked2 != null) {
                    checked2.set(checked);
                }
            }
        }
    };
    /**
     * Bits: 0x1 means the item changed or was replaced, 0x2 its checked observable fired, and 0x4
     * a full invalidation.
     */
    private long mDirtyFlags;
    private final AppCompatToggleButton toggleButton;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public ItemEventFilterBindingImpl(final DataBindingComponent bindingComponent, final View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, ItemEventFilterBindingImpl.sIncludes, ItemEventFilterBindingImpl.sViewsWithIds));
    }

    private ItemEventFilterBindingImpl(final DataBindingComponent bindingComponent, final View view, final Object[] array) {
        // Two watched observables: slot 0 for the item and slot 1 for its checked flag.
        super(bindingComponent, view, 2);
        this.mDirtyFlags = -1L;
        this.toggleButton = (AppCompatToggleButton) array[0];
        this.toggleButton.setTag(null);
        this.setRootTag(view);
        this.invalidateAll();
    }

    private boolean onChangeFilter(final EventCategoryItem eventCategoryItem, final int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
            return true;
        }
    }

    private boolean onChangeCheckedObservable(final ObservableBoolean observableBoolean, final int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x2L;
            return true;
        }
    }

    public void setFilter(final EventCategoryItem filter) {
        // Registering before storing the field moves the slot 0 listener from any previous item to
        // this one, or removes it for null.
        this.updateRegistration(0, filter);
        this.filter = filter;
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
        final EventCategoryItem filter = this.filter;
        String title = null;
        // Any bit (0x7) rereads and re-registers the checked observable, since a new item brings a
        // new observable. Example: flags 0x2 from a toggle reread the checked value but skip the
        // title (0x5) and the listener (0x4).
        final boolean b = (mDirtyFlags & 0x7L) != 0x0L;
        boolean checkedValue = false;
        if (b) {
            ObservableBoolean checked;
            if (filter != null) {
                checked = filter.getChecked();
            }
            else {
                checked = null;
            }
            this.updateRegistration(1, checked);
            if (checked != null) {
                // A null item or a null observable leaves the toggle unchecked.
                checkedValue = checked.get();
            }
            if ((mDirtyFlags & 0x5L) != 0x0L && filter != null) {
                title = filter.getName();
            }
        }
        if ((mDirtyFlags & 0x7L) != 0x0L) {
            CompoundButtonBindingAdapter.setChecked(this.toggleButton, checkedValue);
        }
        if ((mDirtyFlags & 0x5L) != 0x0L) {
            ViewExtensions.setToggleText(this.toggleButton, title);
        }
        // The inverse listener is installed only on a full invalidation, since it reads the
        // current filter field each time it runs instead of capturing it.
        if ((mDirtyFlags & 0x4L) != 0x0L) {
            CompoundButtonBindingAdapter.setListeners(this.toggleButton, null, this.checkedChangeListener);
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

    /**
     * Bit 0x4 alone meets every mask in executeBindings, so the next pass reapplies the checked
     * state, the text and the listener.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4L;
        }
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Local field 1 is the checked observable and 0 the item.
        switch (localFieldId) {
            default: {
                return false;
            }
            case 1: {
                return this.onChangeCheckedObservable((ObservableBoolean)object, fieldId);
            }
            case 0: {
                return this.onChangeFilter((EventCategoryItem)object, fieldId);
            }
        }
    }

    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        if (8 == variableId) {
            this.setFilter((EventCategoryItem) variable);
            return true;
        }
        return false;
    }
}
