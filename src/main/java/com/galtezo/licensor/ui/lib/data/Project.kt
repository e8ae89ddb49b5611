/*
 * Holds one project's metadata and its licenses as a Parcelable, writing each field to a Parcel in
 * a fixed order that CREATOR reads back in the same order. Each license is nested through
 * License's own writeToParcel and CREATOR, so this class stays correct only while License writes
 * and reads its fields the same way.
 */
package com.galtezo.licensor.ui.lib.data

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
class Project(val project: String?, val description: String?, val version: String?,
              val developers: MutableList<String>?, val url: String?, val year: String?,
              val licenses: MutableList<License>?, val dependency: String?) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeString(project)
            writeString(description)
            writeString(version)
            writeStringList(developers)
            writeString(url)
            writeString(year)
            // Presence flag, then the count followed by each license
            if (licenses != null) {
                writeInt(1)
                writeInt(licenses.size)
                for (license in licenses) {
                    // Each license writes its two strings straight after the previous one, with no
                    // marker between items, so the reader relies on the count alone.
                    license.writeToParcel(this, 0)
                }
            } else {
                writeInt(0)
            }
            writeString(dependency)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Project> {
            // Kotlin evaluates the arguments left to right, so the reads follow the write order.
            // Because the flag is separate from the count, a null list comes back as null and an
            // empty list comes back as an empty list (flag 1, count 0).
            override fun createFromParcel(parcel: Parcel) = Project(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.createStringArrayList(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() != 0) {
                    val count = parcel.readInt()
                    ArrayList<License>(count).apply {
                        repeat(count) { add(License.CREATOR.createFromParcel(parcel)) }
                    }
                } else {
                    null
                },
                parcel.readString()
            )

            override fun newArray(size: Int) = arrayOfNulls<Project>(size)
        }
    }
}
