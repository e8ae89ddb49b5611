/*
 * Binds a LoginViewModel to a login form with a code input field, cancel, submit and clear
 * buttons, a title view and an overlay. Four observables of the view model occupy slots 0 to 3:
 * the error message, the code, the ObservableBoolean from getShowPassword(), and retry. Each
 * change marks its own dirty bit; setViewModel marks 0x10 and invalidateAll marks 0x20.
 * executeBindings reads and clears the flags, re-reads only the fields whose bits are set, and
 * updates only the views those fields feed. Typed text flows back into the code field through
 * mEditTextCallback, and the three fixed click callbacks reach onItemClick with their source ids.
 */
package de.ka.jamit.schwabe.binding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class LoginFormBinding extends de.ka.jamit.schwabe.binding.LoginOverlayBinding implements de.ka.jamit.schwabe.listeners.PositionClickListener.ItemClickListener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps the login_layout and comp1 ids to slots 7 and 8 of the bindings array.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(de.seracom.psa.R.id.login_layout, 7);
        sViewsWithIds.put(de.seracom.psa.R.id.comp1, 8);
    }

    // views
    @NonNull
    private final android.widget.RelativeLayout mContainer;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mClearButton;
    @NonNull
    private final android.widget.RelativeLayout mOverlayLayout;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    /**
     * Inverse listener for two-way binding of the input text. When the text changes, the current
     * string is written into the view model's code field. With no view model, or no code field,
     * the text is dropped.
     */
    private androidx.databinding.InverseBindingListener mEditTextCallback = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Writes the edit text's text back into viewModel.getCode()
            java.lang.String callbackArg_0 = de.ka.jamit.schwabe.views.SchwabeEditTextBindingKt.getText(inputField);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            de.ka.jamit.schwabe.ui.home.login.LoginViewModel viewModel = mViewModel;
            // viewModel.getCode()
            androidx.databinding.ObservableField<java.lang.String> viewModelCode = null;
            // viewModel.getCode() != null
            boolean viewModelCodeJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelCode = viewModel.getCode();

                viewModelCodeJavaLangObjectNull = (viewModelCode) != (null);
                if (viewModelCodeJavaLangObjectNull) {

                    // Setting the code field notifies slot 1, which marks bit 0x2 and schedules a
                    // rebind that passes the value back to inputField.
                    viewModelCode.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Bits: 0x1 error message, 0x2 code, 0x4 the getShowPassword() boolean, 0x8 retry, 0x10 view
     * model set, 0x20 full invalidation.
     */
    private long mDirtyFlags = -1L;

    public LoginFormBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // Nine view slots are mapped: 0 to 6 for the tagged views, plus 7 and 8 from
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private LoginFormBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // The 4 is the number of observable slots, matching the updateRegistration calls in
        // executeBindings.
        super(bindingComponent, root, 4, (android.widget.RelativeLayout) bindings[8], (de.ka.jamit.schwabe.views.SchwabeEditText) bindings[2], (com.google.android.material.button.MaterialButton) bindings[3], (com.google.android.material.button.MaterialButton) bindings[4], (android.widget.RelativeLayout) bindings[7], (android.widget.TextView) bindings[5]);
        this.inputField.setTag(null);
        this.cancelButton.setTag(null);
        this.submitButton.setTag(null);

        this.mContainer = (android.widget.RelativeLayout) bindings[0];
        this.mContainer.setTag(null);

        this.mClearButton = (androidx.appcompat.widget.AppCompatImageView) bindings[1];
        this.mClearButton.setTag(null);

        this.mOverlayLayout = (android.widget.RelativeLayout) bindings[6];
        this.mOverlayLayout.setTag(null);

        this.titleView.setTag(null);
        setRootTag(root);
        // Source ids: 1 for mClearButton, 2 for cancelButton and 3 for titleView, as assigned in
        // executeBindings. onItemClick switches on these ids.
        this.mCallback2 = new de.ka.jamit.schwabe.listeners.PositionClickListener(this, 2);
        this.mCallback1 = new de.ka.jamit.schwabe.listeners.PositionClickListener(this, 1);
        this.mCallback3 = new de.ka.jamit.schwabe.listeners.PositionClickListener(this, 3);
        invalidateAll();
    }

    /**
     * Handler for slot 1 (code): a whole-object change marks 0x2 and returns true, and other field
     * ids are ignored.
     */
    private boolean onChangeViewModelText(androidx.databinding.ObservableField<java.lang.String> ViewModelText, int fieldId) {
        // 0 is BR._all
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }

        return false;
    }

    /**
     * Handler for slot 0 (error message), marking 0x1.
     */
    private boolean onChangeViewModelErrorText(androidx.databinding.ObservableField<java.lang.String> ViewModelErrorText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }

        return false;
    }

    /**
     * Handler for slot 2, marking 0x4.
     */
    private boolean onChangeViewModelLoading(androidx.databinding.ObservableBoolean ViewModelLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }

        return false;
    }

    /**
     * Handler for slot 3 (retry), marking 0x8.
     */
    private boolean onChangeViewModelRetry(androidx.databinding.ObservableInt ViewModelRetry, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }

        return false;
    }

    public void setViewModel(@Nullable de.ka.jamit.schwabe.ui.home.login.LoginViewModel ViewModel) {
        // The view model itself is not observed. Setting it marks 0x10, which every field mask
        // includes, so all fields are re-read from the new model.
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        // 8 is the id of the viewModel variable
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags in one locked step, so changes that arrive during the pass
        // set bits for the next one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // localize variables for thread safety
        // viewModel
        de.ka.jamit.schwabe.ui.home.login.LoginViewModel viewModel = mViewModel;
        // viewModel.getRetry().get()
        int retry = 0;
        // viewModel.getErrorMessage().get()
        java.lang.String viewModelErrorMessage = null;
        // viewModel.getCode().get()
        java.lang.String viewModelCodeValue = null;
        // viewModel.getLoading().get()
        boolean loading = false;
        android.view.View.OnClickListener viewModelGetToggleClickListener = null;
        android.view.View.OnClickListener viewModelDialClickListener = null;
        android.widget.TextView.OnEditorActionListener viewModelGetEditorActionListener = null;
        int viewModelImeActionId = 0;

        // 0x3f covers every bit, and each inner mask combines one field bit with 0x10 and 0x20.
        // Example: retry changes and the flags are 0x8, so only the 0x38 block runs; retry is
        // re-read and only mOverlayLayout is updated.
        if ((dirtyFlags & 0x3fL) != 0) {
            if ((dirtyFlags & 0x31L) != 0) {
                // viewModel.getErrorMessage()
                androidx.databinding.ObservableField<java.lang.String> viewModelErrorMessage1 = null;
                if (viewModel != null) {
                    viewModelErrorMessage1 = viewModel.getErrorMessage();
                }
                // Registering slot 0 again each time points the observer at the current model's
                // field. With a null model the slot gets null and the error stays null.
                updateRegistration(0, viewModelErrorMessage1);

                if (viewModelErrorMessage1 != null) {
                    viewModelErrorMessage = viewModelErrorMessage1.get();
                }
            }
            if ((dirtyFlags & 0x32L) != 0) {
                // viewModel.getCode()
                androidx.databinding.ObservableField<java.lang.String> viewModelCode = null;
                if (viewModel != null) {
                    viewModelCode = viewModel.getCode();
                }
                updateRegistration(1, viewModelCode);

                if (viewModelCode != null) {
                    viewModelCodeValue = viewModelCode.get();
                }
            }
            // The listeners and the IME action id are not observable, so they are read only when
            // the model is replaced or on full invalidation. A null model leaves them null and 0.
            if ((dirtyFlags & 0x30L) != 0 && viewModel != null) {
                viewModelGetToggleClickListener = viewModel.getToggleClickListener();
                viewModelDialClickListener = viewModel.getDialClickListener();
                viewModelGetEditorActionListener = viewModel.getEditorActionListener();
                viewModelImeActionId = viewModel.getImeActionId();
            }
            if ((dirtyFlags & 0x34L) != 0) {
                // viewModel.getLoading()
                androidx.databinding.ObservableBoolean viewModelLoading = null;
                if (viewModel != null) {
                    // Slot 2 and the loading local both follow getShowPassword().
                    viewModelLoading = viewModel.getShowPassword();
                }
                updateRegistration(2, viewModelLoading);

                if (viewModelLoading != null) {
                    loading = viewModelLoading.get();
                }
            }
            if ((dirtyFlags & 0x38L) != 0) {
                // viewModel.getRetry()
                androidx.databinding.ObservableInt viewModelRetry = null;
                if (viewModel != null) {
                    viewModelRetry = viewModel.getRetry();
                }
                updateRegistration(3, viewModelRetry);

                if (viewModelRetry != null) {
                    retry = viewModelRetry.get();
                }
            }
        }
        // Applies the listeners the model supplies: the dial listener to the end icon, the IME
        // action id and editor action listener to inputField, and the toggle listener to
        // submitButton.
        if ((dirtyFlags & 0x30L) != 0) {
            this.inputField.setEndIconClick(viewModelDialClickListener);
            this.inputField.setImeOptions(viewModelImeActionId);
            de.ka.jamit.schwabe.views.SchwabeEditTextBindingKt.setEditorActionListener(this.inputField, viewModelGetEditorActionListener);
            this.submitButton.setOnClickListener(viewModelGetToggleClickListener);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            this.inputField.setError(viewModelErrorMessage);
        }
        // One-time setup on full invalidation. These callbacks read mViewModel at click time, so
        // they stay valid when the model is replaced and need no rebinding.
        if ((dirtyFlags & 0x20L) != 0) {
            this.inputField.setSingleLine(true);
            de.ka.jamit.schwabe.views.SchwabeEditTextBindingKt.setInverseBindingListener(this.inputField, mEditTextCallback);
            this.cancelButton.setOnClickListener(mCallback2);
            this.mClearButton.setOnClickListener(mCallback1);
            this.titleView.setOnClickListener(mCallback3);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            // Passes the code value to inputField; typing flows back through mEditTextCallback.
            de.ka.jamit.schwabe.views.SchwabeEditTextBindingKt.setText(this.inputField, viewModelCodeValue);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            // Overlay visibility follows retry through setGoneUnlessPositive; a null model gives
            // retry 0.
            de.ka.jamit.schwabe.utils.ViewExtensions.setGoneUnlessPositive(this.mOverlayLayout, retry);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            // titleView visibility follows the loading value through setInvisibleUnlessTrue.
            de.ka.jamit.schwabe.utils.ViewExtensions.setInvisibleUnlessTrue(this.titleView, loading);
        }
    }

    @Override
    public final void onItemClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        de.ka.jamit.schwabe.ui.home.login.LoginViewModel viewModel = mViewModel;

        // Example: a click on mClearButton arrives with sourceId 1 and is handed to the model's
        // toggle click listener along with the clicked view. Unknown ids and a null model do
        // nothing.
        switch (sourceId) {
            case 1: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.getToggleClickListener().onClick(callbackArg_0);
                }
                break;
            }
            case 2: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onNavigateBack();
                }
                break;
            }
            case 3: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.submitCode();
                }
                break;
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
            // Replaces all bits with 0x20, which every mask in executeBindings includes, so the
            // next pass binds every view and runs the one-time setup.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 8 is accepted and any other id returns false. A value of the wrong type throws
        // ClassCastException.
        if (8 == variableId) {
            setViewModel((de.ka.jamit.schwabe.ui.home.login.LoginViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateRegistration calls: 0 error message, 1 code, 2
        // getShowPassword(), 3 retry.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelErrorText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1:
                return onChangeViewModelText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2:
                return onChangeViewModelLoading((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3:
                return onChangeViewModelRetry((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
}
