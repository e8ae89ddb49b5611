/*
 * Holds a private LruCache capped at ten entries, since the default sizeOf counts every entry as
 * one.
 */
package de.ka.jamit.schwabe.utils

import android.app.Application
import android.util.LruCache

class BitmapCache(app: Application) {

    private val cache = LruCache<Any, Any>(10)
}
