package com.example.contentpersistor.repository.db.entity

/**
 * Index row for one piece of content fetched from contentUrl; percentDownloaded defaults to 0.
 */
data class PersistedContentIndexEntity(
    val id: Int,
    val contentUrl: String,
    val persistedContentUri: String?,
    val downloadFinished: Boolean,
    val usageCount: Int,
    val percentDownloaded: Int = 0,
    val mimeType: String
)
