/*
 * Binds a MediaDetailViewModel to the media detail screen: texts, visibility of buttons and
 * images, a favorite toggle kept in two-way sync with the view model's favored flag, a progress
 * bar and a thumbnail. Twelve view model sources (ObservableBoolean, ObservableInt,
 * ObservableField and LiveData) are registered under local field ids 0 to 11, and a change in
 * source n sets dirty bit 1 << n. setViewModel sets 0x1000 and invalidateAll sets 0x2000.
 * executeBindings snapshots the bits, rereads each source whose own bit or either of those two
 * bits is set, and writes only the matching views. Seven PositionClickListeners send taps into
 * onItemClick, which calls the view model action for that click id.
 */
package de.ka.jamit.schwabe.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatToggleButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import de.ka.jamit.schwabe.base.BaseAndroidViewModel;
import de.ka.jamit.schwabe.listeners.PositionClickListener;
import de.ka.jamit.schwabe.repo.api.models.Media;
import de.ka.jamit.schwabe.ui.media.detail.MediaDetailViewModel;
import de.ka.jamit.schwabe.utils.DistinctLiveData;
import de.ka.jamit.schwabe.utils.ViewExtensions;

public class FragmentMediaDetailBindingImpl extends MediaDetailBaseBinding implements PositionClickListener.ItemClickListener {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Views without binding expressions are mapped to slots 14 to 16 by id so mapBindings can
        // still hand them to the base class.
        sViewsWithIds.put(de.seracom.psa.R.id.media_detail_scroller, 14);
        sViewsWithIds.put(de.seracom.psa.R.id.text_content, 15);
        sViewsWithIds.put(de.seracom.psa.R.id.fake_toolbar, 16);
    }
    private final RelativeLayout rootLayout;
    private final AppCompatToggleButton toggleButton;
    private final FloatingActionButton fab;
    private final Chip chip;
    private final View.OnClickListener clickCallback4;
    private final View.OnClickListener clickCallback7;
    private final View.OnClickListener clickCallback5;
    private final View.OnClickListener clickCallback1;
    private final View.OnClickListener clickCallback2;
    private final View.OnClickListener clickCallback6;
    private final View.OnClickListener clickCallback3;
    // Two-way binding: writes the toggle's checked state back to viewModel.favored
    private InverseBindingListener checkedCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Runs when the toggle's checked state changes, through the inverse listener installed
            // with CompoundButtonBindingAdapter.setListeners in executeBindings.
            boolean value = toggleButton.isChecked();
            // localize variables for thread safety
            // viewModel
            MediaDetailViewModel viewModel = mediaDetailViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.favored
            ObservableBoolean viewModelFavored1 = null;
            // viewModel.favored != null
            boolean viewModelFavoredJavaLangObjectNull = false;

            // A null view model or a null favored flag drops the new value; the toggle keeps its
            // state until the next rebind writes to it.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelFavored1 = viewModel.getFavored();

                viewModelFavoredJavaLangObjectNull = (viewModelFavored1) != (null);
                if (viewModelFavoredJavaLangObjectNull) {

                    // Setting favored fires its change listener and marks bit 0x100, so the next
                    // pass reads the same value back into the toggle.
                    viewModelFavored1.set(((boolean) (value)));
                }
            }
        }
    };
    @Override
    public final void onItemClick(int id, View callbackArg_0) {
        // Each id matches the PositionClickListener attached to one view in executeBindings: 1
        // tertiary button, 2 fab, 3 primary button, 4 secondary button, 5 toggle, 6 cover image, 7
        // overlay image. Every case reads the view model once into a local and does nothing when
        // it is null.
        switch(id) {
            case 1: {
                // localize variables for thread safety
                // viewModel
                MediaDetailViewModel viewModel = mediaDetailViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.openFullContent();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel
                MediaDetailViewModel viewModel = mediaDetailViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.openVideo();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // viewModel
                MediaDetailViewModel viewModel = mediaDetailViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.commentIfLoggedIn();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // viewModel
                MediaDetailViewModel viewModel = mediaDetailViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.openLink();
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                // viewModel
                MediaDetailViewModel viewModel = mediaDetailViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    // Tapping the toggle also flips its checked state, and that change reaches
                    // favored through checkedCallback separately from this call.
                    viewModel.favorIfLoggedIn();
                }
                break;
            }
            case 6: {
                // localize variables for thread safety
                // viewModel
                BaseAndroidViewModel viewModel = mediaDetailViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    // hideLoader is called through the BaseAndroidViewModel type, so it is
                    // reachable from the base view model.
                    viewModel.hideLoader();
                }
                break;
            }
            case 7: {
                // localize variables for thread safety
                // viewModel
                MediaDetailViewModel viewModel = mediaDetailViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.downloadOrOpenMedia();
                }
                break;
            }
        }
    }

    /**
     * All bits are set until the constructor's invalidateAll narrows the value to 0x2000.
     */
    private  long dirtyFlags = -1L;
    public FragmentMediaDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 17 view slots, 0 to 16, are filled from the root's tagged views and from the three ids
        // mapped above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private FragmentMediaDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 12 is the number of local observable field ids, matching the twelve cases of
        // onFieldChange; the remaining arguments are the slots the base class stores as its view
        // fields.
        super(bindingComponent, root, 12
            , (MaterialButton) bindings[9]
            , (MaterialButton) bindings[10]
            , (TextView) bindings[6]
            , (ProgressBar) bindings[1]
            , (RelativeLayout) bindings[16]
            , (NestedScrollView) bindings[14]
            , (TextView) bindings[8]
            , (ImageView) bindings[12]
            , (ImageView) bindings[13]
            , (MaterialButton) bindings[2]
            , (ConstraintLayout) bindings[15]
            , (TextView) bindings[5]
            , (ImageView) bindings[3]
            );
        // setTag(null) on each bound view clears the marker mapBindings used to find it.
        this.primaryButton.setTag(null);
        this.secondaryButton.setTag(null);
        this.titleText.setTag(null);
        this.loadingProgress.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.toggleButton = (AppCompatToggleButton) bindings[11];
        this.toggleButton.setTag(null);
        this.fab = (FloatingActionButton) bindings[4];
        this.fab.setTag(null);
        this.chip = (Chip) bindings[7];
        this.chip.setTag(null);
        this.subtitleText.setTag(null);
        this.coverImage.setTag(null);
        this.overlayImage.setTag(null);
        this.tertiaryButton.setTag(null);
        this.durationText.setTag(null);
        this.thumbnailImage.setTag(null);
        setRootTag(root);
        // Each listener carries a fixed click id that onItemClick switches on.
        this.clickCallback4 = new PositionClickListener(this, 4);
        this.clickCallback7 = new PositionClickListener(this, 7);
        this.clickCallback5 = new PositionClickListener(this, 5);
        this.clickCallback1 = new PositionClickListener(this, 1);
        this.clickCallback2 = new PositionClickListener(this, 2);
        this.clickCallback6 = new PositionClickListener(this, 6);
        this.clickCallback3 = new PositionClickListener(this, 3);
        invalidateAll();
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
    public void invalidateAll() {
        synchronized(this) {
                // Replacing the flags with only 0x2000 is enough, since every read and write in
                // executeBindings also tests 0x2000, through a 0x3000 mask or directly.
                dirtyFlags = 0x2000L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids as registered in executeBindings: 0 content visible, 1 media, 2 open link
        // label, 3 link visible, 4 release date, 5 is video, 6 favorite loading, 7 progress, 8
        // favored, 9 thumbnail URL, 10 type label, 11 favorite visible.
        switch (localFieldId) {
            case 0 :
                return onChangeFlagZero((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeMediaObservable((ObservableField<Media>) object, fieldId);
            case 2 :
                return onChangeTitleText((DistinctLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeIsFavoriteFlag((ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeTitleFlag((DistinctLiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeFlagFive((ObservableBoolean) object, fieldId);
            case 6 :
                return onChangeLoadingFlag((ObservableBoolean) object, fieldId);
            case 7 :
                return onChangeProgressFlag((ObservableInt) object, fieldId);
            case 8 :
                return onChangeVisibleFlag((ObservableBoolean) object, fieldId);
            case 9 :
                return onChangeStatusText((ObservableField<java.lang.String>) object, fieldId);
            case 10 :
                return onChangeDescriptionText((DistinctLiveData<java.lang.String>) object, fieldId);
            case 11 :
                return onChangeFlagEleven((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 sets this source's bit 0x1 and returns true so a rebind is requested; other
     * field ids return false. The eleven handlers below follow the same pattern with bits 0x2 to
     * 0x800.
     */
    private boolean onChangeFlagZero(ObservableBoolean observable, int fieldId) {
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
    private boolean onChangeMediaObservable(ObservableField<Media> observable, int fieldId) {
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
    private boolean onChangeTitleText(DistinctLiveData<java.lang.String> observable, int fieldId) {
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
    private boolean onChangeIsFavoriteFlag(ObservableBoolean observable, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeTitleFlag(DistinctLiveData<java.lang.String> observable, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeFlagFive(ObservableBoolean observable, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeLoadingFlag(ObservableBoolean observable, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeProgressFlag(ObservableInt observable, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x80L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeVisibleFlag(ObservableBoolean observable, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x100L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeStatusText(ObservableField<java.lang.String> observable, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x200L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeDescriptionText(DistinctLiveData<java.lang.String> observable, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x400L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeFlagEleven(ObservableBoolean observable, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x800L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 8 is accepted, the same id passed to notifyPropertyChanged; any other
        // id returns false.
        if (8 == variableId) {
            setViewModel((MediaDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(MediaDetailViewModel ViewModel) {
        this.mediaDetailViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1000 makes executeBindings reread every source from the new view model and
            // move all registrations to it.
            dirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so changes that arrive while views are written set
        // fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        MediaDetailViewModel mediaDetailViewModel = this.mediaDetailViewModel;
        boolean tertiaryVisible = false;
        String mediaTitle = null;
        String mediaDescription = null;
        String tertiaryText = null;
        boolean linkVisible = false;
        String titleTextValue = null;
        boolean videoVisible = false;
        boolean progressVisible = false;
        int progressValue = 0;
        int accentColor = 0;
        boolean favored = false;
        String thumbnailUrl = null;
        String typeLabel = null;
        boolean overlayVisible = false;

        // 0x3fff covers all fourteen bits; each block below tests its own bit plus 0x3000, for
        // example 0x3001 for content visible.
        if ((dirtyFlags & 0x3fffL) != 0) {
            if ((dirtyFlags & 0x3001L) != 0) {
                ObservableBoolean tertiaryVisibleObservable = null;
                if (mediaDetailViewModel != null) {
                    tertiaryVisibleObservable = mediaDetailViewModel.getContentVisible();
                }
                // Registering before reading makes later changes of this source call onFieldChange
                // with id 0; a null view model passes null, which unregisters the id, and the
                // default false is used.
                updateRegistration(0, tertiaryVisibleObservable);
                if (tertiaryVisibleObservable != null) {
                    tertiaryVisible = tertiaryVisibleObservable.get();
                }
            }
            // Only the ObservableField is registered, so replacing the Media in the field sets bit
            // 0x2, while changes inside the Media object set no bit.
            if ((dirtyFlags & 0x3002L) != 0) {
                ObservableField<Media> mediaObservable = null;
                if (mediaDetailViewModel != null) {
                    mediaObservable = mediaDetailViewModel.getMedia();
                }
                updateRegistration(1, mediaObservable);
                Media media = null;
                if (mediaObservable != null) {
                    media = mediaObservable.get();
                }
                // A null media leaves title and description null, and those nulls are still
                // written to the two text views.
                if (media != null) {
                    mediaTitle = media.getTitle();
                    mediaDescription = media.getDescription();
                }
            }
            if ((dirtyFlags & 0x3004L) != 0) {
                LiveData tertiaryTextData = null;
                if (mediaDetailViewModel != null) {
                    tertiaryTextData = mediaDetailViewModel.getOpenLinkLabel();
                }
                // LiveData sources use updateLiveDataRegistration, which observes them through the
                // binding's lifecycle owner; the value is cast to String.
                updateLiveDataRegistration(2, tertiaryTextData);
                if (tertiaryTextData != null) {
                    tertiaryText = (String) tertiaryTextData.getValue();
                }
            }
            if ((dirtyFlags & 0x3008L) != 0) {
                ObservableBoolean linkVisibleObservable = null;
                if (mediaDetailViewModel != null) {
                    linkVisibleObservable = mediaDetailViewModel.getLinkVisible();
                }
                updateRegistration(3, linkVisibleObservable);
                if (linkVisibleObservable != null) {
                    linkVisible = linkVisibleObservable.get();
                }
            }
            if ((dirtyFlags & 0x3010L) != 0) {
                LiveData titleTextData = null;
                if (mediaDetailViewModel != null) {
                    titleTextData = mediaDetailViewModel.getReleaseDate();
                }
                updateLiveDataRegistration(4, titleTextData);
                if (titleTextData != null) {
                    titleTextValue = (String) titleTextData.getValue();
                }
            }
            if ((dirtyFlags & 0x3020L) != 0) {
                ObservableBoolean videoVisibleObservable = null;
                if (mediaDetailViewModel != null) {
                    videoVisibleObservable = mediaDetailViewModel.isVideo();
                }
                updateRegistration(5, videoVisibleObservable);
                if (videoVisibleObservable != null) {
                    videoVisible = videoVisibleObservable.get();
                }
            }
            if ((dirtyFlags & 0x3040L) != 0) {
                ObservableBoolean progressVisibleObservable = null;
                if (mediaDetailViewModel != null) {
                    progressVisibleObservable = mediaDetailViewModel.getFavoriteLoading();
                }
                updateRegistration(6, progressVisibleObservable);
                if (progressVisibleObservable != null) {
                    progressVisible = progressVisibleObservable.get();
                }
            }
            if ((dirtyFlags & 0x3080L) != 0) {
                ObservableInt progressObservable = null;
                if (mediaDetailViewModel != null) {
                    progressObservable = mediaDetailViewModel.getProgress();
                }
                updateRegistration(7, progressObservable);
                if (progressObservable != null) {
                    progressValue = progressObservable.get();
                }
            }
            // The accent color is read only when the view model is set or everything is
            // invalidated; it is not observed, so a later change reaches the progress bar only on
            // the next such pass.
            if ((dirtyFlags & 0x3000L) != 0 && mediaDetailViewModel != null) {
                accentColor = mediaDetailViewModel.getAccentColor();
            }
            if ((dirtyFlags & 0x3100L) != 0) {
                ObservableBoolean favoredObservable = null;
                if (mediaDetailViewModel != null) {
                    favoredObservable = mediaDetailViewModel.getFavored();
                }
                updateRegistration(8, favoredObservable);
                if (favoredObservable != null) {
                    favored = favoredObservable.get();
                }
            }
            if ((dirtyFlags & 0x3200L) != 0) {
                ObservableField<String> thumbnailUrlObservable = null;
                if (mediaDetailViewModel != null) {
                    thumbnailUrlObservable = mediaDetailViewModel.getThumbnailUrl();
                }
                updateRegistration(9, thumbnailUrlObservable);
                if (thumbnailUrlObservable != null) {
                    thumbnailUrl = thumbnailUrlObservable.get();
                }
            }
            if ((dirtyFlags & 0x3400L) != 0) {
                LiveData typeLabelData = null;
                if (mediaDetailViewModel != null) {
                    typeLabelData = mediaDetailViewModel.getTypeLabel();
                }
                updateLiveDataRegistration(10, typeLabelData);
                if (typeLabelData != null) {
                    typeLabel = (String) typeLabelData.getValue();
                }
            }
            if ((dirtyFlags & 0x3800L) != 0) {
                ObservableBoolean overlayVisibleObservable = null;
                if (mediaDetailViewModel != null) {
                    overlayVisibleObservable = mediaDetailViewModel.getFavoriteVisible();
                }
                updateRegistration(11, overlayVisibleObservable);
                if (overlayVisibleObservable != null) {
                    overlayVisible = overlayVisibleObservable.get();
                }
            }
        }
        // Listeners and the progress maximum are set only on a full invalidate; the click handlers
        // read the view model at click time, so a new view model needs none of them again.
        if ((dirtyFlags & 0x2000L) != 0) {
            this.primaryButton.setOnClickListener(this.clickCallback3);
            this.secondaryButton.setOnClickListener(this.clickCallback4);
            // Progress values from id 7 are on a 0 to 100 scale; ProgressBar clamps values outside
            // that range.
            this.loadingProgress.setMax(100);
            this.toggleButton.setOnClickListener(this.clickCallback5);
            // No checked-change listener is passed, only the inverse listener that writes the
            // state back to favored.
            CompoundButtonBindingAdapter.setListeners(this.toggleButton, null, this.checkedCallback);
            this.fab.setOnClickListener(this.clickCallback2);
            this.coverImage.setOnClickListener(this.clickCallback6);
            this.overlayImage.setOnClickListener(this.clickCallback7);
            this.tertiaryButton.setOnClickListener(this.clickCallback1);
        }
        if ((dirtyFlags & 0x3008L) != 0) {
            // Example: linkVisible changes, giving flags 0x8; only blocks whose masks contain 0x8
            // run, so just the secondary button's visibility is updated and every other view is
            // left untouched.
            ViewExtensions.setGoneUnlessTrue(this.secondaryButton, linkVisible);
        }
        if ((dirtyFlags & 0x3010L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, titleTextValue);
        }
        if ((dirtyFlags & 0x3040L) != 0) {
            // The progress bar's visibility follows favoriteLoading, its value follows progress
            // and its tint follows the accent color; each has its own bit, so they update
            // separately.
            ViewExtensions.setInvisibleUnlessTrue(this.loadingProgress, progressVisible);
        }
        if ((dirtyFlags & 0x3080L) != 0) {
            this.loadingProgress.setProgress(progressValue);
        }
        if ((dirtyFlags & 0x3000L) != 0) {
            ViewExtensions.setProgressTint(this.loadingProgress, accentColor);
        }
        if ((dirtyFlags & 0x3100L) != 0) {
            // setChecked from the binding adapter skips the call when the toggle already has this
            // state, so the value written back by checkedCallback does not toggle it again.
            CompoundButtonBindingAdapter.setChecked(this.toggleButton, favored);
        }
        if ((dirtyFlags & 0x3020L) != 0) {
            ViewExtensions.setGoneUnlessTrue(this.fab, videoVisible);
        }
        if ((dirtyFlags & 0x3400L) != 0) {
            TextViewBindingAdapter.setText(this.chip, typeLabel);
        }
        if ((dirtyFlags & 0x3002L) != 0) {
            // Both texts come from the same Media read: the description goes to subtitleText and
            // the title to durationText.
            TextViewBindingAdapter.setText(this.subtitleText, mediaDescription);
            TextViewBindingAdapter.setText(this.durationText, mediaTitle);
        }
        if ((dirtyFlags & 0x3800L) != 0) {
            ViewExtensions.setGoneUnlessTrue(this.overlayImage, overlayVisible);
        }
        // The tertiary button's text and visibility come from two sources, open link label (bit
        // 0x4) and content visible (bit 0x1), so each can change without the other.
        if ((dirtyFlags & 0x3004L) != 0) {
            TextViewBindingAdapter.setText(this.tertiaryButton, tertiaryText);
        }
        if ((dirtyFlags & 0x3001L) != 0) {
            ViewExtensions.setGoneUnlessTrue(this.tertiaryButton, tertiaryVisible);
        }
        if ((dirtyFlags & 0x3200L) != 0) {
            // The thumbnail URL, possibly null, is passed with a null third argument to
            // ViewExtensions.loadImage.
            ViewExtensions.loadImage(this.thumbnailImage, thumbnailUrl, null);
        }
    }
    /* dirty flag mapping
        0x1L .. 0x800L: observables registered under local field ids 0 .. 11
        0x1000L: mediaDetailViewModel
        0x2000L: invalidate all
    */
}
