/*
 * Makes a topic parcelable by hand: writeToParcel writes id, type and name in that order, and
 * CREATOR reads them back in the same order.
 */
package de.ka.jamit.schwabe.repo.api.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class Topic(
    val id: String,
    val type: String,
    val name: String
) : Parcelable {

    /**
     * No file descriptors are written, so this returns 0.
     */
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(type)
        out.writeString(name)
    }

    class TopicCreator : Parcelable.Creator<Topic> {
        /**
         * The !! checks hold for parcels written by writeToParcel, since all three fields are
         * non-null.
         */
        override fun createFromParcel(parcel: Parcel) =
            Topic(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )

        override fun newArray(size: Int): Array<Topic?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Topic> = TopicCreator()
    }
}
