/*
 * Binds an EventsMapViewModel to a list screen made of a container, the events RecyclerView and an
 * empty-state TextView. Setters and observable callbacks only set bits in dirtyFlags and request a
 * rebind. executeBindings later takes and clears those bits and pushes only the affected values
 * into the views. Two observables are watched through local slots: slot 0 is the view model's
 * emptyVisibility ObservableInt and slot 1 is its loading LiveData. Both are registered again
 * whenever the view model is replaced.
 */
package de.ka.jamit.schwabe.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class FragmentEventsListBinding extends EventsListBindingBase {

    @androidx.annotation.Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @androidx.annotation.Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts and no extra id table, so mapBindings fills only indices 0 to 2.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @androidx.annotation.NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout containerLayout;
    @androidx.annotation.NonNull
    private final android.widget.TextView emptyStateView;
    /**
     * Pending-work bits: 0x1 means emptyVisibility changed, 0x2 loading changed, 0x4 the view
     * model was replaced and 0x8 a full refresh. The -1 start value is replaced by the
     * invalidateAll call in the constructor.
     */
    private long dirtyFlags = -1L;
    public FragmentEventsListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects three views into the array: index 0 is the container, 1 the
        // RecyclerView and 2 the empty-state text. The private constructor unpacks them.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentEventsListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local field slots are reserved, matching the registrations at slots 0 and 1 in
        // executeBindings.
        super(bindingComponent, root, 2
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        this.eventsList.setTag(null);
        this.containerLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.containerLayout.setTag(null);
        this.emptyStateView = (android.widget.TextView) bindings[2];
        this.emptyStateView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Reached through onFieldChange for slot 1. Only fieldId 0 marks bit 0x2; any other id reports
     * no change.
     */
    private boolean onChangeLoading(de.ka.jamit.schwabe.utils.DistinctLiveData<java.lang.Boolean> loading, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * The slot 0 counterpart: fieldId 0 sets bit 0x1 so the next pass reads emptyVisibility again.
     */
    private boolean onChangeEmptyVisibility(androidx.databinding.ObservableInt emptyVisibility, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Storing the view model sets 0x4, which every mask in executeBindings (0xd, 0xe, 0xc)
     * includes. All view-model reads are therefore redone and both observables registered again.
     */
    public void setViewModel(@Nullable de.ka.jamit.schwabe.ui.events.map.EventsMapViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        // Announces the change under id 8, the same id that setVariable accepts.
        notifyPropertyChanged(8);
        super.requestRebind();


    }

    @Override
    protected void executeBindings() {
        // Flags are copied and cleared under the lock, so a change arriving during this pass sets
        // fresh bits and causes another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        de.ka.jamit.schwabe.ui.events.map.EventsMapViewModel viewModel = this.viewModel;
        int viewModelEmptyVisibilityValue = 0;
        androidx.databinding.ObservableInt viewModelEmptyVisibility = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelLoading = null;
        boolean viewModelNotLoading = false;
        de.ka.jamit.schwabe.utils.ObservableList<de.ka.jamit.schwabe.ui.events.items.EventItemViewModel> eventsListItems = null;
        de.ka.jamit.schwabe.utils.DividerItemDecoration eventsListDividerDecoration = null;


        if ((dirtyFlags & 0xfL) != 0) {


            // Mask 0xd covers an emptyVisibility change, a new view model or a full refresh.
            // Example: only emptyVisibility firing gives flags 0x1, so this block runs but the 0xe
            // and 0xc blocks do not.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.emptyVisibility
                        viewModelEmptyVisibility = viewModel.emptyVisibilityValue();
                    }
                    // Points slot 0 at the current ObservableInt so its later changes reach
                    // onFieldChange. Without one, the value stays 0.
                    updateRegistration(0, viewModelEmptyVisibility);


                if (viewModelEmptyVisibility != null) {
                    // read viewModel.emptyVisibility.value
                    viewModelEmptyVisibilityValue = viewModelEmptyVisibility.get();
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {



                        if (viewModel != null) {
                            // read viewModel.loading
                            viewModelLoading = viewModel.loadingField();
                        }
                        updateLiveDataRegistration(1, viewModelLoading);


                // read !viewModel.loading.value
                viewModelNotLoading = ViewDataBinding.safeUnbox(!ViewDataBinding.safeUnbox(viewModelLoading != null ? viewModelLoading.getValue() : null));
            }
            // The divider decoration and the item list are not observed. They are read only when
            // the view model is replaced or on a full refresh.
            if ((dirtyFlags & 0xcL) != 0) {
                if (viewModel != null) {
                    // read viewModel.dividerDecoration
                    eventsListDividerDecoration = viewModel.dividerDecorationValue();
                    // read viewModel.eventItems
                    eventsListItems = viewModel.eventItemsValue();
                }


            }
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // Runs on each view-model replacement or full refresh. It adds the decoration and
            // hands the items to ViewExtensions.setup, passing null for the three remaining
            // arguments.
            this.eventsList.addItemDecoration(eventsListDividerDecoration);
            de.ka.jamit.schwabe.utils.ViewExtensions.setup(this.eventsList, eventsListItems, null, null, null);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // Receives the emptyVisibility int whenever that value or the view model changes.
            de.ka.jamit.schwabe.utils.ViewExtensions.scrollToTop(this.eventsList, viewModelEmptyVisibilityValue);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // The empty-state view is driven by the negated loading value, not by emptyVisibility.
            de.ka.jamit.schwabe.utils.ViewExtensions.setGoneUnlessTrue(this.emptyStateView, viewModelNotLoading);
        }
    }
    @Override
    public boolean hasPendingBindings() {
        // Reports pending work while any dirty bit is set.
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, so earlier bits are discarded. 0x8 alone meets every mask,
            // which forces a full pass.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // Dispatches observable callbacks by slot: 0 is emptyVisibility and 1 is loading. Unknown
        // slots report no change.
        switch (localFieldId) {
            case 0 :
                return onChangeEmptyVisibility((androidx.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeLoading((de.ka.jamit.schwabe.utils.DistinctLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object ViewModel) {
        boolean _flag = false;
        // Only variable id 8 is accepted; any other id returns false and leaves the binding
        // untouched.
        if (8 == variableId) {
            setViewModel((de.ka.jamit.schwabe.ui.events.map.EventsMapViewModel) ViewModel);
            _flag = true;
        }
        return _flag;
    }

}
