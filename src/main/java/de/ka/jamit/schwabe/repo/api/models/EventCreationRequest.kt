/*
 * Holds the fields for creating an event. cmePoints, endDate, endTime and venue default to null
 * and may be left out; every other field must be given.
 */
package de.ka.jamit.schwabe.repo.api.models

import androidx.annotation.Keep

@Keep
data class EventCreationRequest(
    val name: String,
    val description: String,
    val eventCategoryId: String,
    val specialistArea: String,
    val cmePoints: Int? = null,
    val website: String,
    val startDate: String,
    val startTime: String,
    val endDate: String? = null,
    val endTime: String? = null,
    val city: String,
    val street: String,
    val zipCode: String,
    val venue: String? = null,
    val telephoneNumber: String
)
