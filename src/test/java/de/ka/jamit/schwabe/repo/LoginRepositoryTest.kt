package de.ka.jamit.schwabe.repo

import android.app.Application
import android.os.Looper
import de.ka.jamit.schwabe.appModule
import de.ka.jamit.schwabe.backend.BackendStandIn
import de.ka.jamit.schwabe.repo.network.ApiServiceModule
import de.ka.jamit.schwabe.repo.network.NetworkModule
import de.ka.jamit.schwabe.repo.repositories.SchwabeService
import de.ka.jamit.schwabe.repo.repositories.SettingsRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.KoinComponent
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.get
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Logs in with a seeded access code through the app's Koin graph (UserRepositoryImpl, ApiService,
 * OkHttp) against the backend stand-in, and reads the user back from the store.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LoginRepositoryTest : KoinComponent {

    private lateinit var backend: BackendStandIn

    @Before
    fun setUp() {
        backend = BackendStandIn().start()
        startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(listOf(appModule, NetworkModule.module(), ApiServiceModule.module()))
        }
    }

    @After
    fun tearDown() {
        // Koin is stopped after each test, because startKoin throws if a Koin context is already
        // running.
        stopKoin()
        backend.stop()
    }

    @Test
    fun logInWithAccessCodeStoresUserAndSession() {
        val repository = get<SchwabeService>()
        // The store starts empty, so any user found later comes from this log-in.
        assertNull(repository.getCachedUser())

        assertEquals(200, repository.fetchUserResponse("PSA-1234").blockingGet().code())
        // The user is stored as the response arrives.
        val deadline = System.currentTimeMillis() + 10_000
        // Idles the main looper every 20 ms, for up to 10 s, until the user appears. After the
        // deadline the loop ends and assertNotNull fails.
        while (repository.getCachedUser() == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        val user = repository.getCachedUser()
        assertNotNull(user)
        assertEquals(1, backend.requests.count { it == "POST auth" })
        assertEquals("Anna", user!!.firstname)
        assertEquals("PSA-1234", user.authToken)
        // Both managers come embedded in the user from the log-in response.
        assertEquals(setOf("Field Service Manager", "Medical Service Manager"), repository.getServiceManagers().map { it.role }.toSet())
        // Besides the cached user, the session token is also kept in settings.
        assertNotNull(get<SettingsRepository>().authToken)
        // The session header goes with each further call: /me answers 401 without it.
        assertEquals("u-1", repository.fetchUser().blockingGet().id)
    }

    @Test
    fun unknownAccessCodeIsRefused() {
        val repository = get<SchwabeService>()
        assertEquals(400, repository.fetchUserResponse("NOPE").blockingGet().code())
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(repository.getCachedUser())
    }
}
