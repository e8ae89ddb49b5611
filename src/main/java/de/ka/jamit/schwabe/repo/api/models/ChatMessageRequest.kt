/*
 * Carries a chat message's text and an optional medium id.
 */
package de.ka.jamit.schwabe.repo.api.models

import androidx.annotation.Keep

@Keep
data class ChatMessageRequest(val text: String, val mediumId: String?)
