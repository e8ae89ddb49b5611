/*
 * Stores an event as an ObjectBox row, with its geo position flattened into latitude and
 * longitude, and converts it back to the API Event model through toEvent. It also implements
 * Parcelable by hand. writeToParcel and createFromParcel must list the fields in the same order
 * and with the same types, because the parcel carries no field names.
 */
package de.ka.jamit.schwabe.repo.db

import android.os.Parcel
import android.os.Parcelable

import de.ka.jamit.schwabe.repo.api.models.Event
import de.ka.jamit.schwabe.repo.api.models.GeoPosition

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

/**
 * The id defaults to 0, which ObjectBox treats as a new object and replaces with an assigned id
 * when it is put.
 */
@Entity
data class EventEntity (
        @Id var id: Long = 0L,
        val eventId: String,
        val name: String?,
        val description: String?,
        val category: String?,
        val specialistArea: String?,
        val cmePoints: Int,
        val website: String?,
        val startDate: String?,
        val startTime: String?,
        val endDate: String?,
        val endTime: String?,
        val city: String?,
        val street: String?,
        val zipCode: String?,
        val venue: String?,
        val telephoneNumber: String?,
        val latitude: Double,
        val longitude: Double
): Parcelable {
    /**
     * Rebuilds the nested GeoPosition from the two stored doubles and drops the local id. The
     * arguments are positional, so they must follow Event's constructor order.
     */
    fun toEvent(): Event {
        return Event(
                eventId, name, description, category, specialistArea, cmePoints, website, startDate, startTime, endDate, endTime, city, street, zipCode, venue, telephoneNumber, GeoPosition(latitude, longitude)
        )
    }

    /**
     * Returns 0 because the parcel holds only primitives and strings, with no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes id first, then every field in declaration order. Nullable strings are passed as they
     * are, and writeString stores null as well.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeLong(id)
            writeString(eventId)
            writeString(name)
            writeString(description)
            writeString(category)
            writeString(specialistArea)
            writeInt(cmePoints)
            writeString(website)
            writeString(startDate)
            writeString(startTime)
            writeString(endDate)
            writeString(endTime)
            writeString(city)
            writeString(street)
            writeString(zipCode)
            writeString(venue)
            writeString(telephoneNumber)
            writeDouble(latitude)
            writeDouble(longitude)
        }
    }

    companion object CREATOR : Parcelable.Creator<EventEntity> {
        /**
         * Reads back in exactly the order of writeToParcel. The !! on eventId holds because
         * eventId is non-null when it is written.
         */
        override fun createFromParcel(parcel: Parcel):EventEntity {
            return parcel.run { EventEntity(
                    readLong(),
                    readString()!!,
                    readString(),
                    readString(),
                    readString(),
                    readString(),
                    readInt(),
                    readString(),
                    readString(),
                    readString(),
                    readString(),
                    readString(),
                    readString(),
                    readString(),
                    readString(),
                    readString(),
                    readString(),
                    readDouble(),
                    readDouble()
                )
            }
        }

        override fun newArray(size: Int): Array<EventEntity?> {
            return arrayOfNulls(size)
        }
    }
}
