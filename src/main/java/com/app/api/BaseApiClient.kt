package com.app.api

import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

abstract class BaseApiClient {

    /**
     * Called on every getService with a fresh builder, so interceptors and timeouts are added per
     * created service.
     */
    abstract fun handleBuilder(builder: OkHttpClient.Builder)

    /**
     * The base URL is getHost(hostType), unless the system property "api.host" is set
     * (e.g. http://127.0.0.1:8089/): then every host points at it. getHost is still called first,
     * so an unknown hostType throws either way.
     */
    fun <T> getService(serviceClass: Class<T>, hostType: Int): T {
        var baseUrl = getHost(hostType)
        val localHost = System.getProperty("api.host")
        if (!localHost.isNullOrBlank()) {
            // Retrofit requires a base URL ending in '/', so a missing one is appended.
            baseUrl = if (localHost.endsWith("/")) localHost else "$localHost/"
        }
        val builder = OkHttpClient.Builder()
        handleBuilder(builder)
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(builder.build())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(serviceClass)
    }
}
