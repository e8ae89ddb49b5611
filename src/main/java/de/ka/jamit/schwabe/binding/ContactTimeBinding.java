/*
 * Binds a ContactTimeOption to a summary TextView and five toggle buttons in both directions.
 * executeBindings copies the option's title into the text view and each day flag's LiveData value
 * into its toggle, while five InverseBindingListener fields write a toggle's checked state back
 * into the matching DistinctLiveData. A new option, or a change in any of the five LiveData, sets
 * a dirty bit under the object lock and requests a rebind; executeBindings then takes and clears
 * the bits and refreshes only the views whose mask matches. Each day flag's LiveData is registered
 * under its own local field slot, so its changes return through onFieldChange.
 */
package de.ka.jamit.schwabe.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Dirty bits: 0x1 day4Flag, 0x2 day5Flag, 0x4 day1Flag, 0x8 day2Flag, 0x10 day3Flag (local slots 0
 * to 4 in that order), 0x20 the option itself, 0x40 full rebind. Every view mask includes 0x60, so
 * a new option or a full rebind refreshes every view.
 */
public class ContactTimeBinding extends de.ka.jamit.schwabe.binding.ContactTimeBindingBase  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.widget.TextView summaryText;
    /**
     * Each inverse listener reads its toggle, and the constructor assigns all five toggles before
     * invalidateAll leads to the listeners being attached.
     */
    @Nullable
    private final androidx.appcompat.widget.AppCompatToggleButton dayOneToggle;
    @Nullable
    private final androidx.appcompat.widget.AppCompatToggleButton dayTwoToggle;
    @Nullable
    private final androidx.appcompat.widget.AppCompatToggleButton dayThreeToggle;
    @Nullable
    private final androidx.appcompat.widget.AppCompatToggleButton dayFourToggle;
    @Nullable
    private final androidx.appcompat.widget.AppCompatToggleButton dayFiveToggle;
    // listeners
    @Nullable
    private androidx.databinding.InverseBindingListener dayOneListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of data.day1Flag.value ()
            boolean dataDay1Flag = dayOneToggle.isChecked();
            // data.day1Flag != null
            boolean dataDay1Flag1Java = false;
            // data
            de.ka.jamit.schwabe.ui.contacttime.ContactTimeOption __dataJavaLangObjectNull = mContactTime;
            // data != null
            boolean dataJavaLangObjectNull = (__dataJavaLangObjectNull) != (null);
            // data.day1Flag
            de.ka.jamit.schwabe.utils.DistinctLiveData<java.lang.Boolean> dataDay1Flag1 = null;
            // mContactTime is read when the listener fires, so it always writes to the option set
            // now, not the one present when the listener was created.
            if (dataJavaLangObjectNull) {
                dataDay1Flag1 = __dataJavaLangObjectNull.getDay1Flag();
                // data.day1Flag != null
                dataDay1Flag1Java = (dataDay1Flag1) != (null);
                if (dataDay1Flag1Java) {
                    // When this LiveData is observed through slot 2, the write comes back through
                    // onChangeDay1Flag, sets 0x4 and re-applies the value to dayOneToggle.
                    dataDay1Flag1.setValue(((boolean) dataDay1Flag));
                }
            }
        }
    };
    @Nullable
    private androidx.databinding.InverseBindingListener dayTwoListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of data.day2Flag.value ()
            boolean dataDay2Flag = dayTwoToggle.isChecked();
            // data.day2Flag != null
            boolean dataDay2Flag1Java = false;
            // data
            de.ka.jamit.schwabe.ui.contacttime.ContactTimeOption __dataJavaLangObjectNull = mContactTime;
            // data != null
            boolean dataJavaLangObjectNull = (__dataJavaLangObjectNull) != (null);
            // data.day2Flag
            de.ka.jamit.schwabe.utils.DistinctLiveData<java.lang.Boolean> dataDay2Flag1 = null;
            if (dataJavaLangObjectNull) {
                dataDay2Flag1 = __dataJavaLangObjectNull.getDay2Flag();
                // data.day2Flag != null
                dataDay2Flag1Java = (dataDay2Flag1) != (null);
                if (dataDay2Flag1Java) {
                    dataDay2Flag1.setValue(((boolean) dataDay2Flag));
                }
            }
        }
    };
    @Nullable
    private androidx.databinding.InverseBindingListener dayThreeListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of data.day3Flag.value ()
            boolean dataDay3Flag = dayThreeToggle.isChecked();
            // data.day3Flag != null
            boolean dataDay3Flag1Java = false;
            // data
            de.ka.jamit.schwabe.ui.contacttime.ContactTimeOption __dataJavaLangObjectNull = mContactTime;
            // data != null
            boolean dataJavaLangObjectNull = (__dataJavaLangObjectNull) != (null);
            // data.day3Flag
            de.ka.jamit.schwabe.utils.DistinctLiveData<java.lang.Boolean> dataDay3Flag1 = null;
            if (dataJavaLangObjectNull) {
                dataDay3Flag1 = __dataJavaLangObjectNull.getDay3Flag();
                // data.day3Flag != null
                dataDay3Flag1Java = (dataDay3Flag1) != (null);
                if (dataDay3Flag1Java) {
                    dataDay3Flag1.setValue(((boolean) dataDay3Flag));
                }
            }
        }
    };
    @Nullable
    private androidx.databinding.InverseBindingListener dayFourListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of data.day4Flag.value ()
            boolean dataDay4Flag = dayFourToggle.isChecked();
            // data.day4Flag != null
            boolean dataDay4Flag1Java = false;
            // data
            de.ka.jamit.schwabe.ui.contacttime.ContactTimeOption __dataJavaLangObjectNull = mContactTime;
            // data != null
            boolean dataJavaLangObjectNull = (__dataJavaLangObjectNull) != (null);
            // data.day4Flag
            de.ka.jamit.schwabe.utils.DistinctLiveData<java.lang.Boolean> dataDay4Flag1 = null;
            if (dataJavaLangObjectNull) {
                dataDay4Flag1 = __dataJavaLangObjectNull.getDay4Flag();
                // data.day4Flag != null
                dataDay4Flag1Java = (dataDay4Flag1) != (null);
                if (dataDay4Flag1Java) {
                    dataDay4Flag1.setValue(((boolean) dataDay4Flag));
                }
            }
        }
    };
    @Nullable
    private androidx.databinding.InverseBindingListener dayFiveListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of data.day5Flag.value ()
            boolean dataDay5Flag = dayFiveToggle.isChecked();
            // data.day5Flag != null
            boolean dataDay5Flag1Java = false;
            // data
            de.ka.jamit.schwabe.ui.contacttime.ContactTimeOption __dataJavaLangObjectNull = mContactTime;
            // data != null
            boolean dataJavaLangObjectNull = (__dataJavaLangObjectNull) != (null);
            // data.day5Flag
            de.ka.jamit.schwabe.utils.DistinctLiveData<java.lang.Boolean> dataDay5Flag1 = null;
            if (dataJavaLangObjectNull) {
                dataDay5Flag1 = __dataJavaLangObjectNull.getDay5Flag();
                // data.day5Flag != null
                dataDay5Flag1Java = (dataDay5Flag1) != (null);
                if (dataDay5Flag1Java) {
                    dataDay5Flag1.setValue(((boolean) dataDay5Flag));
                }
            }
        }
    };

    public ContactTimeBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings is asked for 7 views, matching bindings[0] to bindings[6] below; with no
        // includes and no ID'd views both static tables are null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ContactTimeBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Five local field slots, one per day flag LiveData; the option itself takes no slot in
        // this class.
        super(bindingComponent, root, 5
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.summaryText = (android.widget.TextView) bindings[1];
        this.summaryText.setTag(null);
        this.dayOneToggle = (androidx.appcompat.widget.AppCompatToggleButton) bindings[2];
        this.dayOneToggle.setTag(null);
        this.dayTwoToggle = (androidx.appcompat.widget.AppCompatToggleButton) bindings[3];
        this.dayTwoToggle.setTag(null);
        this.dayThreeToggle = (androidx.appcompat.widget.AppCompatToggleButton) bindings[4];
        this.dayThreeToggle.setTag(null);
        this.dayFourToggle = (androidx.appcompat.widget.AppCompatToggleButton) bindings[5];
        this.dayFourToggle.setTag(null);
        this.dayFiveToggle = (androidx.appcompat.widget.AppCompatToggleButton) bindings[6];
        this.dayFiveToggle.setTag(null);
        setRootTag(root);
        // invalidateAll replaces the all-ones initial value with just 0x40, which every mask
        // includes, so the first pass reads all values and attaches the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x40L;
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
        // Only id 8 is accepted; any other id returns false and changes nothing, and a value that
        // is not a ContactTimeOption throws ClassCastException.
        if (8 == variableId) {
            setContactTime((de.ka.jamit.schwabe.ui.contacttime.ContactTimeOption) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setContactTime(@Nullable de.ka.jamit.schwabe.ui.contacttime.ContactTimeOption contactTime) {
        this.mContactTime = contactTime;
        synchronized(this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeDay4Flag((de.ka.jamit.schwabe.utils.DistinctLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeDay5Flag((de.ka.jamit.schwabe.utils.DistinctLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeDay1Flag((de.ka.jamit.schwabe.utils.DistinctLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeDay2Flag((de.ka.jamit.schwabe.utils.DistinctLiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeDay3Flag((de.ka.jamit.schwabe.utils.DistinctLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Each of these five handlers marks only its own day bit and returns true when fieldId is 0;
     * any other fieldId returns false and leaves the flags alone.
     */
    private boolean onChangeDay4Flag(de.ka.jamit.schwabe.utils.DistinctLiveData<java.lang.Boolean> day4Flag, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDay5Flag(de.ka.jamit.schwabe.utils.DistinctLiveData<java.lang.Boolean> day5Flag, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDay1Flag(de.ka.jamit.schwabe.utils.DistinctLiveData<java.lang.Boolean> day1Flag, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDay2Flag(de.ka.jamit.schwabe.utils.DistinctLiveData<java.lang.Boolean> day2Flag, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDay3Flag(de.ka.jamit.schwabe.utils.DistinctLiveData<java.lang.Boolean> day3Flag, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock, so a change arriving while views are being
        // set adds fresh bits and another rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String dataTitle = null;
        de.ka.jamit.schwabe.utils.DistinctLiveData<java.lang.Boolean> dataDay4Flag = null;
        java.lang.Boolean dataDay4FlagV = null;
        de.ka.jamit.schwabe.utils.DistinctLiveData<java.lang.Boolean> dataDay5Flag = null;
        java.lang.Boolean dataDay5FlagV = null;
        de.ka.jamit.schwabe.utils.DistinctLiveData<java.lang.Boolean> dataDay1Flag = null;
        java.lang.Boolean dataDay1FlagValue = null;
        de.ka.jamit.schwabe.ui.contacttime.ContactTimeOption data = null;
        de.ka.jamit.schwabe.utils.DistinctLiveData<java.lang.Boolean> dataDay2Flag = null;
        java.lang.Boolean dataDay2FlagV = null;
        de.ka.jamit.schwabe.utils.DistinctLiveData<java.lang.Boolean> dataDay3Flag = null;
        java.lang.Boolean dataDay3FlagV = null;
        boolean dataDay2Flag1Java = false;
        boolean dataDay1Flagv = false;
        boolean dataTitleJavaLangObjectNull = false;
        boolean dataDay4Flagv = false;
        boolean dataDay3Flag1Java = false;
        boolean dataDay5Flagv = false;

        // Read once so every block below uses the same option.
        data = mContactTime;
        // Worked case: day4Flag changes and onChangeDay4Flag sets 0x1; only the 0x61 masks match,
        // so day4Flag is re-read and dayFourToggle is the only view updated, while the title and
        // the other toggles keep their values.
        if ((dirtyFlags & 0x61L) != 0) {


                if (data != null) {
                    // read data.day4Flag
                    dataDay4Flag = data.getDay4Flag();
                }
                // Registering slot 0 replaces whatever LiveData that slot held, so switching
                // options stops observing the old day4Flag; a null flag just empties the slot.
                updateLiveDataRegistration(0, dataDay4Flag);


                // With no option or no flag, the boxed value stays null and safeUnbox turns it
                // into false, so dayFourToggle is shown unchecked.
                if (dataDay4Flag != null) {
                    // read data.day4Flag.value
                    dataDay4FlagV = dataDay4Flag.getValue();
                }


                // read safeUnbox(data.day4Flag.value)
                dataDay4Flagv = androidx.databinding.ViewDataBinding.safeUnbox(dataDay4FlagV);
        }
        if ((dirtyFlags & 0x62L) != 0) {


                if (data != null) {
                    // read data.day5Flag
                    dataDay5Flag = data.getDay5Flag();
                }
                // Slot 1 is re-pointed the same way for day5Flag, and a missing flag again ends up
                // as false.
                updateLiveDataRegistration(1, dataDay5Flag);


                if (dataDay5Flag != null) {
                    // read data.day5Flag.value
                    dataDay5FlagV = dataDay5Flag.getValue();
                }


                // read safeUnbox(data.day5Flag.value)
                dataDay5Flagv = androidx.databinding.ViewDataBinding.safeUnbox(dataDay5FlagV);
        }
        if ((dirtyFlags & 0x64L) != 0) {


                if (data != null) {
                    // read data.day1Flag
                    dataDay1Flag = data.getDay1Flag();
                }
                // Slot 2 is re-pointed for day1Flag under mask 0x64, with null ending up as false.
                updateLiveDataRegistration(2, dataDay1Flag);


                if (dataDay1Flag != null) {
                    // read data.day1Flag.value
                    dataDay1FlagValue = dataDay1Flag.getValue();
                }


                // read safeUnbox(data.day1Flag.value)
                dataDay1Flagv = androidx.databinding.ViewDataBinding.safeUnbox(dataDay1FlagValue);
        }
        // The title depends only on the option, so only mask 0x60 refreshes it; a null option
        // leaves it null and clears summaryText.
        if ((dirtyFlags & 0x60L) != 0) {



                // read data != null
                dataTitleJavaLangObjectNull = (data) != (null);
                if (dataTitleJavaLangObjectNull) {


                    // read data.title
                    dataTitle = data.getTitle();
                }
        }
        if ((dirtyFlags & 0x68L) != 0) {


                if (data != null) {
                    // read data.day2Flag
                    dataDay2Flag = data.getDay2Flag();
                }
                // Slot 3 is re-pointed for day2Flag under mask 0x68, and slot 4 below for day3Flag
                // under 0x70.
                updateLiveDataRegistration(3, dataDay2Flag);


                if (dataDay2Flag != null) {
                    // read data.day2Flag.value
                    dataDay2FlagV = dataDay2Flag.getValue();
                }


                // read safeUnbox(data.day2Flag.value)
                dataDay2Flag1Java = androidx.databinding.ViewDataBinding.safeUnbox(dataDay2FlagV);
        }
        if ((dirtyFlags & 0x70L) != 0) {


                if (data != null) {
                    // read data.day3Flag
                    dataDay3Flag = data.getDay3Flag();
                }
                updateLiveDataRegistration(4, dataDay3Flag);


                if (dataDay3Flag != null) {
                    // read data.day3Flag.value
                    dataDay3FlagV = dataDay3Flag.getValue();
                }


                // read safeUnbox(data.day3Flag.value)
                dataDay3Flag1Java = androidx.databinding.ViewDataBinding.safeUnbox(dataDay3FlagV);
        }
        if ((dirtyFlags & 0x60L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.summaryText, dataTitle);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.dayOneToggle, dataDay1Flagv);
        }
        // Listeners are attached only on a full rebind, because they read mContactTime when they
        // fire and need no change when the option changes. Passing a null OnCheckedChangeListener
        // leaves the inverse listener as the only receiver of checked-state changes.
        if ((dirtyFlags & 0x40L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.dayOneToggle, (android.widget.CompoundButton.OnCheckedChangeListener) null, dayOneListener);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.dayTwoToggle, (android.widget.CompoundButton.OnCheckedChangeListener) null, dayTwoListener);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.dayThreeToggle, (android.widget.CompoundButton.OnCheckedChangeListener) null, dayThreeListener);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.dayFourToggle, (android.widget.CompoundButton.OnCheckedChangeListener) null, dayFourListener);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.dayFiveToggle, (android.widget.CompoundButton.OnCheckedChangeListener) null, dayFiveListener);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.dayTwoToggle, dataDay2Flag1Java);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.dayThreeToggle, dataDay3Flag1Java);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.dayFourToggle, dataDay4Flagv);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.dayFiveToggle, dataDay5Flagv);
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
}
