/*
 * Reads one attribute from a theme as a color, a pixel size or a resource id, and returns the
 * caller's default when the theme does not resolve it. Each method obtains a one-entry TypedArray,
 * reads index 0 and recycles the array before returning.
 */
package com.galtezo.licensor.ui.lib.detail

import android.content.res.Resources

import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.annotation.Dimension
import androidx.annotation.IdRes

internal object ThemeAttributes {

    @ColorInt
    fun getColor(theme: Resources.Theme, @AttrRes id: Int, @ColorInt default: Int): Int {
        // The array holds only the requested attribute, so its value is at index 0. The result is
        // copied out before recycle hands the array back for reuse.
        val attributes = theme.obtainStyledAttributes(intArrayOf(id))
        val result = attributes.getColor(0, default)
        attributes.recycle()
        return result
    }

    @Dimension(unit = Dimension.PX)
    fun getDimension(theme: Resources.Theme, @AttrRes id: Int, @Dimension(unit = Dimension.PX) default: Int): Int {
        val attributes = theme.obtainStyledAttributes(intArrayOf(id))
        // getDimensionPixelSize converts the value to whole pixels, so callers get px rather than
        // dp.
        val result = attributes.getDimensionPixelSize(0, default)
        attributes.recycle()
        return result
    }

    @IdRes
    fun getResourceId(theme: Resources.Theme, @AttrRes id: Int, @IdRes default: Int): Int {
        val attributes = theme.obtainStyledAttributes(intArrayOf(id))
        val result = attributes.getResourceId(0, default)
        attributes.recycle()
        return result
    }
}
