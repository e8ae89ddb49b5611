/*
 * Holds four string lists for a selection, which can be cleared together, copied into fresh lists,
 * and compared without regard to order.
 */
package de.ka.jamit.schwabe.selection

class SelectionState {
    val ids = mutableListOf<String>()
    val labels = mutableListOf<String>()
    val values = mutableListOf<String>()
    val keys = mutableListOf<String>()

    fun clear() {
        ids.clear()
        labels.clear()
        values.clear()
        keys.clear()
    }

    /**
     * The copy gets new lists holding the same strings, so later changes to either state leave the
     * other untouched.
     */
    fun copy() = SelectionState().apply {
        ids.addAll(this@SelectionState.ids)
        labels.addAll(this@SelectionState.labels)
        values.addAll(this@SelectionState.values)
        keys.addAll(this@SelectionState.keys)
    }

    /**
     * Returns true for a missing state or when any list differs from the other's; false when all
     * four are equal.
     */
    fun differsFrom(other: SelectionState?): Boolean {
        if (other == null) {
            return true
        }

        // Each list must hold all of the other's items and match its size; order is ignored, so
        // ["a","b"] against ["b","a"] returns false.
        if ((ids.containsAll(other.ids) && ids.size == other.ids.size
                && labels.containsAll(other.labels) && labels.size == other.labels.size
                && values.containsAll(other.values) && values.size == other.values.size
                && keys.containsAll(other.keys) && keys.size == other.keys.size)
        ) {
            return false
        }

        return true
    }

}
