/*
 * Binds an event-submission form to a CommunicateEventViewModel, in both directions. Twelve
 * SchwabeEditText inputs show text and error values held in the view model's LiveData. Each
 * input's inverse-binding watcher writes typed text back into the matching LiveData. Each observed
 * value, plus the view model and a full invalidation, has its own bit in dirtyFlags; the change
 * handlers set those bits and executeBindings re-reads and re-applies only what is marked. The
 * category button and the submit button both report to onItemClick, which calls the view model by
 * button id.
 */
package de.ka.jamit.schwabe.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.google.android.material.button.MaterialButton;

import de.ka.jamit.schwabe.listeners.PositionClickListener;
import de.ka.jamit.schwabe.repo.api.models.EventCategory;
import de.ka.jamit.schwabe.ui.events.communicateevent.CommunicateEventViewModel;
import de.ka.jamit.schwabe.utils.DistinctLiveData;
import de.ka.jamit.schwabe.utils.ViewExtensions;
import de.ka.jamit.schwabe.views.SchwabeEditText;
import de.ka.jamit.schwabe.views.SchwabeEditTextBindingKt;
import de.ka.jamit.schwabe.views.SchwabeInputButton;

/**
 * Serves as its own click target: the two PositionClickListener instances built in the constructor
 * call back into onItemClick with ids 1 and 2, so clicks always reach whichever view model is set
 * at click time.
 */
public class EventCommunicateBindingImpl extends BaseEventCommunicateBinding implements PositionClickListener.ItemClickListener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * Input-to-value mapping used by executeBindings and the watchers: first to title, second to
     * name, third to description, fourth to link, fifth to contact, sixth to location, seventh to
     * locationName, eighth to duration, ninth to date, tenth to durationValue, eleventh to phone,
     * twelfth to email. Every input except the third and fourth also shows an error value.
     */
    @NonNull
    private final SchwabeEditText firstInput;
    @NonNull
    private final SchwabeEditText secondInput;
    @NonNull
    private final SchwabeEditText thirdInput;
    @NonNull
    private final SchwabeEditText fourthInput;
    @NonNull
    private final SchwabeEditText fifthInput;
    /**
     * Enabled only while the view model's formValid value unboxes to true; its clicks arrive in
     * onItemClick as id 2.
     */
    @NonNull
    private final MaterialButton submitButton;
    /**
     * Position 1 listener, attached to the inherited inputButton when the invalidate bit is
     * processed; a click leads to openCategoryPicker.
     */
    @Nullable
    private final View.OnClickListener primaryClickListener;
    /**
     * Gets the loading-indicator count in executeBindings, which passes it to
     * ViewExtensions.setGoneUnlessPositive; the count is 0 when there is no view model.
     */
    @NonNull
    private final RelativeLayout contentLayout;
    @NonNull
    private final SchwabeEditText sixthInput;
    @NonNull
    private final SchwabeEditText seventhInput;
    @NonNull
    private final SchwabeEditText eighthInput;
    @NonNull
    private final SchwabeEditText ninthInput;
    @NonNull
    private final SchwabeEditText tenthInput;
    @NonNull
    private final SchwabeEditText eleventhInput;
    @NonNull
    private final SchwabeEditText twelfthInput;
    /**
     * Position 2 listener for submitButton, leading to submitEvent.
     */
    @Nullable
    private final View.OnClickListener submitClickListener;
    /**
     * Runs when the first input's text changes. It reads the current text and stores it in the
     * view model's title. Nothing happens when no view model is set or its title is null, so
     * typing before setViewModel is not kept anywhere.
     */
    private InverseBindingListener firstInputWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = SchwabeEditTextBindingKt.getText(firstInput);
            CommunicateEventViewModel vmCommunicateEventViewModelCommunicateModel = communicateModel;
            boolean vmCommunicateEventViewModelCommunicateModelNotNull = vmCommunicateEventViewModelCommunicateModel != null;
            if (vmCommunicateEventViewModelCommunicateModelNotNull) {
                DistinctLiveData<String> title = vmCommunicateEventViewModelCommunicateModel.getTitle();
                boolean titleNotNull = title != null;
                if (titleNotNull) {

                    // The title LiveData is also registered under id 16 in executeBindings, so
                    // this write can come back as a change notification that marks bit 0x10000 and
                    // pushes the value into the same input again.
                    title.setValue(text);
                }
            }
        }
    };
    /**
     * Copies the second input's text into the view model's name value. It skips the write when the
     * view model or the value is missing.
     */
    private InverseBindingListener secondInputWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = SchwabeEditTextBindingKt.getText(secondInput);
            CommunicateEventViewModel vmCommunicateEventViewModelCommunicateModel = communicateModel;
            boolean vmCommunicateEventViewModelCommunicateModelNotNull = vmCommunicateEventViewModelCommunicateModel != null;
            if (vmCommunicateEventViewModelCommunicateModelNotNull) {
                DistinctLiveData<String> name = vmCommunicateEventViewModelCommunicateModel.getName();
                boolean nameNotNull = name != null;
                if (nameNotNull) {

                    name.setValue(text);
                }
            }
        }
    };
    /**
     * Copies the third input's text into the value returned by getDescription(), the same value
     * executeBindings shows in this input under id 8.
     */
    private InverseBindingListener thirdInputWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = SchwabeEditTextBindingKt.getText(thirdInput);
            CommunicateEventViewModel vmCommunicateEventViewModelCommunicateModel = communicateModel;
            boolean vmCommunicateEventViewModelCommunicateModelNotNull = vmCommunicateEventViewModelCommunicateModel != null;
            if (vmCommunicateEventViewModelCommunicateModelNotNull) {
                DistinctLiveData<String> phone = vmCommunicateEventViewModelCommunicateModel.getDescription();
                boolean phoneNotNull = phone != null;
                if (phoneNotNull) {

                    phone.setValue(text);
                }
            }
        }
    };
    /**
     * Copies the fourth input's text into the link value, which is registered under id 0.
     */
    private InverseBindingListener fourthInputWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = SchwabeEditTextBindingKt.getText(fourthInput);
            CommunicateEventViewModel vmCommunicateEventViewModelCommunicateModel = communicateModel;
            boolean vmCommunicateEventViewModelCommunicateModelNotNull = vmCommunicateEventViewModelCommunicateModel != null;
            if (vmCommunicateEventViewModelCommunicateModelNotNull) {
                DistinctLiveData<String> link = vmCommunicateEventViewModelCommunicateModel.getLink();
                boolean linkNotNull = link != null;
                if (linkNotNull) {

                    link.setValue(text);
                }
            }
        }
    };
    /**
     * Copies the fifth input's text into the contact value, registered under id 10.
     */
    private InverseBindingListener fifthInputWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = SchwabeEditTextBindingKt.getText(fifthInput);
            CommunicateEventViewModel vmCommunicateEventViewModelCommunicateModel = communicateModel;
            boolean vmCommunicateEventViewModelCommunicateModelNotNull = vmCommunicateEventViewModelCommunicateModel != null;
            if (vmCommunicateEventViewModelCommunicateModelNotNull) {
                DistinctLiveData<String> contact = vmCommunicateEventViewModelCommunicateModel.getContact();
                boolean contactNotNull = contact != null;
                if (contactNotNull) {

                    contact.setValue(text);
                }
            }
        }
    };
    /**
     * Copies the sixth input's text into the location value, registered under id 2.
     */
    private InverseBindingListener sixthInputWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = SchwabeEditTextBindingKt.getText(sixthInput);
            CommunicateEventViewModel vmCommunicateEventViewModelCommunicateModel = communicateModel;
            boolean vmCommunicateEventViewModelCommunicateModelNotNull = vmCommunicateEventViewModelCommunicateModel != null;
            if (vmCommunicateEventViewModelCommunicateModelNotNull) {
                DistinctLiveData<String> location = vmCommunicateEventViewModelCommunicateModel.getLocation();
                boolean locationNotNull = location != null;
                if (locationNotNull) {

                    location.setValue(text);
                }
            }
        }
    };
    /**
     * Copies the seventh input's text into the locationName value, registered under id 23.
     */
    private InverseBindingListener seventhInputWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = SchwabeEditTextBindingKt.getText(seventhInput);
            CommunicateEventViewModel vmCommunicateEventViewModelCommunicateModel = communicateModel;
            boolean vmCommunicateEventViewModelCommunicateModelNotNull = vmCommunicateEventViewModelCommunicateModel != null;
            if (vmCommunicateEventViewModelCommunicateModelNotNull) {
                DistinctLiveData<String> locationName = vmCommunicateEventViewModelCommunicateModel.getLocationName();
                boolean locationNameNotNull = locationName != null;
                if (locationNameNotNull) {

                    locationName.setValue(text);
                }
            }
        }
    };
    /**
     * Copies the eighth input's text into the duration value, registered under id 18.
     */
    private InverseBindingListener eighthInputWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = SchwabeEditTextBindingKt.getText(eighthInput);
            CommunicateEventViewModel vmCommunicateEventViewModelCommunicateModel = communicateModel;
            boolean vmCommunicateEventViewModelCommunicateModelNotNull = vmCommunicateEventViewModelCommunicateModel != null;
            if (vmCommunicateEventViewModelCommunicateModelNotNull) {
                DistinctLiveData<String> duration = vmCommunicateEventViewModelCommunicateModel.getDuration();
                boolean durationNotNull = duration != null;
                if (durationNotNull) {

                    duration.setValue(text);
                }
            }
        }
    };
    /**
     * Copies the ninth input's text into the date value, registered under id 4.
     */
    private InverseBindingListener ninthInputWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = SchwabeEditTextBindingKt.getText(ninthInput);
            CommunicateEventViewModel vmCommunicateEventViewModelCommunicateModel = communicateModel;
            boolean vmCommunicateEventViewModelCommunicateModelNotNull = vmCommunicateEventViewModelCommunicateModel != null;
            if (vmCommunicateEventViewModelCommunicateModelNotNull) {
                DistinctLiveData<String> date = vmCommunicateEventViewModelCommunicateModel.getDate();
                boolean dateNotNull = date != null;
                if (dateNotNull) {

                    date.setValue(text);
                }
            }
        }
    };
    /**
     * Copies the tenth input's text into the durationValue value, registered under id 1.
     */
    private InverseBindingListener tenthInputWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = SchwabeEditTextBindingKt.getText(tenthInput);
            CommunicateEventViewModel vmCommunicateEventViewModelCommunicateModel = communicateModel;
            boolean vmCommunicateEventViewModelCommunicateModelNotNull = vmCommunicateEventViewModelCommunicateModel != null;
            if (vmCommunicateEventViewModelCommunicateModelNotNull) {
                DistinctLiveData<String> durationValue = vmCommunicateEventViewModelCommunicateModel.getDurationValue();
                boolean durationValueNotNull = durationValue != null;
                if (durationValueNotNull) {

                    durationValue.setValue(text);
                }
            }
        }
    };
    /**
     * Copies the eleventh input's text into the value returned by getPhone(), registered under id
     * 15.
     */
    private InverseBindingListener eleventhInputWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = SchwabeEditTextBindingKt.getText(eleventhInput);
            CommunicateEventViewModel vmCommunicateEventViewModelCommunicateModel = communicateModel;
            boolean vmCommunicateEventViewModelCommunicateModelNotNull = vmCommunicateEventViewModelCommunicateModel != null;
            if (vmCommunicateEventViewModelCommunicateModelNotNull) {
                DistinctLiveData<String> phone2 = vmCommunicateEventViewModelCommunicateModel.getPhone();
                boolean phone2NotNull = phone2 != null;
                if (phone2NotNull) {

                    phone2.setValue(text);
                }
            }
        }
    };
    /**
     * Copies the twelfth input's text into the email value, registered under id 22.
     */
    private InverseBindingListener twelfthInputWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = SchwabeEditTextBindingKt.getText(twelfthInput);
            CommunicateEventViewModel vmCommunicateEventViewModelCommunicateModel = communicateModel;
            boolean vmCommunicateEventViewModelCommunicateModelNotNull = vmCommunicateEventViewModelCommunicateModel != null;
            if (vmCommunicateEventViewModelCommunicateModelNotNull) {
                DistinctLiveData<String> e = vmCommunicateEventViewModelCommunicateModel.getEmail();
                boolean eNotNull = e != null;
                if (eNotNull) {

                    e.setValue(text);
                }
            }
        }
    };
    // one bit per observed field (0-24), 0x2000000 for the view model, 0x4000000 for invalidateAll
    private long dirtyFlags = -1L;

    static {
        // Both stay null, so mapBindings receives no included layouts and no id-only view list,
        // and every bound view must carry a binding tag in the layout.
        includedLayouts = null;
        viewsWithIds = null;
    }

    /**
     * mapBindings collects the layout's 16 tagged views into an array indexed by tag number; the
     * private constructor then takes each view from its fixed index.
     */
    public EventCommunicateBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, includedLayouts, viewsWithIds));
    }

    private EventCommunicateBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 25 is the number of local field ids the base class tracks, matching registration ids 0
        // to 24 used in executeBindings and the cases of onFieldChange. The view at index 2
        // becomes the inherited inputButton.
        super(bindingComponent, root, 25, (SchwabeInputButton) bindings[2]);
        this.firstInput = (SchwabeEditText) bindings[1];
        this.secondInput = (SchwabeEditText) bindings[10];
        this.thirdInput = (SchwabeEditText) bindings[11];
        this.fourthInput = (SchwabeEditText) bindings[12];
        this.fifthInput = (SchwabeEditText) bindings[13];
        // Tags are cleared once the views are mapped, which leaves them free for other uses.
        this.inputButton.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.firstInput.setTag(null);
        this.secondInput.setTag(null);
        this.thirdInput.setTag(null);
        this.fourthInput.setTag(null);
        this.fifthInput.setTag(null);
        this.submitButton = (MaterialButton) bindings[14];
        this.submitButton.setTag(null);
        this.contentLayout = (RelativeLayout) bindings[15];
        this.contentLayout.setTag(null);
        this.sixthInput = (SchwabeEditText) bindings[3];
        this.sixthInput.setTag(null);
        this.seventhInput = (SchwabeEditText) bindings[4];
        this.seventhInput.setTag(null);
        this.eighthInput = (SchwabeEditText) bindings[5];
        this.eighthInput.setTag(null);
        this.ninthInput = (SchwabeEditText) bindings[6];
        this.ninthInput.setTag(null);
        this.tenthInput = (SchwabeEditText) bindings[7];
        this.tenthInput.setTag(null);
        this.eleventhInput = (SchwabeEditText) bindings[8];
        this.eleventhInput.setTag(null);
        this.twelfthInput = (SchwabeEditText) bindings[9];
        this.twelfthInput.setTag(null);
        // Ties the root view to this binding so the binding can later be found from the view.
        setRootTag(root);
        // listeners
        this.primaryClickListener = new PositionClickListener(this, 1);
        this.submitClickListener = new PositionClickListener(this, 2);
        // Called last so every view and listener field is assigned before the first pass. It
        // replaces the initial -1 with only the invalidate bit, which is part of every mask in
        // executeBindings, so the first pass reads and applies everything.
        invalidateAll();
    }

    /**
     * Called for registration id 5, the category. Field id 0 means the whole value changed, so bit
     * 1<<5 = 0x20 is set under the lock. Returning true makes the base class schedule a rebind;
     * any other field id returns false and schedules nothing. Every handler below follows this
     * pattern with its own bit.
     */
    private boolean onCategoryChanged(DistinctLiveData<EventCategory> CategoryChanged, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Registration 18, the duration value: bit 1<<18 = 0x40000.
     */
    private boolean onSexdecimalTextChanged(DistinctLiveData<String> SexdecimalTextChanged, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Registration 24, the duration error: bit 1<<24 = 0x1000000, the highest field bit, just
     * below the view-model bit.
     */
    private boolean onOctoTextChanged(DistinctLiveData<String> OctoTextChanged, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Registration 1, durationValue: bit 0x2.
     */
    private boolean onSecondaryTextChanged(DistinctLiveData<String> SecondaryTextChanged, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Registration 13, the durationValue error: bit 0x2000.
     */
    private boolean onDuodenaryTextChanged(DistinctLiveData<String> DuodenaryTextChanged, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Registration 23, locationName: bit 0x800000.
     */
    private boolean onVigesimalTextChanged(DistinctLiveData<String> VigesimalTextChanged, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x800000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Registration 3, the locationName error: bit 0x8.
     */
    private boolean onQuaternaryTextChanged(DistinctLiveData<String> QuaternaryTextChanged, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Registration 4, the date: bit 0x10.
     */
    private boolean onQuinaryTextChanged(DistinctLiveData<String> QuinaryTextChanged, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Registration 20, the date error: bit 0x100000.
     */
    private boolean onSeptendecimalTextChanged(DistinctLiveData<String> SeptendecimalTextChanged, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x100000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Registration 22, the email: bit 0x400000.
     */
    private boolean onNovendecimalTextChanged(DistinctLiveData<String> NovendecimalTextChanged, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x400000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Registration 7, the email error: bit 0x80.
     */
    private boolean onSeptenaryTextChanged(DistinctLiveData<String> SeptenaryTextChanged, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * Registration 8, the description: bit 0x100.
     */
    private boolean onOctonaryTextChanged(DistinctLiveData<String> OctonaryTextChanged, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    /**
     * Registration 16, the title: bit 0x10000.
     */
    private boolean onQuattuordecimalTextChanged(DistinctLiveData<String> QuattuordecimalTextChanged, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Registration 12, the title error: bit 0x1000.
     */
    private boolean onUndenaryTextChanged(DistinctLiveData<String> UndenaryTextChanged, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Registration 11, formValid: bit 0x800. A change re-evaluates whether submitButton is
     * enabled.
     */
    private boolean onFlagChanged(DistinctLiveData<Boolean> FlagChanged, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    /**
     * Registration 0, the link: bit 0x1.
     */
    private boolean onPrimaryTextChanged(DistinctLiveData<String> PrimaryTextChanged, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Registration 10, the contact: bit 0x400.
     */
    private boolean onDenaryTextChanged(DistinctLiveData<String> DenaryTextChanged, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    /**
     * Registration 17, the contact error: bit 0x20000.
     */
    private boolean onQuindecimalTextChanged(DistinctLiveData<String> QuindecimalTextChanged, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Registration 2, the location: bit 0x4.
     */
    private boolean onTertiaryTextChanged(DistinctLiveData<String> TertiaryTextChanged, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Registration 6, the location error: bit 0x40.
     */
    private boolean onSenaryTextChanged(DistinctLiveData<String> SenaryTextChanged, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Registration 14, the loading indicator. It is an ObservableInt rather than LiveData, but it
     * follows the same rule: bit 0x4000.
     */
    private boolean onCountChanged(ObservableInt CountChanged, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Registration 21, the name: bit 0x200000.
     */
    private boolean onOctodecimalTextChanged(DistinctLiveData<String> OctodecimalTextChanged, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x200000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Registration 9, the name error: bit 0x200.
     */
    private boolean onNonaryTextChanged(DistinctLiveData<String> NonaryTextChanged, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    /**
     * Registration 15, the phone: bit 0x8000.
     */
    private boolean onTredecimalTextChanged(DistinctLiveData<String> TredecimalTextChanged, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Registration 19, the phone error: bit 0x80000.
     */
    private boolean onIconChanged(DistinctLiveData<String> IconChanged, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs in two phases. First, for each dirty value, it re-registers the observed object and
     * reads its current value into a local. Second, it pushes those locals into the views. Both
     * phases test the same mask per value, so a local is applied only when it was computed in this
     * pass.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking a copy and clearing the field under the lock means changes that arrive during the
        // pass set bits in the cleared field and lead to another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The view model is read once, so both phases see the same object even if setViewModel
        // runs at the same time.
        CommunicateEventViewModel vmC = communicateModel;
        // These defaults are what the views get when the view model or a value is missing: null
        // text or error, no click listener, false for enabled, 0 for the loading count.
        String vmCLinkGetValue = null;
        String vmCDurationValueGetValue = null;
        String vmCLocationGetValue = null;
        String vmCLocationNameErrorGetValue = null;
        String vmCDateGetValue = null;
        String vmCCategoryGetValueName = null;
        String vmCLocationErrorGetValue = null;
        View.OnClickListener vmCOnDurationClick = null;
        View.OnClickListener vmCOnExtraClick = null;
        View.OnClickListener vmCOnLocationClick = null;
        View.OnClickListener vmCOnTimeClick = null;
        String vmCEmailErrorGetValue = null;
        String vmCPhoneGetValue = null;
        String vmCNameErrorGetValue = null;
        String vmCContactGetValue = null;
        boolean vmCFormValidGetValueBoolean = false;
        String vmCTitleErrorGetValue = null;
        String vmCDurationValueErrorGetValue = null;
        int vmCLoadingIndicatorGet = 0;
        String vmCPhone2GetValue = null;
        String vmCTitleGetValue = null;
        String vmCContactErrorGetValue = null;
        String vmCDurationGetValue = null;
        String vmCPhone2ErrorGetValue = null;
        String vmCDateErrorGetValue = null;
        String vmCNameGetValue = null;
        String vmCEmailGetValue = null;
        String vmCLocationNameGetValue = null;
        String vmCDurationErrorGetValue = null;
        // 0x7ffffff covers all 27 bits, meaning 25 field bits plus the view-model and invalidate
        // bits. If none is set, reading is skipped.
        if ((dirtyFlags & 0x7ffffffL) != 0) {
            // Each mask is 0x6000000 (view model and invalidate) plus one field bit. For example,
            // 0x6000001 re-reads the link when the link itself changed, when a new view model was
            // set, or when everything was invalidated.
            if ((dirtyFlags & 0x6000001L) != 0) {
                LiveData<String> vmCLink = vmC != null ? vmC.getLink() : null;
                // Moves the observer for id 0 onto the link object the current view model returns.
                // Passing null drops it, so a replaced view model's LiveData no longer marks bits
                // here.
                updateLiveDataRegistration(0, vmCLink);
                vmCLinkGetValue = vmCLink != null ? vmCLink.getValue() : null;
            }
            if ((dirtyFlags & 0x6000002L) != 0) {
                LiveData<String> vmCDurationValue = vmC != null ? vmC.getDurationValue() : null;
                updateLiveDataRegistration(1, vmCDurationValue);
                vmCDurationValueGetValue = vmCDurationValue != null ? vmCDurationValue.getValue() : null;
            }
            if ((dirtyFlags & 0x6000004L) != 0) {
                LiveData<String> vmCLocation = vmC != null ? vmC.getLocation() : null;
                updateLiveDataRegistration(2, vmCLocation);
                vmCLocationGetValue = vmCLocation != null ? vmCLocation.getValue() : null;
            }
            if ((dirtyFlags & 0x6000008L) != 0) {
                LiveData<String> vmCLocationNameError = vmC != null ? vmC.getLocationNameError() : null;
                updateLiveDataRegistration(3, vmCLocationNameError);
                vmCLocationNameErrorGetValue = vmCLocationNameError != null ? vmCLocationNameError.getValue() : null;
            }
            if ((dirtyFlags & 0x6000010L) != 0) {
                LiveData<String> vmCDate = vmC != null ? vmC.getDate() : null;
                updateLiveDataRegistration(4, vmCDate);
                vmCDateGetValue = vmCDate != null ? vmCDate.getValue() : null;
            }
            if ((dirtyFlags & 0x6000020L) != 0) {
                // Only the category's name reaches the view; a null category or a null view model
                // shows null text on inputButton.
                LiveData<EventCategory> vmCCategory = vmC != null ? vmC.getCategory() : null;
                updateLiveDataRegistration(5, vmCCategory);
                EventCategory vmCCategoryGetValue = vmCCategory != null ? vmCCategory.getValue() : null;
                vmCCategoryGetValueName = vmCCategoryGetValue != null ? vmCCategoryGetValue.getName() : null;
            }
            if ((dirtyFlags & 0x6000040L) != 0) {
                LiveData<String> vmCLocationError = vmC != null ? vmC.getLocationError() : null;
                updateLiveDataRegistration(6, vmCLocationError);
                vmCLocationErrorGetValue = vmCLocationError != null ? vmCLocationError.getValue() : null;
            }
            // Depends only on the view-model and invalidate bits, because these listeners are
            // plain getters and are not observed. With no view model they stay null, and the four
            // inputs get null listeners.
            if ((dirtyFlags & 0x6000000L) != 0 && vmC != null) {
                vmCOnDurationClick = vmC.getOnDurationClick();
                vmCOnExtraClick = vmC.getOnExtraClick();
                vmCOnLocationClick = vmC.getOnLocationClick();
                vmCOnTimeClick = vmC.getOnTimeClick();
            }
            if ((dirtyFlags & 0x6000080L) != 0) {
                LiveData<String> vmCEmailError = vmC != null ? vmC.getEmailError() : null;
                updateLiveDataRegistration(7, vmCEmailError);
                vmCEmailErrorGetValue = vmCEmailError != null ? vmCEmailError.getValue() : null;
            }
            if ((dirtyFlags & 0x6000100L) != 0) {
                // The description is observed under id 8, and its handler sets bit 0x100.
                LiveData<String> vmCPhone = vmC != null ? vmC.getDescription() : null;
                updateLiveDataRegistration(8, vmCPhone);
                vmCPhoneGetValue = vmCPhone != null ? vmCPhone.getValue() : null;
            }
            if ((dirtyFlags & 0x6000200L) != 0) {
                LiveData<String> vmCNameError = vmC != null ? vmC.getNameError() : null;
                updateLiveDataRegistration(9, vmCNameError);
                vmCNameErrorGetValue = vmCNameError != null ? vmCNameError.getValue() : null;
            }
            if ((dirtyFlags & 0x6000400L) != 0) {
                LiveData<String> vmCContact = vmC != null ? vmC.getContact() : null;
                updateLiveDataRegistration(10, vmCContact);
                vmCContactGetValue = vmCContact != null ? vmCContact.getValue() : null;
            }
            if ((dirtyFlags & 0x6000800L) != 0) {
                LiveData<Boolean> vmCFormValid = vmC != null ? vmC.getFormValid() : null;
                updateLiveDataRegistration(11, vmCFormValid);
                // safeUnbox turns a null Boolean into false, so a missing view model or an unset
                // formValid leaves submitButton disabled.
                vmCFormValidGetValueBoolean = ViewDataBinding.safeUnbox(vmCFormValid != null ? vmCFormValid.getValue() : null);
            }
            if ((dirtyFlags & 0x6001000L) != 0) {
                LiveData<String> vmCTitleError = vmC != null ? vmC.getTitleError() : null;
                updateLiveDataRegistration(12, vmCTitleError);
                vmCTitleErrorGetValue = vmCTitleError != null ? vmCTitleError.getValue() : null;
            }
            if ((dirtyFlags & 0x6002000L) != 0) {
                LiveData<String> vmCDurationValueError = vmC != null ? vmC.getDurationValueError() : null;
                updateLiveDataRegistration(13, vmCDurationValueError);
                vmCDurationValueErrorGetValue = vmCDurationValueError != null ? vmCDurationValueError.getValue() : null;
            }
            if ((dirtyFlags & 0x6004000L) != 0) {
                // Uses updateRegistration because ObservableInt is an Observable, not LiveData; a
                // missing indicator reads as 0.
                ObservableInt vmCLoadingIndicator = vmC != null ? vmC.getLoadingIndicator() : null;
                updateRegistration(14, vmCLoadingIndicator);
                vmCLoadingIndicatorGet = vmCLoadingIndicator != null ? vmCLoadingIndicator.get() : 0;
            }
            if ((dirtyFlags & 0x6008000L) != 0) {
                LiveData<String> vmCPhone2 = vmC != null ? vmC.getPhone() : null;
                updateLiveDataRegistration(15, vmCPhone2);
                vmCPhone2GetValue = vmCPhone2 != null ? vmCPhone2.getValue() : null;
            }
            if ((dirtyFlags & 0x6010000L) != 0) {
                LiveData<String> vmCTitle = vmC != null ? vmC.getTitle() : null;
                updateLiveDataRegistration(16, vmCTitle);
                vmCTitleGetValue = vmCTitle != null ? vmCTitle.getValue() : null;
            }
            if ((dirtyFlags & 0x6020000L) != 0) {
                LiveData<String> vmCContactError = vmC != null ? vmC.getContactError() : null;
                updateLiveDataRegistration(17, vmCContactError);
                vmCContactErrorGetValue = vmCContactError != null ? vmCContactError.getValue() : null;
            }
            if ((dirtyFlags & 0x6040000L) != 0) {
                LiveData<String> vmCDuration = vmC != null ? vmC.getDuration() : null;
                updateLiveDataRegistration(18, vmCDuration);
                vmCDurationGetValue = vmCDuration != null ? vmCDuration.getValue() : null;
            }
            if ((dirtyFlags & 0x6080000L) != 0) {
                LiveData<String> vmCPhone2Error = vmC != null ? vmC.getPhoneError() : null;
                updateLiveDataRegistration(19, vmCPhone2Error);
                vmCPhone2ErrorGetValue = vmCPhone2Error != null ? vmCPhone2Error.getValue() : null;
            }
            if ((dirtyFlags & 0x6100000L) != 0) {
                LiveData<String> vmCDateError = vmC != null ? vmC.getDateError() : null;
                updateLiveDataRegistration(20, vmCDateError);
                vmCDateErrorGetValue = vmCDateError != null ? vmCDateError.getValue() : null;
            }
            if ((dirtyFlags & 0x6200000L) != 0) {
                LiveData<String> vmCName = vmC != null ? vmC.getName() : null;
                updateLiveDataRegistration(21, vmCName);
                vmCNameGetValue = vmCName != null ? vmCName.getValue() : null;
            }
            if ((dirtyFlags & 0x6400000L) != 0) {
                LiveData<String> vmCEmail = vmC != null ? vmC.getEmail() : null;
                updateLiveDataRegistration(22, vmCEmail);
                vmCEmailGetValue = vmCEmail != null ? vmCEmail.getValue() : null;
            }
            if ((dirtyFlags & 0x6800000L) != 0) {
                LiveData<String> vmCLocationName = vmC != null ? vmC.getLocationName() : null;
                updateLiveDataRegistration(23, vmCLocationName);
                vmCLocationNameGetValue = vmCLocationName != null ? vmCLocationName.getValue() : null;
            }
            // 0x7000000 is 0x6000000 plus bit 0x1000000, the duration error's own bit, not a
            // different rule.
            if ((dirtyFlags & 0x7000000L) != 0) {
                LiveData<String> vmCDurationError = vmC != null ? vmC.getDurationError() : null;
                updateLiveDataRegistration(24, vmCDurationError);
                vmCDurationErrorGetValue = vmCDurationError != null ? vmCDurationError.getValue() : null;
            }
        }
        // Only the invalidate bit wires the listeners and watchers, so they are attached once per
        // invalidateAll. A later setViewModel does not need to rewire them, because each watcher
        // and onItemClick reads communicateModel when it fires.
        if ((dirtyFlags & 0x4000000L) != 0) {
            this.inputButton.setOnClick(this.primaryClickListener);
            SchwabeEditTextBindingKt.setInverseBindingListener(this.firstInput, firstInputWatcher);
            SchwabeEditTextBindingKt.setInverseBindingListener(this.secondInput, secondInputWatcher);
            SchwabeEditTextBindingKt.setInverseBindingListener(this.thirdInput, thirdInputWatcher);
            SchwabeEditTextBindingKt.setInverseBindingListener(this.fourthInput, fourthInputWatcher);
            SchwabeEditTextBindingKt.setInverseBindingListener(this.fifthInput, fifthInputWatcher);
            this.submitButton.setOnClickListener(this.submitClickListener);
            SchwabeEditTextBindingKt.setInverseBindingListener(this.sixthInput, sixthInputWatcher);
            SchwabeEditTextBindingKt.setInverseBindingListener(this.seventhInput, seventhInputWatcher);
            SchwabeEditTextBindingKt.setInverseBindingListener(this.eighthInput, eighthInputWatcher);
            SchwabeEditTextBindingKt.setInverseBindingListener(this.ninthInput, ninthInputWatcher);
            SchwabeEditTextBindingKt.setInverseBindingListener(this.tenthInput, tenthInputWatcher);
            SchwabeEditTextBindingKt.setInverseBindingListener(this.eleventhInput, eleventhInputWatcher);
            SchwabeEditTextBindingKt.setInverseBindingListener(this.twelfthInput, twelfthInputWatcher);
        }
        // From here each update repeats the mask of the read that produced its local. If a mask
        // were changed on one side only, a view could be given the null default instead of its
        // real value.
        if ((dirtyFlags & 0x6000020L) != 0) {
            this.inputButton.setText(vmCCategoryGetValueName);
        }
        if ((dirtyFlags & 0x6001000L) != 0) {
            this.firstInput.setError(vmCTitleErrorGetValue);
        }
        if ((dirtyFlags & 0x6010000L) != 0) {
            // The title goes in after the first input's error. Both depend on the view-model and
            // invalidate bits, so both are applied when a view model is set.
            SchwabeEditTextBindingKt.setText(this.firstInput, vmCTitleGetValue);
        }
        if ((dirtyFlags & 0x6000200L) != 0) {
            this.secondInput.setError(vmCNameErrorGetValue);
        }
        if ((dirtyFlags & 0x6200000L) != 0) {
            SchwabeEditTextBindingKt.setText(this.secondInput, vmCNameGetValue);
        }
        if ((dirtyFlags & 0x6000100L) != 0) {
            // The third input gets text only; no error value is bound to it.
            SchwabeEditTextBindingKt.setText(this.thirdInput, vmCPhoneGetValue);
        }
        if ((dirtyFlags & 0x6000001L) != 0) {
            // The fourth input also gets text only, from the link value.
            SchwabeEditTextBindingKt.setText(this.fourthInput, vmCLinkGetValue);
        }
        if ((dirtyFlags & 0x6020000L) != 0) {
            this.fifthInput.setError(vmCContactErrorGetValue);
        }
        if ((dirtyFlags & 0x6000400L) != 0) {
            SchwabeEditTextBindingKt.setText(this.fifthInput, vmCContactGetValue);
        }
        if ((dirtyFlags & 0x6000800L) != 0) {
            // Enables or disables submitButton; the view-model and invalidate bits alone force
            // this update too.
            this.submitButton.setEnabled(vmCFormValidGetValueBoolean);
        }
        if ((dirtyFlags & 0x6004000L) != 0) {
            // Passes the raw count; any view-model or invalidate change re-applies it, using 0
            // when there is no indicator.
            ViewExtensions.setGoneUnlessPositive(this.contentLayout, vmCLoadingIndicatorGet);
        }
        if ((dirtyFlags & 0x6000040L) != 0) {
            this.sixthInput.setError(vmCLocationErrorGetValue);
        }
        if ((dirtyFlags & 0x6000004L) != 0) {
            SchwabeEditTextBindingKt.setText(this.sixthInput, vmCLocationGetValue);
        }
        if ((dirtyFlags & 0x6000008L) != 0) {
            this.seventhInput.setError(vmCLocationNameErrorGetValue);
        }
        // All four click listeners are reassigned together, so replacing the view model replaces
        // or clears all of them at once.
        if ((dirtyFlags & 0x6000000L) != 0) {
            this.seventhInput.setOnClick(vmCOnLocationClick);
            this.eighthInput.setOnClick(vmCOnDurationClick);
            this.ninthInput.setOnClick(vmCOnTimeClick);
            this.tenthInput.setOnClick(vmCOnExtraClick);
        }
        if ((dirtyFlags & 0x6800000L) != 0) {
            SchwabeEditTextBindingKt.setText(this.seventhInput, vmCLocationNameGetValue);
        }
        // Same duration-error mask as the read step, 0x7000000.
        if ((dirtyFlags & 0x7000000L) != 0) {
            this.eighthInput.setError(vmCDurationErrorGetValue);
        }
        if ((dirtyFlags & 0x6040000L) != 0) {
            SchwabeEditTextBindingKt.setText(this.eighthInput, vmCDurationGetValue);
        }
        if ((dirtyFlags & 0x6100000L) != 0) {
            this.ninthInput.setError(vmCDateErrorGetValue);
        }
        if ((dirtyFlags & 0x6000010L) != 0) {
            SchwabeEditTextBindingKt.setText(this.ninthInput, vmCDateGetValue);
        }
        if ((dirtyFlags & 0x6002000L) != 0) {
            this.tenthInput.setError(vmCDurationValueErrorGetValue);
        }
        if ((dirtyFlags & 0x6000002L) != 0) {
            SchwabeEditTextBindingKt.setText(this.tenthInput, vmCDurationValueGetValue);
        }
        if ((dirtyFlags & 0x6080000L) != 0) {
            this.eleventhInput.setError(vmCPhone2ErrorGetValue);
        }
        if ((dirtyFlags & 0x6008000L) != 0) {
            SchwabeEditTextBindingKt.setText(this.eleventhInput, vmCPhone2GetValue);
        }
        if ((dirtyFlags & 0x6000080L) != 0) {
            this.twelfthInput.setError(vmCEmailErrorGetValue);
        }
        if ((dirtyFlags & 0x6400000L) != 0) {
            // Email text is applied last; the order among these independent updates carries no
            // dependency.
            SchwabeEditTextBindingKt.setText(this.twelfthInput, vmCEmailGetValue);
        }
    }

    /**
     * When buttons are clicked they perform a method in the current vm
     */
    @Override
    public final void onItemClick(int idButton, View view) {

                // The flag only records whether a view model was present; a click with no view
                // model is dropped without error.
                boolean objectIsInitialized = false;
        // Id 1 comes from the category input button and calls openCategoryPicker. Id 2 comes from
        // submitButton and calls submitEvent. Any other id falls through and does nothing.
        switch (idButton) {
            case 1: {
                CommunicateEventViewModel vm = this.communicateModel;
                objectIsInitialized = vm != null;
                if (objectIsInitialized) {
                    vm.openCategoryPicker();
                }
                break;
            }
            case 2: {
                CommunicateEventViewModel vm1 = this.communicateModel;
                objectIsInitialized = vm1 != null;
                if (objectIsInitialized) {
                    vm1.submitEvent();
                }
                break;
            }
        }
    }

    /**
     * Reports pending work whenever any bit is set, including the view-model and invalidate bits,
     * so before the first pass it is true.
     */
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
     * Assigns rather than ORs, so any field bits already set are dropped. Nothing is lost, because
     * the invalidate bit is part of every mask and makes the next pass refresh every value and
     * rewire the listeners.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4000000L;
        }
        requestRebind();
    }

    /**
     * localFieldId is the registration id passed to updateLiveDataRegistration or
     * updateRegistration, so case n always sets bit 1<<n. The casts rely on each id having been
     * registered with the matching type, for example the ObservableInt at 14 and the EventCategory
     * value at 5.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onPrimaryTextChanged((DistinctLiveData<String>) object, fieldId);
            case 1:
                return onSecondaryTextChanged((DistinctLiveData<String>) object, fieldId);
            case 2:
                return onTertiaryTextChanged((DistinctLiveData<String>) object, fieldId);
            case 3:
                return onQuaternaryTextChanged((DistinctLiveData<String>) object, fieldId);
            case 4:
                return onQuinaryTextChanged((DistinctLiveData<String>) object, fieldId);
            case 5:
                return onCategoryChanged((DistinctLiveData<EventCategory>) object, fieldId);
            case 6:
                return onSenaryTextChanged((DistinctLiveData<String>) object, fieldId);
            case 7:
                return onSeptenaryTextChanged((DistinctLiveData<String>) object, fieldId);
            case 8:
                return onOctonaryTextChanged((DistinctLiveData<String>) object, fieldId);
            case 9:
                return onNonaryTextChanged((DistinctLiveData<String>) object, fieldId);
            case 10:
                return onDenaryTextChanged((DistinctLiveData<String>) object, fieldId);
            case 11:
                return onFlagChanged((DistinctLiveData<Boolean>) object, fieldId);
            case 12:
                return onUndenaryTextChanged((DistinctLiveData<String>) object, fieldId);
            case 13:
                return onDuodenaryTextChanged((DistinctLiveData<String>) object, fieldId);
            case 14:
                return onCountChanged((ObservableInt) object, fieldId);
            case 15:
                return onTredecimalTextChanged((DistinctLiveData<String>) object, fieldId);
            case 16:
                return onQuattuordecimalTextChanged((DistinctLiveData<String>) object, fieldId);
            case 17:
                return onQuindecimalTextChanged((DistinctLiveData<String>) object, fieldId);
            case 18:
                return onSexdecimalTextChanged((DistinctLiveData<String>) object, fieldId);
            case 19:
                return onIconChanged((DistinctLiveData<String>) object, fieldId);
            case 20:
                return onSeptendecimalTextChanged((DistinctLiveData<String>) object, fieldId);
            case 21:
                return onOctodecimalTextChanged((DistinctLiveData<String>) object, fieldId);
            case 22:
                return onNovendecimalTextChanged((DistinctLiveData<String>) object, fieldId);
            case 23:
                return onVigesimalTextChanged((DistinctLiveData<String>) object, fieldId);
            case 24:
                return onOctoTextChanged((DistinctLiveData<String>) object, fieldId);
            // Ids outside 0 to 24 are not handled and cause no rebind.
            default:
                return false;
        }
    }

    /**
     * Sets the view-model bit, which is in every read mask, so the next pass re-reads every value
     * from the new model, moves all 25 registrations onto its objects and reapplies every view.
     * Passing null clears registrations and shows the defaults. notifyPropertyChanged(8) uses the
     * same id that setVariable accepts.
     */
    public void setViewModel(@Nullable CommunicateEventViewModel ViewModel) {
        this.communicateModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x2000000L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    /**
     * Accepts only variable id 8 and returns false for any other id so the caller can tell it was
     * not applied. An object that is not a CommunicateEventViewModel fails the cast with a
     * ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object object) {
        boolean variableSet = true;
        if (8 == variableId) {
            setViewModel((CommunicateEventViewModel) object);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
