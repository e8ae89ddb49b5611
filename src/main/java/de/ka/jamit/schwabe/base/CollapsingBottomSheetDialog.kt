package de.ka.jamit.schwabe.base

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * collapseAndDismiss runs first so its animation can play before the dialog is removed.
 */
class CollapsingBottomSheetDialog(context: Context, theme: Int, private val collapseAndDismiss: () -> Unit) : BottomSheetDialog(context, theme) {
    override fun dismiss() {
        collapseAndDismiss()
        // the actual dismiss follows after a fixed delay of 350 ms
        Handler(Looper.getMainLooper()).postDelayed({ super.dismiss() }, 350)
    }
}
