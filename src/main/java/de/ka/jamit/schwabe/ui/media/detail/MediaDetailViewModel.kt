/*
 * Backs a media detail screen. onRestoreState sets the Media from the bundle, which fires a
 * property callback that derives visibility flags, the date and the type labels, and then looks up
 * local content and thumbnail URIs through ContentPersistorManager, falling back to the remote
 * URLs. Toggling favored calls the repository to favor or unfavor the media. The favorPending flag
 * makes the next favored change skip that call when the code itself sets the value. The action
 * methods post events or intents for the view, and they may download the file first and then run
 * again once it is stored.
 */
package de.ka.jamit.schwabe.ui.media.detail

import android.app.Application
import android.content.Intent
import android.os.Bundle

import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt

import com.example.contentpersistor.ContentPersistorManager

import de.ka.jamit.schwabe.base.BaseAndroidViewModel
import de.ka.jamit.schwabe.base.ToolbarConfig
import de.ka.jamit.schwabe.base.event.IntentEvent
import de.ka.jamit.schwabe.base.event.ShowDialogEvent
import de.ka.jamit.schwabe.repo.api.models.Media
import de.ka.jamit.schwabe.repo.network.subscribeCompletable
import de.ka.jamit.schwabe.repo.network.subscribeSingle
import de.ka.jamit.schwabe.repo.repositories.LowStorageException
import de.ka.jamit.schwabe.repo.repositories.MediaRepository
import de.ka.jamit.schwabe.utils.DistinctLiveData
import de.ka.jamit.schwabe.utils.toDateString
import de.ka.jamit.schwabe.utils.isNotNullOrBlank
import de.ka.jamit.schwabe.utils.parseZonedDateTime

import de.seracom.psa.R

import io.reactivex.Single
import io.reactivex.disposables.Disposable

import org.koin.core.inject

import timber.log.Timber

class MediaDetailViewModel(app: Application) : BaseAndroidViewModel(app) {

	private val repo: MediaRepository by inject()
	private val contentPersistor: ContentPersistorManager = ContentPersistorManager(app)

	/**
	 * Holds the subscription from openMediaFile that watches the persisted entry; it is disposed
	 * from inside that subscriber once the download has finished.
	 */
	var disposable: Disposable? = null
	/**
	 * Set to true just before code changes favored, so that the favored callback eats that one
	 * change and makes no repository call.
	 */
	private var favorPending = false

	private var uiState: ToolbarConfig = ToolbarConfig(false)
	override var toolbarConfig: ToolbarConfig? = uiState

	/**
	 * MEDIA
	 */

	val media: ObservableField<Media> = ObservableField<Media>().apply {
		// Runs on every media.set. It reads fields declared further down, which works because
		// media is only set from onRestoreState, after construction.
		addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
			override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
				val m = get() ?: return

				// visible if the media has a link or a content url
				contentVisible.set(m.linkUrl.isNotNullOrBlank() || m.contentUrl.isNotNullOrBlank())

				// For video, the link button needs a linkUrl; every other type always shows it.
				if (m.contentMimeType == "video/mp4") {
					linkVisible.set(m.linkUrl.isNotNullOrBlank())
				} else {
					linkVisible.set(true)
				}

				// ObservableBoolean only notifies when the value really changes. Setting
				// favorPending on an equal value would leave it set, and it would then swallow the
				// user's next toggle.
				if (favored.get() != m.isFavored) favorPending = true
				favored.set(m.isFavored)

				// If the date cannot be parsed to a ZonedDateTime, the raw releaseDate string is
				// shown.
				val dateObj = m.releaseDate.parseZonedDateTime()
				val date = dateObj?.toDateString() ?: m.releaseDate
				releaseDate.update(date)

				// Must run before favoriteVisible is computed, because updateTypeLabels sets
				// isVideo, which is read on the next step.
				updateTypeLabels()

				// Favoriting needs a link and is hidden for video media.
				favoriteVisible.set(m.linkUrl.isNotNullOrBlank() && !isVideo.get())
			}
		})
	}
	val contentVisible = ObservableBoolean(true)
	val linkVisible = ObservableBoolean(true)
	val releaseDate: DistinctLiveData<String> = DistinctLiveData("")
	val isVideo = ObservableBoolean(false)
	val favoriteVisible = ObservableBoolean(false)
	val thumbnailUrl = ObservableField<String>()
	private val contentUrl = ObservableField<String>()

	private fun resolveContentUri(media: Media): String =
		contentPersistor.getContentUri(media.contentUrl)?.toString() ?: ""

	private fun resolveThumbnailUri(media: Media): String =
		contentPersistor.getContentUri(media.thumbnailUrl)?.toString() ?: ""

	private fun resolveContentUriForLoad(media: Media): String =
		contentPersistor.getContentUri(media.contentUrl)?.toString() ?: ""

	/**
	 * Starts as true. A change that is not pending, made while a user is logged in, calls the
	 * repository. When nobody is logged in it does nothing, and favorIfLoggedIn resets the value.
	 */
	val favored = ObservableBoolean(true).apply {
		addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
			override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
				val newValue = get()
				when {
					favorPending -> {
						favorPending = false
					}
					repository.getCurrentUser() == null -> {
					}
					else -> {
						val m = media.get() ?: return
						if (newValue) {
							repo.favorMedia(m)
								.subscribeCompletable(onError = { error ->
									if (error is LowStorageException) {
										// Low storage does not count as a network error. The
										// toggle is rolled back and the user may force the favor.
										showStorageLowDialog()
									} else {
										handleNetworkError(error)
									}
								}, onSuccess = {
									onFavoriteAdded()
								})
						} else {
							repo.unfavorMedia(m).subscribeCompletable(onError = { handleNetworkError(it) })
						}
					}
				}
			}
		})
	}

	/**
	 * Rolls the toggle back to false without an unfavor call, because favorPending is set first.
	 * Confirming runs forceFavorMedia; cancel does nothing.
	 */
	private fun showStorageLowDialog() {
		favorPending = true
		favored.set(false)
		showDialog(
			ShowDialogEvent(
				strings.getString(R.string.dialog_storage_low),
				strings.getString(R.string.dialog_storage_low_text),
				strings.getString(R.string.dialog_storage_low_yes) to ::forceFavorMedia,
				strings.getString(android.R.string.cancel) to {}
			)
		)
	}

	/**
	 * Labels
	 */

	val typeLabel = DistinctLiveData("Beitrag")
	val openLinkLabel = DistinctLiveData("")
	val favoriteLoading = ObservableBoolean(false)
	val progress = ObservableInt(0)

	/**
	 * Unknown MIME types only clear isVideo, so typeLabel and openLinkLabel keep their earlier
	 * values ("Beitrag" and "" at first).
	 */
	private fun updateTypeLabels() {
		val mimeType = media.get()?.contentMimeType

		when (mimeType) {
			"image/jpeg", "image/png" -> {
				isVideo.set(false)
				typeLabel.update(strings.getString(R.string.image))
				openLinkLabel.update(strings.getString(R.string.open_link, strings.getString(R.string.image)))
			}
			"application/pdf" -> {
				isVideo.set(false)
				typeLabel.update(strings.getString(R.string.pdf))
				openLinkLabel.update(strings.getString(R.string.open_link, strings.getString(R.string.pdf)))
			}
			"text/html" -> {
				isVideo.set(false)
				typeLabel.update(strings.getString(R.string.news))
				openLinkLabel.update(strings.getString(R.string.open_link, strings.getString(R.string.news)))
			}
			"video/mp4" -> {
				isVideo.set(true)
				typeLabel.update(strings.getString(R.string.video))
				openLinkLabel.update(strings.getString(R.string.open_link, strings.getString(R.string.news)))
			}
			else -> {
				isVideo.set(false)
			}
		}
	}

	val accentColor = R.color.schwabeGreen

	/**
	 * Events
	 */

	class OpenPdfEvent(val link: String)
	class ExternalLinkEvent(val link: String)
	class OpenWebEvent(val link: String)
	class DownloadRequest(
		val mediaTitle: String,
		originalUrl: String,
		val persistedFileUri: String,
		val fileType: FileType
	)

	enum class FileType(val extension: String) {
		PDF(".pdf"), JPEG(".jpeg"), PNG(".png")
	}

	/**
	 * Actions
	 */

	private fun openMediaFile(media: Media, downloadFirst: Boolean) {
		// Downloads the file, then watches the persisted entry for contentUrl. While it runs,
		// favoriteLoading is true and progress follows the entry. Once it has finished, the screen
		// action runs again, now with a stored URI.
		repo.downloadFile(media)
			.subscribeCompletable(onError = { error -> handleNetworkError(error) }, onSuccess = {
				disposable = contentPersistor.observeContent(media.contentUrl)
					.subscribe { list ->
						list.firstOrNull()?.let {
							// Only the first entry in the emitted list is checked.
							if (it.downloadFinished) {
								favoriteLoading.set(false)

								if (downloadFirst) {
									// downloadFirst picks which action to repeat:
									// downloadOrOpenMedia for the download path, openFullContent
									// for the open path.
									downloadOrOpenMedia()
								} else {
									openFullContent()
								}

								disposable?.dispose()
							} else {
								favoriteLoading.set(true)
								// The entry's percentDownloaded is shown as progress while the
								// download runs.
								progress.set(it.percentDownloaded)
							}
						}
					}
			})
	}

	/**
	 * Marks favored as true quietly and calls favorMedia with true. The dialog offers this after a
	 * LowStorageException, so the call is made again.
	 */
	private fun forceFavorMedia() {
		favorPending = true
		favored.set(true)
		val m = media.get() ?: return

		repo.favorMedia(m, true)
			.subscribeCompletable(onError = ::handleNetworkError, onSuccess = {
				onFavoriteAdded()
			})
	}

	private fun onFavoriteAdded() {
		showSuccessMessage(strings.getString(R.string.added_to_favorites))
	}

	/**
	 * Does nothing while a download is running. Otherwise it looks up the local URI and chooses:
	 * blank leads to openMediaFile; a known file type with download true leads to DownloadRequest;
	 * PDF leads to OpenPdfEvent; anything else leads to OpenWebEvent. Example: a stored PNG with
	 * download false ends in OpenWebEvent with its local URI.
	 */
	private fun downloadOrOpen(media: Media, download: Boolean = false) {
		if (favoriteLoading.get()) {
			return
		}

		Single.fromCallable { resolveContentUri(media) }
			.subscribeSingle(
				onError = { error -> Timber.e(error) },
				onSuccess = { uriStr ->
					val mimeType = media.contentMimeType
					val fileType = when (mimeType) {
						"image/jpeg" -> FileType.JPEG
						"image/png" -> FileType.PNG
						"application/pdf" -> FileType.PDF
						else -> null
					}

					if (!uriStr.isNotNullOrBlank()) {
						openMediaFile(media, download)
					} else if (fileType != null && download) {
						postEvent(DownloadRequest(media.title, media.contentUrl, uriStr, fileType))
					} else if (mimeType == "application/pdf") {
						postEvent(OpenPdfEvent(uriStr))
					} else {
						postEvent(OpenWebEvent(uriStr))
					}
				},
				guardConnection = false
			)
	}

	/**
	 * JPEG, PNG and PDF go through downloadOrOpen with download set to true. Any other type opens
	 * linkUrl, or contentUrl when the link is blank, as an external link.
	 */
	fun downloadOrOpenMedia() {
		media.get()?.let { m ->
			val mimeType = m.contentMimeType
			if (mimeType == "image/jpeg" ||
				mimeType == "application/pdf" ||
				mimeType == "image/png"
			) {
				downloadOrOpen(m, true)
			} else {
				// if no link is provided -> get default link of element (e.g. news article)
				val link = if (m.linkUrl.isNotNullOrBlank()) m.linkUrl else m.contentUrl
				postEvent(ExternalLinkEvent(link))
			}
		}
	}

	/**
	 * Passes the media as a Parcelable under "media" to the chat destination. Without a user or a
	 * media it only shows an error.
	 */
	fun commentIfLoggedIn() {
		val user = repository.getCurrentUser()

		val m = media.get()
		if (user != null && m != null) {
			val args = Bundle()
			args.putParcelable("media", m)
			navigateTo(R.id.chatFragment, args = args)
		} else {
			showErrorMessage(strings.getString(R.string.login_to_comment))
		}
	}

	/**
	 * Only acts when logged out. Setting favored to false hits the no-user branch of the favored
	 * callback, so no repository call is made.
	 */
	fun favorIfLoggedIn() {
		val user = repository.getCurrentUser()
		if (user == null) {
			favored.set(false)
			showErrorMessage(strings.getString(R.string.login_to_favor))
		}
	}

	/**
	 * Prefers the resolved contentUrl, then linkUrl. If both are empty, the intent is still
	 * posted, with no "video_url" extra.
	 */
	fun openVideo() {
		val newIntent = Intent(getApplication(), VideoActivity::class.java)
		val m = media.get()
		if (m != null) {
			val args = Bundle()
			val url = contentUrl.get()

			when {
				!url.isNullOrEmpty() -> {
					args.putString("video_url", url)
				}
				m.linkUrl.isNotEmpty() -> {
					args.putString("video_url", m.linkUrl)
				}
			}

			newIntent.putExtras(args)
			postEvent(IntentEvent(newIntent))
		}
	}

	/**
	 * Does nothing until onRestoreState has filled contentUrl. A PDF goes straight to the viewer
	 * when favored is true; otherwise it goes through downloadOrOpen, which may download it first.
	 */
	fun openFullContent() {
		media.get()?.let { m ->
			contentUrl.get()?.let { url ->
				when (m.contentMimeType) {
					"image/jpeg", "image/png" -> {
						downloadOrOpen(m)
					}
					"application/pdf" -> {
						if (favored.get()) {
							postEvent(OpenPdfEvent(url))
						} else {
							downloadOrOpen(m)
						}
					}
					"video/mp4" -> {
						postEvent(OpenWebEvent(m.linkUrl))
					}
					else -> {
						postEvent(OpenWebEvent(url))
					}
				}
			}
		}
	}

	fun openLink() {
		media.get()?.let { m ->
			postEvent(OpenWebEvent(m.linkUrl))
		}
	}

	/**
	 * Setting media here fires its callback. The thumbnail and content are then looked up as local
	 * URIs, and the remote URL is used when the result is blank. text/html content always keeps
	 * its remote URL.
	 */
	override fun onRestoreState(bundle: Bundle) {
		super.onRestoreState(bundle)

		val m = bundle.getParcelable<Media>("media")
		if (m != null) {
			media.set(m)

			Single.fromCallable { resolveThumbnailUri(m) }
				.subscribeSingle(
					onError = { Timber.e(it) },
					onSuccess = { uriStr ->
						if (uriStr.isNotNullOrBlank()) {
							thumbnailUrl.set(uriStr)
						} else {
							thumbnailUrl.set(m.thumbnailUrl)
						}
					},
					guardConnection = false
				)

			if (m.contentMimeType == "text/html") {
				contentUrl.set(m.contentUrl)
			} else {
				Single.fromCallable { resolveContentUriForLoad(m) }
					.subscribeSingle(
						onError = { Timber.e(it) },
						onSuccess = { uriStr ->
							if (uriStr.isNotNullOrBlank()) {
								contentUrl.set(uriStr)
							} else {
								contentUrl.set(m.contentUrl)
							}
						},
						guardConnection = false
					)
			}
		}
	}
}
