/*
 * Wraps a Room database of content-index rows and exposes it as one shared instance reached
 * through the companion object. Most methods forward straight to the DAO and run its queries
 * synchronously on the calling thread; observeEntries instead returns a Flowable. File helpers sit
 * beside the index: createDirectory makes a folder and downloadFile hands a URL to Downloader.
 * getInstance returns null until getOrCreateInstance has run once.
 */
package com.example.contentpersistor.cache

import android.content.Context
import android.net.Uri
import androidx.room.Room
import com.example.contentpersistor.download.Downloader
import com.example.contentpersistor.repository.db.PersistedContentDatabase
import com.example.contentpersistor.repository.db.entity.PersistedContentIndexEntity
import io.reactivex.Flowable
import java.io.File

class ContentCache private constructor(
    private val context: Context
) {
    companion object {
        // Singleton holder
        private var instance: ContentCache? = null

        fun getInstance(): ContentCache? {
            return instance
        }

        /**
         * The first caller's context is kept, and later calls ignore their argument and return the
         * same instance.
         */
        fun getOrCreateInstance(context: Context): ContentCache {
            if (instance == null)
                instance = ContentCache(context)
            return instance!!
        }
    }
    
    private val database = Room.databaseBuilder(
        context,
        PersistedContentDatabase::class.java,
        "persisted-content-database"
    ).build()
    
    /**
     * Goes through increaseUsageCounter, which inserts a row with usageCount 1 only when no row
     * exists yet for the URL.
     */
    fun addContent(url: String, mimeType: String) {
        database.getContentDao().increaseUsageCounter(url, mimeType)
    }
    
    val unusedEntries: List<PersistedContentIndexEntity>
        get() = database.getContentDao().getUnused()
    val expiredEntries: List<PersistedContentIndexEntity>
        get() = database.getContentDao().getExpired()
    val allEntries: List<PersistedContentIndexEntity>
        get() = database.getContentDao().getAll()
    val corruptedEntries: List<PersistedContentIndexEntity>
        get() = database.getContentDao().getCorrupted()
    
    /**
     * A row with usageCount above 0 is only decremented, and only a row already at 0 or below is
     * actually removed.
     */
    fun deleteByUrl(url: String) {
        database.getContentDao().decreaseUsageCounter(url)
    }
    
    fun removeEntry(id: Int) {
        database.getContentDao().deleteById(id)
    }

    fun setDownloadFinished(id: Int) {
        database.getContentDao().setDownloadFinished(id)
    }
    
    fun getFileUri(url: String): Uri? {
        val element = database.getContentDao().getEntriesByUrl(url).firstOrNull()
        return element?.persistedContentUri?.let { Uri.parse("file://$it") }
    }
    
    fun observeEntries(contentUrl: String): Flowable<List<PersistedContentIndexEntity>> {
        return database.getContentDao().observeByUrl(contentUrl)
    }
    
    fun getFilesDirPath(): String {
        return context.filesDir.path
    }
    
    fun deleteEntry(entry: PersistedContentIndexEntity) {
        database.getContentDao().deleteEntry(entry)
    }
    
    fun updatePath(entryId: Int, newPersistedContentUri: String) {
        database.getContentDao().updatePath(entryId, newPersistedContentUri)
    }
    
    
    fun updateUsageCount(id: Int, usageCount: Int) {
        database.getContentDao().updateUsageCount(id, usageCount)
    }

    fun updatePercentDownloaded(id: Int, percentDownloaded: Int) {
        database.getContentDao().updatePercentDownloaded(id, percentDownloaded)
    }
    
    fun getEntriesForUrl(contentUrl: String): List<PersistedContentIndexEntity> {
        return database.getContentDao().getEntriesByUrl(contentUrl)
    }
    
    /**
     * Runs the decrement path once per row, so rows whose count is still positive survive with one
     * less.
     */
    fun removeAllEntries() {
        database.getContentDao().getEntriesForCleanup().forEach {
            deleteByUrl(it.contentUrl)
        }
    }

    /**
     * Returns false if anything already exists at the path and true otherwise after calling mkdir,
     * which creates only the last path segment.
     */
    fun createDirectory(filePath: String): Boolean {
        val file = File(filePath)
        if (!file.exists()) {
            file.mkdir()
            return true
        }
        return false
    }

    fun downloadFile(
        url: String, destFile: File, progressCallback: (Int, Boolean) -> Unit, appContext: Context
    ) {
        Downloader(url, progressCallback, destFile, appContext).download()
    }
}
