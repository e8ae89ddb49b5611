/*
 * Declares the media operations: server search and filters, favor and unfavor calls, file
 * downloads, and the locally stored favourites, which can be read once, observed, or synced with
 * the server.
 */
package de.ka.jamit.schwabe.repo.repositories

import de.ka.jamit.schwabe.selection.SelectionState
import de.ka.jamit.schwabe.repo.api.models.Media
import de.ka.jamit.schwabe.repo.api.models.MediaFilterCollection
import de.ka.jamit.schwabe.repo.db.MediaEntity
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

interface MediaRepository {

        fun getFavoredEntities() : List<MediaEntity>
        
        fun getFavoredMedia(
            searchQuery: String,
            filter: SelectionState,
            page: Int = 1
        ): Single<ArrayList<Media>>

        fun getFilterCollection(query : String?): Single<MediaFilterCollection>

        fun observeFavoredMedia(): Observable<List<MediaEntity>>

        fun fetchFavoredMedia(): Single<ArrayList<Media>>

        /**
         * With the defaults it only queues the files, while storeInDb also saves the entity
         * locally.
         */
        fun downloadFile(media: Media, storeInDb: Boolean = false, applyDownloadFlag: Boolean = false): Completable

        /**
         * Returns the raw Retrofit response instead of the body, so callers can read the status
         * and headers.
         */
        fun searchMediaWithPaging(
            searchQuery: String,
            filter: SelectionState,
            page: Int
        ): Single<retrofit2.Response<ArrayList<Media>>>

        fun unfavorMedia(media: Media): Completable

        /**
         * download defaults to false, and the implementation checks it before the free-space test.
         */
        fun favorMedia(media: Media, download: Boolean = false): Completable

        fun syncFavoredMedia(): Completable
}
