/*
 * Binds a SettingsViewModel to a settings screen whose list holds four included rows: two toggle
 * bindings and two next-screen item bindings. Values flow from the view model into the rows in
 * executeBindings, which reads only the parts selected by dirty bits. The two toggles also write
 * back into the view model's LiveData through inverse listeners, and clicks on the two item rows
 * return through onItemClick by position. Each pass ends by running the included bindings.
 * Invalidation, pending checks and the lifecycle owner are all forwarded to the rows so they stay
 * in step with this parent.
 */
package de.ka.jamit.schwabe.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class FragmentSettingsBinding extends SettingsBinding implements de.ka.jamit.schwabe.listeners.PositionClickListener.ItemClickListener {

    @androidx.annotation.Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @androidx.annotation.Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Eight views are mapped. The four includes sit inside the view at index 1 (the settings
        // list) and take binding indices 4 to 7: two use the toggle layout and two the next-screen
        // layout.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(1, new String[]{"include_settings_toggle", "include_settings_toggle", "include_settings_next_screen_item", "include_settings_next_screen_item"},
            new int[]{4, 5, 6, 7},
            new int[]{de.seracom.psa.R.layout.include_settings_toggle,
                de.seracom.psa.R.layout.include_settings_toggle,
                de.seracom.psa.R.layout.include_settings_next_screen_item,
                de.seracom.psa.R.layout.include_settings_next_screen_item});
        sViewsWithIds = null;
    }
    // views
    @androidx.annotation.NonNull
    private final android.widget.RelativeLayout containerLayout;
    @androidx.annotation.NonNull
    private final android.widget.LinearLayout settingsList;
    @androidx.annotation.NonNull
    private final de.ka.jamit.schwabe.binding.ContactTypeBinding automaticUpdatesToggle;
    @androidx.annotation.NonNull
    private final de.ka.jamit.schwabe.binding.ContactTypeBinding telephoneToggle;
    @androidx.annotation.NonNull
    private final de.ka.jamit.schwabe.binding.ImageActionBinding timeItem;
    @androidx.annotation.NonNull
    private final de.ka.jamit.schwabe.binding.ImageActionBinding pushItem;
    @androidx.annotation.NonNull
    private final android.widget.TextView summaryText;
    @androidx.annotation.NonNull
    private final android.widget.RelativeLayout badgeContainer;
    /**
     * Position-tagged click listeners built in the constructor. Both route to onItemClick with
     * their position: 1 for the time row and 2 for the push row.
     */
    @androidx.annotation.Nullable
    private final android.view.View.OnClickListener timeClickListener;
    @androidx.annotation.Nullable
    private final android.view.View.OnClickListener pushClickListener;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener boundAutomaticUpdatesCallback;
    private androidx.databinding.InverseBindingListener boundTelephoneCallback;
    /**
     * Runs when the automatic-updates toggle reports a change. Its getVisible value is written
     * into notificationsEnabled, and the write is skipped when the view model or that LiveData is
     * null. The write triggers slot 1, which sets 0x2 and rebinds this toggle from the new value.
     */
    private PropertyChangedInverseListener automaticUpdatesCallback = new PropertyChangedInverseListener(4) {
        @Override
        public void onChange() {
            // writes the toggle state back into viewModel.notificationsEnabled
            java.lang.Boolean automaticUpdatesToggleVisible1 = automaticUpdatesToggle.getVisible();

            de.ka.jamit.schwabe.ui.settings.SettingsViewModel viewModel = settings;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.notificationsEnabled
            de.ka.jamit.schwabe.utils.DistinctLiveData<java.lang.Boolean> viewModelNotificationsEnabled = null;
            // viewModel.notificationsEnabled != null
            boolean viewModelNotificationsEnabledAutomaticUpdatesJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelNotificationsEnabled = viewModel.getNotificationsEnabled();

                viewModelNotificationsEnabledAutomaticUpdatesJavaLangObjectNull = (viewModelNotificationsEnabled) != (null);
                if (viewModelNotificationsEnabledAutomaticUpdatesJavaLangObjectNull) {


                    viewModelNotificationsEnabled.setValue(automaticUpdatesToggleVisible1);
                }
            }
        }
    };
    /**
     * The same write-back for the telephone toggle into callsEnabled. The registration of
     * callsEnabled at slot 0 then sets 0x1, which refreshes this toggle and the time row's enabled
     * state.
     */
    private PropertyChangedInverseListener telephoneCallback = new PropertyChangedInverseListener(4) {
        @Override
        public void onChange() {
            // writes the toggle state back into viewModel.callsEnabled
            java.lang.Boolean telephoneToggleVisible1 = telephoneToggle.getVisible();

            de.ka.jamit.schwabe.ui.settings.SettingsViewModel viewModel = settings;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.callsEnabled
            de.ka.jamit.schwabe.utils.DistinctLiveData<java.lang.Boolean> viewModelCallsEnabled = null;
            // viewModel.callsEnabled != null
            boolean viewModelCallsEnabledTelephoneJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelCallsEnabled = viewModel.getCallsEnabled();

                viewModelCallsEnabledTelephoneJavaLangObjectNull = (viewModelCallsEnabled) != (null);
                if (viewModelCallsEnabledTelephoneJavaLangObjectNull) {


                    viewModelCallsEnabled.setValue(telephoneToggleVisible1);
                }
            }
        }
    };
    /**
     * Dirty bits: 0x1 is slot 0 (callsEnabled), 0x2 slot 1 (notificationsEnabled), 0x4 slot 2
     * (visibility), 0x8 a replaced view model and 0x10 a full refresh. The -1 start is overwritten
     * by invalidateAll in the constructor.
     */
    private long dirtyFlags = -1L;
    public FragmentSettingsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentSettingsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observable slots, matching registrations 0 to 2 in executeBindings.
        super(bindingComponent, root, 3
        );
        this.containerLayout = (android.widget.RelativeLayout) bindings[0];
        this.containerLayout.setTag(null);
        this.settingsList = (android.widget.LinearLayout) bindings[1];
        this.settingsList.setTag(null);
        this.automaticUpdatesToggle = (de.ka.jamit.schwabe.binding.ContactTypeBinding) bindings[4];
        setContainedBinding(this.automaticUpdatesToggle);
        this.telephoneToggle = (de.ka.jamit.schwabe.binding.ContactTypeBinding) bindings[5];
        setContainedBinding(this.telephoneToggle);
        this.timeItem = (de.ka.jamit.schwabe.binding.ImageActionBinding) bindings[6];
        setContainedBinding(this.timeItem);
        this.pushItem = (de.ka.jamit.schwabe.binding.ImageActionBinding) bindings[7];
        setContainedBinding(this.pushItem);
        this.summaryText = (android.widget.TextView) bindings[2];
        this.summaryText.setTag(null);
        this.badgeContainer = (android.widget.RelativeLayout) bindings[3];
        this.badgeContainer.setTag(null);
        setRootTag(root);
        // listeners
        this.timeClickListener = new de.ka.jamit.schwabe.listeners.PositionClickListener(this, 1);
        this.pushClickListener = new de.ka.jamit.schwabe.listeners.PositionClickListener(this, 2);
        invalidateAll();
    }

    /**
     * Reached for slot 1, which executeBindings registers with notificationsEnabled. fieldId 0
     * sets 0x2, which the 0x1a mask reads to update the automatic-updates toggle.
     */
    private boolean onChangeTelephone(de.ka.jamit.schwabe.utils.DistinctLiveData<java.lang.Boolean> telephone, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Reached for slot 0, which is registered with callsEnabled. Its 0x1 bit feeds the 0x19 mask
     * for the telephone toggle and the time row.
     */
    private boolean onChangeAutomaticUpdates(de.ka.jamit.schwabe.utils.DistinctLiveData<java.lang.Boolean> automaticUpdates, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 2 is the visibility ObservableInt; it sets 0x4 for the 0x1c badge block.
     */
    private boolean onChangeVisibility(androidx.databinding.ObservableInt visibility, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Writes the base class's settings field and sets 0x8. The 0x19, 0x1a, 0x18 and 0x1c masks all
     * include 0x8, so every value derived from the view model is read again.
     */
    public void setViewModel(@Nullable de.ka.jamit.schwabe.ui.settings.SettingsViewModel ViewModel) {
        this.settings = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x8L;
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
        de.ka.jamit.schwabe.ui.settings.SettingsViewModel viewModel = this.settings;
        de.ka.jamit.schwabe.utils.DistinctLiveData<java.lang.Boolean> automaticUpdates = null;
        int visibilityValue = 0;
        java.lang.String versionString = null;
        androidx.databinding.ObservableInt visibility = null;
        java.lang.Boolean automaticUpdatesGetValue = null;
        de.ka.jamit.schwabe.utils.DistinctLiveData<java.lang.Boolean> telephone = null;
        java.lang.Boolean telephoneGetValue = null;


        if ((dirtyFlags & 0x1fL) != 0) {


            // Example: when callsEnabled changes, flags become 0x1. 0x1 & 0x19 runs this block,
            // while the 0x1a, 0x18 and 0x1c blocks are skipped.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.callsEnabled
                        telephone = viewModel.getCallsEnabled();
                    }
                    // Subscribes slot 0 to the current callsEnabled LiveData, so replacing the
                    // view model moves the subscription to the new source.
                    updateLiveDataRegistration(0, telephone);


                if (telephone != null) {
                    // read viewModel.callsEnabled.value
                    telephoneGetValue = telephone.getValue();
                }
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.notificationsEnabled
                        automaticUpdates = viewModel.getNotificationsEnabled();
                    }
                    updateLiveDataRegistration(1, automaticUpdates);


                if (automaticUpdates != null) {
                    // read viewModel.notificationsEnabled.value
                    automaticUpdatesGetValue = automaticUpdates.getValue();
                }
            }
            // The version string is not observed; it is read again only when the view model is
            // replaced or on a full refresh.
            if ((dirtyFlags & 0x18L) != 0) {



                        if (viewModel != null) {
                            // read viewModel.version
                            versionString = viewModel.getVersion();
                        }


            }
            if ((dirtyFlags & 0x1cL) != 0) {



                        if (viewModel != null) {
                            // read viewModel.visibility
                            visibility = viewModel.getVisibility();
                        }
                        updateRegistration(2, visibility);


                if (visibility != null) {
                    // read viewModel.visibility.value
                    visibilityValue = visibility.get();
                }
            }
        }
        // A null LiveData or a null value passes null to setVisible.
        if ((dirtyFlags & 0x1aL) != 0) {

            this.automaticUpdatesToggle.setVisible(automaticUpdatesGetValue);
        }
        // Setup done only on a full refresh: the inverse listeners, label strings from resources,
        // the click handlers and the push row's fixed enabled state.
        if ((dirtyFlags & 0x10L) != 0) {

            ViewDataBinding.setBindingInverseListener(this.automaticUpdatesToggle, boundAutomaticUpdatesCallback, this.automaticUpdatesCallback);
            this.automaticUpdatesToggle.setLabel(getRoot().getResources().getString(de.seracom.psa.R.string.settings_toggle_automatic_updates));
            ViewDataBinding.setBindingInverseListener(this.telephoneToggle, boundTelephoneCallback, this.telephoneCallback);
            this.telephoneToggle.setLabel(getRoot().getResources().getString(de.seracom.psa.R.string.settings_toggle_text_telephone));
            this.timeItem.setClickHandler(this.timeClickListener);
            this.timeItem.setText(getRoot().getResources().getString(de.seracom.psa.R.string.settings_next_screen_text_time));
            this.pushItem.setEnabled(Boolean.TRUE);
            this.pushItem.setClickHandler(this.pushClickListener);
            this.pushItem.setText(getRoot().getResources().getString(de.seracom.psa.R.string.settings_toggle_text_notification_push));
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // callsEnabled drives both the telephone toggle and whether the time row is enabled.
            this.telephoneToggle.setVisible(telephoneGetValue);
            this.timeItem.setEnabled(telephoneGetValue);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.summaryText, versionString);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // The badge container receives the visibility int through setGoneUnlessPositive; with
            // no view model it receives 0.
            de.ka.jamit.schwabe.utils.ViewExtensions.setGoneUnlessPositive(this.badgeContainer, visibilityValue);
        }
        // Recorded after the hand-over above, so the next full pass passes these as the previous
        // listeners.
        if ((dirtyFlags & 0x10L) != 0) {
            boundAutomaticUpdatesCallback = automaticUpdatesCallback;
            boundTelephoneCallback = telephoneCallback;
        }
        // Each included row runs its own pending bindings at the end of every pass, whatever bits
        // were set.
        ViewDataBinding.executeBindingsOn(this.automaticUpdatesToggle);
        ViewDataBinding.executeBindingsOn(this.telephoneToggle);
        ViewDataBinding.executeBindingsOn(this.timeItem);
        ViewDataBinding.executeBindingsOn(this.pushItem);
    }
    @Override
    public final void onItemClick(int index, android.view.View borrowedOriginal) {
        switch(index) {
            case 1: {
                de.ka.jamit.schwabe.ui.settings.SettingsViewModel viewModel = settings;
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.openContactTimes();
                }
                break;
            }
            case 2: {
                de.ka.jamit.schwabe.ui.settings.SettingsViewModel viewModel = settings;
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.close();
                }
                break;
            }
        }
    }
    @Override
    public boolean hasPendingBindings() {
        // Work is pending while this binding or any included row has dirty state.
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (this.automaticUpdatesToggle.hasPendingBindings()) {
            return true;
        }
        if (this.telephoneToggle.hasPendingBindings()) {
            return true;
        }
        if (this.timeItem.hasPendingBindings()) {
            return true;
        }
        if (this.pushItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns 0x10, dropping any other bits; 0x10 meets every mask. The rows are
            // invalidated as well so their own state is rebuilt.
            dirtyFlags = 0x10L;
        }
        this.automaticUpdatesToggle.invalidateAll();
        this.telephoneToggle.invalidateAll();
        this.timeItem.invalidateAll();
        this.pushItem.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // Slot 0 carries callsEnabled, slot 1 notificationsEnabled and slot 2 visibility, as
        // registered in executeBindings. Each handler only sets its own slot's bit.
        switch (localFieldId) {
            case 0 :
                return onChangeAutomaticUpdates((de.ka.jamit.schwabe.utils.DistinctLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeTelephone((de.ka.jamit.schwabe.utils.DistinctLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeVisibility((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The owner is passed to each included row too, so their LiveData-backed bindings share
        // this lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        this.automaticUpdatesToggle.setLifecycleOwner(lifecycleOwner);
        this.telephoneToggle.setLifecycleOwner(lifecycleOwner);
        this.timeItem.setLifecycleOwner(lifecycleOwner);
        this.pushItem.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object ViewModel) {
        boolean _flag = false;
        // Only id 8 is accepted, matching the id that setViewModel announces.
        if (8 == variableId) {
            setViewModel((de.ka.jamit.schwabe.ui.settings.SettingsViewModel) ViewModel);
            _flag = true;
        }
        return _flag;
    }

}
