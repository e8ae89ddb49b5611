/*
 * Media item with content, thumbnail and link data plus teaser and favored flags. convertToDbModel
 * copies each field into a MediaEntity for storage.
 */
package de.ka.jamit.schwabe.repo.api.models

import android.os.Parcelable

import androidx.annotation.Keep

import de.ka.jamit.schwabe.repo.db.MediaEntity

import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class Media(
    val id: String,
    val title: String,
    var description: String,
    var releaseDate: String,
    var contentUrl: String,
    var contentMimeType: String,
    var thumbnailUrl: String,
    var thumbnailMimeType: String,
    var thumbnailName: String,
    var linkUrl: String,
    var teaserProduct: Boolean,
    var isFavored: Boolean
) : Parcelable {

    // The database row id starts at 0 and is assigned on insert
    fun convertToDbModel() = MediaEntity(
        0L,
        mediaId = id,
        title = title,
        description = description,
        releaseDate = releaseDate,
        contentUrl = contentUrl,
        contentMimeType = contentMimeType,
        thumbnailUrl = thumbnailUrl,
        thumbnailMimeType = thumbnailMimeType,
        thumbnailName = thumbnailName,
        linkUrl = linkUrl,
        teaserProduct = teaserProduct,
        isFavored = isFavored
    )

    /**
     * Equality rests on id alone, so two items with the same id but different description or
     * favored state are equal. A value that is not a Media falls back to reference equality and
     * never matches.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is Media) {
            id == other.id
        } else super.equals(other)
    }

    /**
     * Hashes only id to stay consistent with equals, so set and map lookups still work after the
     * var fields change.
     */
    override fun hashCode() = id.hashCode()
}
