/*
 * Sealed base type for every kind of row in the chat list.
 */
package de.ka.jamit.schwabe.ui.chat

import de.ka.jamit.schwabe.base.BaseViewModel

sealed class ChatItem : BaseViewModel()
