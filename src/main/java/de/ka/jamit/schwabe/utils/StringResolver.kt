/*
 * Resolves string resources through the Application. A null or zero id yields an empty string
 * without touching resources.
 */
package de.ka.jamit.schwabe.utils

import android.app.Application

class StringResolver(private val app: Application) {

    fun getString(id: Int?): String = if (id != null && id != 0) app.getString(id) else ""

    fun getString(id: Int?, vararg args: Any): String = if (id != null && id != 0) app.getString(id, *args) else ""
}
