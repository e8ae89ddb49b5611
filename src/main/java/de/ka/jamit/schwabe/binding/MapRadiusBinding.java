/*
 * Drives three parts of a map overlay from an EventsMapViewModel. One ObservableInt and two
 * LiveData values taken from the view model set the progress row's visibility, the radius row's
 * visibility and the text of emptyText. setViewModel and the per-source callbacks only set dirty
 * bits and request a rebind. executeBindings then re-reads and re-registers just the sources whose
 * own bit, or the view-model or full-refresh bit, is set, and updates the matching views.
 * Registrations use slots 0 to 2, matching the three local fields passed to the base class.
 */
package de.ka.jamit.schwabe.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import de.ka.jamit.schwabe.ui.events.map.EventsMapViewModel;
import de.ka.jamit.schwabe.utils.DistinctLiveData;
import de.ka.jamit.schwabe.utils.ViewExtensions;
import de.seracom.psa.R;

public class MapRadiusBinding extends MapEventsBaseBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final RelativeLayout mProgressRow;
    @NonNull
    private final RelativeLayout mRadiusRow;
    /**
     * Bits: 0x1 int source, 0x2 label LiveData, 0x4 Boolean LiveData, 0x8 view model replaced,
     * 0x10 full refresh. The -1 start sets them all.
     */
    private long mDirtyFlags = -1L;

    static {
        // progress_text and radius_unit are found by id and land in slots 4 and 5 of the six-view
        // array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.progress_text, 4);
        sViewsWithIds.put(R.id.radius_unit, 5);
    }
    public MapRadiusBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private MapRadiusBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 0, 4, 5 and 3 go to the base class as the container and three TextViews. Slots 1
        // and 2 are the two rows kept privately here.
        super(bindingComponent, root, 3,
                (android.widget.RelativeLayout) bindings[0]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[3]
                );
        this.container.setTag(null);
        this.mProgressRow = (android.widget.RelativeLayout) bindings[1];
        this.mProgressRow.setTag(null);
        this.mRadiusRow = (android.widget.RelativeLayout) bindings[2];
        this.mRadiusRow.setTag(null);
        this.emptyText.setTag(null);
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
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    /**
     * localFieldId is the slot passed to updateRegistration or updateLiveDataRegistration in
     * executeBindings: 0 is the int, 1 the label and 2 the visibility flag. A change with fieldId
     * 0 marks that source dirty and returns true to schedule a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeProgress((ObservableInt) object, fieldId);
            case 1 :
                return onChangeLabel((DistinctLiveData<String>) object, fieldId);
            case 2 :
                return onChangeVisible((DistinctLiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeProgress(ObservableInt Progress, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLabel(DistinctLiveData<String> Label, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVisible(DistinctLiveData<Boolean> Visible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (8 == variableId) {
            setViewModel((EventsMapViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores the view model and sets 0x8, which is part of all three masks below, so the next pass
     * re-reads every source. Registering a slot again replaces the source it watched before, and a
     * null view model leaves each slot with null.
     */
    public void setViewModel(@Nullable EventsMapViewModel ViewModel) {
        this.mapEvents = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int mapEventsProgressInt = 0;
        String mapEventsLabelGet = null;
        EventsMapViewModel mapEvents = this.mapEvents;
        ObservableInt mapEventsProgress = null;
        LiveData<String> mapEventsLabel = null;
        LiveData<Boolean> mapEventsVisible = null;
        Boolean mapEventsVisibleGet = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxMapEventsVisibleGet = false;

        // 0x1f matches any bit; inside, each source is re-read only when its own bit, 0x8 or 0x10
        // is set. Example: a label change sets 0x2, so only the 0x1a branch runs. The other two
        // locals keep their defaults, which does no harm because the same masks skip their view
        // updates.
        if ((dirtyFlags & 0x1fL) != 0) {


            if ((dirtyFlags & 0x19L) != 0) {

                    if (mapEvents != null) {
                        // read mapEvents.progress
                        mapEventsProgress = mapEvents.emptyStateField();
                    }
                    // Registering here, even a null source, routes later changes of the int to
                    // onChangeProgress.
                    updateRegistration(0, mapEventsProgress);


                if (mapEventsProgress != null) {
                    // read mapEvents.progress.get()
                    mapEventsProgressInt = mapEventsProgress.get();
                }
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (mapEvents != null) {
                        // read mapEvents.label
                        mapEventsLabel = mapEvents.radiusField();
                    }
                    updateLiveDataRegistration(1, mapEventsLabel);


                if (mapEventsLabel != null) {
                    // read mapEvents.label.getValue()
                    mapEventsLabelGet = mapEventsLabel.getValue();
                }
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (mapEvents != null) {
                        // read mapEvents.visible
                        mapEventsVisible = mapEvents.loadingField();
                    }
                    updateLiveDataRegistration(2, mapEventsVisible);


                // With no view model, or no value in the LiveData yet, the Boolean stays null, and
                // safeUnbox below turns it into false.
                if (mapEventsVisible != null) {
                    // read mapEvents.visible.getValue()
                    mapEventsVisibleGet = mapEventsVisible.getValue();
                }


                // read ViewDataBinding.safeUnbox(mapEvents.visible.getValue())
                androidxDatabindingViewDataBindingSafeUnboxMapEventsVisibleGet = ViewDataBinding.safeUnbox(mapEventsVisibleGet);
            }
        }
        // Views are updated outside the lock from the local snapshot. A change that arrives
        // meanwhile sets a fresh bit and schedules another pass.
        if ((dirtyFlags & 0x19L) != 0) {

            ViewExtensions.setInvisibleUnlessPositive(this.mProgressRow, mapEventsProgressInt);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            ViewExtensions.setInvisibleUnlessTrue(this.mRadiusRow, androidxDatabindingViewDataBindingSafeUnboxMapEventsVisibleGet);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            TextViewBindingAdapter.setText(this.emptyText, mapEventsLabelGet);
        }
    }
}
