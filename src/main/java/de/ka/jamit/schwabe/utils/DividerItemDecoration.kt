/*
 * Paints a divider drawable under each attached RecyclerView child, across the parent's width
 * minus the inset on both sides. When the divider is null, it draws nothing and takes no height.
 */
package de.ka.jamit.schwabe.utils

import android.graphics.Canvas
import android.graphics.drawable.Drawable

import androidx.recyclerview.widget.RecyclerView

class DividerItemDecoration(private val divider: Drawable?, private val inset: Int) : RecyclerView.ItemDecoration() {

    // Draws the divider below every child, inset on both sides
    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val left = inset
        val right = parent.width - inset
        val childCount = parent.childCount
        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)
            val params = child.layoutParams as RecyclerView.LayoutParams
            // The divider starts below the child's bottom margin, so it never overlaps that
            // margin.
            val top = child.getBottom() + params.bottomMargin
            // Height is the drawable's intrinsic height. For example, a child ending at 300 with
            // margin 8 and a 2px divider paints rows 308 to 310.
            val bottom = top + (divider?.intrinsicHeight ?: 0)
            divider?.setBounds(left, top, right, bottom)
            divider?.draw(c)
        }
    }
}
