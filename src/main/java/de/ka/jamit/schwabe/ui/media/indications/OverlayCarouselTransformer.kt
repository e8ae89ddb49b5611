/*
 * Styles carousel children by their distance from the centre. Each position away shrinks the item
 * by scaleDelta and lowers alpha by alphaDelta. That alpha is applied inversely to the child's
 * overlay view, so distant items look more covered.
 */
package de.ka.jamit.schwabe.ui.media.indications

import android.view.View
import com.mig35.carousellayoutmanager.CarouselLayoutManager
import com.mig35.carousellayoutmanager.ItemTransformation
import de.seracom.psa.R

class OverlayCarouselTransformer(
    private val scaleDelta: Float = 0.15f,
    private val alphaDelta: Float = 0.25f
) :
    CarouselLayoutManager.PostLayoutListener() {
    override fun transformChild(child: View, itemPositionToCenterDiff: Float, orientation: Int): ItemTransformation {
        // With the defaults, one position off centre gives scale 0.85 and alpha 0.75, so the
        // overlay alpha is 0.25. Nothing clamps these values for large distances.
        val scale: Float = 1 - scaleDelta * Math.abs(itemPositionToCenterDiff)
        val alpha: Float = 1 - alphaDelta * Math.abs(itemPositionToCenterDiff)


        var dX: Float = 0F
        var dY: Float = 0F

        if (CarouselLayoutManager.VERTICAL == orientation) {
            // Moves the item by half the size it lost, in the direction of the distance's sign;
            // for example, 200px at scale 0.85 shifts it 15px.
            dY =
                Math.signum(itemPositionToCenterDiff) * (child.measuredHeight * (1 - scale) / 2)
        } else {
            dX =
                Math.signum(itemPositionToCenterDiff) * (child.measuredWidth * (1 - scale) / 2)
        }

        child.findViewById<View>(R.id.overlay)?.let {
            it.alpha = 1 - alpha
        }

        return ItemTransformation(scale, scale, dX, dY)
    }
}
