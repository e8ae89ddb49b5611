/*
 * Resolves dimension resource ids to raw pixel floats from the Application resources.
 */
package de.ka.jamit.schwabe.utils

import android.app.Application

class DimensionProvider(private val app: Application) {

    fun getDimension(id: Int): Float = app.resources.getDimension(id)
}
