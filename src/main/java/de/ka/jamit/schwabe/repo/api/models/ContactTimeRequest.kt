/*
 * Has the same weekday flags as ContactTime, without type or weekday name.
 */
package de.ka.jamit.schwabe.repo.api.models

import androidx.annotation.Keep

@Keep
data class ContactTimeRequest(
    val weekday: Int,
    val beforeConsultationHours: Boolean,
    val afterConsultationHours: Boolean,
    val lunchBreak: Boolean
)
