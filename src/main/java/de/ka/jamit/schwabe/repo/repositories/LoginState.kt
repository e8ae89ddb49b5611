package de.ka.jamit.schwabe.repo.repositories

import de.ka.jamit.schwabe.repo.db.UserEntity

/**
 * Either no user is logged in, or the logged-in user entity.
 */
sealed class LoginState {
    object LoggedOut : LoginState()
    data class LoggedIn(val user: UserEntity) : LoginState()
}
