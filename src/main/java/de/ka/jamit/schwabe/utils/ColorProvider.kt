/*
 * Resolves color resource ids to color ints through the Application context.
 */
package de.ka.jamit.schwabe.utils

import android.app.Application

import androidx.core.content.ContextCompat

class ColorProvider(private val app: Application) {

    fun getColor(id: Int): Int = ContextCompat.getColor(app, id)
}
