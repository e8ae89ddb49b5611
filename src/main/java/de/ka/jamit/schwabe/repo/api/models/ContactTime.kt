/*
 * Holds one weekday's contact flags for before or after consultation hours and for lunch break.
 */
package de.ka.jamit.schwabe.repo.api.models

import androidx.annotation.Keep

@Keep
data class ContactTime(
    val type: String,
    val weekday: Int,
    val weekdayName: String,
    val beforeConsultationHours: Boolean,
    val afterConsultationHours: Boolean,
    val lunchBreak: Boolean
)
