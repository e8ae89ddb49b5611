/*
 * A MaterialCardView that clips its own drawing to the outline of its shape appearance. The shape
 * model is built once from the card's attributes and default style. On each draw, the outline is
 * computed for the current width and height and set as the canvas clip before MaterialCardView
 * draws.
 */
package de.ka.jamit.schwabe.views

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import com.google.android.material.card.MaterialCardView
import com.google.android.material.shape.ShapeAppearanceModel
import com.google.android.material.shape.ShapeAppearancePathProvider
import de.seracom.psa.R

class ClippingMaterialCard
@JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.materialCardViewStyle
) : MaterialCardView(context, attrs, defStyleAttr) {

    // The shape model is read once at construction, so later shape changes made on the card itself
    // are not reflected in this clip.
    private val shapeModel = ShapeAppearanceModel.builder(context, attrs, defStyleAttr, R.style.Widget_MaterialComponents_CardView).build()

    @SuppressLint("RestrictedApi")
    val pathProvider = ShapeAppearancePathProvider()
    val path = Path()
    private val bounds = RectF()

    @SuppressLint("RestrictedApi", "DrawAllocation")
    override fun onDraw(canvas: Canvas?) {
        bounds.left = 0f
        bounds.top = 0f
        bounds.right = width.toFloat()
        bounds.bottom = height.toFloat()
        // An interpolation of 1.0f gives the full shape, with corners at their complete size. The
        // provider, path and bounds are fields that are reused here, so no objects are allocated
        // per frame.
        pathProvider.calculatePath(
            shapeModel,
            1.0f,
            bounds,
            path
        )
        canvas?.clipPath(path)
        super.onDraw(canvas)
    }
}
