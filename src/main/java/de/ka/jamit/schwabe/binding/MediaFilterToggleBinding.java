/*
 * Two-way binds a media filter item to a toggle button: the item's selected flag sets the checked
 * state and its title sets the button text. Changes flow in through two registrations, slot 0 for
 * the item itself and slot 1 for its selected ObservableBoolean, which set dirty bits 0x1 and 0x2;
 * 0x4 is a full refresh. executeBindings takes and clears these bits and applies the checked
 * state, the listeners and the text. User toggles flow back out through the inverse listener,
 * which writes the checked state into the item's selected field.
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

import de.ka.jamit.schwabe.ui.mediafilter.MediaFilterItem;
import de.ka.jamit.schwabe.utils.ViewExtensions;

public class MediaFilterToggleBinding extends MediaFilterItemBinding {

    // Sparse Array
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;


    // views
    private final AppCompatToggleButton toggleButton;
    // Inverse Binding Event Handlers
    private InverseBindingListener toggleListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean checked = MediaFilterToggleBinding.this.toggleButton.isChecked();
            // mFilter is read at change time, so a toggle always writes to whichever item is
            // currently bound.
            MediaFilterItem filter = mFilter;
            boolean filterJavaLangObjectNull = false;
            ObservableBoolean filterGetSelected = null;
            boolean filterGetSelectedJavaLangObjectNull1 = false;


            filterJavaLangObjectNull = (filter) != (null);
            if (filterJavaLangObjectNull) {


                filterGetSelected = filter.getSelected();


                filterGetSelectedJavaLangObjectNull1 = (filterGetSelected) != (null);
                if (filterGetSelectedJavaLangObjectNull1) {
                    // write filter.getSelected().set(checked)
                    filterGetSelected.set(checked);
                }
            }
        }
    };


    // Dirty Flag
    private long mDirtyFlags = -1L;

    public MediaFilterToggleBinding(DataBindingComponent bindingComponent, View root) {

        // Only one slot is mapped: the toggle button is the root itself.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes,
                sViewsWithIds));
    }

    private MediaFilterToggleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields match slot 0 (the item) and slot 1 (its selected field) handled in
        // onFieldChange.
        super(bindingComponent, root, 2);
        this.toggleButton = (AppCompatToggleButton) bindings[0];
        this.toggleButton.setTag(null);

        this.setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is included in every mask, so the first pass sets the checked state, attaches
            // the listeners and sets the text.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (8 == variableId) {
            setViewModel((MediaFilterItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(MediaFilterItem Filter) {
        // The item is registered as an observable in slot 0 before it is stored, so a whole-object
        // change on it later sets bit 0x1 through onFieldChange.
        updateRegistration(0, Filter);
        this.mFilter = Filter;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    private boolean onChangeFilter(MediaFilterItem Filter, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeFilterState(ObservableBoolean FilterState, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeFilter((MediaFilterItem) object, fieldId);
            case 1:
                return onChangeFilterState((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ObservableBoolean filterFilterState = null;
        java.lang.String filterToggleText = null;
        boolean filterFilterStateGet = false;
        MediaFilterItem filter = mFilter;


        // 0x7 covers any of the item, its selected field or a full refresh.
        if ((dirtyFlags & 0x7L) != 0) {


            if ((filter) != (null)) {
                // read filter.getSelected()
                filterFilterState = filter.getSelected();
            }
            // Re-registering slot 1 moves the observer to the current item's selected field, or
            // drops it when there is none.
            updateRegistration(1, filterFilterState);


            if ((filterFilterState) != (null)) {
                // read filter.getSelected().get()
                filterFilterStateGet = filterFilterState.get();
            }
            // The title is read only when the item was replaced or on a full refresh, not when
            // only the selected flag changed.
            if ((dirtyFlags & 0x5L) != 0 && (filter) != (null)) {
                // read filter.getToggleText()
                filterToggleText = filter.getTitle();
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // A missing item or selected field unchecks the button.
            CompoundButtonBindingAdapter.setChecked(this.toggleButton, filterFilterStateGet);
        }
        if ((dirtyFlags & 0x4L) != 0) {


            // The listeners are attached once on a full refresh, with no plain checked-change
            // listener and the inverse listener for write-back.
            CompoundButtonBindingAdapter.setListeners(this.toggleButton, null, this.toggleListener);
        }
        // On an item change or full refresh the text is updated; a null title keeps whatever text
        // the button already shows.
        if ((dirtyFlags & 0x5L) != 0) {


            // A row bound before its item (the list sets the lifecycle owner first) has no title yet.
            if (filterToggleText != null) ViewExtensions.setToggleText(this.toggleButton, filterToggleText);
        }
    }
}
