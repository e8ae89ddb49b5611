/*
 * A Parcelable pair of nullable license name and license URL, written to and read from a Parcel as
 * two strings in a fixed order.
 */
package com.galtezo.licensor.ui.lib.data

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
class License(val license: String?, val licenseUrl: String?) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(license)
        parcel.writeString(licenseUrl)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<License> {
            // Reads the strings in the same order writeToParcel wrote them; swapping either side
            // would mix up name and URL.
            override fun createFromParcel(parcel: Parcel) = License(
                parcel.readString(),
                parcel.readString()
            )

            override fun newArray(size: Int) = arrayOfNulls<License>(size)
        }
    }
}
