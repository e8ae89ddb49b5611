package de.ka.jamit.schwabe.utils

import h.a.f0.a

class StateSubjectHolder {
    val subject: a<Boolean> = a.x()
}
