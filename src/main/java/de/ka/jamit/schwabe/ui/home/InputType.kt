/*
 * Input kinds that InputItem maps to Android keyboard input-type flags.
 */
package de.ka.jamit.schwabe.ui.home

enum class InputType {
    DEFAULT, MAIL, PASSWORD
}
