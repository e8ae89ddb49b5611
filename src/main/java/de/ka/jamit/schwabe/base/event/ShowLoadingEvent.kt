/*
 * Payload-free event; ToolbarActivity answers it by calling showLoading.
 */
package de.ka.jamit.schwabe.base.event

object ShowLoadingEvent : UiEvent()
