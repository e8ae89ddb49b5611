/*
 * Payload-free event; ToolbarActivity answers it by calling hideLoading.
 */
package de.ka.jamit.schwabe.base.event

object HideLoadingEvent : UiEvent()
