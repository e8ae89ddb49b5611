/*
 * Binds a BottomSheetPickerItemViewModel to a picker row. Its title goes to titleView, and a click
 * on the root layout calls the model's onPickerClick. The view model is registered as observable
 * slot 0. Replacing it, or a whole-object change, marks bit 0x1, and invalidateAll marks bit 0x2.
 * The click listener is attached only during a full invalidation, because it reads mPickerModel
 * when the click happens, not when it is bound.
 */
package de.ka.jamit.schwabe.binding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ItemBottomSheetPickerBindingImpl extends de.ka.jamit.schwabe.binding.PickerBinding implements de.ka.jamit.schwabe.listeners.PositionClickListener.ItemClickListener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    /**
     * Bits: 0x1 means the view model was set or changed, and 0x2 means full invalidation.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final android.widget.RelativeLayout mRoot;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public ItemBottomSheetPickerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // Two view slots: 0 is the root RelativeLayout and 1 is the TextView passed to the base
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ItemBottomSheetPickerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root, 1, (android.widget.TextView) bindings[1]);

        Object container = bindings[0];
        this.mRoot = (android.widget.RelativeLayout) container;
        this.mRoot.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        // Created once with source id 1 and this binding as the target, then reused for every
        // model.
        this.mCallback1 = new de.ka.jamit.schwabe.listeners.PositionClickListener(this, 1);
        invalidateAll();
    }

    /**
     * Only fieldId 0 (the whole object changed) marks bit 0x1 and returns true; other property
     * notices are ignored.
     */
    private boolean onChangeViewModel(de.ka.jamit.schwabe.views.bottomsheetpicker.BottomSheetPickerItemViewModel ViewModel, int fieldId) {
        // 0 is BR._all
        if (fieldId == 0) {

            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }

        return false;
    }

    public void setViewModel(@Nullable de.ka.jamit.schwabe.views.bottomsheetpicker.BottomSheetPickerItemViewModel ViewModel) {
        // Moves slot 0's observer to the new model so its change notices reach onFieldChange.
        updateRegistration(0, ViewModel);
        this.mPickerModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // 8 is the id of the viewModel variable
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags in one locked step, so later changes are kept for the next
        // pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // localize variables for thread safety
        // pickerModel
        de.ka.jamit.schwabe.views.bottomsheetpicker.BottomSheetPickerItemViewModel pickerModel = mPickerModel;
        // pickerModel.title
        java.lang.String pickerModelTitle = null;

        if ((dirtyFlags & 0x3L) != 0) {

            // A null model leaves pickerModelTitle null, which clears titleView.
            if (pickerModel != null) {
                // read pickerModel.title
                pickerModelTitle = pickerModel.getTitle();
            }
        }
        // Runs only on full invalidation. Flags of 0x1 alone fail this check, so setting a new
        // model does not reattach the listener.
        if ((dirtyFlags & 0x2L) != 0) {
            this.mRoot.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, pickerModelTitle);
        }
    }

    @Override
    public final void onItemClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // pickerModel
        de.ka.jamit.schwabe.views.bottomsheetpicker.BottomSheetPickerItemViewModel pickerModel = mPickerModel;

        {
            // pickerModel != null
            boolean pickerModelJavaLangObjectNull = (pickerModel) != (null);

            // sourceId is not checked because this binding has a single callback. With no model
            // set, a click does nothing.
            if (pickerModelJavaLangObjectNull) {
                pickerModel.onPickerClick();
            }
        }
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
            // Replaces all earlier bits; 0x2 passes both the 0x2 and 0x3 checks, so both the title
            // and the listener are bound.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((de.ka.jamit.schwabe.views.bottomsheetpicker.BottomSheetPickerItemViewModel) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 8 is handled; any other id returns false.
        if (8 == variableId) {
            setViewModel((de.ka.jamit.schwabe.views.bottomsheetpicker.BottomSheetPickerItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
