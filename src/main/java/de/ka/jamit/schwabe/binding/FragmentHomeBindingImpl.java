/*
 * Binds the home screen to a HomeViewModel: news and event lists, their titles, empty texts,
 * progress bars and the swipe-to-refresh layout. Seven view model values are registered as
 * observed fields 0–6, and each change sets its own dirty bit. setViewModel and invalidateAll set
 * broader bits. executeBindings copies and clears the bits under the lock, recomputes only the
 * values whose masks match, and then updates only the matching views. A swipe gesture reaches
 * onItemRefresh, which asks the view model to reload.
 */
package de.ka.jamit.schwabe.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import de.ka.jamit.schwabe.listeners.RefreshListener;
import de.ka.jamit.schwabe.ui.events.items.EventItemViewModel;
import de.ka.jamit.schwabe.ui.home.HomeViewModel;
import de.ka.jamit.schwabe.ui.media.items.NewsSmallItem;
import de.ka.jamit.schwabe.utils.DistinctLiveData;
import de.ka.jamit.schwabe.utils.DividerItemDecoration;
import de.ka.jamit.schwabe.utils.ObservableList;
import de.ka.jamit.schwabe.utils.SpacingDecoration;
import de.ka.jamit.schwabe.utils.ViewExtensions;
import de.seracom.psa.R;

public class FragmentHomeBindingImpl extends FragmentHomeBinding implements RefreshListener.RefreshCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // These four views have no binding expressions; they are mapped by id into slots 10–13
        // only so that the superclass receives them.
        sViewsWithIds.put(R.id.current_news_layout, 10);
        sViewsWithIds.put(R.id.current_media_header, 11);
        sViewsWithIds.put(R.id.current_events_layout, 12);
        sViewsWithIds.put(R.id.events_header, 13);
    }

    // views
    private final ProgressBar eventsProgress;

    private final ProgressBar newsProgress;

    private final TextView eventsTitle;

    private final TextView mediaEmpty;

    private final TextView mediaTitle;

    private final TextView newsTitle;

    private final TextView noEventsText;

    // listeners
    private final SwipeRefreshLayout.OnRefreshListener refreshListener;
    /**
     * Bits 0x1–0x40 match observed fields 0–6 (events available, no-events visible, media loading,
     * events visible, media visible, events loading, refreshing). 0x80 means the view model was
     * replaced and 0x100 means a full invalidation. During a pass, executeBindings adds bits
     * 0x200/0x400 (events loading false/true) and 0x800/0x1000 (media loading false/true) to its
     * local copy only.
     */
    private long mDirtyFlags = -1;

    public FragmentHomeBindingImpl(final DataBindingComponent bindingComponent, final View root) {
        // Fourteen slots: 0 the SwipeRefreshLayout root, 3 and 5 the two lists, 1, 2, 6 and 8 text
        // views, 4 and 9 progress bars, 7 the no-events text, 10–13 the id-only views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentHomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 7 is the number of observed fields, matching the cases 0–6 in onFieldChange.
        super(bindingComponent, root, 7
                , (ConstraintLayout) bindings[12]
                , (TextView) bindings[11]
                , (RecyclerView) bindings[3]
                , (ConstraintLayout) bindings[10]
                , (TextView) bindings[13]
                , (RecyclerView) bindings[5]
                , (SwipeRefreshLayout) bindings[0]
        );
        this.topicsList.setTag(null);
        this.appointmentsList.setTag(null);
        this.refreshLayout.setTag(null);
        this.newsTitle = (TextView) bindings[1];
        this.newsTitle.setTag(null);
        this.eventsTitle = (TextView) bindings[2];
        this.eventsTitle.setTag(null);
        this.newsProgress = (ProgressBar) bindings[4];
        this.newsProgress.setTag(null);
        this.mediaTitle = (TextView) bindings[6];
        this.mediaTitle.setTag(null);
        this.noEventsText = (TextView) bindings[7];
        this.noEventsText.setTag(null);
        this.mediaEmpty = (TextView) bindings[8];
        this.mediaEmpty.setTag(null);
        this.eventsProgress = (ProgressBar) bindings[9];
        this.eventsProgress.setTag(null);
        setRootTag(root);
        // listeners
        refreshListener = new RefreshListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting only bit 0x100 still matches every mask below, because each mask
                // includes 0x100.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 8 is accepted; any other id returns false.
        if (8 == variableId) {
            setViewModel((HomeViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(HomeViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches a change callback to the handler for that local field. Each handler sets one
        // dirty bit and returns true to ask for a rebind; an unknown index returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeNewsLoading((DistinctLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeMediaLoading((DistinctLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeMediaList((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeEventsVisible((DistinctLiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeEventsLoaded((DistinctLiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeEventsList((androidx.databinding.ObservableBoolean) object, fieldId);
            case 6 :
                return onChangeNewsVisible((DistinctLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeNewsLoading(DistinctLiveData<java.lang.Boolean> NewsLoading, int fieldId) {
        // Only notifications with field id 0 mark the field dirty; any other id returns false and
        // causes no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeMediaLoading(DistinctLiveData<java.lang.Boolean> MediaLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeMediaList(androidx.databinding.ObservableBoolean MediaList, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeEventsVisible(DistinctLiveData<java.lang.Boolean> EventsVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeEventsLoaded(DistinctLiveData<java.lang.Boolean> EventsLoaded, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeEventsList(androidx.databinding.ObservableBoolean EventsList, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeNewsVisible(DistinctLiveData<java.lang.Boolean> NewsVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The bits are copied and cleared under the same lock the setters use, so a change
        // arriving during this pass sets fresh bits for the next rebind instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        final HomeViewModel viewModel = this.viewModel;
        boolean mediaTitleVisible = false;
        boolean mediaEmptyVisible = false;
        boolean MediaLoadingGet = false;
        boolean eventsVisibleGet = false;
        boolean noEventsTextVisible = false;
        boolean eventsTitleVisible = false;
        boolean EventsLoadingGet = false;
        LiveData<java.lang.Boolean> loginPromptVisible = null;
        java.lang.Boolean loginPromptVisibleValue = null;
        boolean refreshing = false;
        ObservableList<EventItemViewModel> EventItems = null;
        ObservableList<NewsSmallItem> MediaItems = null;
        boolean onlineReactive = false;
        DividerItemDecoration dividerDecoration = null;
        int[] gradientColors = null;
        SpacingDecoration spacingDecoration = null;
        boolean offline = false;

        // 0x1ff covers bits 0x1–0x100. If none is set, every value keeps its default and only the
        // branch-bit blocks can still run.
        if ((dirtyFlags & 0x1ffL) != 0) {

            // Re-registering on each pass moves the observation to whatever LiveData the current
            // view model returns. A null value unboxes to false, and negating it makes mediaTitle
            // visible; only a value of true hides it.
            if ((dirtyFlags & 0x181L) != 0) {
                LiveData<java.lang.Boolean> eventsAvailable = null;
                if (viewModel != null) {
                    eventsAvailable = viewModel.getEventsAvailable();
                }
                updateLiveDataRegistration(0, eventsAvailable);
                mediaTitleVisible = ViewDataBinding.safeUnbox(!ViewDataBinding.safeUnbox(eventsAvailable != null ? eventsAvailable.getValue() : null));
            }
            // Same pattern: mediaEmpty is shown unless noEventsVisible holds true.
            if ((dirtyFlags & 0x182L) != 0) {
                LiveData<java.lang.Boolean> noEventsVisible = null;
                if (viewModel != null) {
                    noEventsVisible = viewModel.getNoEventsVisible();
                }
                updateLiveDataRegistration(1, noEventsVisible);
                mediaEmptyVisible = ViewDataBinding.safeUnbox(!ViewDataBinding.safeUnbox(noEventsVisible != null ? noEventsVisible.getValue() : null));
            }
            // These values are only read on a view model change or a full invalidation, not on
            // field changes; offline is the negation of isOnline, and it is true when there is no
            // view model.
            if ((dirtyFlags & 0x180L) != 0) {
                if (viewModel != null) {
                    EventItems = viewModel.getEventItems();
                    MediaItems = viewModel.getMediaItems();
                    onlineReactive = viewModel.isOnline();
                    dividerDecoration = viewModel.getDividerDecoration();
                    gradientColors = viewModel.getGradientColors();
                    spacingDecoration = viewModel.getSpacingDecoration();
                }
                offline = !(onlineReactive);
            }
            // The mask includes refreshing (0x40), so a refresh change also re-reads media
            // loading. The branch bit records the result, so that the refresh block below runs
            // only when some loading flag is true.
            if ((dirtyFlags & 0x1c4L) != 0) {
                androidx.databinding.ObservableBoolean MediaLoading_e = null;
                if (viewModel != null) {
                    MediaLoading_e = viewModel.getMediaLoading();
                }
                updateRegistration(2, MediaLoading_e);
                MediaLoadingGet = MediaLoading_e != null ? MediaLoading_e.get() : false;
                // mark which branch of the conditional needs the refresh state
                dirtyFlags |= MediaLoadingGet ? 0x1000L : 0x800L;
            }
            // The no-events text is the opposite of eventsVisible; a null value counts as false,
            // so the list is hidden and the text shown.
            if ((dirtyFlags & 0x188L) != 0) {
                LiveData<java.lang.Boolean> eventsVisible = null;
                if (viewModel != null) {
                    eventsVisible = viewModel.getEventsVisible();
                }
                updateLiveDataRegistration(3, eventsVisible);
                eventsVisibleGet = ViewDataBinding.safeUnbox(eventsVisible != null ? eventsVisible.getValue() : null);
                noEventsTextVisible = ViewDataBinding.safeUnbox(!(eventsVisibleGet));
            }
            // eventsTitle is shown unless mediaVisible holds true.
            if ((dirtyFlags & 0x190L) != 0) {
                LiveData<java.lang.Boolean> mediaVisible = null;
                if (viewModel != null) {
                    mediaVisible = viewModel.getMediaVisible();
                }
                updateLiveDataRegistration(4, mediaVisible);
                eventsTitleVisible = ViewDataBinding.safeUnbox(!ViewDataBinding.safeUnbox(mediaVisible != null ? mediaVisible.getValue() : null));
            }
            if ((dirtyFlags & 0x1e0L) != 0) {
                androidx.databinding.ObservableBoolean EventsLoading_e = null;
                if (viewModel != null) {
                    EventsLoading_e = viewModel.getEventsLoading();
                }
                updateRegistration(5, EventsLoading_e);
                EventsLoadingGet = EventsLoading_e != null ? EventsLoading_e.get() : false;
                // mark which branch of the conditional needs the refresh state
                dirtyFlags |= EventsLoadingGet ? 0x400L : 0x200L;
            }
            // The LiveData reference and its raw value are kept for the next block, which can fall
            // back to that value.
            if ((dirtyFlags & 0x1c0L) != 0) {
                if (viewModel != null) {
                    loginPromptVisible = viewModel.getRefreshing();
                }
                updateLiveDataRegistration(6, loginPromptVisible);
                if (loginPromptVisible != null) {
                    loginPromptVisibleValue = loginPromptVisible.getValue();
                }
                refreshing = ViewDataBinding.safeUnbox(loginPromptVisibleValue);
            }
        }
        boolean notRefreshing = false;
        // 0x1400 means that media or events loading is true, so notRefreshing is needed. Otherwise
        // it stays false, and both progress bars end up hidden anyway.
        if ((dirtyFlags & 0x1400L) != 0) {
                if (viewModel != null) {
                    loginPromptVisible = viewModel.getRefreshing();
                }
                updateLiveDataRegistration(6, loginPromptVisible);
                refreshing = ViewDataBinding.safeUnbox(loginPromptVisible != null ? loginPromptVisible.getValue() : loginPromptVisibleValue);
                notRefreshing = !(refreshing);
            }
        long eventsLoadingFlags = dirtyFlags & 0x1e0L;
        // Parsed as (flags && loading) ? notRefreshing : false. Example: eventsLoading true and
        // refreshing true gives false, so the inline bar hides while the swipe spinner shows; with
        // refreshing false it gives true.
        boolean eventsProgressVisible = eventsLoadingFlags != 0 && EventsLoadingGet ? notRefreshing : false;
        long mediaLoadingFlags = dirtyFlags & 0x1c4L;
        boolean newsProgressVisible = mediaLoadingFlags != 0 && MediaLoadingGet ? notRefreshing : false;

        if ((dirtyFlags & 0x180L) != 0) {
            // The decorations are added each time this block runs, that is, on every view model
            // change or full invalidation.
            this.topicsList.addItemDecoration(spacingDecoration);
            ViewExtensions.setInvisibleUnlessTrue(this.topicsList, onlineReactive);
            ViewExtensions.setup(this.topicsList, MediaItems, null, null, null);
            this.appointmentsList.addItemDecoration(dividerDecoration);
            ViewExtensions.setup(this.appointmentsList, EventItems, null, null, null);
            ViewExtensions.setColorScheme(this.refreshLayout, gradientColors);
            ViewExtensions.setGoneUnlessTrue(this.newsTitle, offline);
        }
        if ((dirtyFlags & 0x188L) != 0) {
            ViewExtensions.setInvisibleUnlessTrue(this.appointmentsList, eventsVisibleGet);
            ViewExtensions.setGoneUnlessTrue(this.noEventsText, noEventsTextVisible);
        }
        // The refresh listener is attached only on a full invalidation, since it never changes.
        if ((dirtyFlags & 0x100L) != 0) {
            this.refreshLayout.setOnRefreshListener(this.refreshListener);
        }
        // Runs whenever refreshing, the view model or everything was dirty.
        if ((dirtyFlags & 0x1c0L) != 0) {
            this.refreshLayout.setRefreshing(refreshing);
        }
        if ((dirtyFlags & 0x190L) != 0) {
            ViewExtensions.setGoneUnlessTrue(this.eventsTitle, eventsTitleVisible);
        }
        // newsProgress is updated whenever media loading was recomputed, including on
        // refresh-state changes.
        if (mediaLoadingFlags != 0) {
            ViewExtensions.setGoneUnlessTrue(this.newsProgress, newsProgressVisible);
        }
        if ((dirtyFlags & 0x181L) != 0) {
            ViewExtensions.setGoneUnlessTrue(this.mediaTitle, mediaTitleVisible);
        }
        if ((dirtyFlags & 0x182L) != 0) {
            ViewExtensions.setGoneUnlessTrue(this.mediaEmpty, mediaEmptyVisible);
        }
        if (eventsLoadingFlags != 0) {
            ViewExtensions.setGoneUnlessTrue(this.eventsProgress, eventsProgressVisible);
        }
    }

    @Override
    public final void onItemRefresh(int position) {
        // localize variables for thread safety
        HomeViewModel viewModel = this.viewModel;
        boolean viewModelJavaLangObjectNull = false;

        // The position argument is not used. The field is copied to a local first, so the null
        // check and the reload call use the same view model, and nothing happens without one.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.reload();
        }
    }
}
