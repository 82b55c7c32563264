/*
 * Lazily creates an ApiService for its host type on first access and leaves the OkHttp builder
 * unchanged.
 */
package com.app.api

import okhttp3.OkHttpClient

class ApiClient(hostType: Int) : BaseApiClient() {

    override fun handleBuilder(builder: OkHttpClient.Builder) {
    }

    val service: ApiService by lazy {
        getService(ApiService::class.java, hostType)
    }

}
