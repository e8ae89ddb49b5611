/*
 * Binds a ProfileViewModel to the home layout. The avatar image is driven by the view model's
 * user-id LiveData, a RecyclerView shows InputItem entries with a divider, and a logout view gets
 * a click listener. Setters and LiveData changes only set dirtyFlags bits and request a rebind;
 * executeBindings takes those bits and updates the views whose mask they hit.
 */
package de.ka.jamit.schwabe.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import de.ka.jamit.schwabe.ui.home.InputItem;
import de.ka.jamit.schwabe.ui.home.ProfileViewModel;
import de.ka.jamit.schwabe.utils.DistinctLiveData;
import de.ka.jamit.schwabe.utils.DividerItemDecoration;
import de.ka.jamit.schwabe.utils.ObservableList;
import de.ka.jamit.schwabe.utils.ViewExtensions;
import de.seracom.psa.R;

public class HomeFragmentBindingImpl extends HomeFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The view with id log_out_icon is placed at index 4 of the bindings array and handed to
        // the superclass constructor.
        sViewsWithIds.put(R.id.log_out_icon, 4);
    }

    @NonNull
    private final NestedScrollView scrollView;
    @Nullable
    private final View logoutButton;
    @NonNull
    private final ImageView avatarImage;
    @NonNull
    private final RecyclerView recyclerView;
    // bit mask of the bindings that still have to be evaluated
    private long dirtyFlags = -1L;


    public HomeFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five views are mapped: 0 is the scroll view, 1 the avatar, 2 the recycler view, 3 the
        // logout view and 4 the id-mapped icon.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private HomeFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, slot 0, serves the avatar LiveData.
        super(bindingComponent, root, 1
                , (ImageView) bindings[4]
        );
        this.scrollView = (NestedScrollView)bindings[0];
        this.scrollView.setTag(null);
        this.avatarImage = (ImageView)bindings[1];
        this.avatarImage.setTag(null);
        this.recyclerView = (RecyclerView)bindings[2];
        this.recyclerView.setTag(null);
        this.logoutButton = (View)bindings[3];
        this.logoutButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 lies inside both masks, 0x6 and 0x7, so it alone re-evaluates every
                // binding.
                dirtyFlags = 0x4L;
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
        // Only variable id 8 is accepted; other ids return false.
        if (8 == variableId) {
            setHomeViewModel((ProfileViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setHomeViewModel(@Nullable ProfileViewModel homeViewModel) {
        this.homeViewModel = homeViewModel;
        synchronized(this) {
            // Bit 0x2 means a new view model, null included, so its list, divider, listener and
            // avatar LiveData are all re-read.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeAvatarRes((DistinctLiveData<Integer>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeAvatarRes(DistinctLiveData<Integer> AvatarResLiveData, int fieldId) {
        switch (fieldId) {
            // A change reported with field id 0 on slot 0 sets bit 0x1; other ids return false.
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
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
            // Copying and clearing under the lock keeps changes that arrive during the pass for
            // the next one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Integer avatarResValue = null;
        ObservableList<InputItem> inputItems = null;
        LiveData<Integer> avatarResLiveData = null;
        ProfileViewModel homeViewModel = this.homeViewModel;
        int androidxDatabindingViewDataBindingSafeUnboxAvatarResLiveDataValue = 0;
        View.OnClickListener listener = null;
        DividerItemDecoration dividerItemDecoration = null;

        if ((dirtyFlags & 0x7L) != 0) {


            if ((dirtyFlags & 0x7L) != 0) {
                    if (homeViewModel != null) {
                        // The avatar comes from getUserId. Registration follows whatever LiveData
                        // the current view model returns, or is dropped when the view model is
                        // null.
                        avatarResLiveData = homeViewModel.getUserId();
                    }
                    updateLiveDataRegistration(0, avatarResLiveData);


                    if (avatarResLiveData != null) {
                        avatarResValue = avatarResLiveData.getValue();
                    }
                    // A null value or a missing view model unboxes to 0, which is passed on as the
                    // image resource.
                    androidxDatabindingViewDataBindingSafeUnboxAvatarResLiveDataValue = ViewDataBinding.safeUnbox(avatarResValue);
            }
            // Example: a new avatar value sets only 0x1, and 0x1 & 0x6 is zero. The list, divider
            // and logout listener are left alone, and only the image is updated.
            if ((dirtyFlags & 0x6L) != 0) {
                    if (homeViewModel != null) {
                        inputItems = homeViewModel.getItemList();
                        dividerItemDecoration = homeViewModel.getDivider();
                        listener = homeViewModel.getClickListener();
                    }
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            this.avatarImage.setImageResource(androidxDatabindingViewDataBindingSafeUnboxAvatarResLiveDataValue);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // The divider, list and click listener are applied together whenever 0x2 or 0x4 is
            // set. With no view model they are all null.
            this.recyclerView.addItemDecoration(dividerItemDecoration);
            ViewExtensions.setup(this.recyclerView, inputItems, null, null, null);
            this.logoutButton.setOnClickListener(listener);
        }
    }
}
