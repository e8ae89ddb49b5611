/*
 * Loads drawables by resource id through the Application context. The result may be null, so
 * callers must handle it.
 */
package de.ka.jamit.schwabe.utils

import android.app.Application
import android.graphics.drawable.Drawable

import androidx.core.content.ContextCompat

class DrawableProvider(private val app: Application) {

    fun getDrawable(id: Int): Drawable? = ContextCompat.getDrawable(app, id)
}
