/*
 * A named media filter that holds a list of MediaFilterValueItem entries.
 */
package de.ka.jamit.schwabe.repo.api.models

import androidx.annotation.Keep

@Keep
data class MediaFilter(
    val name: String,
    val values: List<MediaFilterValueItem>
)
