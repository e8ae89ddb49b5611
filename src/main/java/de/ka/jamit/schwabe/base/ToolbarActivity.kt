/*
 * Base activity that adds a support toolbar and an optional navigation drawer to ActivityHost. A
 * ToolbarConfig sets the toolbar's visibility, elevation, title, navigation icon and click, and is
 * kept for building and answering the options menu. It is passed to onToolbarConfigChanged
 * directly or through a RedrawToolbarEvent. The view model's loading LiveData locks the drawer
 * closed while it is false and unlocks it while it is true. handleEvent takes navigation, toolbar,
 * sheet, dialog, loading and logout events, and passes the rest to ActivityHost.
 */
package de.ka.jamit.schwabe.base

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.graphics.drawable.DrawerArrowDrawable
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.databinding.ViewDataBinding
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.Observer
import androidx.navigation.findNavController
import de.ka.jamit.schwabe.base.event.FlatEventA
import de.ka.jamit.schwabe.base.event.FlatEventD
import de.ka.jamit.schwabe.base.event.HideLoadingEvent
import de.ka.jamit.schwabe.base.event.NavigateToEvent
import de.ka.jamit.schwabe.base.event.RedrawToolbarEvent
import de.ka.jamit.schwabe.base.event.ShowBottomSheetEvent
import de.ka.jamit.schwabe.base.event.ShowDialogEvent
import de.ka.jamit.schwabe.base.event.ShowLoadingEvent
import de.ka.jamit.schwabe.base.event.UiEvent
import de.ka.jamit.schwabe.utils.NavigationHelper
import de.seracom.psa.R
import kotlin.reflect.KClass

typealias BaseToolbarActivity<T, E> = ToolbarActivity<T, E>

/**
 * Activity with the app bar and the drawer: draws each screen's [ToolbarConfig] and locks the
 * drawer while the view model's loading flag is false.
 */
abstract class ToolbarActivity<T : ViewDataBinding, E : BaseAndroidViewModel>(clazz: KClass<E>) :
    ActivityHost<T, E>(clazz), ToolbarConfigListener {

    open val drawerLayout: DrawerLayout? = null

    private var toolbarConfig: ToolbarConfig? = null
    // Looked up lazily, so the layout set in ActivityHost.onCreate must contain the toolbar and
    // toolbar_wrapper ids by the time they are first used.
    private val toolbar by lazy { findViewById<Toolbar>(R.id.toolbar) }
    private val toolbarWrapper by lazy { findViewById<View>(R.id.toolbar_wrapper) }
    // Captured from the wrapper the first time a config asks for elevation; that value is then
    // reused for every later elevated config.
    private val toolbarElevation by lazy { toolbarWrapper.elevation }

    override fun onCreate(savedInstanceState: Bundle?) {
        // super.onCreate must run first, because it sets the content view that holds the toolbar.
        super.onCreate(savedInstanceState)
        setSupportActionBar(toolbar)
        viewModel.loading.observe(this, Observer {
            // Example: loading true unlocks the drawer; false locks it closed, so a swipe cannot
            // open it.
            drawerLayout?.setDrawerLockMode(if (it) DrawerLayout.LOCK_MODE_UNLOCKED else DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
        })
    }

    override fun onToolbarConfigChanged(toolbarConfig: ToolbarConfig) {
        this.toolbarConfig = toolbarConfig
        toolbarWrapper.visibility = if (toolbarConfig.isVisible) View.VISIBLE else View.GONE
        toolbarWrapper.elevation = if (toolbarConfig.elevateToolbar) toolbarElevation else 0f
        supportActionBar?.title = toolbarConfig.title
        toolbar.navigationIcon = when (toolbarConfig.toolbarAction) {
            ToolbarAction.NONE -> null
            ToolbarAction.BACK -> ContextCompat.getDrawable(this, androidx.appcompat.R.drawable.abc_ic_ab_back_material)
            ToolbarAction.CLOSE -> ContextCompat.getDrawable(this, androidx.appcompat.R.drawable.abc_ic_clear_material)
            ToolbarAction.MENU -> DrawerArrowDrawable(this)
        }
        // A config's own click listener takes precedence. Otherwise MENU opens the drawer from the
        // start edge, and any other action acts as a back press.
        toolbar.setNavigationOnClickListener(toolbarConfig.navigationIconClick ?: View.OnClickListener {
            if (toolbarConfig.toolbarAction == ToolbarAction.MENU) drawerLayout?.openDrawer(GravityCompat.START) else onBackPressed()
        })
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // A null config or a menuRes of 0 inflates nothing; returning true still shows the menu,
        // possibly empty.
        toolbarConfig?.menuRes?.takeIf { it != 0 }?.let { menuInflater.inflate(it, menu) }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Items with no callback in the config's map fall back to the default handling.
        val callback = toolbarConfig?.menuCallbackMap?.get(item.itemId) ?: return super.onOptionsItemSelected(item)
        callback()
        return true
    }

    override fun handleEvent(event: UiEvent) {
        // A RedrawToolbarEvent with a null config is ignored. Otherwise the toolbar is redrawn,
        // and invalidateOptionsMenu rebuilds the menu from the new menuRes.
        when (event) {
            is NavigateToEvent -> navigateTo(event)
            is RedrawToolbarEvent -> event.toolbarConfig?.let { onToolbarConfigChanged(it); invalidateOptionsMenu() }
            is ShowBottomSheetEvent -> presentBottomSheet(event)
            is ShowDialogEvent -> showDialog(event)
            is ShowLoadingEvent -> showLoading()
            is HideLoadingEvent -> hideLoading()
            // Both objects are handled by the subclass's logout; unmatched events, such as
            // snackbar, close and back events, fall through to ActivityHost.
            FlatEventA, FlatEventD -> logout()
            else -> super.handleEvent(event)
        }
    }

    open fun navigateTo(navigateTo: NavigateToEvent) {
        // The activity's layout needs a NavHost with id main_nav_host_fragment; findNavController
        // throws otherwise.
        NavigationHelper.navigate(findNavController(R.id.main_nav_host_fragment), navigateTo)
    }

    abstract fun presentBottomSheet(showBottomSheet: ShowBottomSheetEvent)

    abstract fun showDialog(dialog: ShowDialogEvent)

    abstract fun logout()

    // The layouts hold no loading indicator of their own.
    open fun showLoading() {}

    open fun hideLoading() {}
}
