/*
 * Declares Retrofit suspend endpoints. Config and feedback send JSON bodies, agreements use a post
 * with no body, exchange rates use form-encoded posts, and the currency list uses a get. Relative
 * paths resolve against the base URL of the client's host type.
 */
package com.app.api

import com.model.bean.ConfigInfoRequest
import com.model.bean.ConfigData
import com.model.bean.FeedbackRequest
import com.model.bean.AgreementItem
import com.pelrator.oieuehxal.mxuwhahkakx.model.ApiResponse
import com.pelrator.oieuehxal.mxuwhahkakx.model.RateResponse
import com.pelrator.oieuehxal.mxuwhahkakx.model.CurrencyListResponse
import retrofit2.http.Body
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST

interface ApiService {
    /**
     * Config, feedback and agreement calls return ApiResult, so callers unwrap them with apiData.
     * Rate and currency calls return their own response types.
     */
    @POST("ntyyap/agmbrv/configInfo/list.json")
    suspend fun getUpdate(@Body body: ConfigInfoRequest): ApiResult<ConfigData>

    @POST("ntyyap/agmbrv/feedback/add.json")
    suspend fun getFeedResult(@Body map: FeedbackRequest): ApiResult<String>

    @POST("ntyyap/agmbrv/protocol/config/getConfig.json")
    suspend fun getAgreementConfig(): ApiResult<List<AgreementItem>>

    @FormUrlEncoded
    @POST("exchange/convert")
    suspend fun postExchangeRate(@FieldMap map: Map<String, @JvmSuppressWildcards Any>): ApiResponse

    @FormUrlEncoded
    @POST("exchange/single")
    suspend fun postSingleRate(@FieldMap map: Map<String, @JvmSuppressWildcards Any>): RateResponse

    @GET("ntyyap/agmbrv/currencyConfig/getList.json")
    suspend fun getCurrencyList(): CurrencyListResponse
}
