/*
 * Holds one person's name, title, role, distribution area, profile image, phone, email and
 * FaceTime address, plus whether chat is allowed.
 */
package de.ka.jamit.schwabe.repo.api.models

import androidx.annotation.Keep

@Keep
data class ServiceManager(
    val id: String,
    val type: String,
    val title: String,
    val firstname: String,
    val lastname: String,
    val distributionArea: String,
    val profileImageUrl: String,
    val gender: String,
    val phoneNumber: String,
    val email: String,
    val facetimeEmail: String,
    val role: String,
    val isContactableViaChat: Boolean
)
