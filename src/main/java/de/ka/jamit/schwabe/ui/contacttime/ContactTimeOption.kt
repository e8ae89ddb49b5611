/*
 * Holds one time slot's flags for weekdays 1 to 5, each a DistinctLiveData with an observer that
 * stays attached and sets contactTimesLoaded on the owning ContactTimeViewModel. The view model
 * fills these flags from loaded data, then clears contactTimesLoaded, and reads the flags back
 * when saving.
 */
package de.ka.jamit.schwabe.ui.contacttime

import de.ka.jamit.schwabe.utils.DistinctLiveData
import de.ka.jamit.schwabe.utils.FunctionObserver

class ContactTimeOption(val title: String, val parent: ContactTimeViewModel) {
    val day1Flag = DistinctLiveData(false).apply {
        // The first change seen while isInitial is true sets contactTimesLoaded on the parent,
        // which is what lets saveContactTimes send data.
        observeForever(FunctionObserver { if (isInitial) { parent.contactTimesLoaded = true }; isInitial = true })
    }
    /**
     * day2Flag through day5Flag use the same observer as day1Flag; each observer call leaves
     * isInitial true, so every call after that sets contactTimesLoaded.
     */
    val day2Flag = DistinctLiveData(false).apply {
        observeForever(FunctionObserver { if (isInitial) { parent.contactTimesLoaded = true }; isInitial = true })
    }
    val day3Flag = DistinctLiveData(false).apply {
        observeForever(FunctionObserver { if (isInitial) { parent.contactTimesLoaded = true }; isInitial = true })
    }
    val day4Flag = DistinctLiveData(false).apply {
        observeForever(FunctionObserver { if (isInitial) { parent.contactTimesLoaded = true }; isInitial = true })
    }
    val day5Flag = DistinctLiveData(false).apply {
        observeForever(FunctionObserver { if (isInitial) { parent.contactTimesLoaded = true }; isInitial = true })
    }
}
