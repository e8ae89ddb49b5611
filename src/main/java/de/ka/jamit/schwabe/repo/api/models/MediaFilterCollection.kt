/*
 * Holds four filter groups, each nullable so any group may be missing.
 */
package de.ka.jamit.schwabe.repo.api.models

import androidx.annotation.Keep

@Keep
data class MediaFilterCollection(
    val categories: MediaFilter?,
    val indicationAreas: MediaFilter?,
    val mediaTypes: MediaFilter?,
    val products: MediaFilter?
)
