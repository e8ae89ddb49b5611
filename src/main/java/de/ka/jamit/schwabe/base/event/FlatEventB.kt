package de.ka.jamit.schwabe.base.event

/** Same as [HandleEvent] but without any payload */
object FlatEventB : UiEvent()
