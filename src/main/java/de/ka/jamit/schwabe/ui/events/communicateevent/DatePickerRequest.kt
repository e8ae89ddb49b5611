/*
 * A request whose callback receives a picked date as display text and raw text.
 */
package de.ka.jamit.schwabe.ui.events.communicateevent

class DatePickerRequest(val callback: (String, String) -> Unit)
