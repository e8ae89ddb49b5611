/*
 * Payload-free singleton UI event; as an object, every send shares one instance.
 */
package de.ka.jamit.schwabe.base.event

object HideKeyboardEvent : UiEvent()
