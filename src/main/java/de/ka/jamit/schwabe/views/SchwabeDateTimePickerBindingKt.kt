@file:JvmName("SchwabeDateTimePickerBindingKt")

package de.ka.jamit.schwabe.views

import androidx.databinding.InverseBindingListener
import org.threeten.bp.LocalDateTime

fun getDateTime(schwabeDateTimePicker: SchwabeDateTimePicker): LocalDateTime? {
    return schwabeDateTimePicker.dateTime
}

fun setDateTime(schwabeDateTimePicker: SchwabeDateTimePicker, dateTime: LocalDateTime?) {
    // Null is ignored, so binding never clears the value. The equality check avoids a reassignment
    // when nothing changed.
    if (dateTime != null && schwabeDateTimePicker.dateTime != dateTime) {
        schwabeDateTimePicker.dateTime = dateTime
    }
}

fun setInverseBindingListener(schwabeDateTimePicker: SchwabeDateTimePicker, listener: InverseBindingListener) {
    schwabeDateTimePicker.inverseBindingListener = listener
}
