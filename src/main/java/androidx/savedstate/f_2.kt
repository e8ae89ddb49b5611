/*
 * Attaches an e_2 owner to a View by storing it as the view's tag under key b.a.
 */
@file:JvmName("f_2")

package androidx.savedstate

import android.view.View

fun View.a(owner: e_2) {
    setTag(b.a, owner)
}
