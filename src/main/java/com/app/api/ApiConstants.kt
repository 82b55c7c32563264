/*
 * Maps host type codes to base URLs, and getHost throws for any code it does not know.
 */
package com.app.api

//Debug switch
const val IS_DEBUG = false

const val NEW_URL = 1
const val RATE_URL= 2 //汇率
const val ASTRO_FORTUNE_URL =3  //星象常量
const val debugUrl = "https://t-app-api.exampleapp.example/"
 const val newUrl = "https://app-api.exampleapp.example/"

const val THEME = "hzzjjs"

//汇率URl
const val BaseJiSuUrl = "https://api.jisuapi.com/"
const val BaseRateUrl = BaseJiSuUrl

fun getHost(hostType: Int):String{
	val host = when (hostType) {
		NEW_URL ->newUrl
		RATE_URL -> BaseRateUrl
		ASTRO_FORTUNE_URL->BaseJiSuUrl
		else -> null
	}
    // Any code other than 1, 2 or 3 throws instead of returning null. RATE_URL and
    // ASTRO_FORTUNE_URL resolve to the same base.
    return host?: throw (UninitializedPropertyAccessException("lateinit property host has not been initialized"))
}
