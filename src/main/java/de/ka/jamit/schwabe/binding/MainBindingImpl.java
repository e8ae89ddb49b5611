/*
 * Binds a MainViewModel to the main screen. Connection state goes to the info card, an avatar
 * resource and profile click listener drive the logo image, and the syncing and loading LiveData
 * drive the bottom navigation's elevation and animation. Each of the four LiveData values has its
 * own observable slot and dirty bit, so a change to one re-runs only the view updates that depend
 * on it. Replacing the view model or invalidating everything re-runs all of them. Setters and
 * change callbacks only set bits, which executeBindings takes and clears in one locked step.
 */
package de.ka.jamit.schwabe.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.lifecycle.LiveData;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.google.android.material.appbar.MaterialToolbar;

import de.ka.jamit.schwabe.ui.main.MainViewModel;
import de.ka.jamit.schwabe.utils.DistinctLiveData;
import de.ka.jamit.schwabe.utils.Snacker;
import de.ka.jamit.schwabe.utils.ViewExtensions;
import de.seracom.psa.R;

public class MainBindingImpl extends MainBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // These six views are found by id and placed at indexes 4 to 9 of the bindings array.
        // Indexes 0 to 3 hold the coordinator layout, info card, logo image and bottom navigation.
        sViewsWithIds.put(R.id.drawer_layout, 4);
        sViewsWithIds.put(R.id.toolbar_wrapper, 5);
        sViewsWithIds.put(R.id.toolbar, 6);
        sViewsWithIds.put(R.id.main_nav_host_fragment, 7);
        sViewsWithIds.put(R.id.dashboard_menu, 8);
        sViewsWithIds.put(R.id.mainSnacker, 9);
    }

    @NonNull
    private final CoordinatorLayout coordinatorLayout;
    // bit mask of the bindings that still have to be evaluated
    private long dirtyFlags = -1L;


    public MainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: the four bound views plus the six id-mapped ones.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private MainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 4 gives one observable slot each, slots 0 to 3, to the connected,
        // image, syncing and loading LiveData.
        super(bindingComponent, root, 4
                , (AHBottomNavigation) bindings[3]
                , (FragmentContainerView) bindings[8]
                , (androidx.drawerlayout.widget.DrawerLayout) bindings[4]
                , (FragmentContainerView) bindings[7]
                , (de.ka.jamit.schwabe.utils.Snacker) bindings[9]
                , (ImageView) bindings[2]
                , (MaterialToolbar) bindings[6]
                , (CardView) bindings[1]
                , (RelativeLayout) bindings[5]
        );
        this.bottomNavigation.setTag(null);
        this.coordinatorLayout = (CoordinatorLayout)bindings[0];
        this.coordinatorLayout.setTag(null);
        this.logoImage.setTag(null);
        this.infoCard.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x20 lies inside every mask tested in executeBindings, so it alone
                // re-evaluates all bindings and replaces any earlier bits.
                dirtyFlags = 0x20L;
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
        // Only variable id 8 is accepted; other ids return false and change nothing.
        if (8 == variableId) {
            setMainViewModel((MainViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setMainViewModel(@Nullable MainViewModel mainViewModel) {
        this.mainViewModel = mainViewModel;
        synchronized(this) {
            // Bit 0x10 marks a replaced view model. Every mask from 0x30 to 0x38 includes it, so
            // all four LiveData registrations and the click listener are redone.
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot number decides the dirty bit: slot 0 (connected) sets 0x1, slot 1 (image) 0x2,
        // slot 2 (syncing) 0x4 and slot 3 (loading) 0x8. Each matches the index passed to
        // updateLiveDataRegistration below.
        switch (localFieldId) {
            case 0 :
                return onChangeConnected((DistinctLiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeImageRes((DistinctLiveData<Integer>) object, fieldId);
            case 2 :
                return onChangeIsEnabled((DistinctLiveData<Boolean>) object, fieldId);
            case 3 :
                return onChangeIsLoading((DistinctLiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeConnected(DistinctLiveData<Boolean> ConnectedLiveData, int fieldId) {
        switch (fieldId) {
            // Only field id 0 counts; any other id returns false without dirtying the binding.
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeImageRes(DistinctLiveData<Integer> ImageResLiveData, int fieldId) {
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

    private boolean onChangeIsEnabled(DistinctLiveData<Boolean> IsEnabledLiveData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeIsLoading(DistinctLiveData<Boolean> IsLoadingLiveData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x8L;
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
            // Copying and clearing under the lock keeps changes made during the pass for the next
            // one rather than losing them.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Boolean connectedValue = null;
        Boolean isLoadingValue = null;
        LiveData<Integer> imageResLiveData = null;
        LiveData<Boolean> isEnabledLiveData = null;
        LiveData<Boolean> isLoadingLiveData = null;
        View.OnClickListener toProfile = null;
        MainViewModel mainViewModel = this.mainViewModel;
        Integer imageResValue = null;
        Boolean isEnabledValue = null;
        LiveData<Boolean> connectedLiveData = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxConnectedLiveDataValue = false;
        int androidxDatabindingViewDataBindingSafeUnboxImageResLiveDataValue = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxIsEnabledLiveDataValue = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxIsLoadingLiveDataValue = false;

        // 0x3f is the union of all six bits, so nothing is computed when no bit is set.
        if ((dirtyFlags & 0x3fL) != 0) {


            // The click listener depends on no LiveData, so only a view model change or a full
            // invalidate (0x30) re-reads it.
            if ((dirtyFlags & 0x30L) != 0) {
                    if (mainViewModel != null) {
                        toProfile = mainViewModel.getProfileClickListener();
                    }
            }
            // Each LiveData block uses its own bit plus 0x30. Example: a connection change sets
            // 0x1, only 0x31 matches, and only the info card is updated.
            if ((dirtyFlags & 0x31L) != 0) {
                    if (mainViewModel != null) {
                        connectedLiveData = mainViewModel.getConnected();
                    }
                    // Registration is redone on each match, so the observer follows the current
                    // view model's LiveData or is removed when there is none.
                    updateLiveDataRegistration(0, connectedLiveData);


                    if (connectedLiveData != null) {
                        connectedValue = connectedLiveData.getValue();
                    }
                    // safeUnbox maps a null value or a missing view model to false.
                    androidxDatabindingViewDataBindingSafeUnboxConnectedLiveDataValue = ViewDataBinding.safeUnbox(connectedValue);
            }
            if ((dirtyFlags & 0x32L) != 0) {
                    if (mainViewModel != null) {
                        imageResLiveData = mainViewModel.getAvatarResource();
                    }
                    updateLiveDataRegistration(1, imageResLiveData);


                    if (imageResLiveData != null) {
                        imageResValue = imageResLiveData.getValue();
                    }
                    // A null image resource unboxes to 0 before it reaches setImageResource.
                    androidxDatabindingViewDataBindingSafeUnboxImageResLiveDataValue = ViewDataBinding.safeUnbox(imageResValue);
            }
            if ((dirtyFlags & 0x34L) != 0) {
                    if (mainViewModel != null) {
                        // The syncing LiveData feeds the value named isEnabled, which later sets
                        // the bottom navigation elevation.
                        isEnabledLiveData = mainViewModel.getSyncing();
                    }
                    updateLiveDataRegistration(2, isEnabledLiveData);


                    if (isEnabledLiveData != null) {
                        isEnabledValue = isEnabledLiveData.getValue();
                    }
                    androidxDatabindingViewDataBindingSafeUnboxIsEnabledLiveDataValue = ViewDataBinding.safeUnbox(isEnabledValue);
            }
            if ((dirtyFlags & 0x38L) != 0) {
                    if (mainViewModel != null) {
                        isLoadingLiveData = mainViewModel.getLoading();
                    }
                    updateLiveDataRegistration(3, isLoadingLiveData);


                    if (isLoadingLiveData != null) {
                        isLoadingValue = isLoadingLiveData.getValue();
                    }
                    androidxDatabindingViewDataBindingSafeUnboxIsLoadingLiveDataValue = ViewDataBinding.safeUnbox(isLoadingValue);
            }
        }
        // The apply steps use the same masks as the read steps above, so each view is touched only
        // when one of its own inputs changed.
        if ((dirtyFlags & 0x38L) != 0) {

            ViewExtensions.animateBottomNavigation(this.bottomNavigation, androidxDatabindingViewDataBindingSafeUnboxIsLoadingLiveDataValue);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            ViewExtensions.setElevationEnabled(this.bottomNavigation, androidxDatabindingViewDataBindingSafeUnboxIsEnabledLiveDataValue);
        }
        if ((dirtyFlags & 0x30L) != 0) {

            // Listener and image are both on logoImage but sit under separate masks, so an avatar
            // change leaves the listener as it is.
            this.logoImage.setOnClickListener(toProfile);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            this.logoImage.setImageResource(androidxDatabindingViewDataBindingSafeUnboxImageResLiveDataValue);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            ViewExtensions.setGoneUnlessTrue(this.infoCard, androidxDatabindingViewDataBindingSafeUnboxConnectedLiveDataValue);
        }
    }
}
