package de.ka.jamit.schwabe.utils

import h.a.f0.a

/**
 * One holder instance shares a single query stream between its users.
 */
class SearchQueryHolder {
    val query: a<String> = a.x()
}
