/*
 * Open request with an optional url, target class and arguments. All three are nullable, compared
 * by value, and combined into a 31-based hash.
 */
package de.ka.jamit.schwabe.base.event

import android.os.Bundle
import kotlin.reflect.KClass

class OpenEvent(
        val url: String? = null,
        val clazz: KClass<*>? = null,
        val args: Bundle? = null
) : UiEvent() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OpenEvent) return false

        if (url != other.url) return false
        if (clazz != other.clazz) return false
        if (args != other.args) return false

        return true
    }

    override fun hashCode(): Int {
        // A null url or clazz hashes to 0 through Kotlin's nullable hashCode extension, so
        // OpenEvent() with all defaults hashes to 0.
        var result = url.hashCode()
        result = 31 * result + (clazz.hashCode() ?: 0)
        result = 31 * result + (args?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Open(url=$url, clazz=$clazz, args=$args)"
    }
}
