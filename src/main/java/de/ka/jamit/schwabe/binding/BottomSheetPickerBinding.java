/*
 * Binds a bottom-sheet picker layout to its view model by passing the view model's options list to
 * the RecyclerView through ViewExtensions.setup. setPicker and invalidateAll each set a dirty bit
 * and request a rebind. executeBindings copies and clears those bits under the lock, then applies
 * the list. No view model field is registered for change callbacks here, so this binding rebinds
 * only after setPicker or invalidateAll.
 */
package de.ka.jamit.schwabe.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import de.ka.jamit.schwabe.utils.ObservableList;
import de.ka.jamit.schwabe.utils.ViewExtensions;
import de.ka.jamit.schwabe.views.bottomsheetpicker.BottomSheetPickerViewModel;
import de.seracom.psa.R;

public class BottomSheetPickerBinding extends OptionPickerBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The handle has no binding expression but is still mapped by id to slot 2, so the
        // superclass receives it as the MaterialButton.
        sViewsWithIds.put(R.id.handle, 2);
    }

    // views
    private final ConstraintLayout rootLayout;

    /**
     * Bit 0x1 means the picker was replaced and 0x2 means a full invalidation. The initial value
     * -1 has every bit set until the constructor's invalidateAll overwrites it.
     */
    private long mDirtyFlags = -1;

    public BottomSheetPickerBinding(final DataBindingComponent bindingComponent, final View root) {
        // mapBindings walks the view tree and fills a three-slot array (0 root layout, 1 options
        // list, 2 handle), which the private constructor then casts.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private BottomSheetPickerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (RecyclerView) bindings[1]
                , (MaterialButton) bindings[2]
        );
        // The views' tags are cleared once mapBindings has used them to find these views.
        this.optionsList.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Setting bit 0x2 makes the first executeBindings apply the list even before any picker is
        // set, in which case setup receives null options.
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 8 is accepted; any other id returns false, telling the caller this
        // layout does not use that variable.
        if (8 == variableId) {
            setPicker((BottomSheetPickerViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setPicker(BottomSheetPickerViewModel Picker) {
        this.pickerViewModel = Picker;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        BottomSheetPickerViewModel picker = this.pickerViewModel;
        ObservableList PickerOptions = null;

        // Mask 0x3 matches either a picker change or a full invalidation; with a null picker,
        // PickerOptions stays null and is passed on as null.
        if ((dirtyFlags & 0x3L) != 0) {

                if (picker != null) {
                    PickerOptions = picker.getOptions();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            ViewExtensions.setup(this.optionsList, PickerOptions, null, null, null);
        }
    }
}
