/*
 * Wraps a TextInputEditText inside a TextInputLayout and reads six styled attributes at
 * construction: input type, IME options, end icon, border, hint and maximum length. Setters used
 * by data binding forward to the inner field, while icon mode, box background and hint stay on the
 * layout itself. setupWithInverseBindingListener reports each text change, so two-way binding can
 * read the text back.
 */
package de.ka.jamit.schwabe.views

import android.content.Context
import android.text.InputFilter
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.core.widget.doAfterTextChanged
import androidx.databinding.InverseBindingListener
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import de.ka.jamit.schwabe.AttrIds

/**
 * A text field with an optional end icon; attributes: inputType, imeOptions, endIcon, hasBorder,
 * hint, maxLength.
 */
class SchwabeEditText(context: Context, attributeSet: AttributeSet?) : TextInputLayout(context, attributeSet) {

    enum class IconMode { LOCATOR, CLEAR }

    /**
     * All text, IME, filter and click calls go to this child, which init adds to the layout.
     */
    private val input = TextInputEditText(getContext())

    val text: String?
        get() = input.text?.toString()

    init {
        addView(input)
        context.obtainStyledAttributes(attributeSet, AttrIds.secondAttrIds, 0, 0).apply {
            // The hasValue guards keep the EditText defaults when an attribute is absent.
            if (hasValue(0)) input.inputType = getInt(0, 0)
            if (hasValue(1)) input.imeOptions = getInt(1, 0)
            // The stored value is shifted by one: 0 gives index -1, so null and no icon; 1 gives
            // LOCATOR, 2 gives CLEAR.
            setEndIcon(IconMode.values().getOrNull(getInt(2, 0) - 1))
            boxBackgroundMode = if (getBoolean(3, false)) BOX_BACKGROUND_OUTLINE else BOX_BACKGROUND_NONE
            getString(4)?.let { hint = it }
            // A limit of 0 or below sets no filter, so the length stays unlimited.
            if (getInt(5, 0) > 0) input.filters = arrayOf(InputFilter.LengthFilter(getInt(5, 0)))
            // recycle releases the TypedArray; it must not be read after this.
            recycle()
        }
    }

    fun setText(text: String?) = input.setText(text)

    fun setupWithInverseBindingListener(listener: InverseBindingListener) {
        input.doAfterTextChanged { listener.onChange() }
    }

    fun setOnEditorActionListener(listener: TextView.OnEditorActionListener?) = input.setOnEditorActionListener(listener)

    fun setImeOptions(imeOptions: Int) {
        input.imeOptions = imeOptions
    }

    fun setSingleLine(singleLine: Boolean) = input.setSingleLine(singleLine)

    fun setOnClick(listener: View.OnClickListener?) {
        // A field with a click action opens a picker instead of the keyboard.
        input.isFocusable = listener == null
        input.setOnClickListener(listener)
    }

    fun setEndIcon(mode: IconMode?) {
        // Any non-null mode uses a custom icon, whose drawable the when below picks.
        endIconMode = if (mode == null) END_ICON_NONE else END_ICON_CUSTOM
        when (mode) {
            IconMode.LOCATOR -> setEndIconDrawable(android.R.drawable.ic_menu_mylocation)
            IconMode.CLEAR -> setEndIconDrawable(android.R.drawable.ic_menu_close_clear_cancel)
            null -> Unit
        }
    }

    fun setEndIconClick(listener: View.OnClickListener?) = setEndIconOnClickListener(listener)
}
