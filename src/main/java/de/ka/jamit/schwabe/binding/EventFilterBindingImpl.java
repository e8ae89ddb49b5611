/*
 * Binds an EventFilterViewModel to a swipe-refresh layout, a category RecyclerView and a filter
 * button. Setting the view model, or a change to its categories-loading LiveData, only sets bits
 * in dirtyFlags and requests a rebind. executeBindings later takes those bits and refreshes just
 * the views whose mask they hit. The button and the refresh gesture are routed back to this
 * object, which calls applyFilter or observeCategories on whichever view model is set at that
 * moment.
 */
package de.ka.jamit.schwabe.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.button.MaterialButton;

import de.ka.jamit.schwabe.listeners.PositionClickListener;
import de.ka.jamit.schwabe.listeners.RefreshListener;
import de.ka.jamit.schwabe.ui.events.filter.EventCategoryItem;
import de.ka.jamit.schwabe.ui.events.filter.EventFilterViewModel;
import de.ka.jamit.schwabe.utils.DistinctLiveData;
import de.ka.jamit.schwabe.utils.ObservableList;
import de.ka.jamit.schwabe.utils.ViewExtensions;

public class EventFilterBindingImpl extends EventFilterBinding implements PositionClickListener.ItemClickListener, RefreshListener.RefreshCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final SwipeRefreshLayout refreshLayout;
    @Nullable
    private final View.OnClickListener applyClickListener;
    @NonNull
    private final RecyclerView recyclerView;
    @Nullable
    private final SwipeRefreshLayout.OnRefreshListener refreshListener;
    // bit mask of the bindings that still have to be evaluated
    private long dirtyFlags = -1L;


    /**
     * mapBindings collects 3 views from the root into an array whose indexes the private
     * constructor relies on: 0 is the refresh layout, 1 the recycler view and 2 the filter button.
     */
    public EventFilterBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private EventFilterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (MaterialButton) bindings[2]
        );
        this.filterButton.setTag(null);
        this.refreshLayout = (SwipeRefreshLayout)bindings[0];
        this.refreshLayout.setTag(null);
        this.recyclerView = (RecyclerView)bindings[1];
        this.recyclerView.setTag(null);
        setRootTag(root);
        // listeners
        applyClickListener = new PositionClickListener(this, 2);
        // Both listeners receive this object, which implements their callback interfaces. They are
        // created once here and attached in the first binding pass.
        this.refreshListener = new RefreshListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs. 0x4 lies inside every mask tested in
                // executeBindings, so it alone re-evaluates every binding and makes earlier bits,
                // including the -1 start value, irrelevant.
                dirtyFlags = 0x4L;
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
        // Only variable id 8 is accepted; any other id leaves the binding untouched and returns
        // false.
        if (8 == variableId) {
            setFilterViewModel((EventFilterViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setFilterViewModel(@Nullable EventFilterViewModel filterViewModel) {
        // Bit 0x2 marks the view model as replaced, so the next pass re-reads the colors, the
        // categories and the loading LiveData. Null is allowed and clears them.
        this.filterViewModel = filterViewModel;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIsLoading((DistinctLiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeIsLoading(DistinctLiveData<Boolean> IsLoadingLiveData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared under the lock, so a change that arrives while views
            // are being updated sets fresh bits for the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        LiveData<Boolean> isLoadingLiveData = null;
        Boolean isLoadingValue = null;
        ObservableList<EventCategoryItem> categoriesList = null;
        EventFilterViewModel filterViewModel = this.filterViewModel;
        int[] colorScheme = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxIsLoadingLiveDataValue = false;

        if ((dirtyFlags & 0x7L) != 0) {


            // Example: after setFilterViewModel the flags are 0x2, and 0x2 & 0x6 re-reads colors
            // and categories. A lone loading change, 0x1, skips this block.
            if ((dirtyFlags & 0x6L) != 0) {
                    if (filterViewModel != null) {
                        colorScheme = filterViewModel.getColors();
                        categoriesList = filterViewModel.getCategoryItems();
                    }
            }
            if ((dirtyFlags & 0x7L) != 0) {
                    if (filterViewModel != null) {
                        isLoadingLiveData = filterViewModel.getCategoriesLoading();
                    }
                    // Registering on every pass moves the observer to the current view model's
                    // LiveData, or removes it when that is null.
                    updateLiveDataRegistration(0, isLoadingLiveData);


                    if (isLoadingLiveData != null) {
                        isLoadingValue = isLoadingLiveData.getValue();
                    }
                    // safeUnbox turns a null value, or a missing view model, into false, so the
                    // refresh spinner is hidden.
                    androidxDatabindingViewDataBindingSafeUnboxIsLoadingLiveDataValue = ViewDataBinding.safeUnbox(isLoadingValue);
            }
        }
        // Listeners and the flex layout are applied only on a full invalidate, which the
        // constructor triggers, and not on later view model changes.
        if ((dirtyFlags & 0x4L) != 0) {

            this.filterButton.setOnClickListener(this.applyClickListener);
            this.refreshLayout.setOnRefreshListener(this.refreshListener);
            ViewExtensions.setFlexLayout(this.recyclerView, true);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            ViewExtensions.setColorScheme(this.refreshLayout, colorScheme);
            ViewExtensions.setup(this.recyclerView, categoriesList, null, null, null);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            this.refreshLayout.setRefreshing(androidxDatabindingViewDataBindingSafeUnboxIsLoadingLiveDataValue);
        }
    }

    @Override
    public final void onItemRefresh(int position) {
        // The view model is read at call time, so a later setFilterViewModel takes effect without
        // new listeners. With no view model set the refresh does nothing; position is not used.
        EventFilterViewModel filterViewModel = this.filterViewModel;
        boolean filterViewModelJavaLangObjectNull = false;



        filterViewModelJavaLangObjectNull = (filterViewModel) != (null);
        if (filterViewModelJavaLangObjectNull) {
            filterViewModel.observeCategories();
        }
    }

    @Override
    public final void onItemClick(int position, View view) {
        // Same pattern as onItemRefresh: applyFilter runs on the current view model, and a click
        // with none set is dropped.
        EventFilterViewModel filterViewModel = this.filterViewModel;
        boolean filterViewModelJavaLangObjectNull = false;



        filterViewModelJavaLangObjectNull = (filterViewModel) != (null);
        if (filterViewModelJavaLangObjectNull) {
            filterViewModel.applyFilter();
        }
    }
}
