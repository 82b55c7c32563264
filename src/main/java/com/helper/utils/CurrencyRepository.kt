package com.helper.utils

import com.ads.helper.MainApplication
import com.google.gson.Gson
import com.pelrator.oieuehxal.mxuwhahkakx.model.CurrencyListResponse

object CurrencyRepository {
    /**
     * The currencies shipped with the app, in the shape of the backend's currency list.
     */
    fun getCurrencyList(): List<CurrencyListResponse.DataDTO> =
        MainApplication.CONTEXT.assets.open("currency_list.json").reader().use {
            Gson().fromJson(it, CurrencyListResponse::class.java).data ?: emptyList()
        }
}
