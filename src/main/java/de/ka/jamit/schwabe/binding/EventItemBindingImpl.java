/*
 * Binds an event list row to an event item view model. titleText, locationText and subtitleText
 * take the item's title, location and event name, and dateText takes the event's getCity value.
 * The row root gets a click listener that leads to the view model's onEventClicked. Dirty bit 0x1
 * marks a view-model change and 0x2 a full invalidation. Text is rewritten when either bit is set,
 * but the listener is attached only on invalidation, which the constructor triggers once.
 */
package de.ka.jamit.schwabe.binding;

import android.view.View;

public class EventItemBindingImpl extends EventItemBinding implements de.ka.jamit.schwabe.listeners.PositionClickListener.ItemClickListener {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the location marker's view id to slot 5, so mapBindings stores this untagged view
        // in the array handed to the superclass.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(de.seracom.psa.R.id.event_list_item_location_marker, 5);
    }
    @androidx.annotation.NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    private final android.view.View.OnClickListener mTvMias;
    private long mDirtyFlags = -1L;

    public EventItemBindingImpl(@androidx.annotation.NonNull androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // Six slots: 0 is the root, 1 to 4 are tagged text views, and 5 is the location marker.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private EventItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            );
        this.titleText.setTag(null);
        this.locationText.setTag(null);
        this.dateText.setTag(null);
        this.subtitleText.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Passes this binding as the ItemClickListener, with callback id 1.
        this.mTvMias = new de.ka.jamit.schwabe.listeners.PositionClickListener(this, 1);
        // Runs after the listener exists, because the first pass attaches it to the root.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((de.ka.jamit.schwabe.ui.events.items.EventItemViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(de.ka.jamit.schwabe.ui.events.items.EventItemViewModel ViewModel, int fieldId) {
        // Only fieldId 0, a whole-object change, sets bit 0x1; other property ids return false and
        // cause no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }



    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        if (8 == variableId) {
            setViewModel((de.ka.jamit.schwabe.ui.events.items.EventItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@androidx.annotation.Nullable de.ka.jamit.schwabe.ui.events.items.EventItemViewModel ViewModel) {
        // Moves change tracking to the new view model at local field id 0; passing null only
        // unregisters.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Read and cleared together under lock, so changes made during this pass set new bits
            // for a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        de.ka.jamit.schwabe.ui.events.items.EventItemViewModel viewModel = mViewModel;
        java.lang.String viewModelGetLocation = null;
        java.lang.String viewModelGetDate = null;
        java.lang.String viewModelRTitle = null;
        de.ka.jamit.schwabe.repo.api.models.Event viewModelREvent = null;
        java.lang.String viewModelGetName = null;

        if ((dirtyFlags & 0x3L) != 0) {

                if (viewModel != null) {
                    // read viewModel.getLocation()
                    viewModelGetLocation = viewModel.getLocation();
                    // read viewModel.getTitle()
                    viewModelRTitle = viewModel.getTitle();
                    // read viewModel.getEvent()
                    viewModelREvent = viewModel.getEvent();
                }


                // The event's fields are read only when both the view model and its event are
                // non-null. Otherwise name and city stay null and their two views are cleared.
                if (viewModelREvent != null) {
                    // read viewModel.getEvent().getName()
                    viewModelGetName = viewModelREvent.getName();
                    // read viewModel.getEvent().getCity()
                    viewModelGetDate = viewModelREvent.getCity();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.titleText.setText(viewModelRTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.locationText, viewModelGetLocation);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dateText, viewModelGetDate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, viewModelGetName);
        }
        // Bit 0x2 comes only from invalidateAll, so the listener is set on the first pass and
        // after later full invalidations, not on each view-model change.
        if ((dirtyFlags & 0x2L) != 0) {

            this.mboundView0.setOnClickListener(mTvMias);
        }
    }
    @Override
    public final void onItemClick(int position, android.view.View view) {
        de.ka.jamit.schwabe.ui.events.items.EventItemViewModel viewModel = mViewModel;
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.onEventClicked();
        }
    }
}
