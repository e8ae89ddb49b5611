/*
 * Lazily builds one ObjectBox store for the application context and returns that same instance on
 * every call.
 */
package de.ka.jamit.schwabe.repo.db

import android.app.Application

import io.objectbox.BoxStore

import de.ka.jamit.schwabe.repo.ObjectBoxModel

class BoxStoreProvider(application: Application) {

    /**
     * Kotlin's default lazy mode is synchronized, so concurrent first calls still build only one
     * store.
     */
    private val storeLazy = lazy {
        ObjectBoxModel.createModel()
            .androidContext(application.applicationContext)
            .build()
    }

    fun getStore(): BoxStore = storeLazy.value
}
