/*
 * Holds a service manager's contact profile as an ObjectBox row and makes it Parcelable by hand.
 * Every constructor field has a default, so the type can also be built with no arguments. The
 * write and read sides of the parcel must keep the same field order, with the Boolean carried as
 * an Int.
 */
package de.ka.jamit.schwabe.repo.db

import android.os.Parcel
import android.os.Parcelable

import de.seracom.psa.R

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

@Entity
data class ServiceManagerEntity(
  @Id var id: Long = 0L,
  var managerId: String = "",
  var type: String = "",
  var title: String = "",
  var firstname: String = "",
  var lastname: String = "",
  var distributionArea: String = "",
  var profileImageUrl: String = "",
  var gender: String = "",
  var phoneNumber: String = "",
  var email: String = "",
  var role: String = "",
  var isContactableViaChat: Boolean = false
) : Parcelable {
  /**
   * Matches gender exactly and case-sensitively. Any value other than "male", including an empty
   * string, yields the woman placeholder.
   */
  val placeholderResId: Int
    get() = if (gender == "male") R.drawable.profile_placeholder_man
    else if (gender == "female") R.drawable.profile_placeholder_woman
    else R.drawable.profile_placeholder_woman

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(out: Parcel, flags: Int) {
    out.apply {
      writeLong(id)
      writeString(managerId)
      writeString(type)
      writeString(title)
      writeString(firstname)
      writeString(lastname)
      writeString(distributionArea)
      writeString(profileImageUrl)
      writeString(gender)
      writeString(phoneNumber)
      writeString(email)
      writeString(role)
      // Writes the flag as 1 or 0. createFromParcel turns any nonzero value back into true.
      writeInt(if (isContactableViaChat) 1 else 0)
    }
  }

  companion object CREATOR : Parcelable.Creator<ServiceManagerEntity> {
    override fun createFromParcel(parcel: Parcel):ServiceManagerEntity {
      // All string fields are non-null, so each !! holds for parcels written by writeToParcel.
      return parcel.run { ServiceManagerEntity(
        readLong(),
        readString()!!,
        readString()!!,
        readString()!!,
        readString()!!,
        readString()!!,
        readString()!!,
        readString()!!,
        readString()!!,
        readString()!!,
        readString()!!,
        readString()!!,
        readInt() != 0
      )
      }
    }

    override fun newArray(size: Int): Array<ServiceManagerEntity?> {
      return arrayOfNulls(size)
    }
  }
}
