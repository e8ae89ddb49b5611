/*
 * Binds one SwitchMaterial in both directions to a Boolean visible value and a String label.
 * setVisible and setLabel store their value, set a dirty bit, announce the property change and
 * request a rebind. executeBindings then copies and clears the bits and writes the checked state
 * and text to the switch. On a full invalidation it also attaches an inverse listener, so that the
 * user toggling the switch writes the new state back through setVisible.
 */
package de.ka.jamit.schwabe.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.switchmaterial.SwitchMaterial;

public class SwitchItemBinding extends ContactTypeBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // No views are looked up by id; the only view is the root switch in slot 0.
        sViewsWithIds = null;
    }

    // listeners
    private InverseBindingListener inverseListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Invert from View to the Binding and set it
            boolean switchViewIsChecked = SwitchItemBinding.this.switchView.isChecked();
            SwitchItemBinding binding = SwitchItemBinding.this;
            java.lang.Boolean visible = binding.visible;
            if (binding != null) {
                binding.setVisible(switchViewIsChecked);
            }
        }
    };
    /**
     * Bit 0x1 means visible changed, 0x2 means the label changed and 0x4 means a full
     * invalidation.
     */
    private long mDirtyFlags = -1;

    // views
    private final SwitchMaterial switchView;

    public SwitchItemBinding(final DataBindingComponent bindingComponent, final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private SwitchItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.switchView = (SwitchMaterial) bindings[0];
        this.switchView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
        // Ids 4 and 6 are the only ones accepted; a value of the wrong type fails the cast with a
        // ClassCastException.
        if (4 == variableId) {
            setVisible((java.lang.Boolean) variable);
        }
        else if (6 == variableId) {
            setLabel((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setVisible(java.lang.Boolean Visible) {
        this.visible = Visible;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public void setLabel(java.lang.String Label) {
        this.label = Label;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        java.lang.Boolean visible = this.visible;
        java.lang.String label = this.label;
        boolean visibleUnboxed = false;

        if ((dirtyFlags & 0x5L) != 0) {
                // A null visible unboxes to false, so the switch shows as unchecked until a value
                // is set.
                visibleUnboxed = ViewDataBinding.safeUnbox(visible);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // The adapter changes the view only when the checked state differs. This stops the
            // loop of inverse listener, setVisible, rebind and setChecked after a single round.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.switchView, visibleUnboxed);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // Mask 0x6 matches a label change or a full invalidation; a null label is passed
            // through as is.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.switchView, label);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Runs only on a full invalidation, so the listener is attached once per invalidateAll
            // rather than on every value change. The null argument means no separate
            // checked-change listener is added.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.switchView, null, inverseListener);
        }
    }
}
