/*
 * Binds a favourites view model to a screen with a swipe-refresh layout, an empty-state title, a
 * login badge, a filter label, a list and an included search bar binding. Each observed field has
 * its own dirty bit (0x1 to 0x40), the view model 0x80 and a full refresh 0x100, as listed in the
 * flag mapping at the end. executeBindings takes and clears the bits, rereads each dirty value
 * from the view model, re-registers its observer in the matching local slot, then applies the view
 * updates and finally runs the included binding. A swipe reaches onItemRefresh through the
 * RefreshListener, which asks the view model to load favourites.
 */
package de.ka.jamit.schwabe.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import de.ka.jamit.schwabe.listeners.RefreshListener;
import de.ka.jamit.schwabe.ui.favorite.FavoritesViewModel;
import de.ka.jamit.schwabe.ui.media.items.MediaItemViewModel;
import de.ka.jamit.schwabe.utils.DistinctLiveData;
import de.ka.jamit.schwabe.utils.ObservableList;
import de.ka.jamit.schwabe.utils.SpacingDecoration;
import de.ka.jamit.schwabe.utils.ViewExtensions;
import de.ka.jamit.schwabe.views.SearchInputHandler;

public class FragmentFavoriteBindingImpl extends FavoriteListBinding implements RefreshListener.RefreshCallback {

    // Sparse Array
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(7);
    private static final SparseIntArray sViewsWithIds = null;

    static {
        // The search bar layout is included inside the root at index 0 and its binding lands in
        // slot 6.
        sIncludes.setIncludes(0, new String[]{"search_bar"}, new int[]{6}, new int[]{de.seracom.psa.R.layout.search_bar});
    }


    // views
    private final SwipeRefreshLayout refreshLayout;
    private final TextView titleView;
    private final TextView badgeView;
    private final RelativeLayout rootLayout;
    // listeners
    private final SwipeRefreshLayout.OnRefreshListener refreshListener;


    // Dirty Flag
    private long mDirtyFlags = -1L;

    public FragmentFavoriteBindingImpl(DataBindingComponent bindingComponent, View root) {

        // Seven slots: 0 root, 1 refresh layout, 2 empty-state title, 3 badge, 4 filter label, 5
        // list, 6 included search bar.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes,
                sViewsWithIds));
    }

    private FragmentFavoriteBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Seven local fields match the slots 0 to 6 that executeBindings registers and that
        // onFieldChange dispatches on.
        super(bindingComponent, root, 7
                , (RecyclerView) bindings[5]
                , (SchwabeEditBinding) bindings[6]
                , (TextView) bindings[4]);
        this.mList.setTag(null);
        this.titleView = (TextView) bindings[2];
        this.titleView.setTag(null);
        this.badgeView = (TextView) bindings[3];
        this.badgeView.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.refreshLayout = (SwipeRefreshLayout) bindings[1];
        this.refreshLayout.setTag(null);
        // Links the included search bar binding as a child of this binding; hasPendingBindings and
        // invalidateAll also forward to it explicitly.
        setContainedBinding(this.mEmptyState);
        this.mTitle.setTag(null);

        this.setRootTag(root);
        // listeners

        refreshListener = new RefreshListener(this, 1);
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The screen counts as pending while the included search bar still has bindings to apply.
        if (mEmptyState.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 256 is 0x100; every mask in executeBindings except the 0x1400 branch check includes
            // it, so a full refresh rereads every value.
            mDirtyFlags = 256L;
        }
        // The included binding is invalidated too, so it rebinds along with this one.
        mEmptyState.invalidateAll();
        requestRebind();
    }

    private boolean onChangeAppointmentField(ObservableBoolean AppointmentField, int fieldId) {
        // Field id 0 reports a change of the whole observed object; other field ids are ignored
        // and return false.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeTitle(DistinctLiveData<String> Title, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSubtitle(DistinctLiveData<String> Subtitle, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeBadgeVisibility(DistinctLiveData<Boolean> BadgeVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeAppointmentState(ObservableBoolean AppointmentState, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSearchBar(SchwabeEditBinding SearchBar, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeRefreshing(DistinctLiveData<Boolean> Refreshing, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field id is the slot the value was registered in during executeBindings, which
        // picks the dirty bit to set.
        switch (localFieldId) {
            case 0:
                return onChangeAppointmentField((ObservableBoolean) object, fieldId);
            case 1:
                return onChangeTitle((DistinctLiveData<String>) object, fieldId);
            case 2:
                return onChangeSubtitle((DistinctLiveData<String>) object, fieldId);
            case 3:
                return onChangeBadgeVisibility((DistinctLiveData<Boolean>) object, fieldId);
            case 4:
                return onChangeAppointmentState((ObservableBoolean) object, fieldId);
            case 5:
                return onChangeSearchBar((SchwabeEditBinding) object, fieldId);
            case 6:
                return onChangeRefreshing((DistinctLiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // LiveData registrations need a lifecycle owner, so the included binding gets the same
        // owner as this one.
        mEmptyState.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 8 is the only variable this layout accepts, matching the id notified in setViewModel.
        if (8 == variableId) {
            setViewModel((FavoritesViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean AppointmentFieldGetViewModelShowFilterLabelViewable = false;
        String TitleGetViewModelDescription = null;
        final FavoritesViewModel viewModel = mViewModel;
        ObservableList<MediaItemViewModel> viewModelGetContent = null;
        boolean EmptyStateAppointmentStateField = false;
        boolean EmptyStateAppointmentStateInverse = false;
        String SubtitleGetViewModelFilterTitle = null;
        Boolean RefreshingGetViewModelEmptyStateVisible = null;
        DistinctLiveData<Boolean> Refreshing = null;
        DistinctLiveData<Boolean> BadgeVisibilityGetViewModelLoggedIn = null;
        Boolean BadgeVisibilityGetViewModelLoggedInGet1 = null;
        boolean BadgeVisibilityGetViewModelLoggedInGet2 = false;
        boolean BadgeVisibilityGetViewModelLoggedInBoolean = false;
        SearchInputHandler viewModelSearch = null;
        SpacingDecoration viewModelListItemMargin = null;
        int[] viewModelColorScheme = null;
        boolean RefreshingViewModelEmptyStateVisible = false;
        boolean titleVisible = false;
        boolean listVisible = false;


        // 0x181 means the filter-label-visible field, the view model or a full refresh changed.
        if ((dirtyFlags & 0x181L) != 0) {
            ObservableBoolean AppointmentField = null;

            if (viewModel != null) {
                // read viewModel.filterField
                AppointmentField = viewModel.getFilterLabelVisible();
            }
            // Registering null, when there is no view model, drops the previous observer for slot
            // 0, so replacing the view model moves the listener to the new field.
            updateRegistration(0, AppointmentField);


            if (AppointmentField != null) {
                // read viewModel.filterField.get()
                AppointmentFieldGetViewModelShowFilterLabelViewable = AppointmentField.get();
            }
        }
        if ((dirtyFlags & 0x182L) != 0) {
            DistinctLiveData<String> Title = null;

            if (viewModel != null) {
                // read viewModel.title
                Title = viewModel.getEmptyStateText();
            }
            // LiveData goes through the LiveData registration, which observes through the
            // lifecycle owner rather than as an Observable callback.
            updateLiveDataRegistration(1, Title);


            if (Title != null) {
                // read viewModel.title.getValue()
                TitleGetViewModelDescription = Title.getValue();
            }
        }
        if ((dirtyFlags & 0x184L) != 0) {
            DistinctLiveData<String> Subtitle = null;

            if (viewModel != null) {
                // read viewModel.subtitle
                Subtitle = viewModel.getFilterLabel();
            }
            updateLiveDataRegistration(2, Subtitle);


            if (Subtitle != null) {
                // read viewModel.subtitle.getValue()
                SubtitleGetViewModelFilterTitle = Subtitle.getValue();
            }
        }
        if ((dirtyFlags & 0x188L) != 0) {


            if (viewModel != null) {
                // read viewModel.badgeVisibility
                BadgeVisibilityGetViewModelLoggedIn = viewModel.isLoggedIn();
            }
            updateLiveDataRegistration(3, BadgeVisibilityGetViewModelLoggedIn);


            if (BadgeVisibilityGetViewModelLoggedIn != null) {
                // read viewModel.badgeVisibility.getValue()
                BadgeVisibilityGetViewModelLoggedInGet1 = BadgeVisibilityGetViewModelLoggedIn.getValue();
            }


            // A null login value unboxes to false and the inverse then becomes true. Example:
            // isLoggedIn holding false or null leaves the badge visible.
            BadgeVisibilityGetViewModelLoggedInGet2 = ViewDataBinding.safeUnbox(BadgeVisibilityGetViewModelLoggedInGet1);
            // read !viewModel.badgeVisibility.getValue()
            BadgeVisibilityGetViewModelLoggedInBoolean = !BadgeVisibilityGetViewModelLoggedInGet2;
        }
        // These four values are plain getters that are not observed, so they are reread only when
        // the view model is replaced or on a full refresh.
        if ((dirtyFlags & 0x180L) != 0) {


            if (viewModel != null) {
                // read viewModel.content
                viewModelGetContent = viewModel.getMediaItems();
                // read viewModel.colorScheme
                viewModelColorScheme = viewModel.getGradientColors();
                // read viewModel.search
                viewModelSearch = viewModel.getSearchBar();
                // read viewModel.listItemMargin
                viewModelListItemMargin = viewModel.getListMargins();
            }
        }
        if ((dirtyFlags & 0x198L) != 0) {
            ObservableBoolean EmptyState = null;

            if (viewModel != null) {
                // read viewModel.emptyState
                EmptyState = viewModel.getContentVisible();
            }
            updateRegistration(4, EmptyState);


            if (EmptyState != null) {
                // read viewModel.emptyState.get()
                EmptyStateAppointmentStateField = EmptyState.get();
            }
            // These branch bits record which side the content flag took: 0x1000 when content is
            // visible, else 0x800, and 0x400 when the inverse is true, else 0x200.
            dirtyFlags |= EmptyStateAppointmentStateField ? 0x1000L : 0x800L;
            EmptyStateAppointmentStateInverse = !EmptyStateAppointmentStateField;
            dirtyFlags |= EmptyStateAppointmentStateInverse ? 0x400L : 0x200L;
        }
        if ((dirtyFlags & 0x1c0L) != 0) {


            if (viewModel != null) {
                // read viewModel.refreshing
                Refreshing = viewModel.isLoading();
            }
            updateLiveDataRegistration(6, Refreshing);


            if (Refreshing != null) {
                // read viewModel.refreshing.getValue()
                RefreshingGetViewModelEmptyStateVisible = Refreshing.getValue();
            }


            RefreshingViewModelEmptyStateVisible = ViewDataBinding.safeUnbox(RefreshingGetViewModelEmptyStateVisible);


        }
        // the list and the title visibility depend on the badge state as well
        if ((dirtyFlags & 0x1400L) != 0) {
            // Exactly one of 0x1000 and 0x400 is set whenever the content block ran, so the login
            // value is reread each time content visibility is recomputed, even when 0x188 was not
            // dirty.
            if (viewModel != null) {
                BadgeVisibilityGetViewModelLoggedIn = viewModel.isLoggedIn();
            }
            updateLiveDataRegistration(3, BadgeVisibilityGetViewModelLoggedIn);
            BadgeVisibilityGetViewModelLoggedInGet2 = ViewDataBinding.safeUnbox(BadgeVisibilityGetViewModelLoggedIn != null
                    ? BadgeVisibilityGetViewModelLoggedIn.getValue() : BadgeVisibilityGetViewModelLoggedInGet1);
        }
        if ((dirtyFlags & 0x198L) != 0) {
            // The title shows only when content is hidden and the user is logged in, the list only
            // when content is visible and logged in. Example: content false, logged in true gives
            // title shown and list gone; logged out hides both.
            titleVisible = EmptyStateAppointmentStateInverse ? BadgeVisibilityGetViewModelLoggedInGet2 : false;
            listVisible = EmptyStateAppointmentStateField ? BadgeVisibilityGetViewModelLoggedInGet2 : false;
        }
        if ((dirtyFlags & 0x198L) != 0) {

            ViewExtensions.setGoneUnlessTrue(this.mList, listVisible);
            ViewExtensions.setGoneUnlessTrue(this.titleView, titleVisible);
        }
        if ((dirtyFlags & 0x188L) != 0) {


            ViewExtensions.setGoneUnlessTrue(this.badgeView, BadgeVisibilityGetViewModelLoggedInBoolean);
        }
        if ((dirtyFlags & 0x181L) != 0) {


            // The filter label's visibility follows its own observable field, independent of
            // login.
            ViewExtensions.setGoneUnlessTrue(this.mTitle, AppointmentFieldGetViewModelShowFilterLabelViewable);
        }
        if ((dirtyFlags & 0x180L) != 0) {


            // The list is set up with the view model's items and null for the remaining arguments.
            ViewExtensions.setup(
                    this.mList, viewModelGetContent, null, null, null);
            ViewExtensions.setColorScheme(this.refreshLayout, viewModelColorScheme);
            // The search handler is passed to the included search bar binding as its model.
            this.mEmptyState.setModel(
                    viewModelSearch);
            this.mList.addItemDecoration(
                    viewModelListItemMargin);
        }
        if ((dirtyFlags & 0x100L) != 0) {


            // The listener is final and never changes, so it is attached only on a full refresh.
            this.refreshLayout.setOnRefreshListener(this.refreshListener);
        }
        if ((dirtyFlags & 0x1c0L) != 0) {


            // A null loading value unboxes to false, which stops the refresh spinner.
            this.refreshLayout.setRefreshing(RefreshingViewModelEmptyStateVisible);
        }
        if ((dirtyFlags & 0x184L) != 0) {


            // The filter label shows the filter title, while the empty-state title below shows the
            // empty-state text.
            TextViewBindingAdapter.setText(this.mTitle, SubtitleGetViewModelFilterTitle);
        }
        if ((dirtyFlags & 0x182L) != 0) {


            TextViewBindingAdapter.setText(this.titleView, TitleGetViewModelDescription);
        }
        // The included binding is executed after this binding's own views are updated.
        executeBindingsOn(this.mEmptyState);
    }

    // callback impls
    @Override
    public final void onItemRefresh(int sourceId) {
        // localize variables for thread safety
        final FavoritesViewModel viewModel = mViewModel;
        // The view model is read once into a local, so the null check and the call act on the same
        // reference even if setViewModel runs concurrently.
        boolean viewModelJavaLangObjectNull = false;


        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            // With no view model bound, a swipe does nothing.
            viewModel.loadFavorites();
        }
    }

    public void setViewModel(
            FavoritesViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // 0x80 appears in every data mask, so a new view model causes every value to be reread
            // and every observer to be re-registered against it.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    /* flag mapping
        flag 0 (0x1L): appointmentField
        flag 1 (0x2L): title
        flag 2 (0x4L): subtitle
        flag 3 (0x8L): badgeVisibility
        flag 4 (0x10L): emptyState
        flag 5 (0x20L): searchBar
        flag 6 (0x40L): refreshing
        flag 7 (0x80L): viewModel
        flag 8 (0x100L): null
    flag mapping end*/
}
