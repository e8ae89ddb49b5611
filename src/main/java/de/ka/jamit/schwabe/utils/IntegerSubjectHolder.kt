/*
 * Owns one PublishSubject; emit pushes a value only to current subscribers.
 */
package de.ka.jamit.schwabe.utils

import io.reactivex.subjects.PublishSubject

class IntegerSubjectHolder {
    val subject: PublishSubject<Int> = PublishSubject.create()

    fun emit(value: Int) {
        subject.onNext(value)
    }
}
