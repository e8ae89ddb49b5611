package com.example.contentpersistor

import android.app.Application
import android.net.Uri
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.example.contentpersistor.cache.ContentCache
import com.example.contentpersistor.repository.db.entity.PersistedContentIndexEntity
import io.reactivex.Flowable

class ContentPersistorManager constructor(app: Application) {
    /**
     * Creates the shared ContentCache or returns the existing one, the same instance the worker
     * uses.
     */
    val persistor = ContentCache.getOrCreateInstance(app)


    /**
     * Persists a object, hence it will be available when offline.
     *
     * @param[url] Content url for object, which will be stored as a string inside the database.
     * @param[mimeType] Corresponding mimeType of the given object.
     */
    fun enqueueContent(url: String, mimeType: String = "") {
        // With the default empty mimeType, the downloaded file is saved without an extension.
        persistor.addContent(url, mimeType)
    }

    /**
     * Returns the object's URI, which can be used by the system's file manager.
     *
     * @return File location
     */
    fun getContentUri(url: String): Uri? {
        return persistor.getFileUri(url)
    }

    /**
     * Returns whether a corresponding uri has cached a object associated with the given
     * content url.
     *
     * @return True if a object for given asset has been found.
     */
    fun hasContent(contentUrl: String): Boolean {
        // True as soon as at least one entry matches the url, whatever its download state.
        return persistor.getEntriesForUrl(contentUrl).isNotEmpty()
    }

    /**
     * Returns a observable of a given object, which can be used by the system's file manager.
     *
     * @return Observable of File location
     */
    fun observeContent(contentUrl: String): Flowable<List<PersistedContentIndexEntity>> {
        return persistor.observeEntries(contentUrl)
    }

    /**
     * Removes a content by given url from content persistor
     */

    fun deleteContent(url: String) {
        persistor.deleteByUrl(url)
    }

    /**
     * Enqueue work, which will check and download files, which have been persisted.
     */
    fun enqueueDownloadWork(onlyOnWifi: Boolean) {
        timber.log.Timber.e("only on wifi $onlyOnWifi")
        // With onlyOnWifi, the work waits for an unmetered network. Otherwise any connected
        // network is enough.
        val networkRequest = if (onlyOnWifi) NetworkType.UNMETERED else NetworkType.CONNECTED
        val uploadWorkRequest =
            OneTimeWorkRequest.Builder(FileSyncWorker::class.java)
                .setConstraints(
                    Constraints.Builder()
                        .setRequiredNetworkType(networkRequest)
                        .build()
                )
                .build()

        // The unique name with APPEND queues the new request after any pending "download_files"
        // work instead of replacing it. If earlier work in that chain fails or is cancelled, the
        // appended work does too.
        WorkManager.getInstance().enqueueUniqueWork(
            "download_files", ExistingWorkPolicy.APPEND,
            uploadWorkRequest
        )
    }
}
