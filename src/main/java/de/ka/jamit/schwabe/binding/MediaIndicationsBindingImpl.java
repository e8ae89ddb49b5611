/*
 * Binds a media indications screen: a swipe-to-refresh list of media items, a subtitle label, an
 * empty-state text and an included search bar. The view model itself is not observed. Instead,
 * executeBindings registers its subtitle LiveData, search-visible ObservableBoolean and
 * filter-active LiveData at slots 0, 1 and 3, and changes at slot 2 count as search bar changes.
 * Dirty bits 0x1, 0x2, 0x4 and 0x8 follow those slots, 0x10 marks a new view model and 0x20 a full
 * invalidation. Each group of views is rewritten only when its bits are set.
 */
package de.ka.jamit.schwabe.binding;

import android.view.View;

public class MediaIndicationsBindingImpl extends RecyclerRefreshBinding implements de.ka.jamit.schwabe.listeners.RefreshListener.RefreshCallback {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
        // Layout index 0 includes the search_bar layout into slot 5, which the constructor reads
        // as a SchwabeEditBinding.
        sIncludes.setIncludes(0, new String[]{"search_bar"}, new int[]{5}, new int[]{de.seracom.psa.R.layout.search_bar});
        sViewsWithIds = null;
    }
    @androidx.annotation.NonNull
    private final android.widget.RelativeLayout mContainer;
    @androidx.annotation.NonNull
    private final android.widget.TextView mEmptyText;
    private final androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener mOnRefreshListener;
    /**
     * The constructor's invalidateAll replaces this with 0x20, which every mask in executeBindings
     * contains, so the first pass runs all groups.
     */
    private long mDirtyFlags = -1L;

    public MediaIndicationsBindingImpl(@androidx.annotation.NonNull androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // Six slots: 0 is the root layout, 4 the empty text and 5 the included search bar, while
        // slots 1 to 3 go to the superclass.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private MediaIndicationsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 4
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (SchwabeEditBinding) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[1]
            );
        this.mediaList.setTag(null);
        this.mContainer = (android.widget.RelativeLayout) bindings[0];
        this.mContainer.setTag(null);
        this.mEmptyText = (android.widget.TextView) bindings[4];
        this.mEmptyText.setTag(null);
        // Registers the search bar as a contained child binding, so its rebinds are driven from
        // this binding's passes.
        setContainedBinding(this.searchBar);
        this.searchLabel.setTag(null);
        this.refreshLayout.setTag(null);
        setRootTag(root);
        // Passes this binding as the refresh callback with id 1; the listener is attached in the
        // first pass.
        this.mOnRefreshListener = new de.ka.jamit.schwabe.listeners.RefreshListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        // The included bar is invalidated too, so a full refresh reaches it.
        searchBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (searchBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTitle((de.ka.jamit.schwabe.utils.DistinctLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelEnabled((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeSearchBar((SchwabeEditBinding) object, fieldId);
            case 3 :
                return onChangeViewModelLoading((de.ka.jamit.schwabe.utils.DistinctLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelTitle(de.ka.jamit.schwabe.utils.DistinctLiveData<java.lang.String> ViewModelTitle, int fieldId) {
        // Only fieldId 0, a whole-value change, sets bit 0x1, which selects the subtitle group
        // (mask 0x31) in the next pass.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEnabled(androidx.databinding.ObservableBoolean ViewModelEnabled, int fieldId) {
        // Sets 0x2, which re-runs only the search label visibility group (mask 0x32).
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSearchBar(SchwabeEditBinding SearchBar, int fieldId) {
        // Sets 0x4; no mask in executeBindings tests this bit, and the search bar is refreshed by
        // executeBindingsOn at the end of each pass.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLoading(de.ka.jamit.schwabe.utils.DistinctLiveData<java.lang.Boolean> ViewModelLoading, int fieldId) {
        // Sets 0x8, which re-runs only the refreshing-state group (mask 0x38).
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@androidx.annotation.Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included bar gets the same owner; LiveData registrations are only observed once an
        // owner is set.
        searchBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        if (8 == variableId) {
            setViewModel((de.ka.jamit.schwabe.ui.media.indications.MediaIndicationsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@androidx.annotation.Nullable de.ka.jamit.schwabe.ui.media.indications.MediaIndicationsViewModel ViewModel) {
        // The view model itself is not registered; only its observable members are, during
        // executeBindings.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x10 is in every mask except the listener one, so a new view model re-runs all
            // value groups.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        de.ka.jamit.schwabe.ui.media.indications.MediaIndicationsViewModel viewModel = mViewModel;
        boolean viewModelEmptyStateVisibile = false;
        int[] viewModelColors = null;
        de.ka.jamit.schwabe.utils.ObservableList<de.ka.jamit.schwabe.base.BaseViewModel> viewModelMediaItems = null;
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxViewModelSubtitleGetValue = null;
        boolean viewModelSearchVisible = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelFilterActiveGetValue = false;
        de.ka.jamit.schwabe.views.SearchInputHandler search = null;
        de.ka.jamit.schwabe.utils.SpacingDecoration viewModelItemDecoration = null;

        // 0x3b is the union of bits 0x1, 0x2, 0x8, 0x10 and 0x20; bit 0x4 alone reads nothing from
        // the view model.
        if ((dirtyFlags & 0x3bL) != 0) {

            // Example: a null view model leaves enabled false, so the empty-state flag becomes
            // true, while items, decoration, search model and colors are all passed on as null.
            if ((dirtyFlags & 0x30L) != 0) {
                boolean viewModelEnabled = false;

                    if (viewModel != null) {
                        // read viewModel.colors
                        viewModelColors = viewModel.getColors();
                        // read viewModel.mediaItems
                        viewModelMediaItems = viewModel.getMediaItems();
                        // read viewModel.search
                        search = viewModel.getViewsHelper();
                        // read viewModel.itemDecoration
                        viewModelItemDecoration = viewModel.getItemDecoration();
                        // read viewModel.enabled
                        viewModelEnabled = viewModel.isOnline();
                    }

                    // the empty text shows while the view model is not enabled
                    viewModelEmptyStateVisibile = !viewModelEnabled;
            }
            if ((dirtyFlags & 0x31L) != 0) {
                androidx.lifecycle.LiveData<java.lang.String> viewModelSubtitle = null;

                    if (viewModel != null) {
                        // read viewModel.subtitle
                        viewModelSubtitle = viewModel.getSubtitle();
                    }
                // Re-registered on every pass so slot 0 follows whichever LiveData the current
                // view model returns; null unregisters it.
                updateLiveDataRegistration(0, viewModelSubtitle);

                    if (viewModelSubtitle != null) {
                        androidxDatabindingViewDataBindingSafeUnboxViewModelSubtitleGetValue = viewModelSubtitle.getValue();
                    }
            }
            if ((dirtyFlags & 0x32L) != 0) {
                androidx.databinding.ObservableBoolean viewModelSearchVisibleGet = null;

                    if (viewModel != null) {
                        // read viewModel.searchVisible
                        viewModelSearchVisibleGet = viewModel.getSearchVisible();
                    }
                // Same re-registration for slot 1; a null ObservableBoolean leaves the visibility
                // flag false.
                updateRegistration(1, viewModelSearchVisibleGet);

                    if (viewModelSearchVisibleGet != null) {
                        viewModelSearchVisible = viewModelSearchVisibleGet.get();
                    }
            }
            if ((dirtyFlags & 0x38L) != 0) {
                androidx.lifecycle.LiveData<java.lang.Boolean> viewModelFilterActive = null;

                    if (viewModel != null) {
                        // read viewModel.filterActive
                        viewModelFilterActive = viewModel.getFilterActive();
                    }
                // Slot 3 tracks filter-active; safeUnbox below turns a missing LiveData or a null
                // value into false, so refreshing is switched off.
                updateLiveDataRegistration(3, viewModelFilterActive);

                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.filterActive.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelFilterActiveGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelFilterActive != null ? viewModelFilterActive.getValue() : null);
            }
        }

        // These setters depend only on the view model reference, so they run only when bit 0x10 or
        // 0x20 is set.
        if ((dirtyFlags & 0x30L) != 0) {

                this.mediaList.addItemDecoration(viewModelItemDecoration);
                de.ka.jamit.schwabe.utils.ViewExtensions.setup(this.mediaList, viewModelMediaItems, null, null, null);
                de.ka.jamit.schwabe.utils.ViewExtensions.setGoneUnlessTrue(this.mEmptyText, viewModelEmptyStateVisibile);
                this.searchBar.setModel(search);
                de.ka.jamit.schwabe.utils.ViewExtensions.setColorScheme(this.refreshLayout, viewModelColors);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.searchLabel, androidxDatabindingViewDataBindingSafeUnboxViewModelSubtitleGetValue);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            de.ka.jamit.schwabe.utils.ViewExtensions.setGoneUnlessTrue(this.searchLabel, viewModelSearchVisible);
        }
        // Bit 0x20 comes only from invalidateAll, so the refresh listener is attached on the first
        // pass and after later full invalidations.
        if ((dirtyFlags & 0x20L) != 0) {

                this.refreshLayout.setOnRefreshListener(mOnRefreshListener);
        }
        if ((dirtyFlags & 0x38L) != 0) {

                this.refreshLayout.setRefreshing(androidxDatabindingViewDataBindingSafeUnboxViewModelFilterActiveGetValue);
        }
        // The included bar is bound last, after this layout's views, whatever bits were set.
        executeBindingsOn(searchBar);
    }
    @Override
    public final void onItemRefresh(int position) {
        de.ka.jamit.schwabe.ui.media.indications.MediaIndicationsViewModel viewModel = mViewModel;
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.reloadMedias();
        }
    }
}
