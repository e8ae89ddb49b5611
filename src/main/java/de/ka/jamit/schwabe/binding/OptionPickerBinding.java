/*
 * Abstract binding base for an option picker layout, exposing its options RecyclerView and keeping
 * a protected BottomSheetPickerViewModel for subclasses to bind.
 */
package de.ka.jamit.schwabe.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import de.ka.jamit.schwabe.views.bottomsheetpicker.BottomSheetPickerViewModel;

public abstract class OptionPickerBinding extends ViewDataBinding {
    protected BottomSheetPickerViewModel pickerViewModel;
    @NonNull
    public final RecyclerView optionsList;

    protected OptionPickerBinding(Object bindingComponent, View root, int localFieldCount
            , RecyclerView optionsList
            , MaterialButton pickerButton
    ) {
        // localFieldCount is passed through to ViewDataBinding, which sizes its observed-field
        // slots from it.
        super(bindingComponent, root, localFieldCount);
        this.optionsList = optionsList;
    }
}
