/*
 * Binds a DetailTraitItem to an icon and two text views in a list item layout. The item itself is
 * observed, so setDetailViewModel and any later change reported by the item both set bit 0x1,
 * while invalidateAll sets 0x2. executeBindings() takes and clears those bits and, if either is
 * set, copies the item's icon, title and value into the views.
 */
package de.ka.jamit.schwabe.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import de.ka.jamit.schwabe.ui.events.detail.DetailTraitItem;

public class LayoutEventsDetailTraitItemBindingImpl extends EventDetailBinding {
    private final ConstraintLayout mboundView0;

    // views for binding
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * This is null, so all four views are found through binding tags alone.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = null;
    }

    public LayoutEventsDetailTraitItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    /**
     * Slot 0 is the root and slots 1 to 3 are the image, title and date views; the one local field
     * is the observed item.
     */
    private LayoutEventsDetailTraitItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (ImageView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
        );
        this.eventImage.setTag(null);
        this.titleText.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.dateText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so any pending item change is replaced by the
                // full-rebind bit, which the 0x3 mask in executeBindings() still covers.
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 8 is accepted; any other id returns false.
        if (8 == variableId) {
            setDetailViewModel((DetailTraitItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDetailViewModel(DetailTraitItem DetailViewModel) {
        // Registers the item as observed field 0 before storing it, so later changes reach
        // onChangeEvent through onFieldChange.
        updateRegistration(0, DetailViewModel);
        this.detailViewModel = DetailViewModel;
        synchronized(this) {
            // Bit 0x1 marks the item, and 0x2 is left for invalidateAll().
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeEvent((DetailTraitItem) object, fieldId);
        }
        return false;
    }
    private boolean onChangeEvent(DetailTraitItem Event, int fieldId) {
        // Any fieldId other than 0 is ignored, so only changes reported with id 0 refresh the
        // views.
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
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            // The bits are taken and cleared under the lock, so a change during the pass sets new
            // bits and brings another pass.
            this.dirtyFlags = 0;
        }
        String detailViewModelTitle = null;
        String detailViewModelValue = null;
        int detailViewModelIconRes = 0;
        DetailTraitItem detailViewModelLocal = null;

        // The item is read once; with no item, icon resource 0 and null texts are still applied.
        detailViewModelLocal = detailViewModel;

        if ((dirtyFlags & 0x3L) != 0) {
                if (detailViewModelLocal != null) {
                    detailViewModelTitle = detailViewModelLocal.getTitle();
                    detailViewModelValue = detailViewModelLocal.getValue();
                    detailViewModelIconRes = detailViewModelLocal.getIconRes();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.eventImage.setImageResource(detailViewModelIconRes);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, detailViewModelTitle);
            // The item's value goes into dateText, and its title into titleText.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dateText, detailViewModelValue);
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
}
