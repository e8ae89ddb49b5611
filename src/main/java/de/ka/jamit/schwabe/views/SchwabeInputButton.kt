/*
 * A clickable FrameLayout that inflates a layout with a text view and an image view. The text view
 * shows the given text in dark grey, or the hint in light grey when the text is blank. Styled
 * attributes can set the hint and switch the image to a dropdown icon. Subclasses attach their
 * click handling to the inflated child.
 */
package de.ka.jamit.schwabe.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import de.ka.jamit.schwabe.AttrIds
import de.seracom.psa.R

open class SchwabeInputButton(context: Context, attributeSet: AttributeSet?) :
    FrameLayout(context, attributeSet) {

    /**
     * Declared before the init block so that it is initialised first. If it were moved below, this
     * default would overwrite the hint that initAttributes sets.
     */
    var hint = "Hint"

    init {
        initAttributes(attributeSet)
    }


    /**
     * Inflates the layout as the first child before any attribute is applied, because setText and
     * showDropdownIcon look up views inside it. Attribute 1 sets the hint and attribute 0 turns on
     * the dropdown icon.
     */
    private fun initAttributes(attributeSet: AttributeSet?) {
        inflate(this.context, R.layout.view_schwabe_input_button, this)
        isClickable = true
        isFocusable = true
        attributeSet?.apply {
            val typedArray =
                this@SchwabeInputButton.context.obtainStyledAttributes(this, AttrIds.thirdAttrIds, 0, 0)
            typedArray.apply {
                getString(1)?.apply {
                    hint = this
                    setText(null)
                }
                if (getBoolean(0, false)) {
                    showDropdownIcon()
                }
                recycle()
            }
        }
        invalidate()
    }

    fun showDropdownIcon() {
        findViewById<ImageView>(R.id.view_schwabe_input_button_image_view)
            .setImageResource(R.drawable.ic_dropdown)
    }

    /**
     * The listener goes on the inflated child, not on this frame, so clicks on the visible content
     * reach it.
     */
    fun setOnClick(clickListener: View.OnClickListener) {
        getChildAt(0).setOnClickListener(clickListener)
    }

    /**
     * Null, empty or whitespace-only text, such as "  ", shows the hint in grey instead of the
     * text.
     */
    fun setText(text: String?) {
        if (text.isNullOrBlank()) {
            findViewById<TextView>(R.id.view_schwabe_input_button_text_view).apply {
                setTextColor(ContextCompat.getColor(context, R.color.grey))
                this.text = this@SchwabeInputButton.hint
            }
        } else {
            findViewById<TextView>(R.id.view_schwabe_input_button_text_view).apply {
                setTextColor(ContextCompat.getColor(context, R.color.darkestgrey))
                this.text = text
            }
        }
    }
}
