/*
 * A base activity that wraps a subclass's layout in a FrameLayout beneath its own Toolbar, adds a
 * gradient shadow under the toolbar, and installs that toolbar as the support action bar. onCreate
 * applies the configured theme before setUpLayout, so the toolbar height, theme and tint are read
 * from that theme. The tint comes from an optional toolbar theme overlay and is applied on
 * Lollipop and newer to the home icon and to menu icons. The framework action bar methods and
 * setSupportActionBar throw, and their deprecation level hides them from Kotlin callers.
 */
package com.galtezo.licensor.ui.lib.view

import android.app.ActionBar
import android.content.ContextWrapper
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Build.VERSION.SDK_INT
import android.os.Build.VERSION_CODES.LOLLIPOP
import android.os.Bundle
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat

import com.galtezo.licensor.ui.lib.AttrIds
import com.galtezo.licensor.ui.lib.ColorIds
import com.galtezo.licensor.ui.lib.DimenIds
import com.galtezo.licensor.ui.lib.LicensorUi
import com.galtezo.licensor.ui.lib.StyleIds
import com.galtezo.licensor.ui.lib.detail.ThemeAttributes

internal open class ToolbarActivity(@LayoutRes private val layoutRes: Int) : AppCompatActivity() {

    @Deprecated(
        message = "Actionbar is not supported.",
        replaceWith = ReplaceWith("Please use supportActionBar"),
        level = DeprecationLevel.HIDDEN
    )
    /**
     * Throws for any caller that still reaches it, for example from Java.
     */
    override fun getActionBar(): ActionBar? {
        throw UnsupportedOperationException()
    }

    /**
     * Sets only the top margin, so the content and shadow start right below the toolbar instead of
     * under it. Subclasses can override this to change the placement.
     */
    open fun createLayoutParams(width: Int, height: Int, topMargin: Int): FrameLayout.LayoutParams {
        val params = FrameLayout.LayoutParams(width, height)
        params.setMargins(0, topMargin, 0, 0)
        return params
    }

    /**
     * Wraps this activity in the toolbar theme overlay when the theme names one, then reads
     * toolbarTint from the result. A return value of -1 is treated as "no tint" by the callers.
     */
    open fun getToolbarTint(): Int {
        var context: ContextWrapper = this
        val toolbarTheme = ThemeAttributes.getResourceId(context.theme, AttrIds.toolbarTheme, -1)
        if (toolbarTheme != -1) {
            context = ContextThemeWrapper(context, toolbarTheme)
        }
        return ThemeAttributes.getColor(context.theme, AttrIds.toolbarTint, -1)
    }

    /**
     * Sets the loaded drawable as the up indicator, tinting it first when a tint exists, and does
     * nothing if no support action bar is present.
     */
    fun setToolbarIcon(@DrawableRes resId: Int) {
        val drawable = ContextCompat.getDrawable(this, resId)

        if (SDK_INT >= LOLLIPOP) {
            val tintColor = getToolbarTint()
            if (tintColor != -1 && drawable != null) {
                drawable.setTint(tintColor)
            }
        }

        val actionBar = supportActionBar
        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator(drawable)
        }
    }

    open fun setUpLayout() {
        // A height defined in the theme wins. A lookup result of -1 means the attribute is absent,
        // so the library's dimension resource is used instead.
        var toolbarHeight = ThemeAttributes.getDimension(theme, AttrIds.toolbarHeight, -1)
        if (toolbarHeight == -1) {
            toolbarHeight = resources.getDimensionPixelSize(DimenIds.toolbarHeight)
        }

        val layout = FrameLayout(this)
        layout.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        // The layout is inflated with the frame as its parent so its layout params resolve, but it
        // is attached later with margins that place it below the toolbar.
        val child = layoutInflater.inflate(layoutRes, layout, false)
        layout.addView(child, createLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, toolbarHeight))

        // The gradient runs from the shadow color to transparent, top to bottom. The shadow is
        // added after the content at the same top offset, so it is drawn over the content's top
        // edge.
        val gradient = GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, intArrayOf(ContextCompat.getColor(this, ColorIds.toolbarShadow), Color.TRANSPARENT))
        val shadow = View(this)
        shadow.background = gradient
        layout.addView(shadow, createLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, resources.getDimensionPixelSize(DimenIds.shadowHeight), toolbarHeight))

        var context: ContextWrapper = this
        val toolbarTheme = ThemeAttributes.getResourceId(context.theme, AttrIds.toolbarTheme, -1)
        if (toolbarTheme != -1) {
            context = ContextThemeWrapper(context, toolbarTheme)
        }

        // The toolbar is built from the themed context so its own styling follows the overlay. It
        // is added last, so it is drawn above everything at the top of the frame.
        val toolbar = Toolbar(context)
        toolbar.setPopupTheme(StyleIds.popupTheme)
        layout.addView(toolbar, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, toolbarHeight))
        setContentView(layout)

        // super is called because this class's own override always throws.
        super.setSupportActionBar(toolbar)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A null styleRes keeps the activity's existing theme. The theme is set before setUpLayout
        // reads attributes from it.
        val theme = LicensorUi.getConfiguration().styleRes
        if (theme != null) {
            setTheme(theme)
        }

        setUpLayout()
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        if (SDK_INT >= LOLLIPOP) {
            val tint = getToolbarTint()
            if (tint != -1) {
                // Tints each item's icon in place every time the menu is prepared.
                for (i in 0 until menu.size()) {
                    val item = menu.getItem(i)
                    item.icon.setTint(tint)
                }
            }
        }

        return super.onPrepareOptionsMenu(menu)
    }

    @Deprecated(
        message = "Actionbar is not supported.",
        replaceWith = ReplaceWith("Please use setSupportActionBar()"),
        level = DeprecationLevel.HIDDEN
    )
    override fun setActionBar(toolbar: android.widget.Toolbar?) {
        throw UnsupportedOperationException()
    }

    @Deprecated(
        message = "Toolbar already set up in ToolbarAppCompatActivity",
        level = DeprecationLevel.HIDDEN
    )
    /**
     * Throws because setUpLayout has already installed the toolbar.
     */
    override fun setSupportActionBar(toolbar: Toolbar?) {
        throw UnsupportedOperationException("Toolbar is already provided by ToolbarAppCompatActivity")
    }
}
