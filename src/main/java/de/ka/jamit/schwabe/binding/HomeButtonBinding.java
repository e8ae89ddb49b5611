/*
 * Shows an access code from an AccessCodeViewModel as the text of actionButton and as a QR image
 * in iconImage, and turns taps on three views into view-model calls. Setting the view model, or a
 * change of the observed LiveData, sets a dirty bit and requests a rebind. executeBindings then
 * takes and clears the bits, re-reads the LiveData and pushes its value to both views. Clicks go
 * through PositionClickListener instances, and their numbers pick the branch in onItemClick.
 */
package de.ka.jamit.schwabe.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.google.android.material.button.MaterialButton;

import de.ka.jamit.schwabe.base.BaseViewModelWithCallbacks;
import de.ka.jamit.schwabe.listeners.PositionClickListener;
import de.ka.jamit.schwabe.ui.home.AccessCodeViewModel;
import de.ka.jamit.schwabe.ui.home.QrCodeKt;
import de.ka.jamit.schwabe.utils.DistinctLiveData;
import de.seracom.psa.R;

public class HomeButtonBinding extends HomeItemBaseBinding implements PositionClickListener.ItemClickListener {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final MaterialButton mButton;
    // callbacks
    @NonNull
    private final View.OnClickListener mCancelListener;
    @NonNull
    private final View.OnClickListener mRefreshListener;
    @NonNull
    private final View.OnClickListener mActionListener;
    /**
     * Bits: 0x1 access-code LiveData changed, 0x2 view model replaced, 0x4 full refresh. Starting
     * at -1 keeps hasPendingBindings true until the first pass.
     */
    private long mDirtyFlags = -1L;
    static {
        sViewsWithIds = new SparseIntArray();
        // The overlay title is found by id and lands in slot 4 of the five-view array.
        sViewsWithIds.put(R.id.access_code_overlay_title, 4);
    }
    public HomeButtonBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private HomeButtonBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (MaterialButton) bindings[2]
                , (TextView) bindings[4]
                , (ImageView) bindings[1]
                , (ConstraintLayout) bindings[0]
                );
        this.actionButton.setTag(null);
        this.mButton = (MaterialButton) bindings[3];
        this.mButton.setTag(null);
        this.iconImage.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        // The numbers are 3 for mButton, 1 for iconImage and 2 for actionButton, and the switch in
        // onItemClick matches on them. The listeners are attached in executeBindings only on a
        // full refresh.
        mCancelListener = new PositionClickListener(this, 3);
        mRefreshListener = new PositionClickListener(this, 1);
        mActionListener = new PositionClickListener(this, 2);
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
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * Slot 0 is the LiveData registered in executeBindings. A change with fieldId 0 marks it dirty
     * and returns true, so a rebind is scheduled.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTitle((DistinctLiveData<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitle(DistinctLiveData<String> Title, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (8 == variableId) {
            setViewModel((AccessCodeViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores the view model, sets 0x2 and announces property id 8, the same id that setVariable
     * accepts.
     */
    public void setViewModel(@Nullable AccessCodeViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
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
        String mViewModelTitleGet = null;
        AccessCodeViewModel mViewModel = this.mViewModel;
        LiveData<String> mViewModelTitle = null;

        // 0x7 covers all three bits, so any change re-reads the code. A null view model registers
        // null in slot 0 and leaves the text null.
        if ((dirtyFlags & 0x7L) != 0) {


                if (mViewModel != null) {
                    // read mViewModel.accessCode
                    mViewModelTitle = mViewModel.getAccessCode();
                }
                updateLiveDataRegistration(0, mViewModelTitle);


                if (mViewModelTitle != null) {
                    // read mViewModel.accessCode.getValue()
                    mViewModelTitleGet = mViewModelTitle.getValue();
                }
        }
        // Listeners are set only on a full refresh because onItemClick reads mViewModel at click
        // time instead of capturing it here.
        if ((dirtyFlags & 0x4L) != 0) {

            this.actionButton.setOnClickListener(this.mActionListener);
            this.mButton.setOnClickListener(this.mCancelListener);
            this.iconImage.setOnClickListener(this.mRefreshListener);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Both views always get the same value, so a null code reaches setText and
            // generateQrCode together.
            TextViewBindingAdapter.setText(this.actionButton, mViewModelTitleGet);
            QrCodeKt.generateQrCode(this.iconImage, mViewModelTitleGet);
        }
    }
    // Listener Stub Implementations
    // callback impl
    @Override
    public final void onItemClick(int callbackArg_0, android.view.View callbackArg_1) {
        // localize variables for thread safety
        // homeViewModel
        BaseViewModelWithCallbacks homeViewModel = null;
        // mViewModel
        AccessCodeViewModel mViewModel = this.mViewModel;

        // Case 3 calls invokeBackAction through the BaseViewModelWithCallbacks type. Cases 1 and 2
        // both copy the code, so tapping the QR image or the action button does the same thing.
        // With a null view model, any tap does nothing.
        switch(callbackArg_0) {
            case 3: {

                homeViewModel = mViewModel;
                if (homeViewModel != null) {

                    homeViewModel.invokeBackAction();

                }
                break;
            }
            case 1: {

                if (mViewModel != null) {

                    mViewModel.copyAccessCode();

                }
                break;
            }
            case 2: {

                if (mViewModel != null) {

                    mViewModel.copyAccessCode();

                }
                break;
            }
        }
    }
}
