@file:JvmName("SchwabeDateTimePickerBindingKt")

package de.ka.jamit.schwabe.views

import androidx.databinding.InverseBindingListener
import org.threeten.bp.LocalDateTime
import org.threeten.bp.format.DateTimeFormatter

fun getDateTime(schwabeDateTimePicker: SchwabeDateTimePicker): LocalDateTime? {
    return schwabeDateTimePicker.dateTime
}

fun setDateTime(schwabeDateTimePicker: SchwabeDateTimePicker, dateTime: LocalDateTime?) {
    // Null is ignored, so binding never clears the value. The equality check avoids a reassignment
    // when nothing changed. The text is set as the dialogs set it; a time has year 0 (onTimeSet).
    if (dateTime != null && schwabeDateTimePicker.dateTime != dateTime) {
        schwabeDateTimePicker.dateTime = dateTime
        schwabeDateTimePicker.setText(dateTime.format(DateTimeFormatter.ofPattern(if (dateTime.year == 0) "HH:mm" else "dd.MM.yyyy")))
    }
}

fun setInverseBindingListener(schwabeDateTimePicker: SchwabeDateTimePicker, listener: InverseBindingListener) {
    schwabeDateTimePicker.inverseBindingListener = listener
}
