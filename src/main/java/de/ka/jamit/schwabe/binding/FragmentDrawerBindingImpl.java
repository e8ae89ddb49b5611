/*
 * Binds the drawer view model to a layout holding a recycler view, and hands the model's adapter
 * to that list. setDrawer and invalidateAll each set a bit in mDirtyFlags and request a rebind.
 * executeBindings later takes a copy of those bits, clears them, and pushes the adapter only when
 * one of them is set. Bit 0x1 marks a new drawer model and bit 0x2 a full invalidation.
 */
package de.ka.jamit.schwabe.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import de.ka.jamit.schwabe.ui.drawer.DrawerAdapter;
import de.ka.jamit.schwabe.ui.drawer.DrawerViewModel;
import de.ka.jamit.schwabe.utils.ViewExtensions;
import de.seracom.psa.R;

public class FragmentDrawerBindingImpl extends FragmentDrawerBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private final RecyclerView drawerList;
    private long mDirtyFlags = -1L;
    private final ConstraintLayout mRoot;

    static {
        // The placeholder view has an id but no binding expression, so it is mapped to slot 2 of
        // the views array, which the constructor hands to the superclass.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.placeholder_view, 2);
    }

    public FragmentDrawerBindingImpl(final DataBindingComponent bindingComponent, final View root) {
        // Three slots: 0 is the root, 1 the list, 2 the placeholder.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, FragmentDrawerBindingImpl.sIncludes, FragmentDrawerBindingImpl.sViewsWithIds));
    }

    private FragmentDrawerBindingImpl(final DataBindingComponent bindingComponent, final View view, final Object[] array) {
        super(bindingComponent, view, 0, (View) array[2]);
        this.mDirtyFlags = -1L;
        (this.mRoot = (ConstraintLayout) array[0]).setTag(null);
        (this.drawerList = (RecyclerView) array[1]).setTag(null);
        this.setRootTag(view);
        this.invalidateAll();
    }

    public void setDrawer(final DrawerViewModel drawer) {
        this.drawer = drawer;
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
            // Copying and clearing under the lock means changes that arrive during a binding pass
            // set fresh bits for the next pass instead of being lost.
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final DrawerViewModel drawer = this.drawer;
        DrawerAdapter adapter = null;
        // With a null drawer the adapter stays null, and null is still passed to setup when a bit
        // is set.
        if ((mDirtyFlags & 0x3L) != 0x0L && drawer != null) {
            adapter = drawer.getAdapter();
        }
        if ((mDirtyFlags & 0x3L) != 0x0L) {
            ViewExtensions.setup(this.drawerList, adapter, null, null, null);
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
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        if (8 == variableId) {
            this.setDrawer((DrawerViewModel) variable);
            return true;
        }
        return false;
    }
}
