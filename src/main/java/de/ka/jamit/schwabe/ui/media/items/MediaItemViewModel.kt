/*
 * A list row view model for one media entry resolves a thumbnail, a type label and a date text,
 * and keeps a favourite toggle in step with the server. Every change to favoredState runs through
 * one callback that favours or unfavours the media. The isProcessing flag lets the item change the
 * toggle itself without a server call. A low-storage error on favouring reverts the toggle and
 * offers a dialog whose confirmation retries with the force flag. Under a FavoritesViewModel
 * parent, the item also follows the download progress of its content.
 */
package de.ka.jamit.schwabe.ui.media.items

import android.os.Bundle
import android.view.View

import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt

import com.example.contentpersistor.ContentPersistorManager

import de.ka.jamit.schwabe.base.BaseViewModel
import de.ka.jamit.schwabe.base.BaseAndroidViewModel
import de.ka.jamit.schwabe.base.event.ShowDialogEvent
import de.ka.jamit.schwabe.repo.api.models.Media
import de.ka.jamit.schwabe.repo.network.subscribeCompletable
import de.ka.jamit.schwabe.repo.network.subscribeSingle
import de.ka.jamit.schwabe.repo.repositories.LowStorageException
import de.ka.jamit.schwabe.repo.repositories.MediaRepository
import de.ka.jamit.schwabe.repo.repositories.SchwabeService
import de.ka.jamit.schwabe.ui.favorite.FavoritesViewModel
import de.ka.jamit.schwabe.utils.DistinctLiveData
import de.ka.jamit.schwabe.utils.toDateString
import de.ka.jamit.schwabe.utils.isNotNullOrBlank
import de.ka.jamit.schwabe.utils.parseZonedDateTime

import de.seracom.psa.R

import io.reactivex.Single
import io.reactivex.disposables.Disposable

import org.koin.core.inject

import timber.log.Timber

class MediaItemViewModel(val media: Media, private val parent: BaseAndroidViewModel) : BaseViewModel() {

    private var subscription: Disposable? = null

    override val layoutId = R.layout.item_media

    private val mediaService: MediaRepository by inject()

    private val favoriteRepo: SchwabeService by inject()

    /**
     * Built from the parent's application, it resolves locally stored thumbnails and tracks
     * content downloads.
     */
    private val contentPersistor = ContentPersistorManager(parent.getApplication())

    val thumbnailUrl = ObservableField<String>()

    private val mimeTypeLabel = DistinctLiveData("")

    var fetchContentUrl: Boolean
        private set

    init {
        // Uses the locally stored copy of the thumbnail when the persistor has one, otherwise the
        // media's remote thumbnail URL; errors are only logged.
        Single.fromCallable {
            contentPersistor.getContentUri(media.thumbnailUrl)?.toString() ?: ""
        }
            .subscribeSingle(Timber::e, { if (it.isNotNullOrBlank()) thumbnailUrl.set(it) else thumbnailUrl.set(media.thumbnailUrl) })
        // Download tracking and fetchContentUrl are turned on only for items shown by a
        // FavoritesViewModel.
        if (parent is FavoritesViewModel) {
            fetchContentUrl = true
            subscribeForFavorStatus()
        } else {
            fetchContentUrl = false
        }
        applyMimeTypeLabel()
    }

    /**
     * Maps the MIME type to a localized label; any other type leaves the label at its initial
     * value.
     */
    private fun applyMimeTypeLabel() {
        when (media.contentMimeType) {
            "image/jpeg",
            "image/png" -> {
                mimeTypeLabel.setValue(parent.strings.getString(R.string.image))
            }
            "video/mp4" -> {
                mimeTypeLabel.setValue(parent.strings.getString(R.string.video))
            }
            "text/html" -> {
                mimeTypeLabel.setValue(parent.strings.getString(R.string.news))
            }
            "application/pdf" -> {
                mimeTypeLabel.setValue(parent.strings.getString(R.string.pdf))
            }
        }
    }

    val favoredState = ObservableBoolean(media.isFavored).apply {
        addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                val isFavored = this@apply.get()
                when {
                    // A change made by this item itself is skipped once
                    isProcessing -> {
                        isProcessing = false
                    }

                    // Without a cached user, nothing is sent; onFavorClick resets the toggle and
                    // asks the user to log in.
                    favoriteRepo.getCachedUser() == null -> {}

                    isFavored -> {
                        mediaService.favorMedia(media)
                            .subscribeCompletable({
                                // Low storage reverts the toggle and asks whether to favour
                                // anyway; other errors go to the parent's network error handling.
                                if (it is LowStorageException) showStorageLowMessage() else parent.handleNetworkError(it)
                            }, {
                                onFavoriteAdded()
                            })
                    }

                    else -> {
                        // media.isFavored is changed only once the unfavour call completes.
                        mediaService.unfavorMedia(media)
                            .subscribeCompletable({ parent.handleNetworkError(it) }, {
                                media.isFavored = false
                            })
                    }
                }
            }
        })
    }

    private fun forceFavorMedia() {
        // Sets isProcessing first so that the toggle change below skips the callback; the request
        // is sent here instead, with the second argument true.
        isProcessing = true
        favoredState.set(true)
        mediaService.favorMedia(media, true)
            .subscribeCompletable({ parent.handleNetworkError(it) }, {
                onFavoriteAdded()
            })
    }

    /**
     * Shared success path of both the normal and the forced favour.
     */
    private fun onFavoriteAdded() {
        media.isFavored = true
        parent.showSuccessMessage(parent.strings.getString(R.string.added_to_favorites))
    }

    private val clickListener = View.OnClickListener {
        val bundle = Bundle()
        bundle.putParcelable("media", media)
        parent.navigateTo(R.id.mediaDetailFragment, false, bundle)
    }

    /**
     * Falls back to the raw releaseDate string when it can't be parsed.
     */
    val releaseDateText = media.releaseDate.parseZonedDateTime()?.toDateString() ?: media.releaseDate

    /**
     * Acts only when there is no cached user; with one, the favoredState callback handles the
     * toggle.
     */
    fun onFavorClick() {
        if (favoriteRepo.getCachedUser() == null) {
            favoredState.set(false)
            parent.showErrorMessage(parent.strings.getString(R.string.login_to_favor))
        }
    }

    private fun showStorageLowMessage() {
        // Marks the revert to false as self-made so the callback doesn't send an unfavour request.
        isProcessing = true
        favoredState.set(false)
        val message = ShowDialogEvent(
            title = parent.strings.getString(R.string.dialog_storage_low),
            message = parent.strings.getString(R.string.dialog_storage_low_text),
            successAction = parent.strings.getString(R.string.dialog_storage_low_yes) to {
                // Confirming retries through forceFavorMedia; cancelling leaves the toggle off.
                forceFavorMedia()
            },
            cancelAction = parent.strings.getString(android.R.string.cancel) to { }
        )
        parent.showDialog(message)
    }

    fun getParent(): BaseAndroidViewModel = parent

    /**
     * Shows the stored favour state without sending it to the server.
     */
    fun showFavored(favored: Boolean) {
        // The callback runs only on a change, so the one-shot flag is set only then.
        if (favoredState.get() != favored) isProcessing = true
        favoredState.set(favored)
    }

    /**
     * These three fields are updated by the content observation in subscribeForFavorStatus.
     */
    val loadingVisible = ObservableBoolean(true)

    val progress = ObservableInt(30)

    val progressText = ObservableField<String>("")

    val colorRes = R.color.schwabeGreen

    override fun equals(other: Any?): Boolean {
        // Items compare by media id only; comparing with a non-MediaItemViewModel returns
        // false.
        return other is MediaItemViewModel && media.id == other.media.id
    }

    /**
     * Uses the same id as equals, so equal items hash alike.
     */
    override fun hashCode(): Int = media.id.hashCode()

    /**
     * One-shot flag, set before a self-made toggle change and cleared by the callback on the next
     * change.
     */
    private var isProcessing = false

    private fun subscribeForFavorStatus() {
        // subscription holds the disposable of this hasContent check; once the check reports, the
        // item observes the content list for the media's content URL.
        subscription = Single.fromCallable {
            contentPersistor.hasContent(media.contentUrl)
        }.subscribeSingle(Timber::e, {
            val contentState = contentPersistor.observeContent(media.contentUrl)
            // An empty content list keeps the loading indicator visible; otherwise the first entry
            // drives it, with percentDownloaded shown as the percentage, e.g. 45 gives "45%".
            contentState.subscribe { it.firstOrNull()?.let {
                loadingVisible.set(it.downloadFinished)
                progress.set(it.percentDownloaded)
                progressText.set("${it.percentDownloaded}%")
            } ?: run {
                loadingVisible.set(true)
            }
            }
        })
    }

    fun getMimeTypeLabel() = mimeTypeLabel

    /**
     * Opens the media detail screen with the media parcelled under the "media" key.
     */
    fun getClickListener() = clickListener
}
