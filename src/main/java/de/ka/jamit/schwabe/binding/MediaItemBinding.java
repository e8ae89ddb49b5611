/*
 * Binds one media row to a MediaItemViewModel: texts, thumbnail, chip label, download progress, a
 * favourite toggle, and whether the content area or the toggle is shown. The view model itself is
 * observed in slot 6 and six of its sources in slots 0 to 5. Each change callback sets one dirty
 * bit, and executeBindings takes the bits, re-reads only the sources whose masks match and writes
 * the affected views. The toggle works both ways: an inverse listener writes its checked state
 * into favoredState, and its click goes through PositionClickListener to onFavorClick.
 */
package de.ka.jamit.schwabe.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatToggleButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.google.android.material.chip.Chip;

import de.ka.jamit.schwabe.listeners.PositionClickListener;
import de.ka.jamit.schwabe.repo.api.models.Media;
import de.ka.jamit.schwabe.ui.media.items.MediaItemViewModel;
import de.ka.jamit.schwabe.utils.DistinctLiveData;
import de.ka.jamit.schwabe.utils.ViewExtensions;
import de.ka.jamit.schwabe.views.ClippingMaterialCard;
import de.seracom.psa.R;

public class MediaItemBinding extends MediaRowBaseBinding implements PositionClickListener.ItemClickListener {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final ClippingMaterialCard mCard;
    @NonNull
    private final RelativeLayout mContainer;
    @NonNull
    private final TextView mSubtitle;
    @NonNull
    private final AppCompatToggleButton mToggle;
    @NonNull
    private final Chip mChip;
    // callbacks
    @Nullable
    private final View.OnClickListener mClickListener;
    /**
     * Setting favoredState here fires onChangeChecked, so the next pass hands setChecked the value
     * the toggle already has. With no view model or no favoredState, only the view keeps the
     * toggle's state.
     */
    private InverseBindingListener mCheckedListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Writes the toggle's checked state back to mediaViewModel.favoredState
            boolean checked = MediaItemBinding.this.mToggle.isChecked();
            // mediaViewModel
            MediaItemViewModel mediaViewModel = MediaItemBinding.this.mediaViewModel;

            if (mediaViewModel != null) {
                // read mediaViewModel.favoredState
                ObservableBoolean mediaViewModelFavoredState = mediaViewModel.getFavoredState();
                if (mediaViewModelFavoredState != null) {
                    mediaViewModelFavoredState.set(checked);
                }
            }
        }
    };
    /**
     * Bits: 0x1 progress int, 0x2 favoredState, 0x4 thumbnail URL field, 0x8 chip LiveData, 0x10
     * loading flag, 0x20 progress text field, 0x40 view model, 0x80 full refresh. executeBindings
     * adds 0x100 or 0x200 (loading false or true) and 0x400 or 0x800 (fetchContentUrl false or
     * true), but only to its local copy.
     */
    private long mDirtyFlags = -1L;
    static {
        sViewsWithIds = new SparseIntArray();
        // download_icon is found by id and lands in slot 10, the last of the eleven views.
        sViewsWithIds.put(R.id.download_icon, 10);
    }
    public MediaItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private MediaItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Seven local fields, one per registration slot used in executeBindings. Slots 10, 4, 1,
        // 7, 9 and 6 go to the base class. Slots 0, 2, 3, 5 and 8 are the card, container,
        // subtitle, toggle and chip kept here.
        super(bindingComponent, root, 7,
                (ImageView) bindings[10]
                , (ProgressBar) bindings[4]
                , (ImageView) bindings[1]
                , (TextView) bindings[7]
                , (TextView) bindings[9]
                , (TextView) bindings[6]
                );
        this.progressBar.setTag(null);
        this.mCard = (ClippingMaterialCard) bindings[0];
        this.mCard.setTag(null);
        this.mContainer = (RelativeLayout) bindings[2];
        this.mContainer.setTag(null);
        this.mSubtitle = (TextView) bindings[3];
        this.mSubtitle.setTag(null);
        this.mToggle = (AppCompatToggleButton) bindings[5];
        this.mToggle.setTag(null);
        this.mChip = (Chip) bindings[8];
        this.mChip.setTag(null);
        this.thumbnail.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.durationText.setTag(null);
        setRootTag(root);
        // Number 1 is the only one used, so every toggle click reaches the single call in
        // onItemClick.
        mClickListener = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    /**
     * Slots match executeBindings: 0 progress, 1 favoredState, 2 thumbnail URL, 3 chip label, 4
     * loading flag, 5 progress text, 6 the view model. Only fieldId 0, a change of the whole
     * object, is acted on. A notification for a single property returns false and causes no
     * rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeProgress((ObservableInt) object, fieldId);
            case 1 :
                return onChangeChecked((ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeButtonLabel((ObservableField<String>) object, fieldId);
            case 3 :
                return onChangeChipLabel((DistinctLiveData<String>) object, fieldId);
            case 4 :
                return onChangeSelected((ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeSubtitle((ObservableField<String>) object, fieldId);
            case 6 :
                return onChangeMediaItem((MediaItemViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeProgress(ObservableInt Progress, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeChecked(ObservableBoolean Checked, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeButtonLabel(ObservableField<String> ButtonLabel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeChipLabel(DistinctLiveData<String> ChipLabel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSelected(ObservableBoolean Selected, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSubtitle(ObservableField<String> Subtitle, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMediaItem(MediaItemViewModel MediaItem, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (8 == variableId) {
            setMediaItem((MediaItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Registers the view model in slot 6 before storing it. A later whole-object change on it then
     * sets 0x40, which is part of every mask below, so all sources are re-read.
     */
    public void setMediaItem(@Nullable MediaItemViewModel MediaItem) {
        updateRegistration(6, MediaItem);
        this.mediaViewModel = MediaItem;
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MediaItemViewModel mediaViewModel = this.mediaViewModel;
        View.OnClickListener mediaViewModelClickListener;
        int mediaViewModelProgressTint;
        String mediaViewModelDescription;
        int mediaViewModelDownloadProgressGet;
        boolean mediaViewModelContainerEnabled;
        boolean mediaViewModelShowLoadingGet;
        boolean mediaViewModelFavoredStateGet;
        String mediaViewModelChipLabelGet;
        String mediaViewModelSubtitleGet;
        String mediaViewModelTitleText;
        String mediaViewModelTitle;
        String mediaViewModelImageUrlGet;

        // 0xff matches any of the eight tracked bits. Each inner mask pairs one source bit with
        // 0x40 and 0x80, so a single source change re-reads only that source, while a new view
        // model or a full refresh re-reads them all.
        if ((dirtyFlags & 0xffL) != 0) {
            // These values come from plain getters, not observed sources. They refresh only when
            // the view model is replaced, reports a whole-object change or everything is
            // invalidated.
            if ((dirtyFlags & 0xc0L) != 0) {
                Media mediaViewModelMedia;
                if (mediaViewModel != null) {
                    // read mediaViewModel.clickListener
                    mediaViewModelClickListener = mediaViewModel.getClickListener();
                    // read mediaViewModel.media
                    mediaViewModelMedia = mediaViewModel.getMedia();
                    // read mediaViewModel.progressTint
                    mediaViewModelProgressTint = mediaViewModel.getColorRes();
                    // read mediaViewModel.titleText
                    mediaViewModelTitleText = mediaViewModel.getReleaseDateText();
                } else {
                    mediaViewModelClickListener = null;
                    mediaViewModelMedia = null;
                    mediaViewModelProgressTint = 0;
                    mediaViewModelTitleText = null;
                }
                if (mediaViewModelMedia != null) {
                    // read mediaViewModel.media.getTitle()
                    mediaViewModelTitle = mediaViewModelMedia.getTitle();
                    // read mediaViewModel.media.getDescription()
                    mediaViewModelDescription = mediaViewModelMedia.getDescription();
                } else {
                    mediaViewModelDescription = null;
                    mediaViewModelTitle = null;
                }
            } else {
                mediaViewModelClickListener = null;
                mediaViewModelDescription = null;
                mediaViewModelProgressTint = 0;
                mediaViewModelTitleText = null;
                mediaViewModelTitle = null;
            }
            if ((dirtyFlags & 0xc1L) != 0) {
                ObservableInt mediaViewModelDownloadProgress;
                if (mediaViewModel != null) {
                    // read mediaViewModel.downloadProgress
                    mediaViewModelDownloadProgress = mediaViewModel.getProgress();
                } else {
                    mediaViewModelDownloadProgress = null;
                }
                // A null source is still registered, so the slot stops watching the previous
                // item's progress.
                updateRegistration(0, mediaViewModelDownloadProgress);
                if (mediaViewModelDownloadProgress != null) {
                    // read mediaViewModel.downloadProgress.get()
                    mediaViewModelDownloadProgressGet = mediaViewModelDownloadProgress.get();
                } else {
                    mediaViewModelDownloadProgressGet = 0;
                }
            } else {
                mediaViewModelDownloadProgressGet = 0;
            }
            // Visibility depends on two inputs: fetchContentUrl, read through a plain getter, and
            // the loading ObservableBoolean registered in slot 4. A loading change therefore also
            // re-reads fetchContentUrl.
            long loadingFlags = dirtyFlags & 0xd0L;
            if (loadingFlags != 0) {
                ObservableBoolean mediaViewModelShowLoading;
                if (mediaViewModel != null) {
                    mediaViewModelContainerEnabled = mediaViewModel.getFetchContentUrl();
                    // read mediaViewModel.showLoading
                    mediaViewModelShowLoading = mediaViewModel.getLoadingVisible();
                } else {
                    mediaViewModelShowLoading = null;
                    mediaViewModelContainerEnabled = false;
                }
                updateRegistration(4, mediaViewModelShowLoading);
                if (loadingFlags != 0) {
                    // Records fetchContentUrl in the local flags as 0x800 when true or 0x400 when
                    // false; 0x800 later decides whether notLoading is computed.
                    if (mediaViewModelContainerEnabled) {
                        dirtyFlags |= 0x800L;
                    } else {
                        dirtyFlags |= 0x400L;
                    }
                }
                if (mediaViewModelShowLoading != null) {
                    // read mediaViewModel.showLoading.get()
                    mediaViewModelShowLoadingGet = mediaViewModelShowLoading.get();
                } else {
                    mediaViewModelShowLoadingGet = false;
                }
                if ((dirtyFlags & 0xd0L) != 0) {
                    // Likewise 0x200 means loading and 0x100 means not loading; 0x100 later
                    // decides whether containerDisabled is computed.
                    if (mediaViewModelShowLoadingGet) {
                        dirtyFlags |= 0x200L;
                    } else {
                        dirtyFlags |= 0x100L;
                    }
                }
            } else {
                mediaViewModelShowLoadingGet = false;
                mediaViewModelContainerEnabled = false;
            }
            if ((dirtyFlags & 0xc2L) != 0) {
                ObservableBoolean mediaViewModelFavoredState;
                if (mediaViewModel != null) {
                    // read mediaViewModel.favoredState
                    mediaViewModelFavoredState = mediaViewModel.getFavoredState();
                } else {
                    mediaViewModelFavoredState = null;
                }
                updateRegistration(1, mediaViewModelFavoredState);
                if (mediaViewModelFavoredState != null) {
                    // read mediaViewModel.favoredState.get()
                    mediaViewModelFavoredStateGet = mediaViewModelFavoredState.get();
                } else {
                    mediaViewModelFavoredStateGet = false;
                }
            } else {
                mediaViewModelFavoredStateGet = false;
            }
            if ((dirtyFlags & 0xc4L) != 0) {
                ObservableField<String> mediaViewModelImageUrl;
                if (mediaViewModel != null) {
                    // read mediaViewModel.imageUrl
                    mediaViewModelImageUrl = mediaViewModel.getThumbnailUrl();
                } else {
                    mediaViewModelImageUrl = null;
                }
                updateRegistration(2, mediaViewModelImageUrl);
                if (mediaViewModelImageUrl != null) {
                    // read mediaViewModel.imageUrl.get()
                    mediaViewModelImageUrlGet = mediaViewModelImageUrl.get();
                } else {
                    mediaViewModelImageUrlGet = null;
                }
            } else {
                mediaViewModelImageUrlGet = null;
            }
            if ((dirtyFlags & 0xc8L) != 0) {
                LiveData<String> mediaViewModelChipLabel;
                if (mediaViewModel != null) {
                    // read mediaViewModel.chipLabel
                    mediaViewModelChipLabel = mediaViewModel.getMimeTypeLabel();
                } else {
                    mediaViewModelChipLabel = null;
                }
                // The chip label is LiveData, so it uses the LiveData registration, and its value
                // stays null until the LiveData holds one.
                updateLiveDataRegistration(3, mediaViewModelChipLabel);
                if (mediaViewModelChipLabel != null) {
                    // read mediaViewModel.chipLabel.getValue()
                    mediaViewModelChipLabelGet = mediaViewModelChipLabel.getValue();
                } else {
                    mediaViewModelChipLabelGet = null;
                }
            } else {
                mediaViewModelChipLabelGet = null;
            }
            // 0xe0 is the progress-text bit 0x20 plus 0x40 and 0x80. Its value goes to mSubtitle,
            // not to the base class's subtitleText.
            if ((dirtyFlags & 0xe0L) != 0) {
                ObservableField<String> mediaViewModelSubtitle;
                if (mediaViewModel != null) {
                    // read mediaViewModel.subtitle
                    mediaViewModelSubtitle = mediaViewModel.getProgressText();
                } else {
                    mediaViewModelSubtitle = null;
                }
                updateRegistration(5, mediaViewModelSubtitle);
                if (mediaViewModelSubtitle != null) {
                    // read mediaViewModel.subtitle.get()
                    mediaViewModelSubtitleGet = mediaViewModelSubtitle.get();
                } else {
                    mediaViewModelSubtitleGet = null;
                }
            } else {
                mediaViewModelSubtitleGet = null;
            }
        } else {
            // No tracked bit is set: every value keeps its default, and no view is touched because
            // each write below is guarded by a mask.
            mediaViewModelSubtitleGet = null;
            mediaViewModelClickListener = null;
            mediaViewModelDescription = null;
            mediaViewModelImageUrlGet = null;
            mediaViewModelShowLoadingGet = false;
            mediaViewModelDownloadProgressGet = 0;
            mediaViewModelProgressTint = 0;
            mediaViewModelFavoredStateGet = false;
            mediaViewModelChipLabelGet = null;
            mediaViewModelTitleText = null;
            mediaViewModelTitle = null;
            mediaViewModelContainerEnabled = false;
        }
        // The container shows only when enabled and not loading; the toggle shows while loading or when the container is disabled
        boolean notLoading = (dirtyFlags & 0x800L) != 0 ? !mediaViewModelShowLoadingGet : false;
        // containerDisabled is evaluated only when loading is false (0x100). While loading, the
        // toggle is shown anyway.
        boolean containerDisabled = (dirtyFlags & 0x100L) != 0 ? !mediaViewModelContainerEnabled : false;
        long loadingDirtyFlags = dirtyFlags & 0xd0L;
        boolean containerVisible;
        boolean toggleVisible;
        // Examples: fetchContentUrl true and loading false give containerVisible true and
        // toggleVisible false. fetchContentUrl true and loading true set 0x800 and 0x200, so
        // notLoading is false and only the toggle is visible. fetchContentUrl false and loading
        // false set 0x400 and 0x100, so containerDisabled is true and again only the toggle is
        // visible.
        if (loadingDirtyFlags != 0) {
            containerVisible = mediaViewModelContainerEnabled ? notLoading : false;
            toggleVisible = mediaViewModelShowLoadingGet ? true : containerDisabled;
        } else {
            containerVisible = false;
            toggleVisible = false;
        }
        // One-time setup on a full refresh. The bar's maximum is fixed at 100, so the progress int
        // counts out of 100: 45 fills 45 percent. The click and checked listeners installed here
        // read mediaViewModel only when they fire.
        if ((dirtyFlags & 0x80L) != 0) {

            this.progressBar.setMax(100);
            this.mToggle.setOnClickListener(this.mClickListener);
            CompoundButtonBindingAdapter.setListeners(this.mToggle, null, mCheckedListener);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            // Zero is written when the view model or its progress source is null, which empties
            // the bar.
            this.progressBar.setProgress(mediaViewModelDownloadProgressGet);
        }
        if ((dirtyFlags & 0xc0L) != 0) {

            // A row bound before its item (the list sets the lifecycle owner first) has no colour yet.
            if (mediaViewModel != null) ViewExtensions.setProgressTint(this.progressBar, mediaViewModelProgressTint);
            // The card's listener comes straight from the view model, so a null view model sets a
            // null listener on the card.
            this.mCard.setOnClickListener(mediaViewModelClickListener);
            TextViewBindingAdapter.setText(this.titleText, mediaViewModelTitleText);
            TextViewBindingAdapter.setText(this.subtitleText, mediaViewModelDescription);
            TextViewBindingAdapter.setText(this.durationText, mediaViewModelTitle);
        }
        if (loadingDirtyFlags != 0) {

            ViewExtensions.setInvisibleUnlessTrue(this.mContainer, containerVisible);
            ViewExtensions.setGoneUnlessTrue(this.mToggle, toggleVisible);
        }
        if ((dirtyFlags & 0xe0L) != 0) {

            TextViewBindingAdapter.setText(this.mSubtitle, mediaViewModelSubtitleGet);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            // If the value differs from the view, the change reaches mCheckedListener. It writes
            // the same value back into favoredState, and an unchanged ObservableBoolean does not
            // notify again.
            CompoundButtonBindingAdapter.setChecked(this.mToggle, mediaViewModelFavoredStateGet);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            TextViewBindingAdapter.setText(this.mChip, mediaViewModelChipLabelGet);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            // A null URL reaches loadImage when the view model or its thumbnail field is missing.
            ViewExtensions.loadImage(this.thumbnail, mediaViewModelImageUrlGet, null);
        }
    }
    // Listener Stub Implementations
    // callback impl
    @Override
    public final void onItemClick(int callbackArg_0, android.view.View callbackArg_1) {
        // localize variables for thread safety
        // mediaViewModel
        MediaItemViewModel mediaViewModel = this.mediaViewModel;

        // Reads the view model at tap time. The number argument is not checked because 1 is the
        // only number assigned.
        if (mediaViewModel != null) {


            mediaViewModel.onFavorClick();
        }
    }
}
