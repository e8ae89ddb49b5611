/*
 * Wraps a single auth token in a request model kept intact by @Keep.
 */
package de.ka.jamit.schwabe.repo.api.models

import androidx.annotation.Keep

@Keep
data class AuthRequest(
    val authToken: String
)
