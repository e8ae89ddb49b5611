/*
 * Binds an EventsViewModel to a search field, a tab layout, a view pager and an event list, and
 * writes typed search text back into the model. Changes arrive as bits in dirtyFlags:
 * onFieldChange sets one bit per observed value, setEvents sets the model bit and invalidateAll
 * sets the full-rebind bit, and each path asks for a rebind. executeBindings() then takes and
 * clears the bits under the same lock. It reads from the model only the values whose masks match,
 * re-registers observers for them and applies them to the views. The bits are 0x1 tab index, 0x2
 * icon mode, 0x4 search query, 0x8 empty flag, 0x10 model and 0x20 full rebind.
 */
package de.ka.jamit.schwabe.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import de.ka.jamit.schwabe.base.BaseViewModel;
import de.ka.jamit.schwabe.ui.events.EventsViewModel;
import de.ka.jamit.schwabe.ui.events.NonSwipeableViewPager;
import de.ka.jamit.schwabe.utils.DistinctLiveData;
import de.ka.jamit.schwabe.utils.DividerItemDecoration;
import de.ka.jamit.schwabe.utils.ObservableList;
import de.ka.jamit.schwabe.utils.ViewExtensions;
import de.ka.jamit.schwabe.views.SchwabeEditText;
import de.ka.jamit.schwabe.views.SchwabeEditTextBindingKt;

import java.util.List;

// all views and viewmodels
public class EventsBinding extends TabPagerBinding {
	private final ConstraintLayout mboundView0;
	/**
	 * The event list sits in slot 4 of the mapped views; slot 0 is the root layout and slots 1 to
	 * 3 go to the superclass.
	 */
	private final RecyclerView mboundView4;
	// writes the typed search text back into the view model
	private androidx.databinding.InverseBindingListener textWatcher = new androidx.databinding.InverseBindingListener() {
		
		@Override
		public void onChange() {
			// It reads events at call time, so it keeps working after setEvents swaps the model
			// without being installed again.
			final String textString = SchwabeEditTextBindingKt.getText(searchField);
			final EventsViewModel eventVm = events;
			// With no model or no searchQuery live data, the typed text is dropped and nothing is
			// written.
			final boolean viewVmEvents = eventVm != null;
			if (viewVmEvents) {
				final DistinctLiveData<String> liveData = eventVm.getSearchQuery();
				final boolean actual = liveData != null;
				if (actual) {
					liveData.setValue(textString);
				}
			}
		}
	};
	
	// views for binding
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	private static final SparseIntArray sViewsWithIds;

	static {
		// No views are looked up by id, so mapBindings fills the five slots from binding tags in
		// the layout alone.
		sViewsWithIds = null;
	}
	
	public EventsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
		// Five slots, indices 0 to 4, one for each view the private constructor casts.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
	}
	
	private EventsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// The 4 local fields are tab index, search icon mode, search query and empty flag; ids
		// match the onFieldChange switch and the updateRegistration/updateLiveDataRegistration calls in executeBindings().
		super(bindingComponent, root, 4
			, (SchwabeEditText) bindings[1]
			, (TabLayout) bindings[2]
			, (NonSwipeableViewPager) bindings[3]
		);
		// The views are already mapped, so their tags are cleared; setRootTag then tags the root
		// with this binding.
		this.searchField.setTag(null);
		this.mboundView0 = (ConstraintLayout) bindings[0];
		this.mboundView0.setTag(null);
		this.mboundView4 = (RecyclerView) bindings[4];
		this.mboundView4.setTag(null);
		this.tabLayout.setTag(null);
		this.viewPager.setTag(null);
		setRootTag(root);
		// Construction ends with a full rebind pending, so the first executeBindings() pass fills
		// every view.
		invalidateAll();
	}
	
	@Override
	public void invalidateAll() {
		synchronized(this) {
				// This assigns rather than ORs, so pending bits give way to 0x20, which every mask
				// in executeBindings() contains.
				dirtyFlags = 0x20L;
		}
		requestRebind();
	}
	
	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			// Any set bit counts as pending, whether it came from a field, the model or a full
			// rebind.
			if (dirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}
	
	@Override
	public boolean setVariable(int variableId, Object variable)  {
		boolean variableSet = true;
		// Only variable id 8 is accepted; any other id returns false and leaves the binding
		// unchanged.
		if (8 == variableId) {
			setEvents((EventsViewModel) variable);
		}
		else {
			variableSet = false;
		}
		return variableSet;
	}
	
	public void setEvents(EventsViewModel events) {
		// The model is stored before the bit is set, so the pass scheduled by requestRebind()
		// reads the new model.
		this.events = events;
		synchronized(this) {
			// 0x10 marks the view model; each mask in executeBindings() includes 0x30 so both a new model and a
			// full rebind refresh every view.
			dirtyFlags |= 0x10L;
		}
		notifyPropertyChanged(8);
		super.requestRebind();
	}
	
	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// A true result means the matching handler marked a bit, which lets ViewDataBinding
		// schedule a rebind; an unknown id reports no change.
		switch (localFieldId) {
			case 0 :
			return onChangeTabIndex((androidx.databinding.ObservableInt) object, fieldId);
			case 1 :
			return onChangeSearchAction((DistinctLiveData<SchwabeEditText.IconMode>) object, fieldId);
			case 2 :
			return onChangeSearchText((DistinctLiveData<String>) object, fieldId);
			case 3 :
			return onChangeLoading((DistinctLiveData<Boolean>) object, fieldId);
		}
		return false;
	}
	private boolean onChangeTabIndex(androidx.databinding.ObservableInt TabIndex, int fieldId) {
		// Only fieldId 0 marks the value dirty; any other property id returns false and causes no
		// rebind.
		if (fieldId == 0) {
			synchronized(this) {
				dirtyFlags |= 0x1L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangeSearchAction(DistinctLiveData<SchwabeEditText.IconMode> SearchAction, int fieldId) {
		// Same rule as for the tab index, using bit 0x2 for the icon mode.
		if (fieldId == 0) {
			synchronized(this) {
				dirtyFlags |= 0x2L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangeSearchText(DistinctLiveData<String> SearchText, int fieldId) {
		// Same rule, using bit 0x4 for the search query.
		if (fieldId == 0) {
			synchronized(this) {
				dirtyFlags |= 0x4L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangeLoading(DistinctLiveData<Boolean> Loading, int fieldId) {
		// Same rule, using bit 0x8 for the empty flag.
		if (fieldId == 0) {
			synchronized(this) {
				dirtyFlags |= 0x8L;
			}
			return true;
		}
		return false;
	}
	
	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized(this) {
			// The pending bits are taken and cleared under the lock, so a change during this pass
			// sets fresh bits and brings another pass instead of being lost.
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		View.OnClickListener androidxDatabindingViewDataBindingSafeUnboxEventsOnToolbarClickClickListener = null;
		DistinctLiveData<SchwabeEditText.IconMode> eventsSearchIconModeObserve = null;
		List<kotlin.Pair<String, Integer>> eventsTabs = null;
		androidx.databinding.ObservableInt eventsSelectedTabState = null;
		EventsViewModel androidxDatabindingViewDataBindingSafeUnboxEvents5 = null;
		int eventsSelectedTabStateGetValueInt = 0;
		boolean eventsEmptyVisibleGetValueBoolean = false;
		TabLayout.OnTabSelectedListener eventsTabListener = null;
		ObservableList<BaseViewModel> eventsEventAdapter = null;
		DividerItemDecoration eventsDividerDecoration = null;
		TextView.OnEditorActionListener eventsEditorActionListener = null;
		LiveData<Boolean> eventsEmptyVisible = null;
		DistinctLiveData<String> eventsSearchQuery = null;
		String eventsSearchQueryGetValueString = null;
		SchwabeEditText.IconMode eventsSearchIconModeGetValue = null;
		
		// The model is read once, so every value in this pass comes from one instance; when it is
		// null, the locals keep their null, 0 or false defaults, and those are still applied.
		androidxDatabindingViewDataBindingSafeUnboxEvents5 = events;
		if ((dirtyFlags & 0x3fL) != 0) {
			// Each inner mask pairs one observed bit with 0x30. For example, a tab index change
			// sets only 0x1, so only this block and the tab-applying block run, and the search
			// field and list are left alone.
			if ((dirtyFlags & 0x31L) != 0) {
				if (androidxDatabindingViewDataBindingSafeUnboxEvents5 != null) {
					eventsSelectedTabState = androidxDatabindingViewDataBindingSafeUnboxEvents5.getSelectedTabState();
					eventsTabs = androidxDatabindingViewDataBindingSafeUnboxEvents5.getTabs();
				}
				// updateRegistration is used for the tab index and updateLiveDataRegistration for the three live data fields, since they
				// are observed through different mechanisms.
				updateRegistration(0, eventsSelectedTabState);
				if (eventsSelectedTabState != null) {
					// With no tab state this stays 0, so index 0 is passed to both the tab layout
					// and the pager.
					eventsSelectedTabStateGetValueInt = eventsSelectedTabState.get();
				}
			}
			if ((dirtyFlags & 0x30L) != 0) {
				if (androidxDatabindingViewDataBindingSafeUnboxEvents5 != null) {
					// These five values are not observed and change only through a new model or a
					// full rebind.
					androidxDatabindingViewDataBindingSafeUnboxEventsOnToolbarClickClickListener = androidxDatabindingViewDataBindingSafeUnboxEvents5.getToolbarClickListener();
					eventsTabListener = androidxDatabindingViewDataBindingSafeUnboxEvents5.getTabListener();
					eventsEventAdapter = androidxDatabindingViewDataBindingSafeUnboxEvents5.getEventAdapter();
					eventsDividerDecoration = androidxDatabindingViewDataBindingSafeUnboxEvents5.getDividerDecoration();
					eventsEditorActionListener = androidxDatabindingViewDataBindingSafeUnboxEvents5.getEditorActionListener();
				}
			}
			if ((dirtyFlags & 0x32L) != 0) {
				if (androidxDatabindingViewDataBindingSafeUnboxEvents5 != null) {
					eventsSearchIconModeObserve = androidxDatabindingViewDataBindingSafeUnboxEvents5.getSearchIconMode();
				}
				// Registering again on each pass moves the observer to whatever live data the
				// current model returns; a null argument clears id 1.
				updateLiveDataRegistration(1, eventsSearchIconModeObserve);
				
				if (eventsSearchIconModeObserve != null) {
					eventsSearchIconModeGetValue = eventsSearchIconModeObserve.getValue();
				}
			}
			if ((dirtyFlags & 0x34L) != 0) {
				if (androidxDatabindingViewDataBindingSafeUnboxEvents5 != null) {
					eventsSearchQuery = androidxDatabindingViewDataBindingSafeUnboxEvents5.getSearchQuery();
				}
				updateLiveDataRegistration(2, eventsSearchQuery);
				
				if (eventsSearchQuery != null) {
					eventsSearchQueryGetValueString = eventsSearchQuery.getValue();
				}
			}
			if ((dirtyFlags & 0x38L) != 0) {
				if (androidxDatabindingViewDataBindingSafeUnboxEvents5 != null) {
					eventsEmptyVisible = androidxDatabindingViewDataBindingSafeUnboxEvents5.getEmptyVisible();
				}
				updateLiveDataRegistration(3, eventsEmptyVisible);
				
				// safeUnbox turns a missing or null value into false, so the list is treated as
				// not-empty-visible when no data exists.
				eventsEmptyVisibleGetValueBoolean = ViewDataBinding.safeUnbox(eventsEmptyVisible != null ? eventsEmptyVisible.getValue() : null);
			}
		}
		if ((dirtyFlags & 0x32L) != 0) {
			
			// With no model or no value, null is passed as the end icon mode.
			this.searchField.setEndIcon(eventsSearchIconModeGetValue);
		}
		// The listeners, adapter and divider all come from the model, so they share mask 0x30.
		if ((dirtyFlags & 0x30L) != 0) {
			
			this.searchField.setEndIconClick(androidxDatabindingViewDataBindingSafeUnboxEventsOnToolbarClickClickListener);
			SchwabeEditTextBindingKt.setEditorActionListener(this.searchField, eventsEditorActionListener);
			this.mboundView4.addItemDecoration(eventsDividerDecoration);
			ViewExtensions.setup(this.mboundView4, eventsEventAdapter, null, null, null);
			this.tabLayout.setOnTabSelectedListener(eventsTabListener);
		}
		if ((dirtyFlags & 0x34L) != 0) {
			
			// The field shows the model's current query, or null when there is none.
			SchwabeEditTextBindingKt.setText(this.searchField, eventsSearchQueryGetValueString);
		}
		// Only the full-rebind bit installs textWatcher, so it is attached per invalidateAll() and
		// not on each model change.
		if ((dirtyFlags & 0x20L) != 0) {
			
			SchwabeEditTextBindingKt.setInverseBindingListener(this.searchField, textWatcher);
		}
		if ((dirtyFlags & 0x38L) != 0) {
			
			// This follows the empty flag read above, which is false when the model or its value
			// is missing.
			ViewExtensions.setInvisibleUnlessTrue(this.mboundView4, eventsEmptyVisibleGetValueBoolean);
		}
		if ((dirtyFlags & 0x31L) != 0) {
			
			ViewExtensions.setTabsWithIcons(this.tabLayout, eventsTabs, eventsSelectedTabStateGetValueInt);
			// The pager moves to the same index as the selected tab, keeping the two in step.
			this.viewPager.setCurrentItem(eventsSelectedTabStateGetValueInt);
		}
	}
	// dirty flag
	private  long dirtyFlags = 0xffffffffffffffffL;
}
