/*
 * The navigation control a ToolbarConfig asks for; ToolbarConfig defaults to MENU.
 */
package de.ka.jamit.schwabe.base

enum class ToolbarAction {
    NONE, BACK, CLOSE, MENU
}
