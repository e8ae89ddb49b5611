/*
 * Binds a ContactTimeViewModel to a screen made of a header and three included week layouts, which
 * receive the view model's before, lunch and after slots in that order. The loading indicator is
 * an ObservableInt registered under local field id 0; its changes set dirty bit 0x1, while
 * setViewModel sets 0x2 and invalidateAll sets 0x4. executeBindings rereads only what the set bits
 * require, then always flushes the three child bindings. Pending-state checks, invalidation and
 * the lifecycle owner are all forwarded from this binding to the three children.
 */
package de.ka.jamit.schwabe.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import de.ka.jamit.schwabe.ui.contacttime.ContactTimeOption;
import de.ka.jamit.schwabe.ui.contacttime.ContactTimeViewModel;
import de.ka.jamit.schwabe.utils.ViewExtensions;

public class FragmentContactTimeBindingImpl extends ContactTimeBaseBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Six view slots; the layout at slot 1 (the content LinearLayout) includes the same week
        // layout three times, bound to slots 3, 4 and 5.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(1, 
            new String[] {"include_contact_time_week", "include_contact_time_week", "include_contact_time_week"},
            new int[] {3, 4, 5},
            new int[] {de.seracom.psa.R.layout.include_contact_time_week,
                de.seracom.psa.R.layout.include_contact_time_week, de.seracom.psa.R.layout.include_contact_time_week});
        sViewsWithIds = null;
    }
    private final RelativeLayout rootLayout;
    private final ContactTimeBindingBase includeWeekOne;
    private final ContactTimeBindingBase includeWeekTwo;
    private final ContactTimeBindingBase includeWeekThree;
    private final LinearLayout contentLayout;
    private final RelativeLayout headerLayout;

    private  long dirtyFlags = -1L;
    public FragmentContactTimeBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentContactTimeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 tells the base class how many local observable field ids to track; only id 0, the
        // loading indicator, is used.
        super(bindingComponent, root, 1
        );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentLayout = (LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.includeWeekOne = (ContactTimeBindingBase) bindings[3];
        setContainedBinding(this.includeWeekOne);
        this.includeWeekTwo = (ContactTimeBindingBase) bindings[4];
        setContainedBinding(this.includeWeekTwo);
        this.includeWeekThree = (ContactTimeBindingBase) bindings[5];
        setContainedBinding(this.includeWeekThree);
        this.headerLayout = (RelativeLayout) bindings[2];
        this.headerLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // The children are checked too, so a change pending only inside a week layout still
        // reports this binding as pending.
        if (includeWeekOne.hasPendingBindings()) {
            return true;
        }
        if (includeWeekTwo.hasPendingBindings()) {
            return true;
        }
        if (includeWeekThree.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 4L;
        }
        // Invalidating the children here means a full rebind of this screen also redraws every
        // week, not only the slots handed to them.
        includeWeekOne.invalidateAll();
        includeWeekTwo.invalidateAll();
        includeWeekThree.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // The object is the observable registered under id 0 by updateRegistration in
                // executeBindings.
                return onChangeLoadingIndicator((ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLoadingIndicator(ObservableInt observable, int fieldId) {
        switch (fieldId) {
            // Only fieldId 0 sets bit 0x1 and returns true to request a rebind; any other field id
            // of the observable returns false.
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarding the owner lets LiveData bindings inside each week layout observe with the
        // same lifecycle as this screen.
        includeWeekOne.setLifecycleOwner(lifecycleOwner);
        includeWeekTwo.setLifecycleOwner(lifecycleOwner);
        includeWeekThree.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (8 == variableId) {
            setViewModel((ContactTimeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(ContactTimeViewModel ViewModel) {
        this.contactTime = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ContactTimeOption currentSlot = null;
        ContactTimeOption afterSlot = null;
        ObservableInt loadingIndicator = null;
        ContactTimeViewModel contactTime = this.contactTime;
        ContactTimeOption beforeSlot = null;
        int loadingIndicatorValue = 0;

        if ((dirtyFlags & 0x7L) != 0) {
            // Slots are reread only when the view model was set or everything was invalidated; for
            // example, flags 0x1 (indicator changed) give 0x1 & 0x6 = 0, so the week layouts keep
            // their current slots.
            if ((dirtyFlags & 0x6L) != 0) {
                if (contactTime != null) {
                    currentSlot = contactTime.getLunchSlot();
                    afterSlot = contactTime.getAfterSlot();
                    beforeSlot = contactTime.getBeforeSlot();
                }
            }

            if (contactTime != null) {
                loadingIndicator = contactTime.getLoadingIndicator();
            }
            // Registering again on every pass moves the listener to the current view model's
            // indicator; a null indicator unregisters id 0, and the value then stays 0.
            updateRegistration(0, loadingIndicator);

            if (loadingIndicator != null) {
                loadingIndicatorValue = loadingIndicator.get();
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // A null view model passes null slots to all three weeks.
            this.includeWeekOne.setContactTime(beforeSlot);
            this.includeWeekTwo.setContactTime(currentSlot);
            this.includeWeekThree.setContactTime(afterSlot);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Runs for any of the three bits, so the header follows the indicator value, which is
            // 0 when there is no view model.
            ViewExtensions.setGoneUnlessPositive(this.headerLayout, loadingIndicatorValue);
        }
        // The children are flushed on every pass, even when no bit of this binding was set, so
        // their own pending changes are applied in the same pass.
        executeBindingsOn(this.includeWeekOne);
        executeBindingsOn(this.includeWeekTwo);
        executeBindingsOn(this.includeWeekThree);
    }
    /* dirty flag mapping
        0x1L: contactTime.loadingIndicator
        0x2L: contactTime
        0x4L: invalidate all
    */
}
