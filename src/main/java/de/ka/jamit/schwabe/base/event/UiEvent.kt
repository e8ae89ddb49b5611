package de.ka.jamit.schwabe.base.event

/**
 * Base class for [LiveData] events.
 */
sealed class UiEvent
