/*
 * Dialog request with a title, a message and two required actions. Each action is a label paired
 * with an optional callback, and equality and hash cover all four properties.
 */
package de.ka.jamit.schwabe.base.event

class ShowDialogEvent(
    val title: String = "",
    val message: String = "",
    val successAction: Pair<String, (() -> Unit)?>,
    val cancelAction: Pair<String, (() -> Unit)?>
) : UiEvent() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ShowDialogEvent) return false

        if (title != other.title) return false
        if (message != other.message) return false
        // Pair equality compares both label and callback. Equal labels with different callback
        // objects make the events unequal, while two null callbacks match.
        if (successAction != other.successAction) return false
        if (cancelAction != other.cancelAction) return false

        return true
    }

    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + message.hashCode()
        result = 31 * result + successAction.hashCode()
        result = 31 * result + cancelAction.hashCode()
        return result
    }

    override fun toString(): String {
        return "ShowDialog(title=$title, message=$message, successAction=$successAction, cancelAction=$cancelAction)"
    }
}
