package de.ka.jamit.schwabe.views

import androidx.databinding.Observable
import androidx.databinding.ObservableField

class SearchQueryCallback(private val query: ObservableField<String>, private val performSearch: (String) -> Unit) :
    Observable.OnPropertyChangedCallback() {
    /**
     * Runs on every change to the query but only acts when it is null or empty. It then calls
     * performSearch(""), so clearing the field resets the search. Non-empty text only triggers a
     * search through the keyboard's search action.
     */
    override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
        if (query.get().isNullOrEmpty()) {
            performSearch("")
        }
    }
}
