/*
 * Binds a ChatViewModel to the chat screen: the message list, pull-to-refresh, a selected-media
 * preview, a progress bar, and the text input with its send button. Changes are tracked as bits in
 * dirtyFlags. The six observable slots (0–5) set bits 0x1–0x20 through onFieldChange, setViewModel
 * sets 0x40, and invalidateAll sets 0x80. executeBindings takes and clears the bits, re-reads only
 * the view model members whose mask matches, and pushes them into the views. Input flows the other
 * way: typed text goes through inputListener, and clicks and refreshes go into onItemClick and
 * onItemRefresh, which call the view model.
 */
package de.ka.jamit.schwabe.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import de.ka.jamit.schwabe.listeners.PositionClickListener;
import de.ka.jamit.schwabe.listeners.RefreshListener;
import de.ka.jamit.schwabe.repo.api.models.Media;
import de.ka.jamit.schwabe.ui.chat.ChatItem;
import de.ka.jamit.schwabe.ui.chat.ChatScrollerKt;
import de.ka.jamit.schwabe.ui.chat.ChatViewModel;
import de.ka.jamit.schwabe.utils.DistinctLiveData;
import de.ka.jamit.schwabe.utils.ObservableList;
import de.ka.jamit.schwabe.utils.ViewExtensions;
import de.seracom.psa.R;

public class FragmentChatBinding extends ChatBinding implements PositionClickListener.ItemClickListener, RefreshListener.RefreshCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {

        // Only the input layout is found by id rather than by tag, and it lands at index 12 of the
        // 13-entry bindings array the constructor receives.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.schwabe_message_input_input_layout, 12);
    }
    // views
    private final ConstraintLayout rootLayout;
    private final SwipeRefreshLayout refreshLayout;
    // listeners
    private final View.OnClickListener attachClickCallback;
    private final SwipeRefreshLayout.OnRefreshListener refreshCallback;
    private final View.OnClickListener closeClickCallback;
    // writes the typed text back into the view model's input text
    private InverseBindingListener inputListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(FragmentChatBinding.this.input);
            // viewModel
            ChatViewModel viewModel = mViewModel;
            // viewModel.inputText
            DistinctLiveData<java.lang.String> viewModelInputText1 = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.inputText != null
            boolean viewModelInputText1JavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelInputText1 = viewModel.getInputText();

                viewModelInputText1JavaLangObjectNull = (viewModelInputText1) != (null);
                if (viewModelInputText1JavaLangObjectNull) {

                    viewModelInputText1.setValue(callbackArg_0);
                }
            }
        }
    };
    /**
     * Starts with every bit set, so hasPendingBindings reports true before the first pass; the
     * constructor's invalidateAll then narrows this to 0x80.
     */
    private long dirtyFlags = -1L;
    public FragmentChatBinding(DataBindingComponent bindingComponent, View root) {
        // Maps 13 views from root. Indexes 0 and 1, the root ConstraintLayout and the
        // SwipeRefreshLayout, are kept here; the rest go to the parent class.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));

    }
    private FragmentChatBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 is the number of observable slots, matching cases 0 to 5 in onFieldChange.
        super(bindingComponent, root, 6
            , (LinearLayout) bindings[9]
            , (RecyclerView) bindings[3]
            , (ImageView) bindings[5]
            , (ConstraintLayout) bindings[4]
            , (TextView) bindings[7]
            , (ImageView) bindings[8]
            , (TextView) bindings[6]
            , (ProgressBar) bindings[2]
            , (TextInputLayout) bindings[12]
            , (ImageButton) bindings[11]
            , (TextInputEditText) bindings[10]
            );
        this.container.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.refreshLayout = (SwipeRefreshLayout) bindings[1];
        this.refreshLayout.setTag(null);
        this.recycler.setTag(null);
        this.avatar.setTag(null);
        this.layout.setTag(null);
        this.title.setTag(null);
        this.icon.setTag(null);
        this.subtitle.setTag(null);
        this.progress.setTag(null);
        this.button.setTag(null);
        this.input.setTag(null);
        setRootTag(root);
        // listeners
        attachClickCallback = new PositionClickListener(this, 3);
        refreshCallback = new RefreshListener(this, 1);
        closeClickCallback = new PositionClickListener(this, 2);
        // Sets 0x80, so the first executeBindings also attaches these listeners and the text
        // watcher.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Read under the same lock the setters use, so a bit set on another thread is seen here.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x80 alone already matches every mask tested in
                // executeBindings, so other pending bits would add nothing.
                dirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration or updateLiveDataRegistration in
        // executeBindings; returning true marks the binding for a rebind.
        switch (localFieldId) {
        case 0 :
            return onInputStateChanged((ObservableInt) object, fieldId);
        case 1 :
            return onInputTextChanged((DistinctLiveData<java.lang.String>) object, fieldId);
        case 2 :
            return onMediaChanged((ObservableField<Media>) object, fieldId);
        case 3 :
            return onRecordingChanged((DistinctLiveData<java.lang.Boolean>) object, fieldId);
        case 4 :
            return onUploadingChanged((DistinctLiveData<java.lang.Boolean>) object, fieldId);
        case 5 :
            return onErrorChanged((DistinctLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onInputStateChanged(ObservableInt InputState, int fieldId) {
        // Field id 0 is the data binding id for any change of the observed object; every other id
        // is ignored here and in the handlers below.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // Bit 0x1 belongs to slot 0, which executeBindings fills from the view
                        // model's getProgressIndicator().
                        dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onInputTextChanged(DistinctLiveData<java.lang.String> InputText, int fieldId) {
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
    private boolean onMediaChanged(ObservableField<Media> Media, int fieldId) {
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
    private boolean onRecordingChanged(DistinctLiveData<java.lang.Boolean> Recording, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // Bit 0x8 belongs to slot 3, filled from getLoadingMore() and used to
                        // drive the list scroller.
                        dirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onUploadingChanged(DistinctLiveData<java.lang.Boolean> Uploading, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // Bit 0x10 belongs to slot 4, filled from getLoading2() and used for the
                        // container's visibility.
                        dirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onErrorChanged(DistinctLiveData<java.lang.Boolean> Error, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // Bit 0x20 belongs to slot 5, filled from getSendInProgress() and used for
                        // the refresh spinner.
                        dirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }

    public void setViewModel(ChatViewModel ViewModel) {
        // The field is set before the bit, so the rebind requested below sees the new view model.
        // 0x40 is in every view model mask, so all reads and registrations are redone against it.
        this.mViewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x40L;
        }
        // 8 is the variable id for viewModel, the same id setVariable accepts; any other id is
        // refused with false.
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (8 == variableId) {
            setViewModel((ChatViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Bits are taken and cleared under the lock, so a change that arrives while the views
            // are being updated sets fresh bits for another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ChatViewModel viewModel = this.mViewModel;
        int viewModelInputStateGet;
        java.lang.String viewModelSelectedMediaThumbnailUrl;
        java.lang.String viewModelSelectedMediaDescription;
        boolean viewModelSelectedMedia;
        boolean viewModelRecording;
        boolean viewModelError;
        ObservableList<ChatItem> viewModelChatItems;
        java.lang.String viewModelSelectedMediaTitle;
        int[] viewModelColors;
        boolean viewModelUploading;
        java.lang.String viewModelInputTextValue;

        // Example: if only the input text changed, dirtyFlags is 0x2. 0x2 & 0xc2 is non-zero, so
        // the text is re-read, while 0x2 & 0xc1 is zero, so the progress value keeps its default
        // of 0 and its view is left alone below.
        if ((dirtyFlags & 0xffL) != 0) {
            if ((dirtyFlags & 0xc1L) != 0) {
                // read viewModel.inputState
                ObservableInt viewModelInputState = (viewModel != null) ? viewModel.getProgressIndicator() : null;
                updateRegistration(0, viewModelInputState);
                viewModelInputStateGet = (viewModelInputState != null) ? viewModelInputState.get() : 0;
            } else {
                viewModelInputStateGet = 0;
            }
            if ((dirtyFlags & 0xc2L) != 0) {
                // read viewModel.inputText
                DistinctLiveData<java.lang.String> viewModelInputText = (viewModel != null) ? viewModel.getInputText() : null;
                // LiveData values go through updateLiveDataRegistration, while observable fields
                // use updateRegistration.
                updateLiveDataRegistration(1, viewModelInputText);
                viewModelInputTextValue = (viewModelInputText != null) ? viewModelInputText.getValue() : null;
            } else {
                viewModelInputTextValue = null;
            }
            if ((dirtyFlags & 0xc4L) != 0) {
                // read viewModel.selectedMedia
                ObservableField<Media> viewModelSelectedMediaField = (viewModel != null) ? viewModel.getSelectedMedia() : null;
                updateRegistration(2, viewModelSelectedMediaField);
                Media media = (viewModelSelectedMediaField != null) ? viewModelSelectedMediaField.get() : null;
                // With no selected media, the title, description and thumbnail are null and the
                // preview flag is false, which hides the preview layout below.
                if (media != null) {
                    viewModelSelectedMediaThumbnailUrl = media.getThumbnailUrl();
                    viewModelSelectedMediaDescription = media.getDescription();
                    viewModelSelectedMediaTitle = media.getTitle();
                } else {
                    viewModelSelectedMediaThumbnailUrl = null;
                    viewModelSelectedMediaDescription = null;
                    viewModelSelectedMediaTitle = null;
                }
                viewModelSelectedMedia = media != null;
            } else {
                viewModelSelectedMedia = false;
                viewModelSelectedMediaThumbnailUrl = null;
                viewModelSelectedMediaDescription = null;
                viewModelSelectedMediaTitle = null;
            }
            // Chat items and colours are plain getters with no registration, so they are re-read
            // only when the view model is replaced or everything is invalidated.
            if ((dirtyFlags & 0xc0L) != 0 && viewModel != null) {
                viewModelChatItems = viewModel.getChatItems();
                viewModelColors = viewModel.getColors();
            } else {
                viewModelChatItems = null;
                viewModelColors = null;
            }
            if ((dirtyFlags & 0xc8L) != 0) {
                // read viewModel.recording
                DistinctLiveData<java.lang.Boolean> viewModelRecordingData = (viewModel != null) ? viewModel.getLoadingMore() : null;
                updateLiveDataRegistration(3, viewModelRecordingData);
                // safeUnbox turns a null Boolean into false, so an unset LiveData counts as false;
                // the same holds for slots 4 and 5.
                viewModelRecording = safeUnbox(viewModelRecordingData != null ? viewModelRecordingData.getValue() : null);
            } else {
                viewModelRecording = false;
            }
            if ((dirtyFlags & 0xd0L) != 0) {
                // read viewModel.uploadingMedia
                DistinctLiveData<java.lang.Boolean> viewModelUploadingData = (viewModel != null) ? viewModel.getLoading2() : null;
                updateLiveDataRegistration(4, viewModelUploadingData);
                viewModelUploading = safeUnbox(viewModelUploadingData != null ? viewModelUploadingData.getValue() : null);
            } else {
                viewModelUploading = false;
            }
            if ((dirtyFlags & 0xe0L) != 0) {
                // read viewModel.error
                DistinctLiveData<java.lang.Boolean> viewModelErrorData = (viewModel != null) ? viewModel.getSendInProgress() : null;
                updateLiveDataRegistration(5, viewModelErrorData);
                viewModelError = safeUnbox(viewModelErrorData != null ? viewModelErrorData.getValue() : null);
            } else {
                viewModelError = false;
            }
        } else {
            // Defaults for when no bit is set; every view update below is then skipped as well.
            viewModelError = false;
            viewModelInputStateGet = 0;
            viewModelSelectedMedia = false;
            viewModelInputTextValue = null;
            viewModelChatItems = null;
            viewModelUploading = false;
            viewModelColors = null;
            viewModelRecording = false;
            viewModelSelectedMediaTitle = null;
            viewModelSelectedMediaThumbnailUrl = null;
            viewModelSelectedMediaDescription = null;
        }

        if ((dirtyFlags & 0xd0L) != 0) {
            ViewExtensions.setInvisibleUnlessTrue(this.container, viewModelUploading);
        }
        if ((dirtyFlags & 0xc0L) != 0) {
            ViewExtensions.setColorScheme(this.refreshLayout, viewModelColors);
            ViewExtensions.setup(this.recycler, viewModelChatItems, null, null, null);
        }
        // Listeners and the text watcher are attached only on a full invalidate, not on each data
        // change.
        if ((dirtyFlags & 0x80L) != 0) {
            this.refreshLayout.setOnRefreshListener(refreshCallback);
            this.avatar.setOnClickListener(closeClickCallback);
            this.button.setOnClickListener(attachClickCallback);
            TextViewBindingAdapter.setTextWatcher(this.input, null, null, null, inputListener);
        }
        if ((dirtyFlags & 0xe0L) != 0) {
            this.refreshLayout.setRefreshing(viewModelError);
        }
        if ((dirtyFlags & 0xc8L) != 0) {
            ChatScrollerKt.scroller(this.recycler, viewModelRecording);
        }
        if ((dirtyFlags & 0xc4L) != 0) {
            ViewExtensions.setGoneUnlessTrue(this.layout, viewModelSelectedMedia);
            TextViewBindingAdapter.setText(this.title, viewModelSelectedMediaTitle);
            ViewExtensions.loadImage(this.icon, viewModelSelectedMediaThumbnailUrl, null);
            TextViewBindingAdapter.setText(this.subtitle, viewModelSelectedMediaDescription);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            ViewExtensions.setGoneUnlessPositive(this.progress, viewModelInputStateGet);
        }
        if ((dirtyFlags & 0xc2L) != 0) {
            // TextViewBindingAdapter.setText leaves the view alone when the content is equal, so
            // echoing back text that inputListener has just written does not disturb the edit.
            TextViewBindingAdapter.setText(this.input, viewModelInputTextValue);
        }
    }

    /**
     * Reloads the chat when the list is pulled to refresh.
     */
    @Override
        public final void onItemRefresh(int position) {
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            ChatViewModel viewModel = null;

            viewModel = this.mViewModel;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            // A refresh with no bound view model does nothing.
            if (viewModelJavaLangObjectNull) {
                viewModel.refreshChat();
            }
        }
    /**
     * Handles clicks of the media close button (2) and the send button (3).
     */
    @Override
        public final void onItemClick(int position, View view) {
            // position is the id given to the PositionClickListener: 2 from the avatar and 3 from
            // the button. Any other value is ignored, as is a missing view model.
            switch(position) {
                case 2: {
                    // viewModel != null
                    boolean viewModelJavaLangObjectNull = false;
                    // viewModel
                    ChatViewModel viewModel = null;

                    viewModel = this.mViewModel;

                    viewModelJavaLangObjectNull = (viewModel) != (null);
                    if (viewModelJavaLangObjectNull) {
                        viewModel.clearSelectedMedia();
                    }
                    break;
                }
                case 3: {
                    // viewModel != null
                    boolean viewModelJavaLangObjectNull = false;
                    // viewModel
                    ChatViewModel viewModel = null;

                    viewModel = this.mViewModel;

                    viewModelJavaLangObjectNull = (viewModel) != (null);
                    if (viewModelJavaLangObjectNull) {
                        viewModel.sendMessage();
                    }
                    break;
                }
            }
        }
}
