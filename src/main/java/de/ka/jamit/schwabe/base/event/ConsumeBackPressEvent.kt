/*
 * Event with one fired flag that defaults to true, so ConsumeBackPressEvent() equals
 * ConsumeBackPressEvent(true) and hashes to 1. Equality and hash depend on nothing else.
 */
package de.ka.jamit.schwabe.base.event

class ConsumeBackPressEvent(
    private val fired: Boolean = true
) : UiEvent() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ConsumeBackPressEvent) return false

        if (fired != other.fired) return false

        return true
    }

    override fun hashCode(): Int {
        return if (fired) 1 else 0
    }

    override fun toString(): String {
        return "ConsumeBackPress(fired=$fired)"
    }
}
