/*
 * Event category with an id, a name and a type, parcelable so it can be passed between Android
 * components.
 */
package de.ka.jamit.schwabe.repo.api.models

import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class EventCategory(
    val id: String,
    val name: String,
    val type: String
) : Parcelable
