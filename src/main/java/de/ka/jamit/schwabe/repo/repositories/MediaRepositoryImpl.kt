/*
 * Combines the media API, an ObjectBox box of favourite MediaEntity rows, and a
 * ContentPersistorManager that queues, looks up and deletes files by URL. Favoring calls the
 * server first, then queues the thumbnail and content and stores the entity. Unfavoring calls the
 * server first, then deletes the files and the rows. syncFavoredMedia makes the box match the
 * server's favourite list. The download, unfavor and sync flows finish by calling
 * enqueueDownloadWork once their Completable completes, passing a flag that depends on the
 * autoUpdates setting.
 */
package de.ka.jamit.schwabe.repo.repositories

import android.annotation.SuppressLint
import android.app.Application
import com.example.contentpersistor.ContentPersistorManager
import de.ka.jamit.schwabe.selection.SelectionState
import de.ka.jamit.schwabe.repo.api.models.Media
import de.ka.jamit.schwabe.repo.api.models.MediaFilterCollection
import de.ka.jamit.schwabe.repo.db.BoxStoreProvider
import de.ka.jamit.schwabe.repo.db.MediaEntity
import de.ka.jamit.schwabe.repo.db.MediaEntityInfo
import de.ka.jamit.schwabe.repo.network.ApiService
import io.objectbox.query.QueryBuilder
import io.objectbox.rx.RxQuery
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import org.koin.core.KoinComponent
import timber.log.Timber

open class MediaRepositoryImpl(private val db: BoxStoreProvider, private val api: ApiService,
private val app: Application, private val settingsRepository: SettingsRepository) : MediaRepository, KoinComponent {
    private val favoredMediaDao = db.getStore().boxFor(MediaEntity::class.java)

    private val contentPersistor = ContentPersistorManager(app)

    override fun getFavoredEntities(): List<MediaEntity> {
        val favList = favoredMediaDao.all
        return favList
    }

    override fun getFavoredMedia (
        searchQuery: String,
        filter: SelectionState,
        page: Int
    ): Single<ArrayList<Media>> {
        // Each SelectionState collection becomes one comma-joined parameter: ids for category,
        // labels for media type, values for category value, and keys for license. They are passed
        // in the order the API call expects.
        val category = filter.ids.joinToString(",")
        val mediaType = filter.labels.joinToString(",")
        val categoryValue = filter.values.joinToString(",")
        val license = filter.keys.joinToString(",")
        return api.getFavoredMedia(searchQuery, category, license, categoryValue, mediaType, page)
    }

    override fun getFilterCollection(query: String?): Single<MediaFilterCollection> {
        return api.getMediaFilters(query)
    }

    override fun observeFavoredMedia(): Observable<List<MediaEntity>> {
        // Emits the current favourites, and ObjectBox RxQuery emits again whenever the box
        // changes.
        return RxQuery.observable(favoredMediaDao.query().build())
    }

    override fun fetchFavoredMedia(): Single<ArrayList<Media>> {
        return api.getMedia()
    }

    /**
     * The work flag is true only when applyDownloadFlag is set and autoUpdates is off. For
     * example, applyDownloadFlag true with autoUpdates true gives false.
     */
    override fun downloadFile(media: Media, storeInDb: Boolean, applyDownloadFlag: Boolean): Completable {
        // Nothing runs until subscription. The thumbnail is queued before the content, and an
        // exception here makes the Completable fail and skips doOnComplete.
        return Completable.fromCallable {
            contentPersistor.enqueueContent(url = media.thumbnailUrl)
            contentPersistor.enqueueContent(url = media.contentUrl, mimeType = media.contentMimeType)
            if (storeInDb) favoredMediaDao.put(media.convertToDbModel())
        }.doOnComplete { contentPersistor.enqueueDownloadWork(applyDownloadFlag && !settingsRepository.autoUpdates) }
    }

    override fun searchMediaWithPaging(
        searchQuery: String,
        filter: SelectionState,
        page: Int
    ): Single<retrofit2.Response<ArrayList<Media>>> {
        val category = filter.ids.joinToString(",")
        val mediaType = filter.labels.joinToString(",")
        val categoryValue = filter.values.joinToString(",")
        val license = filter.keys.joinToString(",")
        return api.searchMedia(searchQuery, category, license, categoryValue, mediaType, page)
    }

    override fun unfavorMedia(media: Media): Completable {
        // The local cleanup runs only after the server call succeeds, so a failed request leaves
        // the files and rows in place.
        return api.unfavorMedia(media.id)
                .andThen(Completable.fromCallable {
                    contentPersistor.deleteContent(url = media.thumbnailUrl)
                    contentPersistor.deleteContent(url = media.contentUrl)
                    // find returns every row with this media id, so duplicate rows are all
                    // removed.
                    val entryToDelete = favoredMediaDao.query().apply {
                        equal(MediaEntityInfo.mediaIdProperty, media.id, QueryBuilder.StringOrder.CASE_SENSITIVE)
                    }.build().find()
                    favoredMediaDao.remove(entryToDelete)
                })
                .doOnComplete { contentPersistor.enqueueDownloadWork(!settingsRepository.autoUpdates) }
    }

    @SuppressLint("UsableSpace")
    override fun favorMedia(media: Media, download: Boolean): Completable {
        // Less than 500 MB free storage fails with LowStorageException
        return if (!download && (app.filesDir.usableSpace < 500 * 1024 * 1024)) {
            Completable.error(LowStorageException())
        } else {
            // The server favor must succeed first; then downloadFile stores the entity and applies
            // the download flag.
            api.favorMedia(media.id)
                    .andThen(downloadFile(media, storeInDb = true, applyDownloadFlag = true))
            }
    }

    override fun syncFavoredMedia(): Completable {
        // Uses the whole, unpaged favourites list of the server.
        return fetchFavoredMedia()
                .flatMapCompletable { favoriteMedias ->
                    val favoriteIds = favoriteMedias.map { it.id }.toSet()
                    // Selects stored rows whose media id is no longer in the server list. The
                    // query filter checks this in Kotlin, one row at a time.
                    val syncedMedias = favoredMediaDao.query().also {
                        it.filter { !favoriteIds.contains(it.mediaId) }
                    }.build().find()

                    // Files of dropped favourites are deleted before their rows are removed.
                    syncedMedias.forEach {
                        contentPersistor.deleteContent(it.thumbnailUrl)
                        contentPersistor.deleteContent(it.contentUrl)
                    }

                    favoredMediaDao.remove(syncedMedias)

                    val favoredMedia = arrayListOf<MediaEntity>()
                    favoriteMedias.forEach { media ->
                        val contentUri = contentPersistor.getContentUri(media.contentUrl)
                        val thumbnailUri = contentPersistor.getContentUri(media.thumbnailUrl)

                        // Only files that the persistor has no content URI for are queued again.
                        if (contentUri == null) contentPersistor.enqueueContent(media.contentUrl, media.contentMimeType)
                        if (thumbnailUri == null) contentPersistor.enqueueContent(media.thumbnailUrl)

                        val dbMediaEntry = favoredMediaDao.query().also {
                            it.equal(MediaEntityInfo.mediaIdProperty, media.id, QueryBuilder.StringOrder.CASE_SENSITIVE)
                        }.build().findFirst()
                        // New favourites are inserted. Existing ones keep their ObjectBox id, so
                        // the single put below overwrites them with the server data.
                        if (dbMediaEntry == null) {
                            favoredMedia.add(media.convertToDbModel())
                        } else {
                            val newEntry = media.convertToDbModel()
                            newEntry.id = dbMediaEntry.id
                            favoredMedia.add(newEntry)
                        }
                    }
                    // All server favourites are written in one batch put.
                    favoredMediaDao.put(favoredMedia)
                    Timber.e("ABCD + $favoredMedia")

                    Completable.complete()
                }
                .doOnComplete { contentPersistor.enqueueDownloadWork(!settingsRepository.autoUpdates) }
        }
    }
