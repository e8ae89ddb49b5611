/*
 * Declares Room queries over the content-index table, plus two hand-written methods built from
 * them that track a usage count per URL. increaseUsageCounter and decreaseUsageCounter both read
 * by URL first and then insert, update or delete. The other queries select rows by usage, expiry
 * or download state, or update single columns by id.
 */
package com.example.contentpersistor.repository.db.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import com.example.contentpersistor.repository.db.entity.PersistedContentIndexEntity
import io.reactivex.Flowable
import timber.log.Timber

@Dao
interface ContentDao {
    @Query("SELECT * FROM persistedcontentindexentity")
    fun getAll(): List<PersistedContentIndexEntity>
    @Insert
    fun insertEntry(entry: PersistedContentIndexEntity): Long
    /**
     * Uses the same filter as getEntriesByUrl, and the two counter methods below read through this
     * one.
     */
    @Query("SELECT * FROM PersistedContentIndexEntity WHERE contentUrl = (:url)")
    fun getByUrl(url: String): List<PersistedContentIndexEntity>
    @Query("UPDATE PersistedContentIndexEntity SET usageCount = :usageCount WHERE id = :id")
    fun setUsageCount(id: Int, usageCount: Int)
    
    @Query("SELECT * FROM PersistedContentIndexEntity WHERE contentUrl = (:url)")
    fun observeByUrl(url: String): Flowable<List<PersistedContentIndexEntity>>
    
    @Delete()
    fun deleteEntry(contentEntry: PersistedContentIndexEntity)
    
    @Query("SELECT * FROM PersistedContentIndexEntity WHERE contentUrl = :url")
    fun getEntriesByUrl(url: String): List<PersistedContentIndexEntity>
    
    @Query("UPDATE PersistedContentIndexEntity SET persistedContentUri = :newFilePath WHERE id = :entryId")
    fun updatePath(entryId: Int, newFilePath: String)
    
    @Query("UPDATE PersistedContentIndexEntity SET usageCount = :usageCount WHERE id = :id")
    fun updateUsageCount(id: Int, usageCount: Int)

    @Query("UPDATE PersistedContentIndexEntity SET percentDownloaded = :percentDownloaded WHERE id = :id")
    fun updatePercentDownloaded(id: Int, percentDownloaded: Int)
    
    /**
     * Selects rows still counted as used (usageCount above 0) that are not expired.
     */
    @Query("SELECT * FROM persistedcontentindexentity WHERE usageCount > 0 AND expired = 0")
    fun getUnused(): List<PersistedContentIndexEntity>
    
    /**
     * Selects rows with no remaining users that are marked expired.
     */
    @Query("SELECT * FROM PersistedContentIndexEntity WHERE usageCount = 0 AND expired = true")
    fun getExpired(): List<PersistedContentIndexEntity>
    /**
     * Returns every row, like getAll.
     */
    @Query("SELECT * FROM PersistedContentIndexEntity")
    fun getEntriesForCleanup():List<PersistedContentIndexEntity>
    
    @Query("DELETE FROM PersistedContentIndexEntity where id = :id")
    fun deleteById(id: Int)

    @Query("UPDATE PersistedContentIndexEntity SET downloadFinished = 1 WHERE id = :id")
    fun setDownloadFinished(id: Int)

    /** Rows whose download began (a file path is set) but never finished. */
    @Query("SELECT * FROM PersistedContentIndexEntity WHERE downloadFinished = 0 AND persistedContentUri IS NOT NULL")
    fun getCorrupted(): List<PersistedContentIndexEntity>

    /**
     * An existing row is left as it is; only a URL with no row gets a new one, starting at
     * usageCount 1 with no file path and the download not finished.
     */
    fun increaseUsageCounter(url: String, mimeType: String) {
        Timber.e("Increase Usage Counter for $url")
        val contentEntry = getByUrl(url).firstOrNull()
        if (contentEntry == null) {
            Timber.e("Create new entry for $url")
            insertEntry(
                PersistedContentIndexEntity(
                    id = 0,
                    contentUrl = url,
                    persistedContentUri = null,
                    downloadFinished = false,
                    usageCount = 1,
                    mimeType = mimeType
                )
            )
        } else {
            Timber.e("Url already exists $url")
        }
    }

    /**
     * Acts on the first row for the URL: a count of 2 becomes 1, then 1 becomes 0 and the row
     * stays, and a further call at 0 deletes the row.
     */
    fun decreaseUsageCounter(url: String) {
        Timber.e("Decrease Usage Counter for $url")
        val contentEntry = getByUrl(url).firstOrNull()
        when {
            contentEntry == null -> Timber.w("There exists no entry for $url")
            contentEntry.usageCount <= 0 -> {
                deleteEntry(contentEntry)
                // The log reads the count from the row object that was just deleted, which still
                // holds its last value.
                Timber.w("Can't decrease. Current usageCount:${contentEntry.usageCount}")
            }

            else -> {
                Timber.e("New usageCount:${contentEntry.usageCount - 1}")
                setUsageCount(
                    contentEntry.id, contentEntry.usageCount - 1
                )
            }
        }
    }
}
