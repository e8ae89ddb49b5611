/*
 * Binds the onboarding screen to an OnboardingViewModel. A LiveData<Boolean> from isLoggedIn picks
 * the labels of the back and next buttons, and two click listeners send taps to onSkipClicked and
 * onLoginClicked. Three dirty bits drive each pass: 0x1 when the LiveData emits, 0x2 when a view
 * model is set, and 0x4 on a full invalidate. The 0x4 pass also attaches the listeners and turns
 * off user input on both pagers.
 */
package de.ka.jamit.schwabe.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;

import de.ka.jamit.schwabe.listeners.PositionClickListener;
import de.ka.jamit.schwabe.ui.onboarding.OnboardingViewModel;

public class FragmentOnboardingBindingImpl extends OnboardingBinding implements PositionClickListener.ItemClickListener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts EMPTY_INCLUDES = null;

    @Nullable
    private static final SparseIntArray VIEW_IDS;

    static {
        // Slots 5 and 6 hold views that have ids but no bound expression, so mapBindings can find
        // them for the base constructor.
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(de.seracom.psa.R.id.bottom_container, 5);
        VIEW_IDS.put(de.seracom.psa.R.id.onboarding_tab_layout, 6);
    }

    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final View.OnClickListener firstClickListener;
    @NonNull
    private final View.OnClickListener secondClickListener;
    private long dirtyFlags = -1;

    public FragmentOnboardingBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, EMPTY_INCLUDES, VIEW_IDS));
    }

    /**
     * Only local id 0, the login LiveData, is observed; any other id reports no change.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                return onChangeLoginEnabled((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
            }
        }
        return false;
    }

    /**
     * fieldId 0 is the whole-value change signal. It sets bit 0x1 so the next pass re-reads the
     * value and both labels.
     */
    private boolean onChangeLoginEnabled(androidx.lifecycle.MutableLiveData<Boolean> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Accepts only variable id 8, the view model; any other id returns false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (8 == variableId) {
            setViewModel((OnboardingViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Takes and clears the dirty bits under the lock, recomputes the labels if any of the three
     * bits is set, and does the one-time setup on a full invalidate.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        @Nullable
        LiveData<java.lang.Boolean> viewModelLoginEnabled = null;
        java.lang.String viewModelLoginEnabledGetValueMBackButtonAndroidStringOnboardingContinueWithoutCodeButtonMBackButtonAndroidStringOnboardingSkipButtonViewModelLoginEnabledGetValue = null;
        java.lang.String viewModelLoginEnabledGetValueMNextButtonAndroidStringOnboardingLoginButtonMNextButtonAndroidStringOnboardingNextButton = null;
        boolean viewModelLoginEnabledGetValue = false;
        @Nullable
        OnboardingViewModel viewModel = mViewModel;
        // 0x7 covers the LiveData, view-model and invalidate bits, so any of them re-reads the
        // value and both labels.
        if ((dirtyFlags & 0x7L) != 0) {
            if (viewModel != null) {
                viewModelLoginEnabled = viewModel.isLoggedIn();
            } else {
                viewModelLoginEnabled = null;
            }
            // Registering under id 0 swaps the observer to the current LiveData. The binding only
            // receives its emissions while a lifecycle owner is set on it.
            updateLiveDataRegistration(0, viewModelLoginEnabled);

            // safeUnbox turns a missing LiveData or a null value into false, so with no view model
            // the buttons show the skip and next labels.
            viewModelLoginEnabledGetValue = ViewDataBinding.safeUnbox(viewModelLoginEnabled != null ? viewModelLoginEnabled.getValue() : null);

            if ((dirtyFlags & 0x7L) != 0) {
                if (viewModelLoginEnabledGetValue) {
                    dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x8L;
                    dirtyFlags |= 0x20L;
                }
            }

            // Example: true gives onboarding_continue_without_code_button on mBackButton and
            // onboarding_login_button on mNextButton. False gives onboarding_skip_button and
            // onboarding_next_button. Each string is looked up through its button's resources.
            viewModelLoginEnabledGetValueMBackButtonAndroidStringOnboardingContinueWithoutCodeButtonMBackButtonAndroidStringOnboardingSkipButtonViewModelLoginEnabledGetValue = mBackButton.getResources().getString(viewModelLoginEnabledGetValue ? de.seracom.psa.R.string.onboarding_continue_without_code_button : de.seracom.psa.R.string.onboarding_skip_button);
            viewModelLoginEnabledGetValueMNextButtonAndroidStringOnboardingLoginButtonMNextButtonAndroidStringOnboardingNextButton = mNextButton.getResources().getString(viewModelLoginEnabledGetValue ? de.seracom.psa.R.string.onboarding_login_button : de.seracom.psa.R.string.onboarding_next_button);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mBackButton, viewModelLoginEnabledGetValueMBackButtonAndroidStringOnboardingContinueWithoutCodeButtonMBackButtonAndroidStringOnboardingSkipButtonViewModelLoginEnabledGetValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mNextButton, viewModelLoginEnabledGetValueMNextButtonAndroidStringOnboardingLoginButtonMNextButtonAndroidStringOnboardingNextButton);
        }
        // Runs only on a full invalidate, which the constructor triggers once.
        // setUserInputEnabled(false) stops user swipes from moving mPager and mPagerIndicator.
        if ((dirtyFlags & 0x4L) != 0) {
            this.mBackButton.setOnClickListener(this.secondClickListener);
            this.mNextButton.setOnClickListener(this.firstClickListener);
            this.mPager.setUserInputEnabled(false);
            this.mPagerIndicator.setUserInputEnabled(false);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Assigns 0x4, which lies inside the 0x7 mask, so this bit alone forces both the label update
     * and the one-time setup.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * The reference is stored before bit 0x2 and requestRebind, so the next pass reads the new
     * model and registers its LiveData.
     */
    public void setViewModel(@Nullable OnboardingViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    /**
     * Id 1, used on the next button, calls onLoginClicked; id 2, used on the back button, calls
     * onSkipClicked. With no view model set, a click does nothing.
     */
    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) {
        switch (sourceId) {
            case 1: {
                OnboardingViewModel viewModel = mViewModel;
                boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onLoginClicked();
                }
                break;
            }
            case 2: {
                OnboardingViewModel viewModel = mViewModel;
                boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onSkipClicked();
                }
                break;
            }
        }
    }

    /**
     * 1 is the number of observed local ids. The bindings array has 7 slots, with slot 0 as the
     * root.
     */
    private FragmentOnboardingBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        super(bindingComponent, root, 1
                , (LinearLayout) bindings[5]
                , (MaterialButton) bindings[4]
                , (MaterialButton) bindings[3]
                , (ViewPager2) bindings[1]
                , (TabLayout) bindings[6]
                , (ViewPager2) bindings[2]
        );
        this.mBackButton.setTag(null);
        this.mNextButton.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.mPager.setTag(null);
        this.mPagerIndicator.setTag(null);
        setRootTag(root);
        // These ids select the onItemClick cases. The listeners are attached to the buttons only
        // in executeBindings.
        this.firstClickListener = new PositionClickListener(this, 1);
        this.secondClickListener = new PositionClickListener(this, 2);
        invalidateAll();
    }
}
