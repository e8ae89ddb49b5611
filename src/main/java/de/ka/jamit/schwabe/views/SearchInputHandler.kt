package de.ka.jamit.schwabe.views

import android.app.Application
import android.content.Context
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.databinding.ObservableField

/**
 * Connects a search field to performSearch. Pressing the search key on the keyboard runs
 * performSearch with the current query, hides the soft keyboard and clears focus. Returning true
 * consumes that action. Emptying the query also triggers a search through SearchQueryCallback.
 */
class SearchInputHandler(performSearch: (String) -> Unit, app: Application) {
    val query = ObservableField<String>("")
    val editorActionListener = TextView.OnEditorActionListener { textView, id, _ ->
        when (id) {
            EditorInfo.IME_ACTION_SEARCH -> {
                // The query starts as an empty string, so get() is not null unless a null is set
                // into it.
                query.get()!!.apply(performSearch)
                val imm = app.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(textView.windowToken, 0)
                textView.clearFocus()
                true
            }
            else -> false
        }
    }

    init {
        query.addOnPropertyChangedCallback(SearchQueryCallback(query, performSearch))
    }
}
