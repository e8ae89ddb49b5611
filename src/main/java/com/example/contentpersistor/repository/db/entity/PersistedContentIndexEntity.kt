/*
 * Room row indexing a locally saved copy of content from contentUrl, with its download progress,
 * completion flag, MIME type and usage count.
 */
package com.example.contentpersistor.repository.db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "dbpersistedcontentindex")
data class PersistedContentIndexEntity(
    @PrimaryKey(autoGenerate = true) val id: Int,
    val contentUrl: String,
    val persistedContentUri: String?,
    val downloadFinished: Boolean,
    val usageCount: Int,
    val percentDownloaded: Int = 0,
    val mimeType: String
)
