/*
 * Wraps an arbitrary element, and equality checks only that element, so type arguments are
 * ignored: HandleEvent<Any>("a") equals HandleEvent<String>("a"). A null element hashes to 0.
 */
package de.ka.jamit.schwabe.base.event

class HandleEvent<T>(
        val element: T
) : UiEvent() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HandleEvent<*>) return false

        if (element != other.element) return false

        return true
    }

    override fun hashCode(): Int {
        return element?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "Handle(element=$element)"
    }
}
