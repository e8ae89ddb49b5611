/*
 * Holds optional UI customization for the license screens: a theme, a title, and text colour and
 * font resources for list items and detail text. Instances are made only through Builder, whose
 * build copies its ten values into the private constructor. Every value left unset stays null, and
 * LicensesActivity reads title through LicensorUi.getConfiguration.
 */
package com.galtezo.licensor.ui.lib

class LicenseConfiguration private constructor(
    val styleRes: Int?,
    val title: String?,
    val listItemTextColorRes: Int?,
    val listItemFontRes: Int?,
    val detailSubTitleTextColorRes: Int?,
    val detailSubTitleFontRes: Int?,
    val detailTextColorRes: Int?,
    val detailTextFontRes: Int?,
    val detailLinkTextColorRes: Int?,
    val detailLinkFontRes: Int?
) {

    /**
     * Besides the two setters, any value can be passed by name to this constructor, for example
     * Builder(listItemFontRes = someFont).build(), because its parameters are public even though
     * the properties are private.
     */
    data class Builder(
        private var styleRes: Int? = null,
        private var title: String? = null,
        private var listItemTextColorRes: Int? = null,
        private var listItemFontRes: Int? = null,
        private var detailSubTitleTextColorRes: Int? = null,
        private var detailSubTitleFontRes: Int? = null,
        private var detailTextColorRes: Int? = null,
        private var detailTextFontRes: Int? = null,
        private var detailLinkTextColorRes: Int? = null,
        private var detailLinkFontRes: Int? = null
    ) {

        /**
         * Provide your theme to overwrite default one.
         */
        fun setStyleRes(themeRes: Int) = apply { this.styleRes = themeRes }

        /**
         * Provide title for activity title.
         */
        fun setTitle(title: String) = apply { this.title = title }

        fun build() =
            LicenseConfiguration(
                styleRes,
                title,
                listItemTextColorRes,
                listItemFontRes,
                detailSubTitleTextColorRes,
                detailSubTitleFontRes,
                detailTextColorRes,
                detailTextFontRes,
                detailLinkTextColorRes,
                detailLinkFontRes
            )
    }
}
