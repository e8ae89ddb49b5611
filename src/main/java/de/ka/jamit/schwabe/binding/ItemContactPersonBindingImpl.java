/*
 * Binds one contact-person list row to a ContactPersonItem: an avatar, name and detail text, two
 * included option layouts and three clickable icons. Each observed object owns one bit in
 * mDirtyFlags. The onChange handlers and setViewModel set bits, and executeBindings later takes
 * them, rereads only the values behind them and writes those to the views and included bindings.
 * Invalidation, lifecycle and pending-work calls are passed on to the two included bindings. Icon
 * taps return through onItemClick as positions 1 to 3.
 */
package de.ka.jamit.schwabe.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.ka.jamit.schwabe.listeners.PositionClickListener;

public class ItemContactPersonBindingImpl extends ItemContactPersonBinding implements PositionClickListener.ItemClickListener {


    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Ten binding slots in total: the same option layout is included twice under the root
        // (slot 0), landing in slots 7 and 8.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0, 
            new String[] {"contact_person_options_item", "contact_person_options_item"},
            new int[] {7, 8},
            new int[] {de.seracom.psa.R.layout.contact_person_options_item,
                de.seracom.psa.R.layout.contact_person_options_item});
        sViewsWithIds = new android.util.SparseIntArray();
        // The button container has no binding expression but is still looked up by id into slot 9
        // so the base class receives it.
        sViewsWithIds.put(de.seracom.psa.R.id.contact_person_button_container, 9);
    }
    // one bit per observed field, 0x40 for the view model, 0x80 for a full rebind
    private long mDirtyFlags = -1L;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final android.widget.ImageView firstOptionIcon;
    @NonNull
    private final android.widget.ImageView secondOptionIcon;
    @NonNull
    private final android.widget.ImageView thirdOptionIcon;
    /**
     * All three listeners are created once in the constructor with a fixed position and are
     * attached to the icons only on a full rebind (0x80).
     */
    private final android.view.View.OnClickListener secondOptionClick;
    private final android.view.View.OnClickListener thirdOptionClick;
    private final android.view.View.OnClickListener firstOptionClick;

    public ItemContactPersonBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 10-slot array from the inflated row using the include and id tables;
        // the private constructor then casts each slot to its view type.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (8 == variableId) {
            setViewModel((de.ka.jamit.schwabe.ui.contactperson.ContactPersonItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Order matters: updateRegistration(6, ...) first moves the property observer from the old
     * item to the new one, or drops it for null. Then the field is stored and bit 0x40 is set.
     * Every mask in executeBindings contains 0x40, so the next pass rereads every value derived
     * from the item.
     */
    public void setViewModel(@Nullable de.ka.jamit.schwabe.ui.contactperson.ContactPersonItem ViewModel) {
        updateRegistration(6, ViewModel);
        this.mViewModel = ViewModel;
        // The flags are read and cleared inside executeBindings under the same monitor, so every
        // write to them is locked too.
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                return onChangeFirstOptionModel((de.ka.jamit.schwabe.ui.contactperson.ContactPersonOption) object, fieldId);
            }
            case 1: {
                return onChangeFirstOptionBinding((de.ka.jamit.schwabe.binding.ContactPersonBindingBase) object, fieldId);
            }
            case 2: {
                return onChangeContactPersonCount((de.ka.jamit.schwabe.utils.DistinctLiveData<java.lang.Integer>) object, fieldId);
            }
            case 3: {
                return onChangeSecondOptionBinding((de.ka.jamit.schwabe.binding.ContactPersonBindingBase) object, fieldId);
            }
            case 4: {
                return onChangeContactPersonTitle((de.ka.jamit.schwabe.utils.DistinctLiveData<java.lang.String>) object, fieldId);
            }
            case 5: {
                return onChangeSecondOptionModel((de.ka.jamit.schwabe.ui.contactperson.ContactPersonOption) object, fieldId);
            }
            case 6: {
                return onChangeContactPersonViewModel((de.ka.jamit.schwabe.ui.contactperson.ContactPersonItem) object, fieldId);
            }
        }
        return false;
    }

    @SuppressWarnings("all")
    private boolean onChangeFirstOptionModel(de.ka.jamit.schwabe.ui.contactperson.ContactPersonOption FirstOptionModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    @SuppressWarnings("all")
    private boolean onChangeFirstOptionBinding(de.ka.jamit.schwabe.binding.ContactPersonBindingBase FirstOptionBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    @SuppressWarnings("all")
    private boolean onChangeContactPersonCount(de.ka.jamit.schwabe.utils.DistinctLiveData<java.lang.Integer> ContactPersonCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    @SuppressWarnings("all")
    private boolean onChangeSecondOptionBinding(de.ka.jamit.schwabe.binding.ContactPersonBindingBase SecondOptionBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    @SuppressWarnings("all")
    private boolean onChangeContactPersonTitle(de.ka.jamit.schwabe.utils.DistinctLiveData<java.lang.String> ContactPersonTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    @SuppressWarnings("all")
    private boolean onChangeSecondOptionModel(de.ka.jamit.schwabe.ui.contactperson.ContactPersonOption SecondOptionModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    @SuppressWarnings("all")
    private boolean onChangeContactPersonViewModel(de.ka.jamit.schwabe.ui.contactperson.ContactPersonItem ContactPersonViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x80L;
        }
        mFirstOptionBinding.invalidateAll();
        mSecondOptionBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mFirstOptionBinding.hasPendingBindings()) {
            return true;
        }
        if (mSecondOptionBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mFirstOptionBinding.setLifecycleOwner(lifecycleOwner);
        mSecondOptionBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelImageUrl = null;
        java.lang.String viewModelContactPersonTitleGetValue = null;
        de.ka.jamit.schwabe.ui.contactperson.ContactPersonOption viewModelFirstOptionModel = null;
        java.lang.String viewModelDescription = null;
        de.ka.jamit.schwabe.ui.contactperson.ContactPersonItem viewModel = mViewModel;
        de.ka.jamit.schwabe.ui.contactperson.ContactPersonOption viewModelSecondOptionModel = null;
        boolean viewModelOptionVisible = false;
        java.lang.Integer viewModelContactPersonCountGetValue = null;

        // 0xf5 leaves out 0x2 and 0x8, the included bindings' bits; when only those are set,
        // nothing is read here.
        if ((dirtyFlags & 0xf5L) != 0) {


            if ((dirtyFlags & 0xc1L) != 0) {

                    // read viewModel.firstOption
                    if (viewModel != null) {
                        viewModelFirstOptionModel = viewModel.getScheduleOption();
                    }
                    // Re-registering each pass moves the observer to whatever object
                    // getScheduleOption now returns; a null result drops the registration.
                    updateRegistration(0, viewModelFirstOptionModel);
            }
            // One block feeds the avatar and, under 0xc0, the detail text and chat icon. Because
            // 0xc0 lies inside 0xc4, the later 0xc0 write always has values read here. For
            // example, with dirtyFlags = 0x4 this block runs but skips the 0xc0 part, leaving
            // description and visibility unread and unwritten.
            if ((dirtyFlags & 0xc4L) != 0) {

                    de.ka.jamit.schwabe.repo.db.ServiceManagerEntity viewModelServiceManager = null;
                    androidx.lifecycle.LiveData<java.lang.Integer> viewModelContactPersonCount = null;
                    // read viewModel.serviceManager and viewModel.contactPersonCount
                    if (viewModel != null) {
                        viewModelServiceManager = viewModel.getPerson();
                        viewModelContactPersonCount = viewModel.getSortOrderState();
                    }
                    updateLiveDataRegistration(2, viewModelContactPersonCount);


                    if ((dirtyFlags & 0xc0L) != 0 && viewModelServiceManager != null) {
                        viewModelOptionVisible = viewModelServiceManager.isContactableViaChat();
                        viewModelDescription = viewModelServiceManager.getDistributionArea();
                    }


                    // The URL is read on every 0xc4 pass because loadImage reruns even when only
                    // the count changed.
                    if (viewModelServiceManager != null) {
                        viewModelImageUrl = viewModelServiceManager.getProfileImageUrl();
                    }


                    if (viewModelContactPersonCount != null) {
                        // read viewModel.contactPersonCount.getValue()
                        viewModelContactPersonCountGetValue = viewModelContactPersonCount.getValue();
                    }
            }
            if ((dirtyFlags & 0xd0L) != 0) {

                    androidx.lifecycle.LiveData<java.lang.String> viewModelContactPersonTitle = null;
                    // read viewModel.contactPersonTitle
                    if (viewModel != null) {
                        viewModelContactPersonTitle = viewModel.getNameState();
                    }
                    // Registering the LiveData as field 4 before reading it means later emissions
                    // set 0x10.
                    updateLiveDataRegistration(4, viewModelContactPersonTitle);


                    // read viewModel.contactPersonTitle.getValue()
                    if (viewModelContactPersonTitle != null) {
                        viewModelContactPersonTitleGetValue = viewModelContactPersonTitle.getValue();
                    }
            }
            if ((dirtyFlags & 0xe0L) != 0) {

                    // read viewModel.secondOption
                    if (viewModel != null) {
                        viewModelSecondOptionModel = viewModel.getCallbackOption();
                    }
                    // Field 5 follows the current getCallbackOption result; null drops the
                    // observer.
                    updateRegistration(5, viewModelSecondOptionModel);
            }
        }
        // All writes come after all reads, and each is guarded by the mask under which its value
        // was read.
        if ((dirtyFlags & 0xc1L) != 0) {

            this.mFirstOptionBinding.setContactPerson(viewModelFirstOptionModel);
        }
        if ((dirtyFlags & 0xe0L) != 0) {

            this.mSecondOptionBinding.setContactPerson(viewModelSecondOptionModel);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            // Either argument may be null when the view model, person or LiveData is missing.
            de.ka.jamit.schwabe.utils.ViewExtensions.loadImage(this.mAvatar, viewModelImageUrl, viewModelContactPersonCountGetValue);
        }
        if ((dirtyFlags & 0xd0L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mNameText, viewModelContactPersonTitleGetValue);
        }
        if ((dirtyFlags & 0xc0L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mDetailText, viewModelDescription);
            // isContactableViaChat decides the third icon's visibility; with no person it receives
            // false.
            de.ka.jamit.schwabe.utils.ViewExtensions.setGoneUnlessTrue(this.thirdOptionIcon, viewModelOptionVisible);
        }
        // The listeners never change, so only a full rebind attaches them.
        if ((dirtyFlags & 0x80L) != 0) {

            this.firstOptionIcon.setOnClickListener(this.firstOptionClick);
            this.secondOptionIcon.setOnClickListener(this.secondOptionClick);
            this.thirdOptionIcon.setOnClickListener(this.thirdOptionClick);
        }
        // The included layouts bind last, after the setContactPerson calls above, so they show the
        // option objects set in this pass.
        androidx.databinding.ViewDataBinding.executeBindingsOn(mFirstOptionBinding);
        androidx.databinding.ViewDataBinding.executeBindingsOn(mSecondOptionBinding);
    }

  @Override
  public final void onItemClick(int position, android.view.View view) {

    switch (position) {
      case 1:
          {
          de.ka.jamit.schwabe.ui.contactperson.ContactPersonItem vm = mViewModel;
          if (((vm != null) ? true : false)) {

            vm.dialPhone();
          }
          break;

      }
      case 2:
          {
          de.ka.jamit.schwabe.ui.contactperson.ContactPersonItem vm = mViewModel;
          if (((vm != null) ? true : false)) {

            vm.sendEmail();
          }
          break;

      }
      case 3:
          {
          de.ka.jamit.schwabe.ui.contactperson.ContactPersonItem vm = mViewModel;
          if (((vm != null) ? true : false)) {

            vm.openChat();
          }
          break;

      }
    }
  }

    private ItemContactPersonBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots from mapBindings: 0 is the root, 1 to 3 are the image and two text views handed to
        // the base class, 4 to 6 are the icons, 7 and 8 are the included layouts, and 9 is the
        // button container. The 7 is the count of observed local fields, ids 0 to 6.
        super(bindingComponent, root, 7
            , (de.ka.jamit.schwabe.binding.ContactPersonBindingBase) bindings[7]
            , (de.ka.jamit.schwabe.binding.ContactPersonBindingBase) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        // Linking the included bindings makes their rebind requests go through this binding; this
        // must happen before invalidateAll, which calls into them.
        setContainedBinding(this.mFirstOptionBinding);
        setContainedBinding(this.mSecondOptionBinding);
        // The layout tags that mapBindings used to find these views are cleared.
        this.mAvatar.setTag(null);
        this.mNameText.setTag(null);
        this.mDetailText.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.firstOptionIcon = (android.widget.ImageView) bindings[4];
        this.firstOptionIcon.setTag(null);
        this.secondOptionIcon = (android.widget.ImageView) bindings[5];
        this.secondOptionIcon.setTag(null);
        this.thirdOptionIcon = (android.widget.ImageView) bindings[6];
        this.thirdOptionIcon.setTag(null);
        setRootTag(root);
        // Positions 2, 3 and 1 tie the second, third and first icon to the matching cases in
        // onItemClick.
        secondOptionClick = new de.ka.jamit.schwabe.listeners.PositionClickListener(this, 2);
        thirdOptionClick = new de.ka.jamit.schwabe.listeners.PositionClickListener(this, 3);
        firstOptionClick = new de.ka.jamit.schwabe.listeners.PositionClickListener(this, 1);
        // This comes last, after every field and listener is assigned. It replaces the initial
        // all-ones flags (-1L) with 0x80, so the first pass reads everything and attaches the
        // listeners.
        invalidateAll();
    }
}
