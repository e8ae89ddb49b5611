/*
 * Gathers view helpers: clickable link labels, a sliding bottom navigation, Picasso image loading
 * with a fade-in, RecyclerView setup, tabs titled with tinted icons, and visibility switches. Most
 * take the view as their first argument, and the rest are extension functions. JvmName makes Java
 * callers see them as static methods of ViewExtensions.
 */
@file:JvmName("ViewExtensions")

package de.ka.jamit.schwabe.utils

import android.animation.Animator
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ImageSpan
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.AlphaAnimation
import android.view.animation.DecelerateInterpolator
import android.webkit.WebView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.widget.AppCompatToggleButton
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.material.tabs.TabLayout
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso

import de.seracom.psa.R

/**
 * Resolves each string resource id to its label and keeps the input order before handing label and
 * action pairs to makeLinks.
 */
fun TextView.setLinks(listOfLinks: List<Pair<Int, () -> Unit>>) {
    val listWithLabels = mutableListOf<Pair<String, () -> Unit>>()

    for ((resourceId, function) in listOfLinks) {
        listWithLabels.add(Pair(context.resources.getString(resourceId), function))
    }

    makeLinks(listWithLabels)
}

/**
 * Hiding slides the bar down by its own height and showing slides it back to 0, both over 220 ms.
 */
fun AHBottomNavigation.animateBottomNavigation(visible: Boolean) {
    val moveAnimator = animate()
    moveAnimator.duration = 220L

    if (!visible) {
        // A hide call only sets a slide target when the bar sits at 0. Otherwise the animator
        // still starts, and the end listener still sets GONE.
        if (translationY.toInt() == 0) {
            moveAnimator.translationY(this.height.toFloat())
            moveAnimator.interpolator = DecelerateInterpolator()
        }
    } else {
        moveAnimator.translationY(0f)
        moveAnimator.interpolator = AccelerateInterpolator()
    }

    // VISIBLE is set at start so the show slide can be seen. GONE is set at end so the hidden bar
    // stops taking layout space.
    moveAnimator.setListener(object : Animator.AnimatorListener {
        override fun onAnimationRepeat(p0: Animator) {}

        override fun onAnimationCancel(p0: Animator) {}

        override fun onAnimationStart(p0: Animator) {
            if (visible) {
                this@animateBottomNavigation.visibility = View.VISIBLE
            }
        }

        override fun onAnimationEnd(p0: Animator) {
            if (!visible) {
                this@animateBottomNavigation.visibility = View.GONE
            }
        }
    })

    moveAnimator.start()
}

/**
 * This only switches link clicks on; passing false leaves the current movement method in place.
 */
fun TextView.setLinkMovementEnabled(isEnabled: Boolean) {
    if (isEnabled) movementMethod = LinkMovementMethod.getInstance()
}

fun loadUrl(view: WebView, filePath: String) = view.loadUrl(filePath)

/**
 * Dispatches on type. Null or 0 returns and keeps whatever image is already shown. A Drawable is
 * set directly. A non-empty String and an Int resource id go through Picasso. Any other type does
 * nothing.
 */
fun loadImage(imageView: ImageView, source: Any?, errorImage: Int?) {
    if (source == 0 || source == null) return
    if (source is Drawable) {
        imageView.setImageDrawable(source)
        return
    }

    val local = Picasso.get()

    if (source is String) {
        if (source.isEmpty()) return

        local.load(source)
            .into(imageView, object : Callback {
                override fun onSuccess() {
                    // Fades the freshly set image in from transparent over 220 ms.
                    val anim = AlphaAnimation(0f, 1f)
                    anim.interpolator = AccelerateInterpolator()
                    anim.duration = 220
                    imageView.startAnimation(anim)
                }

                override fun onError(e: Exception?) {
                    // Only String sources fall back to errorImage. Failed Int loads leave the view
                    // as it is.
                    errorImage?.let { local.load(it).into(imageView) }
                }
            })
    } else if (source is Int) {
        local.load(source)
            .into(imageView, object : Callback {
                override fun onSuccess() {
                    val anim = AlphaAnimation(0f, 1f)
                    anim.interpolator = AccelerateInterpolator()
                    anim.duration = 220
                    imageView.startAnimation(anim)
                }

                override fun onError(e: Exception?) {}
            })
    }

}

/**
 * Jumps straight to adapter position 0 without smooth scrolling.
 */
fun RecyclerView.scrollToTop(tab: Int) {
    this.scrollToPosition(0)
}

/**
 * Chooses the outgoing bubble background, with the media variant when mediaText is true.
 */
fun setBubbleBackground(view: LinearLayout, mediaText: Boolean) {
    if (mediaText)
        view.background = ContextCompat.getDrawable(
            view.context,
            R.drawable.bg_schwabe_bubble_out_media_text
        )
    else
        view.background = ContextCompat.getDrawable(view.context, R.drawable.bg_schwabe_bubble_out)
}

/**
 * Expects resolved color ints, not resource ids, spread into the vararg setter.
 */
fun SwipeRefreshLayout.setColorScheme(colors: IntArray) {
    this.setColorSchemeColors(*colors)
}

fun AHBottomNavigation.setElevationEnabled(isEnabled: Boolean) {
    this.setUseElevation(isEnabled)
}

/**
 * Installs a new FlexboxLayoutManager on every call, replacing any current layout manager.
 */
fun setFlexLayout(view: RecyclerView, isVertical: Boolean) {
    val flexbox = FlexboxLayoutManager(view.context)
    flexbox.setFlexDirection(0)
    flexbox.setJustifyContent(0)
    view.layoutManager = flexbox
}

/**
 * Each null argument leaves the view's existing adapter, layout manager or animator untouched. The
 * itemDecoration argument is an ItemAnimator and becomes the item animator.
 */
fun setup(
    view: RecyclerView,
    adapter: RecyclerView.Adapter<out RecyclerView.ViewHolder>?,
    layoutManager: RecyclerView.LayoutManager?,
    itemDecoration: RecyclerView.ItemAnimator?,
    position: Int?
) {
    adapter?.let { view.adapter = it }
    layoutManager?.let { view.layoutManager = it }
    itemDecoration?.let { view.itemAnimator = it }

    if (adapter != null && position != null) {
        // Scrolling needs a valid index. With 5 items, 4 scrolls while 5 or -1 are ignored, and an
        // empty adapter never scrolls.
        val range = 0 until adapter.getItemCount()

        if (range.contains(position)) {
            view.scrollToPosition(position)
        }
    }

}

/**
 * Takes a color resource id and resolves it here, unlike setTint below, which takes a color int.
 */
fun ProgressBar.setProgressTint(color: Int) {
    this.progressTintList = ColorStateList.valueOf(ContextCompat.getColor(this.context, color))
}

/**
 * Each pair holds a title and a drawable id. The icon is tinted darkestgrey at the selected
 * position and grey elsewhere, sized to its intrinsic bounds, then spanned over the whole title.
 * An entry whose drawable is null is skipped entirely.
 */
fun TabLayout.setTabsWithIcons(tabData: List<Pair<String, Int>>, position: Int) {
    for ((index, pair) in tabData.withIndex()) {
        val tabTitle = SpannableString(pair.first)
        val tabIcon = ContextCompat.getDrawable(this.context, pair.second)

        tabIcon?.let { icon ->
            icon.setTint(
                ContextCompat.getColor(
                    context,
                    if (index == position) R.color.darkestgrey else R.color.grey
                )
            )

            icon.setBounds(0, 0, icon.intrinsicWidth, icon.intrinsicHeight)

            tabTitle.setSpan(
                ImageSpan(icon, ImageSpan.ALIGN_BOTTOM),
                0, pair.first.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )

            // Tabs are appended while the count differs from the data size, and retitled in place
            // once they match. For example, starting from 0 tabs with 3 entries adds three tabs,
            // and later calls only update the titles.
            if (this.tabCount != tabData.size) {
                val newTab = this.newTab()
                newTab.setText(tabTitle)
                addTab(newTab)
            } else {
                this.getTabAt(index)?.setText(tabTitle)
            }
        }
    }
}

/**
 * Applies the color int over the image's own pixels with SRC_ATOP, so transparent areas stay
 * transparent.
 */
fun ImageView.setTint(color: Int)  {
    this.setColorFilter(color, PorterDuff.Mode.SRC_ATOP)
}

/**
 * Setting both on and off texts keeps the label the same when toggled. Setting text shows it
 * immediately.
 */
fun setToggleText(button: AppCompatToggleButton, text: String) {
    button.textOff = text
    button.textOn = text

    button.text = text
}

/**
 * Zero or a negative size hides the view with GONE, which frees its layout space.
 */
fun setGoneUnlessPositive(view: View, size: Int) {
    if (size > 0) {
        view.visibility = View.VISIBLE
    } else {
        view.visibility = View.GONE
    }
}

/**
 * False hides the view with GONE, which frees its layout space.
 */
fun setGoneUnlessTrue(view: View, shouldShow: Boolean) {
    if (shouldShow) {
        view.visibility = View.VISIBLE
    } else {
        view.visibility = View.GONE
    }
}

/**
 * Zero or a negative size hides the view with INVISIBLE, which keeps its space, unlike
 * setGoneUnlessPositive.
 */
fun setInvisibleUnlessPositive(view: View, size: Int) {
    if (size > 0) {
        view.visibility = View.VISIBLE
    } else {
        view.visibility = View.INVISIBLE
    }
}

/**
 * INVISIBLE keeps the hidden view's space in the layout.
 */
fun setInvisibleUnlessTrue(view: View, shouldShow: Boolean) {
    if (shouldShow) {
        view.visibility = View.VISIBLE
    } else {
        view.visibility = View.INVISIBLE
    }
}
