/*
 * Lists the bundled HTML pages the information screen can show, each with its asset URL.
 */
package de.ka.jamit.schwabe.ui.drawer.informationscreens

enum class InfoScreen(val url: String) {
    PRIVACY_POLICY("file:///android_asset/privacy_policy.html"),
    LEGAL_NOTICE("file:///android_asset/legal_notice.html"),
    IMPRINT("file:///android_asset/imprint.html"),
    HELP("file:///android_asset/help.html"),
}
