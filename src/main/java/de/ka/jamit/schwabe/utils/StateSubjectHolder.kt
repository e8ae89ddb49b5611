/*
 * Holds one PublishSubject of Booleans. Subscribers only see values emitted after they subscribe.
 */
package de.ka.jamit.schwabe.utils

import io.reactivex.subjects.PublishSubject

class StateSubjectHolder {
    val subject: PublishSubject<Boolean> = PublishSubject.create()
}
