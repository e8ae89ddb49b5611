/*
 * Process-wide singleton with the latest AppState, CLOSED until the first start event.
 */
package de.ka.jamit.schwabe.app

object AppStateHolder {
    var state: AppState = AppState.CLOSED
}
