/*
 * Holds one PublishSubject that relays search query strings to its subscribers.
 */
package de.ka.jamit.schwabe.utils

import io.reactivex.subjects.PublishSubject

class SearchQueryHolder {
    val query: PublishSubject<String> = PublishSubject.create()
}
