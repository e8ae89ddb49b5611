/*
 * Abstract binding base for a bottom sheet picker row: it keeps a BottomSheetPickerItemViewModel
 * for subclasses and exposes the title text view they pass in.
 */
package de.ka.jamit.schwabe.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import de.ka.jamit.schwabe.views.bottomsheetpicker.BottomSheetPickerItemViewModel;

public abstract class PickerBinding extends ViewDataBinding {

    protected BottomSheetPickerItemViewModel mPickerModel;
    public final TextView titleView;

    /**
     * localFieldsCount goes to ViewDataBinding as the number of observable slots the subclass
     * uses.
     */
    protected PickerBinding(Object bindingComponent, View rootView, int localFieldsCount,
                            TextView inputTitle) {
        super(bindingComponent, rootView, localFieldsCount);

        // Bind views
        this.titleView = inputTitle;
    }
}
