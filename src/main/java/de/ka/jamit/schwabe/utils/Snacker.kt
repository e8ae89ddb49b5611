/*
 * Custom RelativeLayout that shows one message at a time with a circular reveal. show styles the
 * inner view from the event's Style, reveals it and schedules a dismiss on a main-thread handler;
 * a tap cancels that timer and dismisses at once. The active flag links these steps: dismiss
 * clears it before the shrinking reveal, and the layout turns invisible at the end only if no
 * newer show has set it again. Each show clears pending callbacks, so an older timer cannot cut a
 * newer message short.
 */
package de.ka.jamit.schwabe.utils

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import android.view.ViewAnimationUtils
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import de.ka.jamit.schwabe.base.event.ShowSnackEvent
import de.seracom.psa.R
import kotlin.math.max

class Snacker
@JvmOverloads
constructor(context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0) :
    RelativeLayout(context, attributeSet, defStyleAttr) {
    // Each entry pairs a text color resource with a background drawable, which show applies.
    enum class Style(val textColorRes: Int, val backgroundRes: Int) {
        DEFAULT(R.color.snackDefaultTextColor, R.drawable.bg_snacker_default),
        WARNING(R.color.snackWarningTextColor, R.drawable.bg_snacker_warning),
        ERROR(R.color.snackErrorTextColor, R.drawable.bg_snacker_error),
        SUCCESS(R.color.snackDefaultTextColor, R.drawable.bg_snacker_success)
    }

    private lateinit var snackerView: View
    private lateinit var snackText: TextView

    private val handler = Handler(Looper.getMainLooper())

    private var active = false

    init {
        RelativeLayout.inflate(context, R.layout.layout_snacker, this)
        snackerView = findViewById(R.id.snacker)
        snackText = findViewById(R.id.snackText)
        visibility = View.INVISIBLE
        // post waits until after layout, so the inner view has a size and may be attached when the
        // hide and show reveals run.
        post { revealAfterLayout(this) }
    }

    companion object {
        private fun revealAfterLayout(snacker: Snacker) {
            snacker.hideWithReveal(snacker.snackerView)
            snacker.showWithReveal(snacker.snackerView)
        }

        fun isActive(snacker: Snacker) = snacker.active

        private fun onSnackClicked(snacker: Snacker, view: View) {
            snacker.handler.removeCallbacksAndMessages(null)
            snacker.dismiss()
        }

        private fun onTimeoutDismiss(snacker: Snacker) {
            snacker.dismiss()
        }
    }

    private fun hideWithReveal(view: View) {
        val rect = Rect()
        view.getDrawingRect(rect)

        // The shrinking circle starts at half the width, e.g. 200 px for a 400 px wide view.
        val i = view.width / 2

        // createCircularReveal throws for a detached view, so both reveals return early in that
        // case.
        if (!view.isAttachedToWindow) {
            return
        }

        ViewAnimationUtils.createCircularReveal(
            view,
            rect.centerX(),
            rect.centerY(),
            i.toFloat(),
            0f
        ).apply {
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    // A show that starts during this animation sets active again, and then the
                    // layout stays visible.
                    if (!isActive(this@Snacker)) {
                        visibility = View.INVISIBLE
                    }
                }
            })
        }.start()
    }

    private fun showWithReveal(view: View) {
        if (!view.isAttachedToWindow) {
            return
        }

        val rect = Rect()
        view.getDrawingRect(rect)

        // The larger side always exceeds the distance from center to corner, e.g. 600 against
        // about 306 for a 600×120 rect, so the circle ends up uncovering the whole view.
        val max = max(rect.width(), rect.height())

        ViewAnimationUtils.createCircularReveal(
            view,
            rect.centerX(),
            rect.centerY(),
            0f,
            max.toFloat()
        ).start()
    }

    private fun dismiss() {
        active = false
        hideWithReveal(snackerView)
    }

    fun show(showSnack: ShowSnackEvent) {
        handler.removeCallbacksAndMessages(null)

        active = true

        snackerView.setOnClickListener { onSnackClicked(this, it) }

        snackerView.setBackgroundResource(showSnack.type.backgroundRes)

        snackText.setTextColor(ContextCompat.getColor(context, showSnack.type.textColorRes))
        snackText.text = showSnack.message

        visibility = View.VISIBLE
        showWithReveal(snackerView)

        // ERROR ignores the event's length and always stays for 3000 ms.
        handler.postDelayed(
            { onTimeoutDismiss(this) },
            if (showSnack.type == Style.ERROR) 3000L else showSnack.length.toLong()
        )
    }
}
