/*
 * Holds the overlay's access code, taken from the saved state under "access_code", and turns a
 * copy request into a CopyAccessCode event for the fragment.
 */
package de.ka.jamit.schwabe.ui.home

import android.app.Application
import android.os.Bundle
import de.ka.jamit.schwabe.base.BaseViewModelWithCallbacks
import de.ka.jamit.schwabe.utils.DistinctLiveData

class AccessCodeViewModel(app: Application) : BaseViewModelWithCallbacks(app) {
    val accessCode = DistinctLiveData("")

    data class CopyAccessCode(val code: String)

    override fun onRestoreState(state: Bundle) {
        super.onRestoreState(state)

        state.getString("access_code")?.let {
            accessCode.update(it)
        }
    }

    fun copyAccessCode() {
        // Posts nothing while current is null.
        accessCode.current?.let { postEvent(CopyAccessCode(it)) }
    }
}
