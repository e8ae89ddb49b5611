/*
 * Describes one filter value by id and name, with optional thumbnail details that Gson reads from
 * snake_case keys.
 */
package de.ka.jamit.schwabe.repo.api.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class MediaFilterValueItem(
    val id: String,
    val name: String,
    @SerializedName("thumbnail_url")
    val thumbnailUrl: String?,
    @SerializedName("thumbnail_mime_type")
    val thumbnailMimeType: String?,
    @SerializedName("thumbnail_name")
    val thumbnailType: String?
)
