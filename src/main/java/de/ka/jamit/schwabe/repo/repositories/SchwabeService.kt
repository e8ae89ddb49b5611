package de.ka.jamit.schwabe.repo.repositories

import de.ka.jamit.schwabe.repo.api.models.CommunicationChannel
import de.ka.jamit.schwabe.repo.api.models.ContactTime
import de.ka.jamit.schwabe.repo.api.models.ContactTimeRequest
import de.ka.jamit.schwabe.repo.api.models.Topic
import de.ka.jamit.schwabe.repo.api.models.User
import de.ka.jamit.schwabe.repo.db.ServiceManagerEntity
import de.ka.jamit.schwabe.repo.db.UserEntity

import h.a.b
import h.a.m_2
import h.a.s

import java.util.ArrayList

import o.d.a.g_2

import p.t

interface SchwabeService {

    fun observeState(): m_2<LoginState>
    /**
     * Returns the raw response wrapper, so callers can inspect status before the user body.
     */
    fun fetchUserResponse(email: String): s<t<User>>
    fun deleteUser(email: String): b
    fun syncUserData(): b
    /**
     * May return null when no user is stored, unlike getCachedUser, which declares a non-null
     * UserEntity.
     */
    fun getCurrentUser(): UserEntity?
    fun getCachedUser(): UserEntity
    fun clearSession()
    fun fetchUser(): s<User>
    fun updateServiceManager(serviceManager: ServiceManagerEntity): s<Any>
    fun getServiceManagers() : List<ServiceManagerEntity>
    /**
     * The three accept flags are passed through separately, one per consent.
     */
    fun createServiceRequest(
        serviceManager: ServiceManagerEntity,
        topic: Topic,
        date: g_2,
        available: g_2,
        accept1: Boolean,
        accept2: Boolean,
        accept3: Boolean
    ): s<Any>
    fun getTopics(): s<ArrayList<Topic>>
    fun getContactTimes(communicationChannel: CommunicationChannel): s<ArrayList<ContactTime>>
    /**
     * Completes without a value; callers get no result list back, only success or failure.
     */
    fun requestContactTimes(
        communicationChannel: CommunicationChannel,
        requests: ArrayList<ContactTimeRequest>
    ): b
}
