/*
 * A request whose callback receives a picked time formatted as HH:mm.
 */
package de.ka.jamit.schwabe.ui.events.communicateevent

class TimePickerRequest(val callback: (String) -> Unit)
