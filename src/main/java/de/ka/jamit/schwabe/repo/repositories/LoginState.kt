/*
 * Models the two login states, and only the logged-in state holds a user entity.
 */
package de.ka.jamit.schwabe.repo.subrepositories

import de.ka.jamit.schwabe.repo.db.UserEntity

sealed class UserStatus {
    object LoggedOut : UserStatus()
    data class LoggedIn(val user: UserEntity) : UserStatus()
}
