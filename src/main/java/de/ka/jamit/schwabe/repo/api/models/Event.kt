/*
 * Models an event that can travel between Android components as a Parcelable and can be turned
 * into an EventEntity for the database. writeToParcel and createFromParcel must handle the fields
 * in the same order, ending with the geo position's two doubles. Equality comes from the data
 * class, while hashCode uses only the id.
 */
package de.ka.jamit.schwabe.repo.api.models

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import de.ka.jamit.schwabe.repo.db.EventEntity

@Keep
data class Event(
    val id: String,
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
    val geoPosition: GeoPosition
    ) : Parcelable {

    /**
     * The entity id is set to 0 and this event's id goes into eventId. The geo position is split
     * into latitude and longitude.
     */
    fun convertToDbModel() = EventEntity(
        id = 0,
        eventId = id,
        name = name,
        description = description,
        category = category,
        specialistArea = specialistArea,
        cmePoints = cmePoints,
        website = website,
        startDate = startDate,
        startTime = startTime,
        endDate = endDate,
        endTime = endTime,
        city = city,
        street = street,
        zipCode = zipCode,
        venue = venue,
        telephoneNumber = telephoneNumber,
        latitude = geoPosition.latitude,
        longitude = geoPosition.longitude
    )

    /**
     * Street "Main St" and city "Bonn" give "Main St • Bonn". With no street the result is the
     * city alone, or the text "null" when city is also null.
     */
    val streetCity: String get() = if (street == null) city.toString() else "$street • $city"

    /**
     * Events with the same id share a hash code even when other fields differ. Events that are
     * equal under the data-class equals also have equal ids, so they hash alike.
     */
    override fun hashCode(): Int {
        return id.hashCode()
    }

    /**
     * Only strings, an int and the position's doubles are written, so no content flags are
     * reported.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(description)
        parcel.writeString(category)
        parcel.writeString(specialistArea)
        parcel.writeInt(cmePoints)
        parcel.writeString(website)
        parcel.writeString(startDate)
        parcel.writeString(startTime)
        parcel.writeString(endDate)
        parcel.writeString(endTime)
        parcel.writeString(city)
        parcel.writeString(street)
        parcel.writeString(zipCode)
        parcel.writeString(venue)
        parcel.writeString(telephoneNumber)
        // GeoPosition writes itself, but createFromParcel reads it back as two doubles in the
        // constructor's parameter order. Both sides must agree on that order.
        geoPosition.writeToParcel(parcel, flags)
    }

    companion object CREATOR : Parcelable.Creator<Event> {
        override fun createFromParcel(parcel: Parcel): Event {
            // The reads mirror writeToParcel's order. The id is asserted non-null because it is
            // always written from a non-null String.
            return Event(
                id = parcel.readString()!!,
                name = parcel.readString(),
                description = parcel.readString(),
                category = parcel.readString(),
                specialistArea  = parcel.readString(),
                cmePoints  = parcel.readInt(),
                website  = parcel.readString(),
                startDate = parcel.readString(),
                startTime = parcel.readString(),
                endDate = parcel.readString(),
                endTime = parcel.readString(),
                city = parcel.readString(),
                street  = parcel.readString(),
                zipCode = parcel.readString(),
                venue  = parcel.readString(),
                telephoneNumber = parcel.readString(),
                geoPosition = GeoPosition(parcel.readDouble(), parcel.readDouble())
            )
        }

        /**
         * Supplies the typed array that the Parcelable framework needs for arrays of events.
         */
        override fun newArray(size: Int): Array<Event?> {
            return arrayOfNulls(size)
        }
    }

}
