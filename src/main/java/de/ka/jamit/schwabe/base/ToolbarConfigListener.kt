/*
 * Contract for receiving a new ToolbarConfig; unlike toolbarConfig in BaseAndroidViewModel, the
 * argument cannot be null.
 */
package de.ka.jamit.schwabe.base

interface ToolbarConfigListener {
    fun onToolbarConfigChanged(toolbarConfig: ToolbarConfig)
}
