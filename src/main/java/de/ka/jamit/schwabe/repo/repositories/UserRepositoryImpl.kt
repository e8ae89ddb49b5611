/*
 * Implements the user service on top of the API service, ObjectBox boxes, a content persistor
 * cache and shared preferences. fetchUserResponse stores the session token from a response header
 * and then saves the user with its two service managers into local boxes; fetchUser refreshes that
 * data later. observeState turns changes in the user box into logged-in or logged-out states, so
 * clearSession signals logout by emptying that box. Push registration depends on a settings flag
 * that is read when the method is called, and its outcome is written back to settings.
 */
package de.ka.jamit.schwabe.repo.repositories

import android.app.Application
import android.content.Context
import com.example.contentpersistor.ContentPersistorManager
import com.google.firebase.FirebaseApp
import com.google.firebase.messaging.FirebaseMessaging
import de.ka.jamit.schwabe.repo.api.models.AppointmentRequest
import de.ka.jamit.schwabe.repo.api.models.AuthRequest
import de.ka.jamit.schwabe.repo.api.models.CommunicationChannel
import de.ka.jamit.schwabe.repo.api.models.ContactTimeRequest
import de.ka.jamit.schwabe.repo.api.models.PushTokenRequest
import de.ka.jamit.schwabe.repo.api.models.ReturnCallRequest
import de.ka.jamit.schwabe.repo.api.models.Topic
import de.ka.jamit.schwabe.repo.api.models.User
import de.ka.jamit.schwabe.repo.db.BoxStoreProvider
import de.ka.jamit.schwabe.repo.db.MediaEntity
import de.ka.jamit.schwabe.repo.db.ServiceManagerEntity
import de.ka.jamit.schwabe.repo.db.ServiceManagerEntityInfo
import de.ka.jamit.schwabe.repo.db.UserEntity
import de.ka.jamit.schwabe.repo.network.ApiService
import de.ka.jamit.schwabe.repo.network.subscribeSingle
import de.ka.jamit.schwabe.repo.subrepositories.UserStatus
import de.ka.jamit.schwabe.utils.getPushToken
import de.ka.jamit.schwabe.utils.toDateTimeString
import de.ka.jamit.schwabe.utils.toDeviceProtectedContext
import de.ka.jamit.schwabe.utils.toTimeString
import de.seracom.psa.R
import io.objectbox.Box
import io.objectbox.query.QueryBuilder
import io.objectbox.rx.RxQuery
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import org.threeten.bp.LocalDateTime
import retrofit2.Response
import timber.log.Timber

class UserRepositoryImpl(
    private val app: Application,
    private val api: ApiService,
    private val settingsRepo: SettingsRepository,
    db: BoxStoreProvider
) : SchwabeService {

    /**
     * Normally holds at most one entity, because saveUser reuses the first stored row rather than
     * adding another.
     */
    private val userBox: Box<UserEntity> = db.getStore().boxFor(UserEntity::class.java)
    /**
     * Filled only by saveUser, with the field and medical service managers of the current user.
     */
    private val serviceManagerBox: Box<ServiceManagerEntity> = db.getStore().boxFor(ServiceManagerEntity::class.java)
    private val cache: ContentPersistorManager = ContentPersistorManager(app)
    private val mediaBox: Box<MediaEntity> = db.getStore().boxFor(MediaEntity::class.java)

    override fun requestContactTimes(
        channel: CommunicationChannel,
        contactTimes: ArrayList<ContactTimeRequest>
    ) = api.postContactTimes(channel, contactTimes)

    override fun getTopics(): Single<ArrayList<Topic>> = api.getTopics()

    /**
     * Both this and getCurrentUser return the first stored user entity, or null when the box is
     * empty.
     */
    override fun getCachedUser(): UserEntity? = userBox.all.firstOrNull()

    /**
     * Requests a return call from the given manager, identified only by its manager id.
     */
    override fun updateServiceManager(contactPerson: ServiceManagerEntity): Single<Any> =
        api.postReturnCall(ReturnCallRequest(contactPerson.managerId))

    /**
     * Empties every local box and the stored session token; emptying the user box makes
     * observeState emit LoggedOut.
     */
    override fun clearSession() {
        userBox.removeAll()
        serviceManagerBox.removeAll()
        // The cache removal runs inside a Single subscribed here, and download work is queued only
        // once that removal succeeds.
        Single.fromCallable { cache.persistor.removeAllEntries() }.subscribeSingle(
            onSuccess = { cache.enqueueDownloadWork(false) })
        mediaBox.removeAll()
        clearSessionToken()
    }

    override fun getCurrentUser(): UserEntity? = userBox.all.firstOrNull()

    /**
     * Saves the fetched user and its managers as a side effect of each successful subscription.
     */
    override fun fetchUser(): Single<User> = api.getMe().doOnSuccess {
        saveUser(it)
    }

    override fun getContactTimes(channel: CommunicationChannel) =
        api.getContactTimes(channel.serializedName)

    override fun syncUserData(): Completable {
        // The default Firebase app must be initialised before FirebaseMessaging.getInstance can be
        // called.
        FirebaseApp.initializeApp(app)
        val firebaseMessaging = FirebaseMessaging.getInstance()

        return firebaseMessaging.getPushToken().flatMapCompletable { token ->
            updateDevicePushToken(token)
        }
    }

    /**
     * RxQuery emits the current query result on subscription and again whenever the user box
     * changes.
     */
    override fun observeState(): Observable<UserStatus> {
        return RxQuery.observable(userBox
            .query()
            .build())
            .map {
                // An empty result, as after clearSession, maps to LoggedOut; otherwise the first
                // stored user is reported as logged in.
                if (it.isEmpty()) {
                    UserStatus.LoggedOut
                } else {
                    UserStatus.LoggedIn(it.first())
                }
            }
    }

    /**
     * The registration request and its side effects are built first, but the request is returned
     * only when no token is registered yet; otherwise an already completed Completable is returned
     * and no request is sent.
     */
    override fun updateDevicePushToken(token: String): Completable {
        return api.registerPushToken(PushTokenRequest(token))
            .doOnComplete { settingsRepo.isPushNotifications = true }
            .doOnError { settingsRepo.isPushNotifications = false }
            .run {
                // The flag is read when this method is called, not when the result is subscribed;
                // a successful request sets isPushNotifications to true and a failed one sets it
                // to false.
                if (!settingsRepo.isPushTokenRegistered) {
                    this
                } else {
                    Completable.complete()
                }
            }
    }

    /**
     * Maps the booleans onto the request fields as passed: personalMeeting goes to viaTelephone,
     * personalCallback to viaFacetime and openRequest to viaVisit; a null time stays null.
     */
    override fun createServiceRequest(
        contactPerson: ServiceManagerEntity,
        topic: Topic,
        date: LocalDateTime,
        time: LocalDateTime?,
        personalMeeting: Boolean,
        personalCallback: Boolean,
        openRequest: Boolean
    ): Single<Any> = api.postAppointment(
        AppointmentRequest(
            contactPersonId = contactPerson.managerId,
            topicId = topic.id,
            date = date.toDateTimeString(),
            time = time?.run { toTimeString() },
            viaTelephone = personalMeeting,
            viaFacetime = personalCallback,
            viaVisit = openRequest
        )
    )

    /**
     * Returns whatever saveUser last stored, so the list is empty until a user has been saved.
     */
    override fun getServiceManagers(): List<ServiceManagerEntity> = serviceManagerBox.all

    /**
     * The returned Single is cold; the authentication request is sent once per subscription by
     * the caller.
     */
    override fun fetchUserResponse(authToken: String): Single<Response<User>> {
        val single = api.authenticateUser(AuthRequest(authToken))
        // Stores the session token and user as a side effect; the request itself is handed back to the caller
            .doOnSuccess { response ->
            if (response.code() == 200) {
                // Header names are matched case-insensitively here, as HTTP header names are.
                val token = response.headers().let { h -> (0 until h.size()).map { h.name(it) to h.value(it) } }
                    .firstOrNull { it.first.equals("X-User-Session-Token", ignoreCase = true) }
                // Without the header neither the token nor the user is saved, and the response is
                // still passed on unchanged.
                if (token != null) {
                    saveSessionToken(token.second)
                    // A 200 response with no body stores the token but no user.
                    response.body()?.run {
                        saveUser(this)
                    }
                } else {
                    Timber.e("Unknown error")
                }
            }
        }
        return single
    }

    private fun saveUser(user: User) {
        // Reuses the first stored user entity so that its box id is kept and put overwrites it; a
        // new entity is used when the box is empty.
        val userEntity = userBox.all.firstOrNull() ?: UserEntity()
        userEntity.userId = user.id
        userEntity.type = user.type
        userEntity.salutation = user.salutation
        userEntity.title = user.title
        userEntity.firstname = user.firstname
        userEntity.lastname = user.lastname
        userEntity.email = user.email
        userEntity.userType = user.userType
        userEntity.authToken = user.authToken

        // Because the box is emptied here, both role queries below find no row, so fresh manager
        // entities are created and inserted.
        serviceManagerBox.removeAll()
        val oldFieldServiceManager = serviceManagerBox
            .query()
            .equal(ServiceManagerEntityInfo.roleProperty, user.fieldServiceManager.role, QueryBuilder.StringOrder.CASE_SENSITIVE)
            .build()
            .find()
            .firstOrNull() ?: ServiceManagerEntity()
        oldFieldServiceManager.managerId = user.fieldServiceManager.id
        oldFieldServiceManager.type = user.fieldServiceManager.type
        oldFieldServiceManager.title = user.fieldServiceManager.title
        oldFieldServiceManager.firstname = user.fieldServiceManager.firstname
        oldFieldServiceManager.lastname = user.fieldServiceManager.lastname
        oldFieldServiceManager.distributionArea = user.fieldServiceManager.distributionArea
        oldFieldServiceManager.profileImageUrl = user.fieldServiceManager.profileImageUrl
        oldFieldServiceManager.gender = user.fieldServiceManager.gender
        oldFieldServiceManager.phoneNumber = user.fieldServiceManager.phoneNumber
        oldFieldServiceManager.email = user.fieldServiceManager.email
        oldFieldServiceManager.role = user.fieldServiceManager.role
        oldFieldServiceManager.isContactableViaChat = user.fieldServiceManager.isContactableViaChat

        val oldMedicalServiceManager = serviceManagerBox
            .query()
            .equal(ServiceManagerEntityInfo.roleProperty, user.medicalServiceManager.role, QueryBuilder.StringOrder.CASE_SENSITIVE)
            .build()
            .find()
            .firstOrNull() ?: ServiceManagerEntity()
        oldMedicalServiceManager.managerId = user.medicalServiceManager.id
        oldMedicalServiceManager.type = user.medicalServiceManager.type
        oldMedicalServiceManager.title = user.medicalServiceManager.title
        oldMedicalServiceManager.firstname = user.medicalServiceManager.firstname
        oldMedicalServiceManager.lastname = user.medicalServiceManager.lastname
        oldMedicalServiceManager.distributionArea = user.medicalServiceManager.distributionArea
        oldMedicalServiceManager.profileImageUrl = user.medicalServiceManager.profileImageUrl
        oldMedicalServiceManager.gender = user.medicalServiceManager.gender
        oldMedicalServiceManager.phoneNumber = user.medicalServiceManager.phoneNumber
        oldMedicalServiceManager.email = user.medicalServiceManager.email
        oldMedicalServiceManager.role = user.medicalServiceManager.role
        oldMedicalServiceManager.isContactableViaChat = user.medicalServiceManager.isContactableViaChat

        userBox.put(userEntity)
        // Both managers are written in one put call, after the user row.
        serviceManagerBox.put(oldMedicalServiceManager, oldFieldServiceManager)
    }

    /**
     * Stores the token under the header name in preferences named after the app string and opened
     * through toDeviceProtectedContext; apply updates memory at once and writes to disk in the
     * background.
     */
    private fun saveSessionToken(token: String) =
        app.toDeviceProtectedContext().getSharedPreferences(
            app.getString(R.string.app_name), Context.MODE_PRIVATE
        ).edit().putString("X-User-Session-Token", token).apply()

    /**
     * Removes the same key from the same preferences file that saveSessionToken writes to.
     */
    private fun clearSessionToken() {
        app.toDeviceProtectedContext().getSharedPreferences(
            app.getString(R.string.app_name), Context.MODE_PRIVATE
        ).edit().remove("X-User-Session-Token").apply()
    }
}
