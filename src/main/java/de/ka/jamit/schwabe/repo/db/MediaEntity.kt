/*
 * Stores a media item as an ObjectBox row, with a local id alongside the remote mediaId, and maps
 * it back to the API Media model.
 */
package de.ka.jamit.schwabe.repo.db

import de.ka.jamit.schwabe.repo.api.models.Media

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

@Entity
data class MediaEntity (
        @Id var id: Long = 0L,
        val mediaId: String,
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
) {
    /**
     * Drops the local id. The arguments are positional, so they must follow Media's constructor
     * order.
     */
    fun toMedia(): Media {
        return Media(
                mediaId, title, description, releaseDate, contentUrl, contentMimeType, thumbnailUrl, thumbnailMimeType, thumbnailName, linkUrl, teaserProduct, isFavored
        )
    }
}
