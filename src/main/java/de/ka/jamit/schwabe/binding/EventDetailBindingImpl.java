/*
 * Binds the event-detail screen to an EventDetailScreenViewModel using dirty bits. Each observable
 * the view model exposes is registered under a slot number. When one changes, onFieldChange ORs
 * that slot's bit into mDirtyFlags and the base class schedules a rebind. executeBindings then
 * takes and clears the flags and re-reads only the groups whose mask matches. It pushes the values
 * into text views, visibility helpers and four nested trait bindings, and then runs those nested
 * bindings. Three PositionClickListener instances send button clicks back into onItemClick, which
 * calls the view model according to position.
 */
package de.ka.jamit.schwabe.binding;

public class EventDetailBindingImpl extends FragmentEventDetailBinding implements de.ka.jamit.schwabe.listeners.PositionClickListener.ItemClickListener {

    private static final  androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final  android.util.SparseIntArray sViewsWithIds;
    static {
        // The 23 slots match the size of the array that mapBindings fills. Slot 2
        // (traitsContainer) includes four copies of layout_events_detail_trait_item, whose
        // bindings land at indices 13 to 16. The private constructor casts those indices to
        // firstTrait, thirdTrait, fourthTrait and secondTrait, in that order.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(23);
        sIncludes.setIncludes(
            2,
            new String[] {"layout_events_detail_trait_item", "layout_events_detail_trait_item", "layout_events_detail_trait_item", "layout_events_detail_trait_item"},
            new int[] {13, 14, 15, 16},
            new int[] {de.seracom.psa.R.layout.layout_events_detail_trait_item, de.seracom.psa.R.layout.layout_events_detail_trait_item, de.seracom.psa.R.layout.layout_events_detail_trait_item, de.seracom.psa.R.layout.layout_events_detail_trait_item});
        // Views that are referenced only by id, with no binding expression, are mapped to indices
        // 17 to 22 so that mapBindings still places them in the array.
        sViewsWithIds = new android.util.SparseIntArray();
            sViewsWithIds.put(de.seracom.psa.R.id.event_details_head_information, 17);
            sViewsWithIds.put(de.seracom.psa.R.id.label_description, 18);
            sViewsWithIds.put(de.seracom.psa.R.id.separator_2, 19);
            sViewsWithIds.put(de.seracom.psa.R.id.label_points, 20);
            sViewsWithIds.put(de.seracom.psa.R.id.separator_3, 21);
            sViewsWithIds.put(de.seracom.psa.R.id.label_place, 22);
    }

    /**
     * Holds one bit per observable slot (slot n sets 1 << n, so slot 12 sets 0x1000), plus 0x8000
     * for a new view model and 0x10000 for a full rebind. The constructor's invalidateAll replaces
     * the initial -1L. Every read and write is done under synchronized(this), because change
     * handlers and executeBindings both touch it.
     */
    private long mDirtyFlags = -1L;

    @androidx.annotation.NonNull
    private final android.widget.RelativeLayout detailContainer;

    @androidx.annotation.NonNull
    private final android.widget.LinearLayout traitsContainer;

    /**
     * Each listener calls onItemClick with a fixed position: 2 here, 3 and 1 below. These numbers
     * must stay in step with the case labels there.
     */
    private final android.view.View.OnClickListener secondClickListener;

    private final android.view.View.OnClickListener thirdClickListener;

    private final android.view.View.OnClickListener firstClickListener;

    public EventDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        // mapBindings walks the inflated view tree into a 23-element array, guided by sIncludes
        // and sViewsWithIds. The private constructor then unpacks that array by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private EventDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // 15 is the number of observable slots that onFieldChange handles (0 to 14). The remaining
        // arguments are positional and follow the superclass constructor's parameter order, so
        // bindings[12] becomes shareButton and bindings[11] becomes bookmarkButton.
        super(bindingComponent, root, 15
            , (com.google.android.material.button.MaterialButton) bindings[12]
            , (com.google.android.material.button.MaterialButton) bindings[11]
            , (de.ka.jamit.schwabe.binding.EventDetailBinding) bindings[13]
            , (de.ka.jamit.schwabe.binding.EventDetailBinding) bindings[16]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[17]
            , (de.ka.jamit.schwabe.binding.EventDetailBinding) bindings[14]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[19]
            , (android.view.View) bindings[21]
            , (android.view.View) bindings[5]
            , (android.widget.TextView) bindings[10]
            , (de.ka.jamit.schwabe.binding.EventDetailBinding) bindings[15]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[7]
            );
        // Once mapBindings has located the bound views, their tags have done their job, so each
        // one is cleared after its view is stored in a field.
        this.shareButton.setTag(null);
        this.bookmarkButton.setTag(null);
        // Registers each nested trait binding as contained by this binding.
        setContainedBinding(this.firstTrait);
        setContainedBinding(this.secondTrait);
        this.descriptionText.setTag(null);
        setContainedBinding(this.thirdTrait);
        this.separatorOne.setTag(null);
        // detailContainer (index 0) and traitsContainer (index 2) are stored only in this class,
        // not in FragmentEventDetailBinding.
        this.detailContainer = (android.widget.RelativeLayout) bindings[0];
        this.detailContainer.setTag(null);
        this.traitsContainer = (android.widget.LinearLayout) bindings[2];
        this.traitsContainer.setTag(null);
        this.venueText.setTag(null);
        this.pointsText.setTag(null);
        this.separatorTwo.setTag(null);
        this.separatorThree.setTag(null);
        this.streetCityText.setTag(null);
        setContainedBinding(this.fourthTrait);
        this.nameText.setTag(null);
        this.placeButton.setTag(null);
        // Tags the root view with this binding, so the binding can be found from the view.
        setRootTag(root);
        // listeners
        this.secondClickListener = new de.ka.jamit.schwabe.listeners.PositionClickListener(this, 2);
        this.thirdClickListener = new de.ka.jamit.schwabe.listeners.PositionClickListener(this, 3);
        this.firstClickListener = new de.ka.jamit.schwabe.listeners.PositionClickListener(this, 1);
        // Runs last so that the first pass sees every field and listener already assigned. It sets
        // the full-rebind bit and schedules a pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // A plain assignment is enough here, because 0x10000 appears in every group mask in
        // executeBindings. As a result, every group recomputes and the click listeners are
        // attached.
        synchronized(this) {
                mDirtyFlags = 0x10000L;
        }
        // The nested trait bindings are invalidated as well, so they fully rebind when
        // executeBindingsOn runs them at the end of the next pass.
        firstTrait.invalidateAll();
        thirdTrait.invalidateAll();
        fourthTrait.invalidateAll();
        secondTrait.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work if this binding has any dirty bit, or if any of the four nested
        // trait bindings has pending work. The checks stop at the first hit.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (firstTrait.hasPendingBindings()) {
            return true;
        }
        if (thirdTrait.hasPendingBindings()) {
            return true;
        }
        if (fourthTrait.hasPendingBindings()) {
            return true;
        }
        if (secondTrait.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 8 is the view-model variable id, the same id that setViewModel passes to
        // notifyPropertyChanged. Any other id changes nothing and returns false, so the caller
        // learns the variable was not accepted.
        if (8 == variableId) {
            setViewModel((de.ka.jamit.schwabe.ui.events.detail.EventDetailScreenViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(de.ka.jamit.schwabe.ui.events.detail.EventDetailScreenViewModel viewModel) {
        // Only 0x8000 is set, and every read group's mask includes it, so a new view model
        // re-reads every group. The click listeners are the exception: they depend on 0x10000
        // alone and are not reattached. Passing null leaves every local at its default, which
        // clears the texts, sets points to 0 and gives the traits a null item.
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8000L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Forwards the same lifecycle owner to each nested trait binding.
        super.setLifecycleOwner(lifecycleOwner);
        firstTrait.setLifecycleOwner(lifecycleOwner);
        thirdTrait.setLifecycleOwner(lifecycleOwner);
        fourthTrait.setLifecycleOwner(lifecycleOwner);
        secondTrait.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot that executeBindings gave to updateRegistration, and each case
        // ORs 1 << slot into mDirtyFlags. Go by the slot number, not the handler name: slot 4
        // carries thirdItems and slot 14 carries websiteHost, for example. Returning true tells
        // the base class that a rebind is needed. Slots not listed return false.
        switch (localFieldId) {
            case 0 :
                return onChangeFirstItem((de.ka.jamit.schwabe.ui.events.detail.DetailTraitItem) object, fieldId);
            case 1 :
                return onChangeSecondItem((de.ka.jamit.schwabe.ui.events.detail.DetailTraitItem) object, fieldId);
            case 2 :
                return onChangeFirstTrait((de.ka.jamit.schwabe.binding.EventDetailBinding) object, fieldId);
            case 3 :
                return onChangeThirdItem((de.ka.jamit.schwabe.ui.events.detail.DetailTraitItem) object, fieldId);
            case 4 :
                return onChangeFirstItemList((androidx.databinding.ObservableField<de.ka.jamit.schwabe.ui.events.detail.DetailTraitItem>) object, fieldId);
            case 5 :
                return onChangeSecondItemData((androidx.databinding.ObservableField<de.ka.jamit.schwabe.ui.events.detail.DetailTraitItem>) object, fieldId);
            case 6 :
                return onChangeSecondTrait((de.ka.jamit.schwabe.binding.EventDetailBinding) object, fieldId);
            case 7 :
                return onChangeSecondItemList((androidx.databinding.ObservableField<de.ka.jamit.schwabe.ui.events.detail.DetailTraitItem>) object, fieldId);
            case 8 :
                return onChangeEvent((androidx.databinding.ObservableField<de.ka.jamit.schwabe.repo.api.models.Event>) object, fieldId);
            case 9 :
                return onChangeThirdItemList((androidx.databinding.ObservableField<de.ka.jamit.schwabe.ui.events.detail.DetailTraitItem>) object, fieldId);
            case 10 :
                return onChangeFourthItem((de.ka.jamit.schwabe.ui.events.detail.DetailTraitItem) object, fieldId);
            case 11 :
                return onChangeSecondTraitData((de.ka.jamit.schwabe.binding.EventDetailBinding) object, fieldId);
            case 12 :
                return onChangeLoadingFlag((androidx.databinding.ObservableBoolean) object, fieldId);
            case 13 :
                return onChangeFourthTrait((de.ka.jamit.schwabe.binding.EventDetailBinding) object, fieldId);
            case 14 :
                return onChangeDescription((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFirstItem(de.ka.jamit.schwabe.ui.events.detail.DetailTraitItem FirstItem, int fieldId) {
        // fieldId 0 is the whole-object change that ObservableField.set reports. Any other fieldId
        // marks nothing and returns false. The other handlers below follow the same rule with
        // their own bit.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSecondItem(de.ka.jamit.schwabe.ui.events.detail.DetailTraitItem SecondItem, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFirstTrait(de.ka.jamit.schwabe.binding.EventDetailBinding FirstTrait, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeThirdItem(de.ka.jamit.schwabe.ui.events.detail.DetailTraitItem ThirdItem, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFirstItemList(androidx.databinding.ObservableField<de.ka.jamit.schwabe.ui.events.detail.DetailTraitItem> FirstItemList, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSecondItemData(androidx.databinding.ObservableField<de.ka.jamit.schwabe.ui.events.detail.DetailTraitItem> SecondItemData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSecondTrait(de.ka.jamit.schwabe.binding.EventDetailBinding SecondTrait, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSecondItemList(androidx.databinding.ObservableField<de.ka.jamit.schwabe.ui.events.detail.DetailTraitItem> SecondItemList, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEvent(androidx.databinding.ObservableField<de.ka.jamit.schwabe.repo.api.models.Event> Event, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeThirdItemList(androidx.databinding.ObservableField<de.ka.jamit.schwabe.ui.events.detail.DetailTraitItem> ThirdItemList, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFourthItem(de.ka.jamit.schwabe.ui.events.detail.DetailTraitItem FourthItem, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSecondTraitData(de.ka.jamit.schwabe.binding.EventDetailBinding SecondTraitData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 12 holds the hasWebsite ObservableBoolean. Its bit 0x1000 feeds the 0x19000 group,
     * which drives the separators and placeButton.
     */
    private boolean onChangeLoadingFlag(androidx.databinding.ObservableBoolean LoadingFlag, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFourthTrait(de.ka.jamit.schwabe.binding.EventDetailBinding FourthTrait, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 14 is registered with websiteHost, so its bit 0x4000 re-sets placeButton's text through
     * the 0x1c000 group.
     */
    private boolean onChangeDescription(androidx.databinding.ObservableField<java.lang.String> Description, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared in one locked step. A change that arrives during this
        // pass therefore sets a fresh bit and causes another pass, rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Locals start as null, 0 or false. If the view model or an observable is null, the views
        // below receive these defaults; for example, pointsText gets 0 and the traits get a null
        // item.
        de.ka.jamit.schwabe.ui.events.detail.EventDetailScreenViewModel viewModel = mViewModel;
        androidx.databinding.ObservableField<de.ka.jamit.schwabe.ui.events.detail.DetailTraitItem> thirdItems = null;
        de.ka.jamit.schwabe.ui.events.detail.DetailTraitItem thirdItem = null;
        androidx.databinding.ObservableField<de.ka.jamit.schwabe.ui.events.detail.DetailTraitItem> startTimeItems = null;
        java.lang.String venue = null;
        de.ka.jamit.schwabe.ui.events.detail.DetailTraitItem fourthItem = null;
        de.ka.jamit.schwabe.ui.events.detail.DetailTraitItem firstItem = null;
        androidx.databinding.ObservableField<de.ka.jamit.schwabe.ui.events.detail.DetailTraitItem> dateItems = null;
        de.ka.jamit.schwabe.ui.events.detail.DetailTraitItem secondItem = null;
        java.lang.String streetCity = null;
        androidx.databinding.ObservableField<de.ka.jamit.schwabe.ui.events.detail.DetailTraitItem> categoryItems = null;
        de.ka.jamit.schwabe.repo.api.models.Event eventDataGet = null;
        androidx.databinding.ObservableBoolean hasWebsite = null;
        java.lang.String name = null;
        java.lang.String description = null;
        int pointsGet = 0;
        androidx.databinding.ObservableField<java.lang.String> websiteHost = null;
        java.lang.String websiteHostGet = null;
        androidx.databinding.ObservableField<de.ka.jamit.schwabe.repo.api.models.Event> eventData = null;
        boolean hasWebsiteGet = false;

        // 0x1d7bb is the union of the read-group masks below, so the whole read phase is skipped
        // when none of their bits is set.
        if ((dirtyFlags & 0x1d7bbL) != 0) {


            // 0x18012 means a full rebind, a new view model, slot 4 (the thirdItems field) or slot
            // 1 (its current item). The field is registered first, so a replaced observable is
            // watched. Its current value is then registered, so changes inside that item also mark
            // this group.
            if ((dirtyFlags & 0x18012L) != 0) {

                if (viewModel != null) {
                    // read viewModel.thirdItems
                    thirdItems = viewModel.getSpecialistItems();
                }
                updateRegistration(4, thirdItems);


                if (thirdItems != null) {
                    // read viewModel.thirdItems.get()
                    thirdItem = thirdItems.get();
                }
                updateRegistration(1, thirdItem);
            }
            // 0x18420 covers startTimeItems in slot 5 and its current item in slot 10, which
            // together feed fourthTrait.
            if ((dirtyFlags & 0x18420L) != 0) {



                if (viewModel != null) {
                    // read viewModel.startTimeItems
                    startTimeItems = viewModel.getStartTimeItems();
                }
                updateRegistration(5, startTimeItems);


                if (startTimeItems != null) {
                    // read viewModel.startTimeItems.get()
                    fourthItem = startTimeItems.get();
                }
                updateRegistration(10, fourthItem);
            }
            // 0x18088 covers dateItems in slot 7 and its current item in slot 3, which together
            // feed secondTrait.
            if ((dirtyFlags & 0x18088L) != 0) {



                if (viewModel != null) {
                    // read viewModel.dateItems
                    dateItems = viewModel.getDateItems();
                }
                updateRegistration(7, dateItems);


                if (dateItems != null) {
                    // read viewModel.dateItems.get()
                    secondItem = dateItems.get();
                }
                updateRegistration(3, secondItem);
            }
            // 0x18100 covers eventData in slot 8. Only the field is registered, not the Event it
            // holds, so only a new value set on eventData marks this group.
            if ((dirtyFlags & 0x18100L) != 0) {



                if (viewModel != null) {
                    // read viewModel.eventData
                    eventData = viewModel.getEventData();
                }
                updateRegistration(8, eventData);


                if (eventData != null) {
                    // read viewModel.eventData.get()
                    eventDataGet = eventData.get();
                }


                // All five displayed values come from the same Event. With no event, the strings
                // stay null and the points stay 0.
                if (eventDataGet != null) {
                    // read viewModel.eventData.get().getVenue()
                    venue = eventDataGet.getVenue();
                    // read viewModel.eventData.get().getName()
                    name = eventDataGet.getName();
                    // read viewModel.eventData.get().getCmePoints()
                    pointsGet = eventDataGet.getCmePoints();
                    // read viewModel.eventData.get().getDescription()
                    description = eventDataGet.getDescription();
                    // read viewModel.eventData.get().getStreetCity()
                    streetCity = eventDataGet.getStreetCity();
                }
            }
            // 0x18201 covers categoryItems in slot 9 and its current item in slot 0, which
            // together feed firstTrait.
            if ((dirtyFlags & 0x18201L) != 0) {



                if (viewModel != null) {
                    // read viewModel.categoryItems
                    categoryItems = viewModel.getCategoryItems();
                }
                updateRegistration(9, categoryItems);


                if (categoryItems != null) {
                    // read viewModel.categoryItems.get()
                    firstItem = categoryItems.get();
                }
                updateRegistration(0, firstItem);
            }
            // 0x19000 covers slot 12. hasWebsiteGet stays false if the view model or its flag is
            // null.
            if ((dirtyFlags & 0x19000L) != 0) {



                if (viewModel != null) {
                    // read viewModel.hasWebsite
                    hasWebsite = viewModel.getHasWebsite();
                }
                updateRegistration(12, hasWebsite);


                if (hasWebsite != null) {
                    // read viewModel.hasWebsite.get()
                    hasWebsiteGet = hasWebsite.get();
                }
            }
            // 0x1c000 covers slot 14. websiteHostGet stays null if either the view model or
            // websiteHost is null.
            if ((dirtyFlags & 0x1c000L) != 0) {



                if (viewModel != null) {
                    // read viewModel.websiteHost
                    websiteHost = viewModel.getWebsiteHost();
                }
                updateRegistration(14, websiteHost);


                if (websiteHost != null) {
                    // read viewModel.websiteHost.get()
                    websiteHostGet = websiteHost.get();
                }
            }
        }
        // The listeners are attached only on a full rebind, because the listener objects are final
        // and stay the same for the life of this binding.
        if ((dirtyFlags & 0x10000L) != 0) {

            this.shareButton.setOnClickListener(thirdClickListener);
            this.bookmarkButton.setOnClickListener(secondClickListener);
            this.placeButton.setOnClickListener(firstClickListener);
        }
        // In the write phase, each block repeats its group's read mask, so a view is touched only
        // when its inputs may have changed in this pass.
        if ((dirtyFlags & 0x18201L) != 0) {

            this.firstTrait.setDetailViewModel(firstItem);
        }
        if ((dirtyFlags & 0x18088L) != 0) {

            this.secondTrait.setDetailViewModel(secondItem);
        }
        if ((dirtyFlags & 0x18100L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.descriptionText, description);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.venueText, venue);
            // The points are passed as an int to setPointsText, not converted and set with
            // TextViewBindingAdapter.
            de.ka.jamit.schwabe.ui.events.detail.EventDetailBindingKt.setPointsText(this.pointsText, pointsGet);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.streetCityText, streetCity);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, name);
        }
        if ((dirtyFlags & 0x18012L) != 0) {

            this.thirdTrait.setDetailViewModel(thirdItem);
        }
        if ((dirtyFlags & 0x19000L) != 0) {

            // The same hasWebsiteGet value is applied to all three separators and to placeButton.
            de.ka.jamit.schwabe.utils.ViewExtensions.setGoneUnlessTrue(this.separatorOne, hasWebsiteGet);
            de.ka.jamit.schwabe.utils.ViewExtensions.setGoneUnlessTrue(this.separatorTwo, hasWebsiteGet);
            de.ka.jamit.schwabe.utils.ViewExtensions.setGoneUnlessTrue(this.separatorThree, hasWebsiteGet);
            de.ka.jamit.schwabe.utils.ViewExtensions.setGoneUnlessTrue(this.placeButton, hasWebsiteGet);
        }
        if ((dirtyFlags & 0x18420L) != 0) {

            this.fourthTrait.setDetailViewModel(fourthItem);
        }
        if ((dirtyFlags & 0x1c000L) != 0) {

            // placeButton's text belongs to group 0x1c000, separate from its 0x19000 visibility
            // group, so either can update without the other.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.placeButton, websiteHostGet);
        }
        // The nested bindings run after their items were set above, so they show the new values
        // within this same pass.
        executeBindingsOn(this.firstTrait);
        executeBindingsOn(this.thirdTrait);
        executeBindingsOn(this.fourthTrait);
        executeBindingsOn(this.secondTrait);
    }
    // callback impls
    @Override
    public final void onItemClick(int callbackArg_0, android.view.View callbackArg_1) {
        // callbackArg_0 is the position fixed when the listener was built. The view model is read
        // at click time, so a click before setViewModel, or after it was set to null, does
        // nothing.
        switch(callbackArg_0) {
            // Position 1 is placeButton's listener.
            case 1: {
                de.ka.jamit.schwabe.ui.events.detail.EventDetailScreenViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.openWebsite();
                }
                break;
            }
            // Position 2 is bookmarkButton's listener.
            case 2: {
                de.ka.jamit.schwabe.ui.events.detail.EventDetailScreenViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.navigateToEvents();
                }
                break;
            }
            // Position 3 is shareButton's listener.
            case 3: {
                de.ka.jamit.schwabe.ui.events.detail.EventDetailScreenViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.showOnMap();
                }
                break;
            }
        }
    }
}
