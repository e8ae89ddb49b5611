/*
 * Builds the chat row that shows a day heading: the localized "today" text when the date is today,
 * otherwise the date reformatted by toGermanDate.
 */
package de.ka.jamit.schwabe.ui.chat

import de.ka.jamit.schwabe.base.BaseAndroidViewModel
import de.ka.jamit.schwabe.utils.toGermanDate
import de.seracom.psa.R
import org.threeten.bp.LocalDate

class ChatDateMarker(date: LocalDate?, parent: BaseAndroidViewModel) : ChatItem() {
    override val layoutId: Int get() = R.layout.layout_chat_date_marker

    val dateText =
        if (date == LocalDate.now())
            parent.strings.getString(R.string.chat_date_today)
        else
            date?.toString()?.toGermanDate()
}
