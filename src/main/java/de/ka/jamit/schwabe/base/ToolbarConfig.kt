/*
 * Describes the toolbar that BaseAndroidViewModel posts in RedrawToolbarEvent. Every field has a
 * default, and menuRes, showUserIcon and the callback map can still change after construction.
 */
package de.ka.jamit.schwabe.base

import android.view.View
import java.util.HashMap

data class ToolbarConfig(
        val isVisible: Boolean = true,
        val title: String = "",
        val toolbarAction: ToolbarAction = ToolbarAction.MENU,
        val navigationIconClick: View.OnClickListener? = null,
        var menuRes: Int = 0,
        val canSwipeForMenu: Boolean = false,
        val menuCallbackMap: HashMap<Int, () -> Unit> = HashMap<Int, () -> Unit>(),
        var showUserIcon: Boolean = false,
        val elevateToolbar: Boolean = true
) {
}
