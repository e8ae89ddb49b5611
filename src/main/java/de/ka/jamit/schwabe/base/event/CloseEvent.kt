/*
 * Event carrying a single fired flag. Two CloseEvents are equal exactly when their flags match,
 * and the hash is 1 for true and 0 for false.
 */
package de.ka.jamit.schwabe.base.event

class CloseEvent(
    private val fired: Boolean
) : UiEvent() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CloseEvent) return false

        if (fired != other.fired) return false

        return true
    }

    override fun hashCode(): Int {
        return if (fired) 1 else 0
    }

    override fun toString(): String {
        return "Close(fired=$fired)"
    }
}
