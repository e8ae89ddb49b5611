/*
 * Declares the user, session, service-manager, topic and contact-time operations of a repository.
 * Asynchronous work returns RxJava Single, Completable or Observable, while stored data such as
 * the current user or service managers comes back synchronously.
 */
package de.ka.jamit.schwabe.repo.repositories

import de.ka.jamit.schwabe.repo.api.models.CommunicationChannel
import de.ka.jamit.schwabe.repo.api.models.ContactTime
import de.ka.jamit.schwabe.repo.api.models.ContactTimeRequest
import de.ka.jamit.schwabe.repo.api.models.Topic
import de.ka.jamit.schwabe.repo.api.models.User
import de.ka.jamit.schwabe.repo.db.ServiceManagerEntity
import de.ka.jamit.schwabe.repo.db.UserEntity
import de.ka.jamit.schwabe.repo.subrepositories.UserStatus

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

import java.util.ArrayList

import org.threeten.bp.LocalDateTime

import retrofit2.Response

interface SchwabeService {

    /**
     * A stream, so callers subscribe to UserStatus changes instead of polling.
     */
    fun observeState(): Observable<UserStatus>
    /**
     * Wraps the User in a Retrofit Response, so callers can inspect the HTTP status, unlike
     * fetchUser, which yields only the body.
     */
    fun fetchUserResponse(email: String): Single<Response<User>>
    fun syncUserData(): Completable
    fun updateDevicePushToken(token: String): Completable
    /**
     * Both return null when no user is stored.
     */
    fun getCurrentUser(): UserEntity?
    fun getCachedUser(): UserEntity?
    fun clearSession()
    fun fetchUser(): Single<User>
    fun updateServiceManager(serviceManager: ServiceManagerEntity): Single<Any>
    /**
     * Returns a plain List synchronously, not a Single.
     */
    fun getServiceManagers() : List<ServiceManagerEntity>
    /**
     * The date is required but available may be null, and the three accept flags are separate
     * booleans.
     */
    fun createServiceRequest(
        serviceManager: ServiceManagerEntity,
        topic: Topic,
        date: LocalDateTime,
        available: LocalDateTime?,
        accept1: Boolean,
        accept2: Boolean,
        accept3: Boolean
    ): Single<Any>
    fun getTopics(): Single<ArrayList<Topic>>
    fun getContactTimes(communicationChannel: CommunicationChannel): Single<ArrayList<ContactTime>>
    /**
     * Completes without a value, so subscribers learn only of success or error.
     */
    fun requestContactTimes(
        communicationChannel: CommunicationChannel,
        requests: ArrayList<ContactTimeRequest>
    ): Completable
}
