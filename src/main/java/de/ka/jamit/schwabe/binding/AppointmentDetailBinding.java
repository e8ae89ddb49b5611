/*
 * Binds an AppointmentViewModel to an appointment detail layout with two date-time pickers, three
 * included checkable items, a topic input button, a confirm button and a layout that is driven by
 * progress. Each view-model LiveData, plus one ObservableInt, is a numbered local field, and a
 * change to any of them sets one bit in mDirtyFlags. setAppointment sets 0x200 and invalidateAll
 * sets 0x400. executeBindings takes and clears those bits, re-reads and re-registers only the
 * dirty sources, pushes the values into the views, then flushes the included bindings. User edits
 * flow back through the inverse callbacks into the view model's LiveData, and clicks arrive in
 * onItemClick.
 */
package de.ka.jamit.schwabe.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.button.MaterialButton;

import de.ka.jamit.schwabe.repo.api.models.Topic;
import de.ka.jamit.schwabe.ui.appointment.AppointmentViewModel;
import de.ka.jamit.schwabe.utils.DistinctLiveData;
import de.ka.jamit.schwabe.utils.ViewExtensions;
import de.ka.jamit.schwabe.listeners.PositionClickListener;
import de.ka.jamit.schwabe.views.SchwabeDateTimePicker;
import de.ka.jamit.schwabe.views.SchwabeDateTimePickerBindingKt;
import de.ka.jamit.schwabe.views.SchwabeInputButton;

public class AppointmentDetailBinding extends ActionButtonsBinding implements PositionClickListener.ItemClickListener {
    /**
     * The slot count 11 matches the mapBindings call below; the static block tells it which
     * included layouts fill slots 8 to 10.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(11);
    /**
     * Assigned null in the static block, so no view is looked up by id alone.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Included items from slots 8 and 9, both inside buttonLayout; mboundView01 is bound both ways
     * to isConfirmed() and mboundView02 to isValid().
     */
    @Nullable
    private final CheckableItemBinding mboundView01;
    @Nullable
    private final CheckableItemBinding mboundView02;
    /**
     * Start picker from slot 3, fed by getSelectedStartTime(); mboundView4 from slot 4 is fed by
     * getSelectedEndTime().
     */
    @NonNull
    private final SchwabeDateTimePicker mboundView3;
    @NonNull
    private final SchwabeDateTimePicker mboundView4;
    /**
     * Slot 5; hosts the third included item, and its visibility follows isNotMedicalManager().
     */
    @NonNull
    private final FrameLayout externalContainer;
    /**
     * Included item from slot 10, bound both ways to isReady().
     */
    @Nullable
    private final CheckableItemBinding mboundView5;
    /**
     * Slot 7; receives the progress int through setGoneUnlessPositive.
     */
    @NonNull
    private final RelativeLayout mboundView7;
    /**
     * Both listeners are built in the constructor with ids 2 and 1, which are the ids onItemClick
     * switches on.
     */
    @Nullable
    private final View.OnClickListener mCallback2;
    @Nullable
    private final View.OnClickListener mCallback1;
    /**
     * Slot 0, the layout root.
     */
    @NonNull
    private final FrameLayout rootLayout;
    // inverse listener last set on the facetime item
    private InverseBindingListener facetimeInvalidator;
    // inverse listener last set on the telephone item
    private InverseBindingListener telephoneInvalidator;
    // inverse listener last set on the external item
    private InverseBindingListener externalInvalidator;
    // writes the telephone item's checked state back to the view model
    private ViewDataBinding.PropertyChangedInverseListener telephoneCallback = new ViewDataBinding.PropertyChangedInverseListener(4) {
        // Reads the item's checked value and stores it into isConfirmed(). If the view model or
        // that LiveData is null, the edit is dropped without error.
        @Override
        public void onChange() {
            Boolean callbackArg_0 = mboundView01.getChecked();
            // ViewModel
            AppointmentViewModel viewModel = appointment;
            // ViewModel != null
            boolean viewModelJavaLangObjectNull = false;
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                // ViewModel.isConfirmed()
                DistinctLiveData<Boolean> viewModelConfirmedState = viewModel.isConfirmed();

                // ViewModel.isConfirmed() != null
                boolean viewModelConfirmedStateJavaLangObjectNull = false;

                viewModelConfirmedStateJavaLangObjectNull = (viewModelConfirmedState) != (null);
                if (viewModelConfirmedStateJavaLangObjectNull) {


                    viewModelConfirmedState.setValue(callbackArg_0);
                }
            }
        }
    };
    // writes the facetime item's checked state back to the view model
    private ViewDataBinding.PropertyChangedInverseListener facetimeCallback = new ViewDataBinding.PropertyChangedInverseListener(4) {
        // Follows the same path as the telephone callback, but it reads mboundView02 and stores
        // the value into isValid().
        @Override
        public void onChange() {
            Boolean callbackArg_0 = mboundView02.getChecked();
            // ViewModel
            AppointmentViewModel viewModel = appointment;
            // ViewModel != null
            boolean viewModelJavaLangObjectNull = false;
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                // ViewModel.isValid()
                DistinctLiveData<Boolean> viewModelValidState = viewModel.isValid();

                // ViewModel.isValid() != null
                boolean viewModelValidStateJavaLangObjectNull = false;

                viewModelValidStateJavaLangObjectNull = (viewModelValidState) != (null);
                if (viewModelValidStateJavaLangObjectNull) {


                    viewModelValidState.setValue(callbackArg_0);
                }
            }
        }
    };
    // writes the start picker's date back to the view model
    private InverseBindingListener startDateCallback = new InverseBindingListener() {
        // Reads the picker's LocalDateTime through getDateTime and stores it into
        // getSelectedStartTime(). A null view model or a null LiveData drops the value.
        @Override
        public void onChange() {
            org.threeten.bp.LocalDateTime callbackArg_0 = SchwabeDateTimePickerBindingKt.getDateTime(mboundView3);
            // ViewModel
            AppointmentViewModel viewModel = appointment;
            // ViewModel != null
            boolean viewModelJavaLangObjectNull = false;
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                // ViewModel.getSelectedStartTime()
                DistinctLiveData<org.threeten.bp.LocalDateTime> viewModelSelectedStartTime = viewModel.getSelectedStartTime();

                // ViewModel.getSelectedStartTime() != null
                boolean viewModelSelectedStartTimeJavaLangObjectNull = false;

                viewModelSelectedStartTimeJavaLangObjectNull = (viewModelSelectedStartTime) != (null);
                if (viewModelSelectedStartTimeJavaLangObjectNull) {


                    viewModelSelectedStartTime.setValue(callbackArg_0);
                }
            }


        }
    };
    // writes the end picker's date back to the view model
    private InverseBindingListener endDateCallback = new InverseBindingListener() {
        // Mirror of the start callback: mboundView4's date goes into getSelectedEndTime(), and it
        // is dropped when the model or the LiveData is null.
        @Override
        public void onChange() {
            org.threeten.bp.LocalDateTime callbackArg_0 = SchwabeDateTimePickerBindingKt.getDateTime(mboundView4);
            // ViewModel
            AppointmentViewModel viewModel = appointment;
            // ViewModel != null
            boolean viewModelJavaLangObjectNull = false;
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                // ViewModel.getSelectedEndTime()
                DistinctLiveData<org.threeten.bp.LocalDateTime> viewModelSelectedEndTime = viewModel.getSelectedEndTime();

                // ViewModel.getSelectedEndTime() != null
                boolean viewModelSelectedEndTimeJavaLangObjectNull = false;

                viewModelSelectedEndTimeJavaLangObjectNull = (viewModelSelectedEndTime) != (null);
                if (viewModelSelectedEndTimeJavaLangObjectNull) {


                    viewModelSelectedEndTime.setValue(callbackArg_0);
                }
            }


        }
    };
    // writes the external item's checked state back to the view model
    private ViewDataBinding.PropertyChangedInverseListener externalCallback = new ViewDataBinding.PropertyChangedInverseListener(4) {
        // Reads mboundView5's checked value into isReady(), with the same null handling as the
        // other item callbacks.
        @Override
        public void onChange() {
            Boolean callbackArg_0 = mboundView5.getChecked();
            // ViewModel
            AppointmentViewModel viewModel = appointment;
            // ViewModel != null
            boolean viewModelJavaLangObjectNull = false;
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                // ViewModel.isReady()
                DistinctLiveData<Boolean> viewModelReadyState = viewModel.isReady();

                // ViewModel.isReady() != null
                boolean viewModelReadyStateJavaLangObjectNull = false;

                viewModelReadyStateJavaLangObjectNull = (viewModelReadyState) != (null);
                if (viewModelReadyStateJavaLangObjectNull) {


                    viewModelReadyState.setValue(callbackArg_0);
                }
            }
        }
    };
    /**
     * Bits 0x1 to 0x100 stand for local fields 0 to 8: end time, confirmed, topic, canSubmit,
     * valid, ready, not-medical, start time and progress. 0x200 marks a new view model and 0x400 a
     * full invalidate. The initial -1 sets every bit until the constructor's invalidateAll
     * replaces it with 0x400. The field is only read or written while holding this object's lock.
     */
    private long mDirtyFlags = -1;

    static {
        // Index 1 (buttonLayout) includes two contact-type item layouts placed in slots 8 and 9,
        // and index 5 (externalContainer) includes one placed in slot 10.
        sIncludes.setIncludes(1
                , new String[]{"item_appointment_contact_type", "item_appointment_contact_type"}
                , new int[]{8, 9}
                , new int[]{de.seracom.psa.R.layout.item_appointment_contact_type, de.seracom.psa.R.layout.item_appointment_contact_type});
        sIncludes.setIncludes(5
                , new String[]{"item_appointment_contact_type"}
                , new int[]{10}
                , new int[]{de.seracom.psa.R.layout.item_appointment_contact_type});
        sViewsWithIds = null;
    }

    public AppointmentDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the tagged views and included bindings into an 11-slot array, which
        // the private constructor unpacks by index.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private AppointmentDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 9 is the number of observed local fields, ids 0 to 8, that onFieldChange handles. Slots
        // 6, 1 and 2 go to the superclass as confirmButton, buttonLayout and inputButton.
        super(bindingComponent, root, 9
                , (com.google.android.material.button.MaterialButton) bindings[6]
                , (android.widget.LinearLayout) bindings[1]
                , (de.ka.jamit.schwabe.views.SchwabeInputButton) bindings[2]
        );
        // The tags were needed only so mapBindings could find these views, so they are cleared
        // once the references are held.
        this.confirmButton.setTag(null);
        this.buttonLayout.setTag(null);
        this.inputButton.setTag(null);
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.mboundView01 = (CheckableItemBinding) bindings[8];
        // Links each included binding to this one as its container.
        setContainedBinding(this.mboundView01);
        this.mboundView02 = (CheckableItemBinding) bindings[9];
        setContainedBinding(this.mboundView02);
        this.mboundView3 = (de.ka.jamit.schwabe.views.SchwabeDateTimePicker) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (de.ka.jamit.schwabe.views.SchwabeDateTimePicker) bindings[4];
        this.mboundView4.setTag(null);
        this.externalContainer = (android.widget.FrameLayout) bindings[5];
        this.externalContainer.setTag(null);
        this.mboundView5 = (CheckableItemBinding) bindings[10];
        setContainedBinding(this.mboundView5);
        this.mboundView7 = (android.widget.RelativeLayout) bindings[7];
        this.mboundView7.setTag(null);
        // Stores this binding on the root view so it can be retrieved from that view.
        setRootTag(root);
        // listeners
        mCallback2 = new PositionClickListener(this, 2);
        // mCallback1 goes to inputButton, and mCallback2, created just above with id 2, goes to
        // confirmButton.
        mCallback1 = new PositionClickListener(this, 1);
        // Sets the bits to 0x400 and requests the first pass, which wires listeners, drawables and
        // texts.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 8 is recognised and routed to setAppointment; any other id returns false to
        // report that it was not set.
        if (8 == variableId) {
            setAppointment((AppointmentViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setAppointment(@Nullable AppointmentViewModel Appointment) {

        // Bit 0x200 is part of every group mask in executeBindings, so a new model, or null, makes
        // every source re-read. With null, each registration is dropped, text and dates become
        // null, and flags become false.
        this.appointment = Appointment;
        synchronized (this) {
            mDirtyFlags |= 0x200L;
        }
        // Notifies observers of this binding's property id 8.
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id passed to updateLiveDataRegistration or updateRegistration in
        // executeBindings. Returning true lets ViewDataBinding schedule a rebind, while an unknown
        // id returns false and the change is ignored.
        switch (localFieldId) {
            case 0:
                return onStartDateBoundChanged((DistinctLiveData<org.threeten.bp.LocalDateTime>) object, fieldId);
            case 1:
                return onEndDateChanged((DistinctLiveData<Boolean>) object, fieldId);
            case 2:
                return onTopicChanged((DistinctLiveData<Topic>) object, fieldId);
            case 3:
                return onTelephoneEnabledChanged((DistinctLiveData<Boolean>) object, fieldId);
            case 4:
                return onFacetimeEnabledChanged((DistinctLiveData<Boolean>) object, fieldId);
            case 5:
                return onExternalEnabledChanged((DistinctLiveData<Boolean>) object, fieldId);
            case 6:
                return onExternalVisibleChanged((DistinctLiveData<Boolean>) object, fieldId);
            case 7:
                return onStartDateChanged((DistinctLiveData<org.threeten.bp.LocalDateTime>) object, fieldId);
            case 8:
                return onContactTypeChanged((ObservableInt) object, fieldId);
        }
        return false;
    }

    private boolean onStartDateBoundChanged(DistinctLiveData<org.threeten.bp.LocalDateTime> ViewModelSelectedEndTime, int fieldId) {
        // fieldId 0 means the whole observed value changed; any other fieldId is ignored. Local
        // field 0 is registered with getSelectedEndTime(), so bit 0x1 refreshes mboundView4.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onEndDateChanged(DistinctLiveData<Boolean> ViewModelConfirmedState, int fieldId) {
        // Local field 1 is isConfirmed(); bit 0x2 refreshes mboundView01's checked state.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onTopicChanged(DistinctLiveData<Topic> ViewModelSelectedTopic, int fieldId) {
        // Local field 2 is getSelectedTopic(); bit 0x4 refreshes inputButton's text.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onTelephoneEnabledChanged(DistinctLiveData<Boolean> ViewModelCanSubmit, int fieldId) {
        // Local field 3 is getCanSubmit(); bit 0x8 refreshes confirmButton's enabled state.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onFacetimeEnabledChanged(DistinctLiveData<Boolean> ViewModelValidState, int fieldId) {
        // Local field 4 is isValid(); bit 0x10 refreshes mboundView02's checked state.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onExternalEnabledChanged(DistinctLiveData<Boolean> ViewModelReadyState, int fieldId) {
        // Local field 5 is isReady(); bit 0x20 refreshes mboundView5's checked state.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onExternalVisibleChanged(DistinctLiveData<Boolean> ViewModelNotMedicalState, int fieldId) {
        // Local field 6 is isNotMedicalManager(); bit 0x40 refreshes externalContainer.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    private boolean onStartDateChanged(DistinctLiveData<org.threeten.bp.LocalDateTime> ViewModelSelectedStartTime, int fieldId) {
        // Local field 7 is getSelectedStartTime(); bit 0x80 refreshes mboundView3.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    private boolean onContactTypeChanged(ObservableInt ViewModelProgress, int fieldId) {
        // Local field 8 is the ObservableInt from getProgress(); bit 0x100 refreshes mboundView7.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking a snapshot and clearing the flags under the lock means a change that arrives
        // during this pass sets fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // ViewModel
        AppointmentViewModel viewModel = appointment;
        // ViewModel.selectedEndTime.getValue()
        org.threeten.bp.LocalDateTime viewModelSelectedEndTimeGetValue = null;
        // ViewModel.confirmedState.getValue()
        java.lang.Boolean viewModelConfirmedStateGetValue = null;
        // ViewModel.validState.getValue()
        java.lang.Boolean viewModelValidStateGetValue = null;
        // ViewModel.readyState.getValue()
        java.lang.Boolean viewModelReadyStateGetValue = null;
        // ViewModel.notMedicalState.getValue(), unboxed
        boolean viewModelNotMedicalStateGetValue = false;
        // ViewModel.selectedStartTime.getValue()
        org.threeten.bp.LocalDateTime viewModelStartDateGetValue = null;
        // ViewModel.progress.get()
        int viewModelProgressGet = 0;
        // ViewModel.selectedTopic.getValue().getName()
        java.lang.String viewModelSelectedTopicName = null;
        // ViewModel.canSubmit.getValue(), unboxed
        boolean viewModelCanSubmitGetValue = false;

        // 0x7ff covers all eleven bits. Each inner mask is one source bit plus 0x200 and 0x400;
        // for example, 0x601 fires on an end-time change, a new view model or a full invalidate.
        if ((dirtyFlags & 0x7ffL) != 0) {
            if ((dirtyFlags & 0x601L) != 0) {
                DistinctLiveData<org.threeten.bp.LocalDateTime> viewModelEndDate = null;
                if (viewModel != null) {
                    // read ViewModel.selectedEndTime
                    viewModelEndDate = viewModel.getSelectedEndTime();
                }
                // Moves the local-field-0 observer onto the current LiveData instance. Passing
                // null when there is no model drops the old subscription, and the end picker then
                // receives null.
                updateLiveDataRegistration(0, viewModelEndDate);


                if (viewModelEndDate != null) {
                    // read ViewModel.selectedEndTime.getValue()
                    viewModelSelectedEndTimeGetValue = viewModelEndDate.getValue();
                }
            }
            if ((dirtyFlags & 0x602L) != 0) {
                DistinctLiveData<Boolean> viewModelConfirmedState = null;
                if (viewModel != null) {
                    // read ViewModel.confirmedState
                    viewModelConfirmedState = viewModel.isConfirmed();
                }
                updateLiveDataRegistration(1, viewModelConfirmedState);


                if (viewModelConfirmedState != null) {
                    // read ViewModel.confirmedState.getValue()
                    viewModelConfirmedStateGetValue = viewModelConfirmedState.getValue();
                }
            }
            if ((dirtyFlags & 0x604L) != 0) {
                DistinctLiveData<Topic> viewModelSelectedTopic = null;
                Topic viewModelSelectedTopicGetValue = null;
                if (viewModel != null) {
                    // read ViewModel.selectedTopic
                    viewModelSelectedTopic = viewModel.getSelectedTopic();
                }
                // The topic text stays null when the model, the LiveData or its value is null.
                updateLiveDataRegistration(2, viewModelSelectedTopic);


                if (viewModelSelectedTopic != null) {
                    // read ViewModel.selectedTopic.getValue()
                    viewModelSelectedTopicGetValue = viewModelSelectedTopic.getValue();
                }
                if (viewModelSelectedTopicGetValue != null) {
                    // read ViewModel.selectedTopic.getName()
                    viewModelSelectedTopicName = viewModelSelectedTopicGetValue.getName();
                }
            }
            if ((dirtyFlags & 0x608L) != 0) {
                DistinctLiveData<Boolean> viewModelCanSubmit = null;
                if (viewModel != null) {
                    // read ViewModel.canSubmit
                    viewModelCanSubmit = viewModel.getCanSubmit();
                }
                updateLiveDataRegistration(3, viewModelCanSubmit);

                // read ViewModel.canSubmit.getValue()
                viewModelCanSubmitGetValue = ViewDataBinding.safeUnbox(viewModelCanSubmit != null ? viewModelCanSubmit.getValue() : null);
            }
            if ((dirtyFlags & 0x610L) != 0) {
                DistinctLiveData<Boolean> viewModelValidState = null;
                if (viewModel != null) {
                    // read ViewModel.validState
                    viewModelValidState = viewModel.isValid();
                }
                updateLiveDataRegistration(4, viewModelValidState);


                if (viewModelValidState != null) {
                    // read ViewModel.validState.getValue()
                    viewModelValidStateGetValue = viewModelValidState.getValue();
                }
            }
            if ((dirtyFlags & 0x620L) != 0) {
                DistinctLiveData<Boolean> viewModelReadyState = null;
                if (viewModel != null) {
                    // read ViewModel.readyState
                    viewModelReadyState = viewModel.isReady();
                }
                updateLiveDataRegistration(5, viewModelReadyState);


                if (viewModelReadyState != null) {
                    // read ViewModel.readyState.getValue()
                    viewModelReadyStateGetValue = viewModelReadyState.getValue();
                }
            }
            if ((dirtyFlags & 0x640L) != 0) {
                DistinctLiveData<Boolean> viewModelNotMedicalState = null;
                if (viewModel != null) {
                    // read ViewModel.notMedicalState
                    viewModelNotMedicalState = viewModel.isNotMedicalManager();
                }
                updateLiveDataRegistration(6, viewModelNotMedicalState);

                // read ViewModel.notMedicalState.getValue()
                viewModelNotMedicalStateGetValue = ViewDataBinding.safeUnbox(viewModelNotMedicalState != null ? viewModelNotMedicalState.getValue() : null);
            }
            if ((dirtyFlags & 0x680L) != 0) {
                DistinctLiveData<org.threeten.bp.LocalDateTime> viewModelStartDate = null;
                if (viewModel != null) {
                    // read ViewModel.selectedStartTime
                    viewModelStartDate = viewModel.getSelectedStartTime();
                }
                updateLiveDataRegistration(7, viewModelStartDate);


                if (viewModelStartDate != null) {
                    // read ViewModel.selectedStartTime.getValue()
                    viewModelStartDateGetValue = viewModelStartDate.getValue();
                }
            }
            if ((dirtyFlags & 0x700L) != 0) {
                ObservableInt viewModelProgress = null;
                if (viewModel != null) {
                    // read ViewModel.progress
                    viewModelProgress = viewModel.getProgress();
                }
                // ObservableInt is not LiveData, so it goes through updateRegistration. Without a
                // model, progress stays 0.
                updateRegistration(8, viewModelProgress);


                if (viewModelProgress != null) {
                    // read ViewModel.progress.get()
                    viewModelProgressGet = viewModelProgress.get();
                }
            }
        }
        if ((dirtyFlags & 0x608L) != 0) {
            this.confirmButton.setEnabled(viewModelCanSubmitGetValue);
        }
        // Runs only on a full invalidate: drawables, texts, click listeners and inverse listeners
        // are attached once, not on every value change.
        if ((dirtyFlags & 0x400L) != 0) {
            this.confirmButton.setOnClickListener(mCallback2);
            this.inputButton.setOnClick(mCallback1);
            this.mboundView01.setDrawable(
                    AppCompatResources.getDrawable(this.getRoot().getContext(), de.seracom.psa.R.drawable.ic_telephone)
            );
            // Passes the listener attached earlier, which is null on the first pass, so it is
            // detached before telephoneCallback is attached.
            ViewDataBinding.setBindingInverseListener(mboundView01, telephoneInvalidator, telephoneCallback);
            this.mboundView01.setText(
                    this.getRoot().getResources().getString(de.seracom.psa.R.string.appointment_contact_telephone));
            this.mboundView02.setDrawable(
                    AppCompatResources.getDrawable(this.getRoot().getContext(), de.seracom.psa.R.drawable.ic_camcorder)
            );
            ViewDataBinding.setBindingInverseListener(mboundView02, facetimeInvalidator, facetimeCallback);
            this.mboundView02.setText(
                    this.getRoot().getResources().getString(de.seracom.psa.R.string.appointment_contact_facetime));
            SchwabeDateTimePickerBindingKt.setInverseBindingListener(this.mboundView3, startDateCallback);
            SchwabeDateTimePickerBindingKt.setInverseBindingListener(this.mboundView4, endDateCallback);
            this.mboundView5.setDrawable(
                    AppCompatResources.getDrawable(this.getRoot().getContext(), de.seracom.psa.R.drawable.ic_external)
            );
            ViewDataBinding.setBindingInverseListener(mboundView5, externalInvalidator, externalCallback);
            this.mboundView5.setText(
                    this.getRoot().getResources().getString(de.seracom.psa.R.string.appointment_contact_external));
        }
        if ((dirtyFlags & 0x604L) != 0) {
            this.inputButton.setText(viewModelSelectedTopicName);
        }
        if ((dirtyFlags & 0x602L) != 0) {
            // A null Boolean from a missing model or LiveData is passed to setChecked as is.
            this.mboundView01.setChecked(viewModelConfirmedStateGetValue);
        }
        if ((dirtyFlags & 0x610L) != 0) {
            this.mboundView02.setChecked(viewModelValidStateGetValue);
        }
        if ((dirtyFlags & 0x680L) != 0) {
            SchwabeDateTimePickerBindingKt.setDateTime(this.mboundView3, viewModelStartDateGetValue);
        }
        if ((dirtyFlags & 0x601L) != 0) {
            SchwabeDateTimePickerBindingKt.setDateTime(this.mboundView4, viewModelSelectedEndTimeGetValue);
        }
        if ((dirtyFlags & 0x640L) != 0) {
            ViewExtensions.setGoneUnlessTrue(this.externalContainer, viewModelNotMedicalStateGetValue);
        }
        if ((dirtyFlags & 0x620L) != 0) {
            this.mboundView5.setChecked(viewModelReadyStateGetValue);
        }
        if ((dirtyFlags & 0x700L) != 0) {
            ViewExtensions.setGoneUnlessPositive(this.mboundView7, viewModelProgressGet);
        }
        if ((dirtyFlags & 0x400L) != 0) {
            // Records the attached listeners so the next full pass can detach them before
            // attaching again.
            this.telephoneInvalidator = telephoneCallback;
            this.facetimeInvalidator = facetimeCallback;
            this.externalInvalidator = externalCallback;
        }
        // Included bindings run their own pending work last, after this pass has set their
        // drawables, texts and checked values.
        ViewDataBinding.executeBindingsOn(mboundView01);
        ViewDataBinding.executeBindingsOn(mboundView02);
        ViewDataBinding.executeBindingsOn(mboundView5);
    }

    @Override
    public final void onItemClick(int sourceId, android.view.View callbackArg_0) {
        // sourceId 1 comes from inputButton and calls pickTopic; 2 comes from confirmButton and
        // calls submit. Without a view model, the click does nothing.
        switch (sourceId) {
            case 1: {

                AppointmentViewModel viewModel = appointment;
                // ViewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.pickTopic();
                }
                break;
            }
            case 2: {

                AppointmentViewModel viewModel = appointment;
                // ViewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.submit();
                }
                break;
            }
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // Own bits are checked under the lock first, then each included binding, so pending work
        // in any child also counts.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView01.hasPendingBindings()) {
            return true;
        }
        if (mboundView02.hasPendingBindings()) {
            return true;
        }
        if (mboundView5.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The value is assigned, not ORed, because 0x400 alone is enough: every group mask in
            // executeBindings contains it.
            mDirtyFlags = 0x400L;
        }
        mboundView01.invalidateAll();
        mboundView02.invalidateAll();
        mboundView5.invalidateAll();
        requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included bindings observe their own LiveData with the same owner.
        mboundView01.setLifecycleOwner(lifecycleOwner);
        mboundView02.setLifecycleOwner(lifecycleOwner);
        mboundView5.setLifecycleOwner(lifecycleOwner);
    }
}
