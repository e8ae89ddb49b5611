package de.ka.jamit.schwabe.utils

import h.a.f0.a

/**
 * Holds one subject that callers observe and feed through emit().
 */
class IntegerSubjectHolder {
    val subject: a<Int> = a.x()

    fun emit(value: Int) {
        subject.d(value)
    }
}
