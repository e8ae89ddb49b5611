/*
 * Adds two settable callbacks to the base view model; invokeBackAction runs backAction if one is
 * set and does nothing otherwise.
 */
package de.ka.jamit.schwabe.base

import android.app.Application

open class BaseViewModelWithCallbacks(app: Application) : BaseAndroidViewModel(app) {
        var resultCallback: ((Any?) -> Unit)? = null
        var backAction: (() -> Unit)? = null

        open fun invokeBackAction() {
                backAction?.invoke()
        }
}
