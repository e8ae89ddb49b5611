/*
 * Process visibility values written by AppLifecycleObserver and kept in AppStateHolder.
 */
package de.ka.jamit.schwabe.app

enum class AppState {
    CLOSED, FOREGROUND, BACKGROUND
}
