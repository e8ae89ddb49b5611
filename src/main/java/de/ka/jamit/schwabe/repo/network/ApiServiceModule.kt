/*
 * Registers a single Koin-wide ApiService, created from the Retrofit instance that NetworkModule
 * provides.
 */
package de.ka.jamit.schwabe.repo.network

import org.koin.core.module.Module
import org.koin.dsl.module
import retrofit2.Retrofit

object ApiServiceModule {
    fun module(): Module = module {
        single<ApiService> { get<Retrofit>().create(ApiService::class.java) }
    }
}
