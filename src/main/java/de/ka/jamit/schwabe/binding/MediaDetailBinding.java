/*
 * Binds a media search screen to a MediaSearchViewModel: two RecyclerViews, a subtitle,
 * empty-state views, a header, a pull-to-refresh layout and an included search bar. Six observed
 * sources each own a bit in mDirtyFlags, set by the onChange handlers. setViewModel and
 * invalidateAll set the view-model bit and the full-rebind bit. executeBindings takes the bits,
 * rereads only the values behind them, writes them to the views and then lets the search bar bind.
 * A refresh gesture returns through onItemRefresh and asks the view model to reload.
 */
package de.ka.jamit.schwabe.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.ka.jamit.schwabe.listeners.RefreshListener;

public class MediaDetailBinding extends MediaFragmentBinding implements RefreshListener.RefreshCallback {


    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Eleven slots: the search bar layout is included under the root (slot 0) into slot 8.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(0, 
            new String[] {"search_bar"},
            new int[] {8},
            new int[] {de.seracom.psa.R.layout.search_bar});
        sViewsWithIds = new android.util.SparseIntArray();
        // The scroll view and indications header have no binding expressions of their own and are
        // found by id into slots 9 and 10.
        sViewsWithIds.put(de.seracom.psa.R.id.nested, 9);
        sViewsWithIds.put(de.seracom.psa.R.id.indications_header, 10);
    }
    // one bit per observed field, 0x40 for the view model, 0x80 for a full rebind
    private long mDirtyFlags = -1L;
    /**
     * The root (slot 0) and the header TextView (slot 7) are held here. The header's visibility
     * follows isOnline.
     */
    private final android.widget.RelativeLayout rootLayout;
    private final android.widget.TextView headerText;
    /**
     * Created once in the constructor and attached to the refresh layout only on a full rebind.
     */
    private final androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener refreshListener;

    public MediaDetailBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an 11-slot array using the include and id tables; the private
        // constructor casts each slot.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (8 == variableId) {
            setViewModel((de.ka.jamit.schwabe.ui.media.MediaSearchViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x40 is part of every mask in executeBindings, so the next pass rereads every value. The
     * model object itself gets no registration, so only this call sets 0x40.
     */
    public void setViewModel(@Nullable de.ka.jamit.schwabe.ui.media.MediaSearchViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                return onChangeViewModelEmptyState((androidx.databinding.ObservableBoolean) object, fieldId);
            }
            case 1: {
                return onChangeViewModelTitle((de.ka.jamit.schwabe.utils.DistinctLiveData<java.lang.String>) object, fieldId);
            }
            case 2: {
                return onChangeSearchBar((de.ka.jamit.schwabe.binding.SchwabeEditBinding) object, fieldId);
            }
            case 3: {
                return onChangeViewModelSearchFlag((androidx.databinding.ObservableBoolean) object, fieldId);
            }
            case 4: {
                return onChangeViewModelRefreshing((de.ka.jamit.schwabe.utils.DistinctLiveData<java.lang.Boolean>) object, fieldId);
            }
            case 5: {
                return onChangeViewModelLoading((androidx.databinding.ObservableBoolean) object, fieldId);
            }
        }
        return false;
    }

    @SuppressWarnings("all")
    private boolean onChangeViewModelEmptyState(androidx.databinding.ObservableBoolean ViewModelEmptyState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    @SuppressWarnings("all")
    private boolean onChangeViewModelTitle(de.ka.jamit.schwabe.utils.DistinctLiveData<java.lang.String> ViewModelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    @SuppressWarnings("all")
    private boolean onChangeSearchBar(de.ka.jamit.schwabe.binding.SchwabeEditBinding SearchBar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    @SuppressWarnings("all")
    private boolean onChangeViewModelSearchFlag(androidx.databinding.ObservableBoolean ViewModelSearchFlag, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    @SuppressWarnings("all")
    private boolean onChangeViewModelRefreshing(de.ka.jamit.schwabe.utils.DistinctLiveData<java.lang.Boolean> ViewModelRefreshing, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    @SuppressWarnings("all")
    private boolean onChangeViewModelLoading(androidx.databinding.ObservableBoolean ViewModelLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x80L;
        }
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
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        searchBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        de.ka.jamit.schwabe.ui.media.MediaSearchViewModel viewModel = mViewModel;
        boolean viewModelEmptyStateGet = false;
        java.lang.String viewModelSubtitle = null;
        boolean viewModelNoResultsVisibleGet = false;
        boolean viewModelRefreshingGetValue = false;
        boolean viewModelListVisibleGet = false;
        de.ka.jamit.schwabe.utils.ObservableList<de.ka.jamit.schwabe.ui.media.indications.IndicationItem> viewModelIndicationItems = null;
        int[] viewModelGradientColors = null;
        de.ka.jamit.schwabe.utils.ObservableList<de.ka.jamit.schwabe.base.BaseViewModel> viewModelMediaItems = null;
        de.ka.jamit.schwabe.views.SearchInputHandler viewModelSearchBar = null;
        de.ka.jamit.schwabe.utils.SpacingDecoration viewModelItemDecoration = null;
        boolean viewModelHeaderVisible = false;

        // 0xfb leaves out 0x4, the search bar's bit, so no value is read when only it is set.
        if ((dirtyFlags & 0xfbL) != 0) {


            if ((dirtyFlags & 0xc1L) != 0) {

                    androidx.databinding.ObservableBoolean viewModelEmptyState = null;
                    if (viewModel != null) {
                        // read viewModel.emptyState
                        viewModelEmptyState = viewModel.getSubtitleVisible();
                    }
                    // Re-registering field 0 follows whatever ObservableBoolean getSubtitleVisible
                    // now returns; if it returns null, the observer is dropped and the value stays
                    // false.
                    updateRegistration(0, viewModelEmptyState);


                    if (viewModelEmptyState != null) {
                        // read viewModel.emptyState.get()
                        viewModelEmptyStateGet = viewModelEmptyState.get();
                    }
            }
            // These values are not observed; they are read only when the model is set or on a full
            // rebind. The header shows only when isOnline returns true. With no view model, the
            // hidden flag stays false, so the header is shown.
            if ((dirtyFlags & 0xc0L) != 0) {

                    boolean viewModelHeaderHidden = false;
                    if (viewModel != null) {
                        // read viewModel.indicationItems
                        viewModelIndicationItems = viewModel.getIndicationItems();
                        // read viewModel.gradientColors
                        viewModelGradientColors = viewModel.getGradientColors();
                        // read viewModel.mediaItems
                        viewModelMediaItems = viewModel.getMediaItems();
                        // read viewModel.searchBar
                        viewModelSearchBar = viewModel.getSearchBar();
                        // read viewModel.itemDecoration
                        viewModelItemDecoration = viewModel.getItemDecoration();
                        // read viewModel.isHeaderHidden()
                        viewModelHeaderHidden = !viewModel.isOnline();
                    }


                    // read !viewModel.isHeaderHidden()
                    viewModelHeaderVisible = !viewModelHeaderHidden;
            }
            if ((dirtyFlags & 0xc2L) != 0) {

                    de.ka.jamit.schwabe.utils.DistinctLiveData<java.lang.String> viewModelSubtitle1 = null;
                    if (viewModel != null) {
                        // read viewModel.subtitle
                        viewModelSubtitle1 = viewModel.getSubtitle();
                    }
                    updateLiveDataRegistration(1, viewModelSubtitle1);


                    if (viewModelSubtitle1 != null) {
                        // read viewModel.subtitle.getValue()
                        viewModelSubtitle = viewModelSubtitle1.getValue();
                    }
            }
            if ((dirtyFlags & 0xc8L) != 0) {

                    androidx.databinding.ObservableBoolean viewModelNoResultsVisible = null;
                    if (viewModel != null) {
                        // read viewModel.noResultsVisible
                        viewModelNoResultsVisible = viewModel.getNoResultsVisible();
                    }
                    updateRegistration(3, viewModelNoResultsVisible);


                    if (viewModelNoResultsVisible != null) {
                        // read viewModel.noResultsVisible.get()
                        viewModelNoResultsVisibleGet = viewModelNoResultsVisible.get();
                    }
            }
            if ((dirtyFlags & 0xd0L) != 0) {

                    de.ka.jamit.schwabe.utils.DistinctLiveData<java.lang.Boolean> viewModelRefreshing = null;
                    if (viewModel != null) {
                        // read viewModel.refreshing
                        viewModelRefreshing = viewModel.getFilterActive();
                    }
                    updateLiveDataRegistration(4, viewModelRefreshing);


                    // read viewModel.refreshing.getValue() ? true : false
                    viewModelRefreshingGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelRefreshing != null ? viewModelRefreshing.getValue() : null);
            }
            if ((dirtyFlags & 0xe0L) != 0) {

                    androidx.databinding.ObservableBoolean viewModelListVisible = null;
                    if (viewModel != null) {
                        // read viewModel.listVisible
                        viewModelListVisible = viewModel.getListVisible();
                    }
                    updateRegistration(5, viewModelListVisible);


                    if (viewModelListVisible != null) {
                        // read viewModel.listVisible.get()
                        viewModelListVisibleGet = viewModelListVisible.get();
                    }
            }
        }

        // Lists, decoration, header, search-bar model and refresh colours change only with the
        // view model or a full rebind.
        if ((dirtyFlags & 0xc0L) != 0) {
            de.ka.jamit.schwabe.utils.ViewExtensions.setup(this.mediaList, viewModelIndicationItems, null, null, null);

            this.mThumbnailList.addItemDecoration(viewModelItemDecoration);
            de.ka.jamit.schwabe.utils.ViewExtensions.setup(this.mThumbnailList, viewModelMediaItems, null, null, null);

            de.ka.jamit.schwabe.utils.ViewExtensions.setGoneUnlessTrue(this.headerText, viewModelHeaderVisible);


            this.searchBar.setModel(viewModelSearchBar);
            de.ka.jamit.schwabe.utils.ViewExtensions.setColorScheme(this.mRefreshLayout, viewModelGradientColors);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            de.ka.jamit.schwabe.utils.ViewExtensions.setGoneUnlessTrue(this.mEmptyContainer, viewModelNoResultsVisibleGet);
        }
        if ((dirtyFlags & 0xe0L) != 0) {

            de.ka.jamit.schwabe.utils.ViewExtensions.setGoneUnlessTrue(this.mEmptyText, viewModelListVisibleGet);
        }
        // subtitleText is written by two independent steps: its text follows 0xc2 and its
        // visibility follows 0xc1, so a change to one leaves the other alone.
        if ((dirtyFlags & 0xc2L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, viewModelSubtitle);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            de.ka.jamit.schwabe.utils.ViewExtensions.setGoneUnlessTrue(this.subtitleText, viewModelEmptyStateGet);
        }
        if ((dirtyFlags & 0x80L) != 0) {

            // The listener never changes, so only a full rebind attaches it.
            this.mRefreshLayout.setOnRefreshListener(this.refreshListener);
        }
        if ((dirtyFlags & 0xd0L) != 0) {

            this.mRefreshLayout.setRefreshing(viewModelRefreshingGetValue);
        }
        // The search bar binds last, after setModel above, so it shows the model set in this pass.
        androidx.databinding.ViewDataBinding.executeBindingsOn(searchBar);
    }

  @Override
  public final void onItemRefresh(int position) {

    de.ka.jamit.schwabe.ui.media.MediaSearchViewModel vm = mViewModel;
    if (((vm != null) ? true : false)) {

      vm.reloadMedia();
    }
  }

    private MediaDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the count of observed local fields, ids 0 to 5; the view slots come from
        // mapBindings.
        super(bindingComponent, root, 6
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[5]
            , (androidx.core.widget.NestedScrollView) bindings[9]
            , (de.ka.jamit.schwabe.binding.SchwabeEditBinding) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[1]
            );
        this.mediaList.setTag(null);
        this.mEmptyContainer.setTag(null);
        this.mThumbnailList.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.headerText = (android.widget.TextView) bindings[7];
        this.headerText.setTag(null);
        this.mEmptyText.setTag(null);
        // Linking the search bar makes its rebind requests go through this binding; it must happen
        // before invalidateAll calls into it.
        setContainedBinding(this.searchBar);
        this.subtitleText.setTag(null);
        this.mRefreshLayout.setTag(null);
        setRootTag(root);
        // The listener is created before invalidateAll, so the first pass can attach it.
        refreshListener = new de.ka.jamit.schwabe.listeners.RefreshListener(this, 1);
        // Replaces the initial all-ones flags (-1L) with 0x80, so the first pass reads and writes
        // everything.
        invalidateAll();
    }
}
