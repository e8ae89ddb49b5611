/*
 * Binds an event-detail bottom sheet to an EventDetailViewModel. The view model's observable
 * fields for the event, four trait items, website visibility and website host are read and pushed
 * into text views, visibility helpers and four included trait-item bindings. Each observed value
 * has a local field id and a dirty bit. A change callback reaches onFieldChange, which sets that
 * bit, and the next executeBindings pass re-reads only the groups whose bits are set before
 * flushing the included bindings. Three click listeners send taps back through onItemClick to
 * view-model actions.
 */
package de.ka.jamit.schwabe.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import de.ka.jamit.schwabe.listeners.PositionClickListener;
import de.ka.jamit.schwabe.repo.api.models.Event;
import de.ka.jamit.schwabe.ui.events.detail.DetailTraitItem;
import de.ka.jamit.schwabe.ui.events.detail.EventDetailBindingKt;
import de.ka.jamit.schwabe.ui.events.detail.EventDetailViewModel;
import de.ka.jamit.schwabe.utils.ViewExtensions;

public class FragmentEventDetailBottomsheetBindingImpl extends FragmentEventDetailBottomsheetBinding implements PositionClickListener.ItemClickListener {

    /**
     * Declares the four included trait-item layouts that sit inside binding slot 2 and land in
     * slots 13 to 16 of the 24-slot bindings array.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    @Nullable
    private static final SparseIntArray VIEW_IDS;

    static {
        INCLUDES = new ViewDataBinding.IncludedLayouts(24);
        INCLUDES.setIncludes(2, new String[]{"layout_events_detail_trait_item", "layout_events_detail_trait_item", "layout_events_detail_trait_item", "layout_events_detail_trait_item"}, new int[]{13, 14, 15, 16}, new int[]{de.seracom.psa.R.layout.layout_events_detail_trait_item,
                de.seracom.psa.R.layout.layout_events_detail_trait_item, de.seracom.psa.R.layout.layout_events_detail_trait_item, de.seracom.psa.R.layout.layout_events_detail_trait_item});
        // Slots 17 to 23 hold views that have ids but no bound expression, so mapBindings can find
        // them and pass them to the base constructor.
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(de.seracom.psa.R.id.handle, 17);
        VIEW_IDS.put(de.seracom.psa.R.id.event_details_head_information, 18);
        VIEW_IDS.put(de.seracom.psa.R.id.label_description, 19);
        VIEW_IDS.put(de.seracom.psa.R.id.separator_2, 20);
        VIEW_IDS.put(de.seracom.psa.R.id.label_points, 21);
        VIEW_IDS.put(de.seracom.psa.R.id.separator_3, 22);
        VIEW_IDS.put(de.seracom.psa.R.id.label_place, 23);
    }

    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    private final LinearLayout containerLayout;
    /**
     * The three listeners are built once in the constructor with ids 3, 2 and 1. They are attached
     * to views only in executeBindings, when the 0x10000 bit is set.
     */
    @NonNull
    private final View.OnClickListener firstClickListener;
    @NonNull
    private final View.OnClickListener secondClickListener;
    @NonNull
    private final View.OnClickListener thirdClickListener;
    // one bit per observed value that still has to be rebound
    private long dirtyFlags = -1;

    /**
     * Collects all 24 view slots from the inflated root in one tree walk, then hands them to the
     * private constructor that casts and stores them.
     */
    public FragmentEventDetailBottomsheetBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, INCLUDES, VIEW_IDS));
    }

    /**
     * Called for a registered observable with the local id it was registered under, and maps each
     * id to one dirty bit. Returning true asks the framework for a rebind; an unknown id returns
     * false and schedules nothing.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                return onChangeEventDetailItem((DetailTraitItem) object, fieldId);
            }
            case 1: {
                return onChangeEventDetailItemThree((DetailTraitItem) object, fieldId);
            }
            case 2: {
                return onChangeTraitItemFour((EventDetailBinding) object, fieldId);
            }
            case 3: {
                return onChangeEventDetailItemTwo((DetailTraitItem) object, fieldId);
            }
            case 4: {
                return onChangeEventDetailListThree((androidx.databinding.ObservableField<DetailTraitItem>) object, fieldId);
            }
            case 5: {
                return onChangeEventDetailListFour((androidx.databinding.ObservableField<DetailTraitItem>) object, fieldId);
            }
            case 6: {
                return onChangeTraitItemTwo((EventDetailBinding) object, fieldId);
            }
            case 7: {
                return onChangeEventDetailListTwo((androidx.databinding.ObservableField<DetailTraitItem>) object, fieldId);
            }
            case 8: {
                return onChangeEventLiveData((androidx.databinding.ObservableField<Event>) object, fieldId);
            }
            case 9: {
                return onChangeEventDetailList((androidx.databinding.ObservableField<DetailTraitItem>) object, fieldId);
            }
            case 10: {
                return onChangeEventDetailItemFour((DetailTraitItem) object, fieldId);
            }
            case 11: {
                return onChangeTraitItemThree((EventDetailBinding) object, fieldId);
            }
            case 12: {
                return onChangeBooleanLiveData((androidx.databinding.ObservableBoolean) object, fieldId);
            }
            case 13: {
                return onChangeTraitItemOne((EventDetailBinding) object, fieldId);
            }
            case 14: {
                return onChangeStringLiveData((androidx.databinding.ObservableField<String>) object, fieldId);
            }
        }
        return false;
    }

    /**
     * Every onChange handler has the same shape: only fieldId 0, the whole-object change signal,
     * sets the bit. Any other property id returns false and causes no rebind.
     */
    private boolean onChangeTraitItemOne(EventDetailBinding traitItem, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeTraitItemTwo(EventDetailBinding traitItem, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeTraitItemThree(EventDetailBinding traitItem, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeTraitItemFour(EventDetailBinding traitItem, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Each trait pairs a field bit (0x200, 0x80, 0x10, 0x20) with an item bit (0x1, 0x8, 0x2,
     * 0x400) in one group mask. Replacing the field's value and changing the item itself therefore
     * rebind the same included view.
     */
    private boolean onChangeEventDetailList(androidx.databinding.ObservableField<DetailTraitItem> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeEventDetailItem(DetailTraitItem item, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeEventDetailListTwo(androidx.databinding.ObservableField<DetailTraitItem> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeEventDetailItemTwo(DetailTraitItem item, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeEventLiveData(androidx.databinding.ObservableField<Event> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeEventDetailListThree(androidx.databinding.ObservableField<DetailTraitItem> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeEventDetailItemThree(DetailTraitItem item, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeBooleanLiveData(androidx.databinding.ObservableBoolean liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeEventDetailListFour(androidx.databinding.ObservableField<DetailTraitItem> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeEventDetailItemFour(DetailTraitItem item, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeStringLiveData(androidx.databinding.ObservableField<String> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Passes the owner on to all four included bindings so they observe with the same lifecycle as
     * this binding.
     */
    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mIncludedFirst.setLifecycleOwner(lifecycleOwner);
        mIncludedThird.setLifecycleOwner(lifecycleOwner);
        mIncludedFourth.setLifecycleOwner(lifecycleOwner);
        mIncludedSecond.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Accepts only variable id 8, the view model. Any other id returns false, which tells the
     * caller the variable does not belong to this layout.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (8 == variableId) {
            setViewModel((EventDetailViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Runs one binding pass. It takes and clears the dirty bits, re-reads each group whose bits
     * are set, attaches listeners on a full invalidate, writes the views, and then runs pending
     * work of the included bindings.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copying and zeroing under the same lock the change handlers use means a change that
        // arrives mid-pass sets a fresh bit for the next pass instead of being wiped.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Every local starts at null, false or 0. So when the view model or an observable is null,
        // the matching views get empty text, 0 points or a false visibility flag.
        @Nullable
        java.lang.String viewModelTagVariableName = null;
        boolean websiteVisibility = false;
        java.lang.String streetCityValue = null;
        java.lang.String subtitleText = null;
        java.lang.String descriptionText = null;
        java.lang.String viewModelTagValueText = null;
        int pointsValue = 0;
        @Nullable
        DetailTraitItem firstTraitItem = null;
        @Nullable
        DetailTraitItem secondTraitItem = null;
        @Nullable
        DetailTraitItem thirdTraitItem = null;
        @Nullable
        DetailTraitItem fourthTraitItem = null;
        @Nullable
        Event eventItem = null;
        @Nullable
        EventDetailViewModel viewModel = mViewModel;
        // 0x1d7bb is the union of the group masks below, which include the view-model bit 0x8000
        // and the full-invalidate bit 0x10000. If none of those bits is set, no view-model value
        // is read at all.
        if ((dirtyFlags & 0x1d7bbL) != 0) {
            // Specialist-area group: bits 0x10 (field replaced), 0x2 (item changed), 0x8000 or
            // 0x10000. Example: setting a new item on the field fires id 4 and sets 0x10; 0x10 &
            // 0x18012 is non-zero, so this block re-reads and mIncludedThird is rebound.
            if ((dirtyFlags & 0x18012L) != 0) {
                androidx.databinding.ObservableField<DetailTraitItem> thirdTraitItemField;
                if (viewModel != null) {
                    thirdTraitItemField = viewModel.getSpecialistAreaTrait();
                } else {
                    thirdTraitItemField = null;
                }
                // Registering under id 4 moves the observer to the current field, or drops it when
                // the field is null. Later changes return through onFieldChange case 4.
                updateRegistration(4, thirdTraitItemField);

                if (thirdTraitItemField != null) {
                    thirdTraitItem = thirdTraitItemField.get();
                }
                // Registering the item after get() makes the id 1 observer follow whichever item
                // the field now holds, so edits inside that item also trigger a rebind.
                updateRegistration(1, thirdTraitItem);
            }
            // Time group, same pattern: field id 5 (bit 0x20) and item id 10 (bit 0x400), feeding
            // mIncludedFourth.
            if ((dirtyFlags & 0x18420L) != 0) {
                androidx.databinding.ObservableField<DetailTraitItem> fourthTraitItemField;
                if (viewModel != null) {
                    fourthTraitItemField = viewModel.getTimeTrait();
                } else {
                    fourthTraitItemField = null;
                }
                updateRegistration(5, fourthTraitItemField);

                if (fourthTraitItemField != null) {
                    fourthTraitItem = fourthTraitItemField.get();
                }
                updateRegistration(10, fourthTraitItem);
            }
            // Date group: field id 7 (bit 0x80) and item id 3 (bit 0x8), feeding mIncludedSecond.
            if ((dirtyFlags & 0x18088L) != 0) {
                androidx.databinding.ObservableField<DetailTraitItem> secondTraitItemField;
                if (viewModel != null) {
                    secondTraitItemField = viewModel.getDateTrait();
                } else {
                    secondTraitItemField = null;
                }
                updateRegistration(7, secondTraitItemField);

                if (secondTraitItemField != null) {
                    secondTraitItem = secondTraitItemField.get();
                }
                updateRegistration(3, secondTraitItem);
            }
            // Only the event field is registered here (id 8, bit 0x100), not the Event object.
            // This binding therefore re-reads the event when the field is set or on a view-model
            // change or full invalidate.
            if ((dirtyFlags & 0x18100L) != 0) {
                androidx.databinding.ObservableField<Event> eventField;
                if (viewModel != null) {
                    eventField = viewModel.getEventLiveData();
                } else {
                    eventField = null;
                }
                updateRegistration(8, eventField);

                if (eventField != null) {
                    eventItem = eventField.get();
                }

                // A null event leaves all five values at their defaults, so the texts are cleared
                // and the points helper gets 0.
                if (eventItem != null) {
                    viewModelTagValueText = eventItem.getVenue();
                    viewModelTagVariableName = eventItem.getName();
                    pointsValue = eventItem.getCmePoints();
                    descriptionText = eventItem.getDescription();
                    streetCityValue = eventItem.getStreetCity();
                }
            }
            // Category group: field id 9 (bit 0x200) and item id 0 (bit 0x1), feeding
            // mIncludedFirst.
            if ((dirtyFlags & 0x18201L) != 0) {
                androidx.databinding.ObservableField<DetailTraitItem> firstTraitItemField;
                if (viewModel != null) {
                    firstTraitItemField = viewModel.getCategoryTrait();
                } else {
                    firstTraitItemField = null;
                }
                updateRegistration(9, firstTraitItemField);

                if (firstTraitItemField != null) {
                    firstTraitItem = firstTraitItemField.get();
                }
                updateRegistration(0, firstTraitItem);
            }
            // The website flag is observed under id 12 (bit 0x1000). A null view model or null
            // field leaves it false.
            if ((dirtyFlags & 0x19000L) != 0) {
                androidx.databinding.ObservableBoolean websiteVisibilityField;
                if (viewModel != null) {
                    websiteVisibilityField = viewModel.getWebsiteVisible();
                } else {
                    websiteVisibilityField = null;
                }
                updateRegistration(12, websiteVisibilityField);

                if (websiteVisibilityField != null) {
                    websiteVisibility = websiteVisibilityField.get();
                }
            }
            // Website host is observed under id 14 (bit 0x4000), and its text ends up on
            // mFooterText.
            if ((dirtyFlags & 0x1c000L) != 0) {
                androidx.databinding.ObservableField<String> footerTextField;
                if (viewModel != null) {
                    footerTextField = viewModel.getWebsiteHost();
                } else {
                    footerTextField = null;
                }
                updateRegistration(14, footerTextField);

                if (footerTextField != null) {
                    subtitleText = footerTextField.get();
                }
            }
        }
        // The listeners never need rebinding because each click reads mViewModel at that moment.
        // They are attached only on a full invalidate, which the constructor triggers.
        if ((dirtyFlags & 0x10000L) != 0) {
            this.mPrimaryButton.setOnClickListener(this.firstClickListener);
            this.mSecondaryButton.setOnClickListener(this.secondClickListener);
            this.mFooterText.setOnClickListener(this.thirdClickListener);
        }
        // The group masks are repeated so each view is written only when its inputs were
        // recomputed in this pass. Otherwise the default locals would overwrite it with null.
        if ((dirtyFlags & 0x18201L) != 0) {
            this.mIncludedFirst.setDetailViewModel(firstTraitItem);
        }
        if ((dirtyFlags & 0x18088L) != 0) {
            this.mIncludedSecond.setDetailViewModel(secondTraitItem);
        }
        if ((dirtyFlags & 0x18100L) != 0) {
            // Binding goes by event field: mTitle gets the description, mDateText the venue,
            // mLocationText the CME points via setPointsText, mDescriptionText the street and
            // city, and mCountText the name.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mTitle, descriptionText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mDateText, viewModelTagValueText);
            EventDetailBindingKt.setPointsText(this.mLocationText, pointsValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mDescriptionText, streetCityValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mCountText, viewModelTagVariableName);
        }
        if ((dirtyFlags & 0x18012L) != 0) {
            this.mIncludedThird.setDetailViewModel(thirdTraitItem);
        }
        if ((dirtyFlags & 0x19000L) != 0) {
            // One flag drives four views together: subtitle, divider, spacer and the footer text.
            ViewExtensions.setGoneUnlessTrue(this.mSubtitle, websiteVisibility);
            ViewExtensions.setGoneUnlessTrue(this.mDivider, websiteVisibility);
            ViewExtensions.setGoneUnlessTrue(this.mSpacer, websiteVisibility);
            ViewExtensions.setGoneUnlessTrue(this.mFooterText, websiteVisibility);
        }
        if ((dirtyFlags & 0x18420L) != 0) {
            this.mIncludedFourth.setDetailViewModel(fourthTraitItem);
        }
        if ((dirtyFlags & 0x1c000L) != 0) {
            // mFooterText shows the host, carries the listener whose id 1 maps to openWebsite, and
            // takes its visibility from the website flag above.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mFooterText, subtitleText);
        }
        // Included bindings are flushed last, so they bind the trait items handed to them earlier
        // in this same pass without waiting for a separate rebind.
        ViewDataBinding.executeBindingsOn(mIncludedFirst);
        ViewDataBinding.executeBindingsOn(mIncludedThird);
        ViewDataBinding.executeBindingsOn(mIncludedFourth);
        ViewDataBinding.executeBindingsOn(mIncludedSecond);
    }

    /**
     * Reports pending work if any of this binding's own bits is set or any of the four included
     * bindings still has work. It stops at the first hit.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (mIncludedFirst.hasPendingBindings()) {
            return true;
        }
        if (mIncludedThird.hasPendingBindings()) {
            return true;
        }
        if (mIncludedFourth.hasPendingBindings()) {
            return true;
        }
        if (mIncludedSecond.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Assigns 0x10000 rather than ORing it. That bit lies in every group mask, so on its own it
     * makes the next pass rebind everything, listeners included. The included bindings are
     * invalidated before the rebind is requested.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x10000L;
        }
        mIncludedFirst.invalidateAll();
        mIncludedThird.invalidateAll();
        mIncludedFourth.invalidateAll();
        mIncludedSecond.invalidateAll();
        requestRebind();
    }

    /**
     * The reference is stored before bit 0x8000 is raised, so the pass started by requestRebind
     * reads the new model. Because 0x8000 is in every view-model group mask, all groups re-read
     * and re-register against it.
     */
    public void setViewModel(@Nullable EventDetailViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x8000L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    /**
     * Maps listener ids to actions: 1 opens the website, 2 shows on map, 3 opens the map.
     * mViewModel is read at click time, and a click with no view model does nothing.
     */
    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) {
        switch (sourceId) {
            case 1: {
                EventDetailViewModel viewModel = mViewModel;
                boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.openWebsite();
                }
                break;
            }
            case 2: {
                EventDetailViewModel viewModel = mViewModel;
                boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.showOnMap();
                }
                break;
            }
            case 3: {
                EventDetailViewModel viewModel = mViewModel;
                boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.openMap();
                }
                break;
            }
        }
    }

    /**
     * Casts the mapped slots into the base binding's typed fields. 15 is the number of observed
     * local ids (0 to 14) that onFieldChange handles.
     */
    private FragmentEventDetailBottomsheetBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        super(bindingComponent, root, 15
                , (MaterialButton) bindings[12]
                , (MaterialButton) bindings[11]
                , (EventDetailBinding) bindings[13]
                , (EventDetailBinding) bindings[16]
                , (TextView) bindings[4]
                , (LinearLayout) bindings[18]
                , (EventDetailBinding) bindings[14]
                , (MaterialButton) bindings[17]
                , (TextView) bindings[19]
                , (TextView) bindings[23]
                , (TextView) bindings[21]
                , (TextView) bindings[6]
                , (TextView) bindings[9]
                , (TextView) bindings[8]
                , (View) bindings[3]
                , (View) bindings[20]
                , (View) bindings[22]
                , (View) bindings[5]
                , (TextView) bindings[10]
                , (EventDetailBinding) bindings[15]
                , (TextView) bindings[1]
                , (TextView) bindings[7]
        );
        // Clearing tags removes the markers mapBindings used to locate these views, so the views
        // keep no leftover tag values.
        this.mPrimaryButton.setTag(null);
        this.mSecondaryButton.setTag(null);
        // Registering each included binding as contained links it to this binding as its parent.
        setContainedBinding(this.mIncludedFirst);
        setContainedBinding(this.mIncludedSecond);
        this.mTitle.setTag(null);
        setContainedBinding(this.mIncludedThird);
        this.mSubtitle.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.containerLayout = (LinearLayout) bindings[2];
        this.containerLayout.setTag(null);
        this.mDateText.setTag(null);
        this.mLocationText.setTag(null);
        this.mDivider.setTag(null);
        this.mSpacer.setTag(null);
        this.mDescriptionText.setTag(null);
        setContainedBinding(this.mIncludedFourth);
        this.mCountText.setTag(null);
        this.mFooterText.setTag(null);
        setRootTag(root);
        // These ids match onItemClick: the primary button (3) opens the map, the secondary button
        // (2) shows on map, and the footer text (1) opens the website.
        this.firstClickListener = new PositionClickListener(this, 3);
        this.secondClickListener = new PositionClickListener(this, 2);
        this.thirdClickListener = new PositionClickListener(this, 1);
        // Called last, after every final field is assigned, so the first pass finds all views and
        // listeners in place.
        invalidateAll();
    }
}
