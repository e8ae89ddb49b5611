/*
 * Item decoration that gives each item fixed top, bottom, left and right offsets but zeroes the
 * edges at the list's ends. In VERTICAL lists the first item gets no top and the last no bottom;
 * in HORIZONTAL lists the first gets no left and the last no right.
 */
package de.ka.jamit.schwabe.utils

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SpacingDecoration(
    private val top: Int = 0,
    private val bottom: Int = 0,
    private val left: Int = 0,
    private val right: Int = 0,
    private val orientation: Orientation = Orientation.VERTICAL
) : RecyclerView.ItemDecoration() {

    enum class Orientation {
        VERTICAL, HORIZONTAL
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.top = if (parent.getChildAdapterPosition(view) == 0 && orientation != Orientation.HORIZONTAL) {
            0
        } else {
            top
        }

        outRect.left = if (parent.getChildAdapterPosition(view) == 0 && orientation != Orientation.VERTICAL) {
            0
        } else {
            left
        }

        // The last position is itemCount - 1, taken from State; a single item counts as both first
        // and last.
        outRect.right =
            if (parent.getChildAdapterPosition(view) == state.itemCount - 1 && orientation != Orientation.VERTICAL) {
                0
            } else {
                right
            }

        outRect.bottom = if (parent.getChildAdapterPosition(view) == state.itemCount - 1 && orientation != Orientation.HORIZONTAL) {
            0
        } else {
            bottom
        }
    }
}
