/*
 * Mirrors process lifecycle events into the shared AppStateHolder: start sets FOREGROUND, stop
 * sets BACKGROUND and destroy sets CLOSED, through annotation-based callbacks registered in App.
 */
package de.ka.jamit.schwabe.app

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

class AppLifecycleObserver : LifecycleObserver {
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onEnterForeground() {
        AppStateHolder.state = AppState.FOREGROUND
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onEnterBackground() {
        AppStateHolder.state = AppState.BACKGROUND
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onAppClosed() {
        AppStateHolder.state = AppState.CLOSED
    }
}
