/*
 * Describes one styled text span by start offset and length, with an optional url.
 */
package de.ka.jamit.schwabe.repo.api.models

import androidx.annotation.Keep

@Keep
data class StyleRange(
    val style: String,
    val start: Int,
    val length: Int,
    val url: String?
) {
    /**
     * String constants for style; the field itself accepts any string.
     */
    companion object {
        const val STYLE_BOLD = "bold"
        const val STYLE_ITALIC = "italic"
        const val STYLE_LINK = "link"
    }
}
