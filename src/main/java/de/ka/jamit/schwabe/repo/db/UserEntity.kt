/*
 * Holds one user's profile fields and auth token as an ObjectBox entity, and maps the salutation
 * to placeholder drawables.
 */
package de.ka.jamit.schwabe.repo.db

import de.seracom.psa.R

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

/**
 * Every property has a default, so a no-argument constructor exists, and an id of 0 marks an
 * object that has not been put into a box yet.
 */
@Entity
data class UserEntity(
    @Id
    var id: Long = 0,
    var userId: String = "",
    var type: String = "",
    var salutation: String = "",
    var title: String = "",
    var firstname: String = "",
    var lastname: String = "",
    var email: String = "",
    var userType: String = "",
    var authToken: String = ""
) {

    // Male salutations get the male placeholder, everything else the female one.
    fun getProfileImageRes(): Int {
        val placeholder = R.drawable.profile_placeholder_woman
        // Matching is exact and case-sensitive; an empty or unknown salutation falls to else and
        // gets the woman placeholder.
        return when (salutation) {
            "Frau", "Freifrau" -> placeholder
            "Herr", "Freiherr", "Firma" -> R.drawable.profile_placeholder_man
            else -> placeholder
        }
    }
    /**
     * Same salutation mapping as getProfileImageRes for the small avatars, e.g. "Firma" gives
     * avatar_man_small and "" gives avatar_woman_small.
     */
    fun getAvatarSmallRes(): Int {
        val placeholder = R.drawable.avatar_woman_small
        return when (salutation) {
            "Frau", "Freifrau" -> placeholder
            "Herr", "Freiherr", "Firma" -> R.drawable.avatar_man_small
            else -> placeholder
        }
    }
}
