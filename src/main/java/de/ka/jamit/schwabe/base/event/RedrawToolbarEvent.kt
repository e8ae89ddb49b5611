/*
 * Event carrying an optional toolbar configuration. Equality and hash delegate to that
 * configuration, and two events with a null configuration are equal, with hash 0.
 */
package de.ka.jamit.schwabe.base.event

import de.ka.jamit.schwabe.base.ToolbarConfig

class RedrawToolbarEvent(
        val toolbarConfig: ToolbarConfig?
) : UiEvent() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RedrawToolbarEvent) return false

        if (toolbarConfig != other.toolbarConfig) return false

        return true
    }

    override fun hashCode(): Int {
        return toolbarConfig?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "RedrawToolbarEvent(toolbarConfig=$toolbarConfig)"
    }
}
