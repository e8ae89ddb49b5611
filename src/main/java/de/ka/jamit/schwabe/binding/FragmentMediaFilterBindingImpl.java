/*
 * Binds the media filter view model to a refreshable screen made of four included filter sections
 * and an apply button. The view model supplies the colour scheme, four item lists, an observable
 * switch that shows or hides the indication section, and a LiveData whose value drives the refresh
 * spinner. Changes to the model, the switch or the LiveData set bits in mDirtyFlags.
 * executeBindings turns those bits into view updates and then runs the pending bindings of each
 * nested section. User actions come back through onItemClick and onItemRefresh, which forward to
 * the current view model.
 */
package de.ka.jamit.schwabe.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.button.MaterialButton;

import de.ka.jamit.schwabe.listeners.PositionClickListener;
import de.ka.jamit.schwabe.listeners.RefreshListener;
import de.ka.jamit.schwabe.ui.mediafilter.MediaFilterItem;
import de.ka.jamit.schwabe.ui.mediafilter.MediaFilterViewModel;
import de.ka.jamit.schwabe.utils.DistinctLiveData;
import de.ka.jamit.schwabe.utils.ObservableList;
import de.ka.jamit.schwabe.utils.ViewExtensions;
import de.seracom.psa.R;

public class FragmentMediaFilterBindingImpl extends FilterButtonBinding implements PositionClickListener.ItemClickListener, RefreshListener.RefreshCallback {

    /**
     * Four copies of the same section layout are included into the view at index 1 and land in
     * slots 3 to 6 of the views array.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final MediaFilterBaseBinding categorySection;
    private final SwipeRefreshLayout refreshLayout;
    private final MediaFilterBaseBinding indicationSection;
    private final LinearLayout sectionLayout;
    private final MediaFilterBaseBinding productsSection;
    private final View.OnClickListener clickListener;
    private final SwipeRefreshLayout.OnRefreshListener refreshListener;
    private final MediaFilterBaseBinding typeSection;
    /**
     * Bits: 0x1 means the indication switch changed, 0x2 the filterChanged LiveData changed, 0x4 a
     * new view model was set, and 0x8 a full invalidation. The constructor's invalidateAll
     * replaces the initial -1 with 8.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        FragmentMediaFilterBindingImpl.sIncludes.setIncludes(1, new String[]{"include_media_filter_section", "include_media_filter_section", "include_media_filter_section", "include_media_filter_section"}, new int[]{3, 4, 5, 6}, new int[]{R.layout.include_media_filter_section, R.layout.include_media_filter_section, R.layout.include_media_filter_section, R.layout.include_media_filter_section});
        sViewsWithIds = null;
    }

    public FragmentMediaFilterBindingImpl(final DataBindingComponent bindingComponent, final View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, FragmentMediaFilterBindingImpl.sIncludes, FragmentMediaFilterBindingImpl.sViewsWithIds));
    }

    private FragmentMediaFilterBindingImpl(final DataBindingComponent bindingComponent, final View root, final Object[] array) {
        // The 2 is the count of observables this binding can watch, matching local field ids 0 and
        // 1 in onFieldChange.
        super(bindingComponent, root, 2, (MaterialButton) array[2]);
        this.mDirtyFlags = -1L;
        this.filterButton.setTag(null);
        (this.refreshLayout = (SwipeRefreshLayout) array[0]).setTag(null);
        this.sectionLayout = (LinearLayout) array[1];
        this.sectionLayout.setTag(null);
        this.indicationSection = (MediaFilterBaseBinding) array[3];
        // Each section is registered as a contained binding; slots 3 to 6 map to indication,
        // category, products and type in that order.
        this.setContainedBinding(this.indicationSection);
        this.categorySection = (MediaFilterBaseBinding) array[4];
        this.setContainedBinding(this.categorySection);
        this.productsSection = (MediaFilterBaseBinding) array[5];
        this.setContainedBinding(this.productsSection);
        this.typeSection = (MediaFilterBaseBinding) array[6];
        this.setContainedBinding(this.typeSection);
        this.setRootTag(root);
        // The integer given to each listener is the source id handed back to onItemClick or
        // onItemRefresh; both callbacks ignore it.
        this.clickListener = new PositionClickListener(this, 2);
        this.refreshListener = new RefreshListener(this, 1);
        this.invalidateAll();
    }

    /**
     * Only fieldId 0 counts as a change of the switch; it marks bit 0x1, and returning true asks
     * for a rebind.
     */
    private boolean onChangeSelectionObservable(final ObservableBoolean observableBoolean, final int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
            return true;
        }
    }

    /**
     * Same pattern for the filterChanged LiveData, marking bit 0x2.
     */
    private boolean onChangeRefreshingObservable(final DistinctLiveData<Boolean> distinctLiveData, final int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x2L;
            return true;
        }
    }

    public void setMediaFilter(final MediaFilterViewModel mediaFilter) {
        this.mediaFilter = mediaFilter;
        synchronized (this) {
            this.mDirtyFlags |= 0x4L;
        }
        // Bit 0x4 makes the next pass reload lists and colours and re-register the switch and the
        // LiveData.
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
        final MediaFilterViewModel mediaFilter = this.mediaFilter;
        boolean refreshing = false;
        int[] colors;
        boolean indicationVisible;
        ObservableList<MediaFilterItem> typesList;
        ObservableList<MediaFilterItem> categoriesList;
        ObservableList<MediaFilterItem> productsList;
        ObservableList<MediaFilterItem> indicationsList;
        // Mask 0xF covers every bit; when none is set, no view update below runs, but the nested
        // sections are still executed.
        if ((mDirtyFlags & 0xFL) != 0x0L) {
            // Lists and colours are read only on a new model or a full invalidation (0xC). If only
            // the switch changed, flags are 0x1: these stay null, but the 0xC block below is
            // skipped, so the sections keep their current items.
            if ((mDirtyFlags & 0xCL) != 0x0L && mediaFilter != null) {
                colors = mediaFilter.getColors();
                typesList = mediaFilter.getMediaTypesList();
                categoriesList = mediaFilter.getCategoriesList();
                productsList = mediaFilter.getProductsList();
                indicationsList = mediaFilter.getIndicationAreasList();
            }
            else {
                colors = null;
                typesList = null;
                categoriesList = null;
                productsList = null;
                indicationsList = null;
            }
            if ((mDirtyFlags & 0xDL) != 0x0L) {
                ObservableBoolean indicationSwitch;
                if (mediaFilter != null) {
                    indicationSwitch = mediaFilter.getIndicationSwitch();
                }
                else {
                    indicationSwitch = null;
                }
                // updateRegistration swaps the observable watched in slot 0, so a new model's
                // switch replaces the old one and null clears it.
                this.updateRegistration(0, indicationSwitch);
                if (indicationSwitch != null) {
                    indicationVisible = indicationSwitch.get();
                }
                else {
                    indicationVisible = false;
                }
            }
            else {
                indicationVisible = false;
            }
            if ((mDirtyFlags & 0xEL) != 0x0L) {
                LiveData filterChanged;
                if (mediaFilter != null) {
                    filterChanged = mediaFilter.getFilterChanged();
                }
                else {
                    filterChanged = null;
                }
                // The LiveData is observed in slot 1, which needs a lifecycle owner set through
                // setLifecycleOwner.
                this.updateLiveDataRegistration(1, filterChanged);
                // A null LiveData or a null value unboxes to false, so the spinner is turned off.
                refreshing = ViewDataBinding.safeUnbox(filterChanged != null ? (Boolean) filterChanged.getValue() : null);
            }
        }
        else {
            indicationsList = null;
            colors = null;
            categoriesList = null;
            productsList = null;
            typesList = null;
            indicationVisible = false;
        }
        // Only a full invalidation (0x8) wires the listeners and section titles, which do not
        // depend on the view model; the first pass after construction sets them.
        if ((mDirtyFlags & 0x8L) != 0x0L) {
            this.filterButton.setOnClickListener(this.clickListener);
            this.refreshLayout.setOnRefreshListener(this.refreshListener);
            this.indicationSection.setFilterQuery(this.getRoot().getResources().getString(R.string.media_filter_indication));
            this.categorySection.setFilterQuery(this.getRoot().getResources().getString(R.string.media_filter_category));
            this.productsSection.setFilterQuery(this.getRoot().getResources().getString(R.string.media_filter_products));
            this.typeSection.setFilterQuery(this.getRoot().getResources().getString(R.string.media_filter_type));
        }
        // With a null model the sections get null lists and the colour scheme gets null.
        if ((mDirtyFlags & 0xCL) != 0x0L) {
            ViewExtensions.setColorScheme(this.refreshLayout, colors);
            this.indicationSection.setFilterItems(indicationsList);
            this.categorySection.setFilterItems(categoriesList);
            this.productsSection.setFilterItems(productsList);
            this.typeSection.setFilterItems(typesList);
        }
        // Mask 0xE: a change of the switch alone (0x1) does not touch the spinner.
        if ((mDirtyFlags & 0xEL) != 0x0L) {
            this.refreshLayout.setRefreshing(refreshing);
        }
        // Mask 0xD: a LiveData-only change (0x2) leaves visibility as is; a false or missing
        // switch hides the section.
        if ((0xDL & mDirtyFlags) != 0x0L) {
            ViewExtensions.setGoneUnlessTrue(this.indicationSection.getRoot(), indicationVisible);
        }
        ViewDataBinding.executeBindingsOn(this.indicationSection);
        ViewDataBinding.executeBindingsOn(this.categorySection);
        ViewDataBinding.executeBindingsOn(this.productsSection);
        ViewDataBinding.executeBindingsOn(this.typeSection);
    }

    /**
     * Pull-to-refresh reloads the filters; with no view model the gesture is ignored.
     */
    @Override
    public final void onItemRefresh(final int sourceId) {
        final MediaFilterViewModel mediaFilter = this.mediaFilter;
        if (mediaFilter != null) {
            mediaFilter.loadFilters();
        }
    }

    /**
     * The filter button applies the current selection; with no view model the click is ignored.
     */
    @Override
    public final void onItemClick(final int sourceId, final View view) {
        final MediaFilterViewModel mediaFilter = this.mediaFilter;
        if (mediaFilter != null) {
            mediaFilter.applySelection();
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        // Pending bindings in any section count as pending for the whole screen.
        if (this.indicationSection.hasPendingBindings()) {
            return true;
        }
        if (this.categorySection.hasPendingBindings()) {
            return true;
        }
        if (this.productsSection.hasPendingBindings()) {
            return true;
        }
        return this.typeSection.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 8L;
        }
        // Invalidating the sections too makes their full pass run in the nested executeBindingsOn
        // calls.
        this.indicationSection.invalidateAll();
        this.categorySection.invalidateAll();
        this.productsSection.invalidateAll();
        this.typeSection.invalidateAll();
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Local field 1 is the LiveData and 0 the switch, matching the registration slots used in
        // executeBindings.
        switch (localFieldId) {
            default: {
                return false;
            }
            case 1: {
                return this.onChangeRefreshingObservable((DistinctLiveData<Boolean>)object, fieldId);
            }
            case 0: {
                return this.onChangeSelectionObservable((ObservableBoolean)object, fieldId);
            }
        }
    }

    @Override
    public void setLifecycleOwner(final LifecycleOwner owner) {
        super.setLifecycleOwner(owner);
        this.indicationSection.setLifecycleOwner(owner);
        this.categorySection.setLifecycleOwner(owner);
        this.productsSection.setLifecycleOwner(owner);
        this.typeSection.setLifecycleOwner(owner);
    }

    /**
     * Only variable id 8 is accepted; any other id returns false.
     */
    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        if (8 == variableId) {
            this.setMediaFilter((MediaFilterViewModel) variable);
            return true;
        }
        return false;
    }
}
