/*
 * Carries a single contactPersonId string and nothing else.
 */
package de.ka.jamit.schwabe.repo.api.models

import androidx.annotation.Keep

@Keep
data class ReturnCallRequest(
    val contactPersonId: String
)
