package de.ka.jamit.schwabe.base

import android.content.Context
import androidx.databinding.BaseObservable
import org.koin.core.KoinComponent
import org.koin.core.get

/**
 * Base for list-item view models: observable by the item bindings, with the item layout to inflate.
 */
abstract class BaseViewModel : BaseObservable(), KoinComponent {
    abstract val layoutId: Int

    /**
     * Resolved from Koin on every call; nothing is cached.
     */
    fun getContext(): Context = get()
}
