package de.ka.jamit.schwabe.views

import androidx.databinding.InverseBindingListener
import o.d.a.g_2

fun getDateTime(schwabeDateTimePicker: SchwabeDateTimePicker): g_2? {
    return schwabeDateTimePicker.dateTime
}

fun setDateTime(schwabeDateTimePicker: SchwabeDateTimePicker, dateTime: g_2?) {
    // Null is ignored, so binding never clears the value. The equality check avoids a reassignment
    // when nothing changed.
    if (dateTime != null && schwabeDateTimePicker.dateTime != dateTime) {
        schwabeDateTimePicker.dateTime = dateTime
    }
}

fun setInverseBindingListener(schwabeDateTimePicker: SchwabeDateTimePicker, listener: InverseBindingListener) {
    schwabeDateTimePicker.inverseBindingListener = listener
}
