package de.ka.jamit.schwabe.utils

import h.a.f0.a

class ToggleSubjectHolder {
    val subject: a<Boolean> = a.x()
}
