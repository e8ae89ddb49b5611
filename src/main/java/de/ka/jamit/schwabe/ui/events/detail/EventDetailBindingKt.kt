/*
 * Binding helper that shows a formatted points text for a nonzero points value and a separate
 * no-points text for zero.
 */
@file:JvmName("EventDetailBindingKt")

package de.ka.jamit.schwabe.ui.events.detail

import android.widget.TextView
import de.seracom.psa.R

fun TextView.setPointsText(points: Int) {
    val formatText = if (points != 0) {
        String.format(
            context.getString(R.string.events_detail_points_detailed), points
        )
    } else {
        context.getString(R.string.events_detail_no_points_detailed)
    }
    text = formatText
}
