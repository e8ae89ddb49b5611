/*
 * Binds a filter panel: a query string becomes the text of a title TextView, and an ObservableList
 * of MediaFilterItem feeds a RecyclerView. Each setter records a dirty bit, announces its property
 * id and asks for a rebind. executeBindings takes and clears the bits under the lock and touches
 * only the views whose inputs changed. No observable is registered, so updates arrive only through
 * the setters.
 */
package de.ka.jamit.schwabe.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import de.ka.jamit.schwabe.ui.mediafilter.MediaFilterItem;
import de.ka.jamit.schwabe.utils.ObservableList;
import de.ka.jamit.schwabe.utils.ViewExtensions;

public class MediaFilterBinding extends MediaFilterBaseBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final LinearLayout mRoot;
    @NonNull
    private final TextView mTitleView;
    @NonNull
    private final RecyclerView mFilterList;
    /**
     * Bits: 0x1 query, 0x2 items, 0x4 full refresh. Starting at -1 keeps hasPendingBindings true
     * before the first pass.
     */
    private long mDirtyFlags = -1L;
    public MediaFilterBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    /**
     * With no id map, all three views come from their layout tags. Zero local fields means nothing
     * is ever registered, which is why onFieldChange always returns false.
     */
    private MediaFilterBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
        );
        this.mRoot = (android.widget.LinearLayout) bindings[0];
        this.mRoot.setTag(null);
        this.mTitleView = (android.widget.TextView) bindings[1];
        this.mTitleView.setTag(null);
        this.mFilterList = (androidx.recyclerview.widget.RecyclerView) bindings[2];
        this.mFilterList.setTag(null);
        setRootTag(root);
        invalidateAll();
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
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Id 7 routes to the query and id 1 to the items. Any other id returns false, so the caller
     * knows the variable does not belong to this layout.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (7 == variableId) {
            setFilterQuery((String) variable);
        }
        else if (1 == variableId) {
            setFilterItems((ObservableList<MediaFilterItem>) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setFilterItems(@Nullable ObservableList<MediaFilterItem> FilterItems) {
        this.filterItems = FilterItems;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setFilterQuery(@Nullable String FilterQuery) {
        this.filterQuery = FilterQuery;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String filterQuery = this.filterQuery;
        ObservableList<MediaFilterItem> filterItems = this.filterItems;

        // Mask 5 is query or full refresh. After setFilterQuery alone the flags are 0x1, so only
        // the title is rewritten and the list is left alone.
        if ((dirtyFlags & 5L) != 0) {

            TextViewBindingAdapter.setText(this.mTitleView, filterQuery);
        }
        // Only a full refresh reaches this, so the flex layout is applied after construction or
        // invalidateAll, not on every item update.
        if ((dirtyFlags & 4L) != 0) {

            ViewExtensions.setFlexLayout(this.mFilterList, true);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            ViewExtensions.setup(this.mFilterList, filterItems, null, null, null);
        }
    }
}
