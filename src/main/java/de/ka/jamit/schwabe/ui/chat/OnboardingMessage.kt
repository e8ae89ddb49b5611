/*
 * Chat row for the welcome message, offering a phone and an email option, each paired with the
 * callback it triggers.
 */
package de.ka.jamit.schwabe.ui.chat

import de.ka.jamit.schwabe.utils.toTimeString
import de.seracom.psa.R
import org.threeten.bp.LocalDateTime

class OnboardingMessage(dialNr: () -> Unit, sendEmail: () -> Unit): ChatItem() {
    override val layoutId: Int get() = R.layout.layout_chat_bubble_onboarding
    /**
     * Taken once when the item is created, so the shown time is creation time, not render time.
     */
    val timestamp = LocalDateTime.now().toTimeString()
    /**
     * Order matters for display: the phone option comes first, then email. Each pair maps a string
     * resource id to its click action.
     */
    val options = listOf(
        R.string.onboarding_message_welcome_phone to dialNr,
        R.string.onboarding_message_welcome_email to sendEmail
    )
}
