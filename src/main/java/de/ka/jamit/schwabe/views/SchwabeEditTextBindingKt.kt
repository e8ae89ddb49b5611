/*
 * Static binding adapters for SchwabeEditText. They read its text, attach the inverse binding and
 * editor action listeners, and write text only when it differs from the current text.
 */
@file:JvmName("SchwabeEditTextBindingKt")

package de.ka.jamit.schwabe.views

import android.widget.TextView
import androidx.databinding.InverseBindingListener

fun getText(schwabeEditText: SchwabeEditText): String? {
    return schwabeEditText.text
}

fun setInverseBindingListener(schwabeEditText: SchwabeEditText, listener: InverseBindingListener) {
    schwabeEditText.setupWithInverseBindingListener(listener)
}

fun setEditorActionListener(schwabeEditText: SchwabeEditText, listener: TextView.OnEditorActionListener) {
    schwabeEditText.setOnEditorActionListener(listener)
}

fun setText(schwabeEditText: SchwabeEditText, text: String?) {
    // Skips setText when the text is already equal, so a value passed back through the inverse
    // listener is not written into the view again.
    if (schwabeEditText.text != text) {
        schwabeEditText.setText(text)
    }
}
