/*
 * Lists two sender kinds, which Gson maps to and from user and contact_person.
 */
package de.ka.jamit.schwabe.repo.api.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
enum class SenderType {
    @SerializedName("user")
    USER,
    @SerializedName("contact_person")
    CONTACT_PERSON
}
