/*
 * Calls each ApiService method through ApiClient on both the NEW_URL and RATE_URL hosts against a
 * StubServer. It checks that every answer follows from its request: config values per key,
 * feedback kept or refused, agreement pages, rate lists and one conversion. JUnit builds a new
 * instance for each test, so each test gets its own server from the field initializer, and @After
 * stops it.
 */
package com.zj.tax.investigation

import com.app.api.ApiClient
import com.app.api.ApiException
import com.app.api.NEW_URL
import com.app.api.RATE_URL
import com.google.gson.Gson
import com.model.bean.ConfigInfoRequest
import com.model.bean.FeedbackRequest
import com.model.bean.VersionInfo
import com.zj.tax.investigation.stub.StubServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import java.math.BigDecimal
import java.math.RoundingMode
import java.net.URL

/**
 * Every ApiService call through ApiClient, on both hosts, against the stand-in server.
 */
class ApiClientTest {
    private val server: StubServer = startServer()

    @After
    fun stop() = server.stop()

    /**
     * Every request carries the same appSource and channel; only configKey decides what the server
     * answers.
     */
    private fun config(key: String) = ConfigInfoRequest().apply { appSource = "hzzjjs"; channelName = "c"; configKey = key }

    @Test
    fun everyCallGetsAnswersComputedFromItsInput() = runBlocking {
        val backend = ApiClient(NEW_URL).service
        val rates = ApiClient(RATE_URL).service

        // Each key is stored with a VersionInfo and a status. getUpdate returns that VersionInfo
        // as JSON in configValue, which Gson reads back into an equal object.
        server.setConfig("a", VersionInfo("2.0.0", "body a", "http://x/a.apk", true), 1)
        server.setConfig("b", VersionInfo("3.1.0", "body b", "http://x/b.apk", false), 0)
        val a = backend.getUpdate(config("a")).apiData()!!
        val b = backend.getUpdate(config("b")).apiData()!!
        assertEquals(VersionInfo("2.0.0", "body a", "http://x/a.apk", true), Gson().fromJson(a.configValue, VersionInfo::class.java))
        assertEquals(1, a.status)
        assertEquals("3.1.0", Gson().fromJson(b.configValue, VersionInfo::class.java).versionId)
        assertEquals(0, b.status)
        // An unknown key still answers, but with a null configValue.
        assertNull(backend.getUpdate(config("none")).apiData()!!.configValue)

        assertEquals(200, backend.getFeedResult(FeedbackRequest("too slow", "me@x")).code)
        // Empty content gets a response whose apiData throws ApiException. That request is not
        // recorded, so feedbacks holds only the first one.
        val refused = backend.getFeedResult(FeedbackRequest("", "me@x"))
        assertTrue(runCatching { refused.apiData() }.exceptionOrNull() is ApiException)
        assertEquals(listOf(FeedbackRequest("too slow", "me@x")), server.feedbacks)

        val agreements = backend.getAgreementConfig().apiData()!!
        assertTrue(agreements.any { it.key == "privacy_agreement" })
        // Each agreement URL must serve a page whose text contains that agreement's own key.
        agreements.forEach { assertTrue(URL(it.url).readText().contains(it.key)) }

        val cny = rates.postSingleRate(mapOf("appkey" to "k", "currency" to "CNY"))
        val usd = rates.postSingleRate(mapOf("appkey" to "k", "currency" to "USD"))
        assertEquals("ok", cny.msg)
        assertEquals("USD", usd.result.currency)
        assertNotEquals(cny.result.list, usd.result.list)
        // The CNY→USD and USD→CNY rates are reciprocal, so their product is 1 within 1e-5.
        assertEquals(1.0, cny.result.list["USD"]!!.rate.toDouble() * usd.result.list["CNY"]!!.rate.toDouble(), 1e-5)
        val unknown = rates.postSingleRate(mapOf("appkey" to "k", "currency" to "XYZ"))
        assertNotEquals("ok", unknown.msg)
        assertTrue(unknown.msg.contains("XYZ"))

        val codes = backend.getCurrencyList().data!!.map { it.currency }
        // The CNY rate list covers every currency in the currency list except CNY itself.
        assertEquals(codes.toSet() - "CNY", cny.result.list.keys)

        val converted = rates.postExchangeRate(mapOf("appkey" to "k", "from" to "USD", "to" to "EUR", "amount" to "250"))
        // The expected value is 250 × the USD→EUR rate, rounded half-up to two places; a rate of
        // 0.92 would give 230.00. The delta of 0.0 demands an exact match.
        val expected = BigDecimal("250").multiply(BigDecimal(usd.result.list["EUR"]!!.rate)).setScale(2, RoundingMode.HALF_UP)
        assertEquals(expected.toDouble(), converted.result.camount, 0.0)
        assertEquals("EUR", converted.result.to)
    }
}
