/*
 * Declares the backend's REST endpoints as a Retrofit interface whose calls return RxJava Singles
 * and Completables. ApiServiceModule has Retrofit build the implementation from these annotations.
 * It uses the base URL, the Gson converter and the token-adding client from NetworkModule. Calls
 * wrapped in Response keep the HTTP status and headers for the caller. The others deliver only the
 * parsed body and report non-2xx statuses as errors.
 */
package de.ka.jamit.schwabe.repo.network

import de.ka.jamit.schwabe.repo.api.models.AppointmentRequest
import de.ka.jamit.schwabe.repo.api.models.AuthRequest
import de.ka.jamit.schwabe.repo.api.models.ChatMessage
import de.ka.jamit.schwabe.repo.api.models.ChatMessageRequest
import de.ka.jamit.schwabe.repo.api.models.CommunicationChannel
import de.ka.jamit.schwabe.repo.api.models.ContactTime
import de.ka.jamit.schwabe.repo.api.models.ContactTimeRequest
import de.ka.jamit.schwabe.repo.api.models.Event
import de.ka.jamit.schwabe.repo.api.models.EventCategory
import de.ka.jamit.schwabe.repo.api.models.EventCreationRequest
import de.ka.jamit.schwabe.repo.api.models.Media
import de.ka.jamit.schwabe.repo.api.models.MediaFilterCollection
import de.ka.jamit.schwabe.repo.api.models.PushTokenRequest
import de.ka.jamit.schwabe.repo.api.models.ReturnCallRequest
import de.ka.jamit.schwabe.repo.api.models.Topic
import de.ka.jamit.schwabe.repo.api.models.User
import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The backend's REST paths, relative to BuildConfig.BASE_URL. Every call but authenticateUser
 * sends the session token header (NetworkModule); lists are paged from 1 with X-Total-Count.
 */
interface ApiService {

    /**
     * Response keeps a failed login's status code readable instead of raising it as an error.
     */
    @POST("auth")
    fun authenticateUser(@Body request: AuthRequest): Single<Response<User>>

    @GET("me")
    fun getMe(): Single<User>

    @POST("push-tokens")
    fun registerPushToken(@Body request: PushTokenRequest): Completable

    @GET("topics")
    fun getTopics(): Single<ArrayList<Topic>>

    @POST("appointments")
    fun postAppointment(@Body request: AppointmentRequest): Single<Any>

    @POST("return-calls")
    fun postReturnCall(@Body request: ReturnCallRequest): Single<Any>

    /**
     * Here the channel path goes out as a raw string.
     */
    @GET("contact-times/{channel}")
    fun getContactTimes(@Path("channel") channel: String): Single<ArrayList<ContactTime>>

    /**
     * Retrofit turns the CommunicationChannel into path text through toString.
     */
    @POST("contact-times/{channel}")
    fun postContactTimes(
        @Path("channel") channel: CommunicationChannel,
        @Body contactTimes: ArrayList<ContactTimeRequest>
    ): Completable

    /**
     * Every filter argument is sent, empty ones included, as query=; Retrofit only leaves out null
     * query values.
     */
    @GET("media")
    fun searchMedia(
        @Query("query") query: String,
        @Query("category") category: String,
        @Query("license") license: String,
        @Query("categoryValue") categoryValue: String,
        @Query("mediaType") mediaType: String,
        @Query("page") page: Int
    ): Single<Response<ArrayList<Media>>>

    /**
     * Same path as getMedia, but with the search filters and a page number; getMedia sends no
     * parameters.
     */
    @GET("media/favorites")
    fun getFavoredMedia(
        @Query("query") query: String,
        @Query("category") category: String,
        @Query("license") license: String,
        @Query("categoryValue") categoryValue: String,
        @Query("mediaType") mediaType: String,
        @Query("page") page: Int
    ): Single<ArrayList<Media>>

    @GET("media/favorites")
    fun getMedia(): Single<ArrayList<Media>>

    /**
     * A null include leaves the parameter out of the URL.
     */
    @GET("media/filters")
    fun getMediaFilters(@Query("include") query: String?): Single<MediaFilterCollection>

    /**
     * PUT sets and DELETE clears the favourite on the same path for each media id.
     */
    @PUT("media/{id}/favorite")
    fun favorMedia(@Path("id") mediaId: String): Completable

    @DELETE("media/{id}/favorite")
    fun unfavorMedia(@Path("id") mediaId: String): Completable

    @POST("chat/messages")
    fun postChatMessage(@Body request: ChatMessageRequest): Single<ChatMessage>

    /**
     * Same request as getChatMessagesPage; this one yields only the body, while the other also
     * exposes the headers, such as the total count.
     */
    @GET("chat/messages")
    fun getChatMessages(@Query("page") page: Int): Single<List<ChatMessage>>

    @GET("chat/messages")
    fun getChatMessagesPage(@Query("page") page: Int): Single<Response<ArrayList<ChatMessage>>>

    @PUT("chat/messages/{id}/read")
    fun markChatMessageAsRead(@Path("id") messageId: String): Completable

    /**
     * Null values among for_filter, lat, lng, rad and filter are left out of the URL; pagination
     * is always sent.
     */
    @GET("events")
    fun searchEvents(
        @Query("for_filter") for_filter: String?,
        @Query("lat") lat: Double?,
        @Query("lng") lng: Double?,
        @Query("rad") rad: Int?,
        @Query("filter") filter: String?,
        @Query("pagination") pagination: Int
    ): Single<ArrayList<Event>>

    @POST("events")
    fun postEvent(@Body request: EventCreationRequest): Completable

    @GET("events/categories")
    fun getEventCategories(): Single<ArrayList<EventCategory>>
}
