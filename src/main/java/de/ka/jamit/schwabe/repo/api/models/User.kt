/*
 * Immutable user record with identity, contact details, an authentication token and two
 * ServiceManager entries; the annotation stops code shrinking from removing it.
 */
package de.ka.jamit.schwabe.repo.api.models

import androidx.annotation.Keep

@Keep
data class User(
    val id: String,
    val type: String,
    val salutation: String,
    val title: String,
    val firstname: String,
    val lastname: String,
    val email: String,
    val userType: String,
    val authToken: String,
    val fieldServiceManager: ServiceManager,
    val medicalServiceManager: ServiceManager
)
