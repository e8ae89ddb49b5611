/*
 * Latitude and longitude as doubles, parcelable so the pair can be passed between Android
 * components.
 */
package de.ka.jamit.schwabe.repo.api.models

import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class GeoPosition(
    val latitude: Double,
    val longitude: Double
) : Parcelable
