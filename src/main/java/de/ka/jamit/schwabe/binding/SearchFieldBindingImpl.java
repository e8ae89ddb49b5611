/*
 * Binds an InputItem to a search field. The item's value field and the input's text are kept in
 * step in both directions, its color field colors the input and result text, and its editable flag
 * decides whether a clickable overlay view is active. The item and its two observable fields each
 * have an observable slot, and a change to any of them only sets a dirty bit for executeBindings
 * to act on. Typed text flows back through searchTextListener into the value field, which in turn
 * dirties the query bit.
 */
package de.ka.jamit.schwabe.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import de.ka.jamit.schwabe.ui.home.InputItem;
import de.ka.jamit.schwabe.utils.ViewExtensions;

public class SearchFieldBindingImpl extends SearchFieldBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final RelativeLayout container;
    @NonNull
    private final View clearButton;
    // writes the text typed into the search input back to the view model
    private InverseBindingListener searchTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // The current input text is read first and written only when both the item and its
            // value field are non-null, so typing with no item bound changes nothing in the model.
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(searchInput);
            boolean inputViewModelJavaLangObjectNull = false;
            ObservableField<java.lang.String> inputViewModelSearchQuery = null;
            InputItem inputViewModel = searchViewModel;
            boolean inputViewModelSearchQueryJavaLangObjectNull = false;



            inputViewModelJavaLangObjectNull = (inputViewModel) != (null);
            if (inputViewModelJavaLangObjectNull) {




                inputViewModelSearchQuery = inputViewModel.getValueField();

                inputViewModelSearchQueryJavaLangObjectNull = (inputViewModelSearchQuery) != (null);
                if (inputViewModelSearchQueryJavaLangObjectNull) {
                    // Setting the field notifies its observers, so this binding gets bit 0x1 and
                    // later writes the same text back. TextViewBindingAdapter.setText leaves the
                    // view alone when the text is equal, which ends the round trip there.
                    inputViewModelSearchQuery.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    // bit mask of the bindings that still have to be evaluated
    private long dirtyFlags = -1L;


    public SearchFieldBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five views are mapped: 0 is the container, 1 the clear icon, 2 the result text, 3 the
        // search input and 4 the overlay view held as clearButton.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private SearchFieldBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observable slots: 0 is the value field, 1 the color field and 2 the InputItem
        // itself.
        super(bindingComponent, root, 3
                , (EditText) bindings[3]
                , (ImageView) bindings[1]
                , (TextView) bindings[2]
        );
        this.searchInput.setTag(null);
        this.clearIcon.setTag(null);
        this.container = (RelativeLayout)bindings[0];
        this.container.setTag(null);
        this.clearButton = (View)bindings[4];
        this.clearButton.setTag(null);
        this.resultText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 lies inside every mask tested in executeBindings and is the only bit
                // that attaches the text watcher, so invalidateAll is what installs the two-way
                // link.
                dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (8 == variableId) {
            setSearchViewModel((InputItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setSearchViewModel(@Nullable InputItem searchViewModel) {
        // The item is registered in slot 2 first, so its own change notifications, and not just
        // this setter, set bit 0x4 and rebind its plain properties.
        updateRegistration(2, searchViewModel);
        this.searchViewModel = searchViewModel;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 sets 0x1, slot 1 sets 0x2 and slot 2 sets 0x4, matching the indexes given to
        // updateRegistration.
        switch (localFieldId) {
            case 0 :
                return onChangeSearchQuery((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeTextColor((ObservableInt) object, fieldId);
            case 2 :
                return onChangeSearchViewModel((InputItem) object, fieldId);
        }
        return false;
    }

    private boolean onChangeSearchQuery(ObservableField<String> SearchQueryField, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeTextColor(ObservableInt TextColorField, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeSearchViewModel(InputItem SearchViewModel, int fieldId) {
        switch (fieldId) {
            // For the item, only a change reported with field id 0 triggers a rebind;
            // notifications for any other field id are ignored here.
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock keeps changes from the text listener during the
            // pass for the next one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean searchViewModelIsEditable = false;
        java.lang.String searchQueryValue = null;
        boolean overlayEnabled = false;
        Drawable searchViewModelScanIcon = null;
        InputItem searchViewModel = this.searchViewModel;
        int textColorValue = 0;
        java.lang.String searchViewModelResultText = null;
        View.OnClickListener searchViewModelToggleScanner = null;
        ObservableField<java.lang.String> searchQueryField = null;
        int searchViewModelSearchType = 0;
        ObservableInt textColorField = null;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is the query bit plus the item and invalidate bits, so a color change alone,
            // 0x2, skips this block.
            if ((dirtyFlags & 0xdL) != 0) {
                    if (searchViewModel != null) {
                        searchQueryField = searchViewModel.getValueField();
                    }
                    // Registration follows the field of the current item, or drops the observer
                    // when there is none.
                    updateRegistration(0, searchQueryField);



                    if (searchQueryField != null) {
                        searchQueryValue = searchQueryField.get();
                    }
            }
            if ((dirtyFlags & 0xeL) != 0) {
                    if (searchViewModel != null) {
                        textColorField = searchViewModel.getColorField();
                    }
                    updateRegistration(1, textColorField);



                    if (textColorField != null) {
                        textColorValue = textColorField.get();
                    }
            }
            // Plain properties of the item have no slot of their own, so they are re-read only on
            // 0x4 or 0x8.
            if ((dirtyFlags & 0xcL) != 0) {
                    if (searchViewModel != null) {
                        searchViewModelIsEditable = searchViewModel.isEnabled();
                        searchViewModelResultText = searchViewModel.getTitle();
                        searchViewModelScanIcon = searchViewModel.getIcon();
                        searchViewModelSearchType = searchViewModel.getInputTypeCode();
                        searchViewModelToggleScanner = searchViewModel.getClickListener();
                    }
                    // the overlay view is only active while the input is not editable
                    overlayEnabled = !searchViewModelIsEditable;
            }
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // Input type, icon, overlay and result text are applied together. Example: with no
            // item bound the editable flag keeps its false default, so overlayEnabled is true and
            // the overlay view becomes focusable and clickable with a null listener.
            if (ViewDataBinding.getBuildSdkInt() >= 3) {
                this.searchInput.setInputType(searchViewModelSearchType);
            }
            ImageViewBindingAdapter.setImageDrawable(this.clearIcon, searchViewModelScanIcon);
            this.clearButton.setFocusable(overlayEnabled);
            ViewExtensions.setGoneUnlessTrue(this.clearButton, overlayEnabled);
            // setOnClick also sets clickable from overlayEnabled, so an editable item leaves the
            // overlay not clickable.
            ViewBindingAdapter.setOnClick(this.clearButton, searchViewModelToggleScanner, overlayEnabled);
            TextViewBindingAdapter.setText(this.resultText, searchViewModelResultText);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            TextViewBindingAdapter.setText(this.searchInput, searchQueryValue);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // Both texts share one color. A value of 0 from a missing field is a fully transparent
            // color.
            this.searchInput.setTextColor(textColorValue);
            this.resultText.setTextColor(textColorValue);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // The watcher is attached only on a full invalidate, so it is installed once per
            // invalidateAll rather than on every text change.
            TextViewBindingAdapter.setTextWatcher(this.searchInput, null, null, null, searchTextListener);
        }
    }
}
