/*
 * Gives a RecyclerView a short bounce upward: up 400 pixels, then back down 100 pixels after 200
 * ms, for a net 300 pixels toward the top.
 */
package de.ka.jamit.schwabe.ui.chat

import android.os.Handler
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView

/**
 * Does nothing when trigger is false. Posting to the main looper defers the scroll until after the
 * current frame's work.
 */
fun RecyclerView.scroller(trigger: Boolean) {
    if (trigger) {
        Handler(Looper.getMainLooper()).post {
            scrollUpStep(this)
        }
    }
}
private fun scrollUpStep(scroller: RecyclerView) {
    scroller.smoothScrollBy(0, -400)

    // scroll back down a little after 200 ms
    Handler(Looper.getMainLooper()).postDelayed({
        scrollDownStep(scroller)
    }, 200)
}
private fun scrollDownStep(scroller: RecyclerView) {
    scroller.smoothScrollBy(0, 100)
}
