/*
 * Lists the contact channels, each tied to one lowercase string for both Gson and serializedName.
 */
package de.ka.jamit.schwabe.repo.api.models

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
enum class CommunicationChannel(val serializedName: String) {
    @SerializedName("telephone")
    TELEPHONE("telephone"),

    @SerializedName("chat")
    CHAT("chat")
}
