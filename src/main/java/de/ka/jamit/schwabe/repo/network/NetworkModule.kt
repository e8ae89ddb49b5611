/*
 * Koin module that wires the network stack. It provides a started NetworkMonitor, a Gson that
 * handles LocalDateTime, and an OkHttp client that adds the session token. A Retrofit instance is
 * built from these against BuildConfig.BASE_URL, with RxJava2 call adapters.
 */
package de.ka.jamit.schwabe.repo.network

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import de.ka.jamit.schwabe.repo.repositories.SettingsRepository
import de.seracom.psa.BuildConfig
import okhttp3.OkHttpClient
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.dsl.module
import org.threeten.bp.LocalDateTime
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

object NetworkModule {

    const val SESSION_HEADER = "X-User-Session-Token"

    fun module(): Module = module {
        // createdAtStart starts the monitor when Koin starts rather than on first injection.
        single(createdAtStart = true) { NetworkMonitor.instance.apply { start(androidContext()) } }
        single<Gson> {
            GsonBuilder().registerTypeAdapter(LocalDateTime::class.java, DateTimeAdapter()).create()
        }
        single {
            OkHttpClient.Builder()
                .addInterceptor { chain ->
                    // The token is read per request, so a log-in or log-out applies at once.
                    val token = get<SettingsRepository>().authToken
                    val request = chain.request()
                    // With no stored token the request goes out unchanged; header() replaces any
                    // session header already present.
                    chain.proceed(
                        if (token == null) request
                        else request.newBuilder().header(SESSION_HEADER, token).build()
                    )
                }
                .build()
        }
        single {
            // The get() calls here resolve the OkHttpClient and Gson singles above.
            Retrofit.Builder()
                .baseUrl(BuildConfig.BASE_URL)
                .client(get())
                .addConverterFactory(GsonConverterFactory.create(get()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
        }
    }
}
