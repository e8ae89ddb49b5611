/*
 * Backs one data-bound row with an icon, a title, an editable text value and a keyboard input-type
 * code. The layout and the click action are fixed when the row is constructed. The value and the
 * text colour are exposed as observable fields. A change callback on the value field calls
 * setHighlighted(true) and then resets the colour to dark grey, so every value change, including
 * one set from code, brings the colour back to that default.
 */
package de.ka.jamit.schwabe.ui.home

import android.graphics.drawable.Drawable
import android.view.View
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.databinding.Observable
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import de.ka.jamit.schwabe.base.BaseViewModel
import de.ka.jamit.schwabe.base.BaseAndroidViewModel
import de.seracom.psa.R

class InputItem(
    @DrawableRes iconRes: Int,
    private val title: String,
    private val value: String,
    private val itemInputType: InputType = InputType.DEFAULT,
    private val enabled: Boolean = true,
    private val onAction: (() -> Unit)? = null,
    private val alternate: Boolean = false,
    private val parent: BaseAndroidViewModel
) : BaseViewModel() {

    override val layoutId: Int get() = layoutRes

    /**
     * Fixed at construction: alternate true selects item_input_2, false selects item_input.
     */
    private val layoutRes = if (alternate) R.layout.item_input_2 else R.layout.item_input

    fun getIcon(): Drawable? = icon

    private val icon = iconRes.let { ContextCompat.getDrawable(getContext(), it) }
    fun isEnabled() = enabled

    /**
     * PASSWORD combines the number class with the numeric-password variation, which gives a
     * numeric masked keyboard; DEFAULT gives plain text.
     */
    fun getInputTypeCode() = when (itemInputType) {
        InputType.MAIL -> android.text.InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
        InputType.PASSWORD -> android.text.InputType.TYPE_CLASS_NUMBER or android.text.InputType.TYPE_NUMBER_VARIATION_PASSWORD
        else -> android.text.InputType.TYPE_CLASS_TEXT
    }

    fun getParent() = parent

    /**
     * With no onAction, a click does nothing.
     */
    private val clickListener = View.OnClickListener {
        onAction?.invoke()
    }

    fun getClickListener() = clickListener
    private val valueField = ObservableField(value)
    private val colorField = ObservableInt(parent.colorProvider.getColor(R.color.darkgrey))

    init {
        // ObservableField notifies only when set() receives a value that differs from the current
        // one, so setting the same text again does not run this callback.
        valueField.addOnPropertyChangedCallback(object: Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, fid: Int) {
                val localValue = valueField.get()
                setHighlighted(true)
                colorField.set(parent.colorProvider.getColor(R.color.darkgrey))
            }
        })

    }

    fun setHighlighted(checkFirstInput: Boolean) {}
    fun getValueField() = valueField
    fun getColorField() = colorField

    fun getTitle(): String {
        return title
    }

}
