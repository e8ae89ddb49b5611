/*
 * Carries the chosen contact person, topic, date, optional time and contact channels for an
 * appointment.
 */
package de.ka.jamit.schwabe.repo.api.models

import androidx.annotation.Keep

@Keep
data class AppointmentRequest(
    val contactPersonId: String,
    val topicId: String,
    val date: String,
    val time: String?,
    val viaTelephone: Boolean,
    val viaFacetime: Boolean,
    val viaVisit: Boolean
)
