/*
 * Binds a ContactPersonViewModel to a contact list layout. The view model's spacing decoration and
 * contact items go to the RecyclerView, and its progress value drives the header's visibility.
 * setViewModel marks bit 0x2 and invalidateAll marks bit 0x4. The progress ObservableInt is
 * registered in slot 0 during executeBindings, and its changes mark bit 0x1. Each binding pass
 * reads and clears the flags under the object lock, updates the list only for 0x2 or 0x4, and
 * updates the header for any bit.
 */
package de.ka.jamit.schwabe.binding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ContactListBindingImpl extends de.ka.jamit.schwabe.binding.ContactListBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  private long mDirtyFlags = -1L;
  // views
  @NonNull
  private final android.widget.RelativeLayout mHeader;
  @NonNull
  private final android.widget.RelativeLayout mboundView0;

  public ContactListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
    // Three view slots: 0 is the root RelativeLayout, 1 is the RecyclerView and 2 is the header.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private ContactListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
    super(bindingComponent, root, 1, (androidx.recyclerview.widget.RecyclerView) bindings[1]);
    this.mContactList.setTag(null);

    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);

    this.mHeader = (android.widget.RelativeLayout) bindings[2];
    this.mHeader.setTag(null);
    setRootTag(root);
    invalidateAll();

  }

  private boolean onChangeViewModelLoading(androidx.databinding.ObservableInt ViewModelLoading, int fieldId) {
    // 0 is BR._all
    if (fieldId == 0) {

      synchronized (this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }

    return false;
  }

  /**
   * Unlike its progress field, the view model itself is not registered for change notices, so only
   * replacing it (bit 0x2) rebinds the list.
   */
  public void setViewModel(@Nullable de.ka.jamit.schwabe.ui.contactperson.ContactPersonViewModel ViewModel) {
    this.viewModel = ViewModel;
    synchronized (this) {
      mDirtyFlags |= 0x2L;
    }
    // 8 is the id of the viewModel variable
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

    // localize variables for thread safety
    // viewModel
    de.ka.jamit.schwabe.ui.contactperson.ContactPersonViewModel viewModel = this.viewModel;
    // viewModel.spacing
    de.ka.jamit.schwabe.utils.SpacingDecoration viewModelSpacing = null;
    // viewModel != null ? viewModel.getContactItems() : null
    de.ka.jamit.schwabe.utils.ObservableList<de.ka.jamit.schwabe.ui.contactperson.ContactPersonItem> viewModelContactItemsViewModelNull = null;
    // viewModel != null ? viewModel.getProgress() : null
    androidx.databinding.ObservableInt viewModelProgress = null;
    int progressInt = 0;

    if ((dirtyFlags & 0x7L) != 0) {

      // Spacing and items are read only when the view model was set or everything was invalidated.
      // A progress-only change (0x1) skips them.
      if ((dirtyFlags & 0x6L) != 0) {

        if (viewModel != null) {
          // read viewModel.spacing
          viewModelSpacing = viewModel.getSpacing();
          // read viewModel.getContactItems()
          viewModelContactItemsViewModelNull = viewModel.getContactItems();
        }
      }

      if (viewModel != null) {
        // read viewModel.getProgress()
        viewModelProgress = viewModel.getProgress();
      }
      // Registering slot 0 again on each pass makes it follow the progress field of the current
      // view model. With a null model it gets null, and progressInt stays 0.
      updateRegistration(0, viewModelProgress);

      if (viewModelProgress != null) {
        // read viewModel.progress.get()
        progressInt = viewModelProgress.get();
      }
    }
    if ((dirtyFlags & 0x6L) != 0) {
      // Runs on every view model set, adding the decoration returned at that time to the list.
      this.mContactList.addItemDecoration(viewModelSpacing);
      de.ka.jamit.schwabe.utils.ViewExtensions.setup(this.mContactList, viewModelContactItemsViewModelNull, null, null, null);
    }
    if ((dirtyFlags & 0x7L) != 0) {
      // Example: progress changes to 3 and the flags become 0x1, so only this call runs, with
      // progressInt 3, and the list is left alone.
      de.ka.jamit.schwabe.utils.ViewExtensions.setGoneUnlessPositive(this.mHeader, progressInt);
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
      // 0x4 passes both the 0x6 and 0x7 masks, so a full invalidation rebinds both the list and
      // the header.
      mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0:
        // Slot 0 holds the progress ObservableInt; a fieldId of 0 from it marks bit 0x1.
        return onChangeViewModelLoading((androidx.databinding.ObservableInt) object, fieldId);
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Only id 8 is handled; any other id returns false.
    if (8 == variableId) {
      setViewModel((de.ka.jamit.schwabe.ui.contactperson.ContactPersonViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }
}
