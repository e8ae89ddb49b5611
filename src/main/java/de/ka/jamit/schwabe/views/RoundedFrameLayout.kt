/*
 * A FrameLayout that clips its children to a rounded rectangle. All corners use the radius from
 * the schwabe_shape_corner_radius dimension.
 */
package de.ka.jamit.schwabe.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.FrameLayout
import de.seracom.psa.R

class RoundedFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private val path = Path()
    private val bounds = RectF()
    private val cornerRadius = resources.getDimension(R.dimen.schwabe_shape_corner_radius)

    /**
     * Path.addRoundRect expects eight values, one x and one y radius for each corner, so every
     * corner gets the same circular radius.
     */
    private val radii = floatArrayOf(
        cornerRadius,
        cornerRadius,
        cornerRadius,
        cornerRadius,
        cornerRadius,
        cornerRadius,
        cornerRadius,
        cornerRadius
    )

    override fun dispatchDraw(canvas: Canvas?) {
        bounds.left = 0f
        bounds.top = 0f
        bounds.right = width.toFloat()
        bounds.bottom = height.toFloat()
        // addRoundRect appends to the path, so without this reset the outlines from earlier sizes
        // would pile up. The clip is set in dispatchDraw, so it applies to the children that are
        // drawn next.
        path.reset()
        path.addRoundRect(bounds, radii, Path.Direction.CW)
        canvas?.clipPath(path)
        super.dispatchDraw(canvas)
    }
}
