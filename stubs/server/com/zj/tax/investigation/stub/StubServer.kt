// Stand-in for both hosts of ApiService (the app's backend and the exchange-rate service): a local HTTP server for tests.
package com.zj.tax.investigation.stub

import com.app.api.ApiResult
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonParseException
import com.model.bean.AgreementItem
import com.model.bean.ConfigData
import com.model.bean.ConfigInfoRequest
import com.model.bean.FeedbackRequest
import com.model.bean.VersionInfo
import com.pelrator.oieuehxal.mxuwhahkakx.model.ApiResponse
import com.pelrator.oieuehxal.mxuwhahkakx.model.CurrencyBean
import com.pelrator.oieuehxal.mxuwhahkakx.model.CurrencyListResponse
import com.pelrator.oieuehxal.mxuwhahkakx.model.RateResponse
import com.pelrator.oieuehxal.mxuwhahkakx.model.RateResult
import com.pelrator.oieuehxal.mxuwhahkakx.model.Result
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.math.BigDecimal
import java.math.RoundingMode
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.text.SimpleDateFormat
import java.util.Collections
import java.util.Date
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

class StubServer {

    private class Currency(val code: String, val cny: BigDecimal, val name: String)

    /** Units of CNY per 1 unit of each currency; the rate from A to B is cny[A] / cny[B]. */
    private val currencies: Map<String, Currency> = listOf(
        Currency("CNY", BigDecimal("1"), "人民币"),
        Currency("USD", BigDecimal("7.10"), "美元"),
        Currency("EUR", BigDecimal("7.75"), "欧元"),
        Currency("JPY", BigDecimal("0.048"), "日元"),
        Currency("HKD", BigDecimal("0.91"), "港币"),
        Currency("GBP", BigDecimal("9.05"), "英镑"),
        Currency("AUD", BigDecimal("4.70"), "澳大利亚元"),
        Currency("CAD", BigDecimal("5.20"), "加拿大元"),
        Currency("KRW", BigDecimal("0.0052"), "韩元"),
        Currency("SGD", BigDecimal("5.30"), "新加坡元"),
        Currency("CHF", BigDecimal("8.10"), "瑞士法郎"),
        Currency("THB", BigDecimal("0.20"), "泰铢")
    ).associateBy { it.code }

    private val agreementKeys =
        listOf("user_agreement", "privacy_agreement", "sdk_list_agreement", "detailed_list_agreement")

    private val gson: Gson = GsonBuilder().serializeNulls().create()

    /** configKey → (configValue JSON text, status). */
    private val configs = ConcurrentHashMap<String, Pair<String?, Int>>()

    private val feedbackList = CopyOnWriteArrayList<FeedbackRequest>()

    /** Every feedback stored so far, oldest first. */
    val feedbacks: List<FeedbackRequest> = Collections.unmodifiableList(feedbackList)

    @Volatile
    private var server: HttpServer? = null

    val port: Int
        get() = server?.address?.port ?: throw IllegalStateException("StubServer not started")

    val baseUrl: String
        get() = "http://127.0.0.1:$port/"

    /** Binds 127.0.0.1 on port (0 = a free one). */
    fun start(port: Int = 0): StubServer {
        val s = HttpServer.create(InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0)
        s.createContext("/") { ex ->
            try {
                handle(ex)
            } catch (e: Exception) {
                // Fails in turn when the headers were already sent; close() below still ends it.
                runCatching { sendJson(ex, 500, mapOf("code" to 500, "message" to e.toString())) }
            } finally {
                ex.close()
            }
        }
        s.start()
        server = s
        return this
    }

    fun stop() {
        server?.stop(0)
        server = null
    }

    /** What configInfo/list.json answers for configKey. */
    fun setConfig(key: String, configValue: String?, status: Int) {
        configs[key] = Pair(configValue, status)
    }

    fun setConfig(key: String, versionInfo: VersionInfo, status: Int) {
        setConfig(key, gson.toJson(versionInfo), status)
    }

    private fun handle(ex: HttpExchange) {
        val path = ex.requestURI.path.removePrefix("/")
        val isPost = ex.requestMethod.equals("POST", ignoreCase = true)
        val isGet = ex.requestMethod.equals("GET", ignoreCase = true)
        when {
            path == "ntyyap/agmbrv/configInfo/list.json" && isPost -> configInfo(ex)
            path == "ntyyap/agmbrv/feedback/add.json" && isPost -> feedback(ex)
            path == "ntyyap/agmbrv/protocol/config/getConfig.json" && isPost -> agreements(ex)
            path == "ntyyap/agmbrv/currencyConfig/getList.json" && isGet -> currencyList(ex)
            path == "exchange/single" && isPost -> single(ex)
            path == "exchange/convert" && isPost -> convert(ex)
            path.startsWith("pages/") && isGet -> page(ex, path.removePrefix("pages/"))
            else -> sendJson(ex, 404, mapOf("code" to 404, "message" to "not found: ${ex.requestMethod} /$path"))
        }
    }

    private fun configInfo(ex: HttpExchange) {
        val request = readJson(ex, ConfigInfoRequest::class.java) ?: return
        val config = request.configKey?.let { configs[it] }
        val data = ConfigData(config?.first, config?.second ?: 0)
        sendJson(ex, 200, ApiResult(200, "ok", data))
    }

    private fun feedback(ex: HttpExchange) {
        val request = readJson(ex, FeedbackRequest::class.java) ?: return
        // Gson may leave content null when the field is missing.
        val content: String? = request.content
        if (content.isNullOrBlank()) {
            sendJson(ex, 200, ApiResult<String?>(400, "反馈内容不能为空", null))
            return
        }
        feedbackList.add(request)
        sendJson(ex, 200, ApiResult<String?>(200, "ok", null))
    }

    private fun agreements(ex: HttpExchange) {
        val items = agreementKeys.map { AgreementItem(it, baseUrl + "pages/$it.html") }
        sendJson(ex, 200, ApiResult(200, "ok", items))
    }

    private fun page(ex: HttpExchange, file: String) {
        val key = file.removeSuffix(".html")
        if (!file.endsWith(".html") || key !in agreementKeys) {
            send(ex, 404, "text/html; charset=utf-8", "<html><body>404</body></html>")
            return
        }
        val html = "<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\"><title>$key</title></head>" +
            "<body><h1>$key</h1><p>$key</p></body></html>"
        send(ex, 200, "text/html; charset=utf-8", html)
    }

    private fun currencyList(ex: HttpExchange) {
        val data = currencies.values.map { CurrencyListResponse.DataDTO(it.code, "", it.name) }
        sendJson(ex, 200, CurrencyListResponse(200, "ok", data))
    }

    private fun single(ex: HttpExchange) {
        val form = readForm(ex)
        val code = form["currency"]
        if (code.isNullOrBlank()) {
            sendJson(ex, 200, failure("缺少参数currency"))
            return
        }
        val from = currencyOf(code)
        if (from == null) {
            sendJson(ex, 200, failure("不支持的货币: $code"))
            return
        }
        val time = now()
        val list = LinkedHashMap<String, CurrencyBean>()
        for (to in currencies.values) {
            if (to.code != from.code) {
                list[to.code] = CurrencyBean(to.name, rateOf(from, to).toPlainString(), time)
            }
        }
        sendJson(ex, 200, RateResponse("ok", RateResult(from.code, list, from.name), 0))
    }

    private fun convert(ex: HttpExchange) {
        val form = readForm(ex)
        for (name in listOf("from", "to", "amount")) {
            if (form[name].isNullOrBlank()) {
                sendJson(ex, 200, failure("缺少参数$name"))
                return
            }
        }
        val fromCode = form["from"]!!
        val toCode = form["to"]!!
        val from = currencyOf(fromCode)
        val to = currencyOf(toCode)
        if (from == null || to == null) {
            sendJson(ex, 200, failure("不支持的货币: ${if (from == null) fromCode else toCode}"))
            return
        }
        val amount = form["amount"]!!.trim().toBigDecimalOrNull()
        if (amount == null) {
            sendJson(ex, 200, failure("金额格式错误: ${form["amount"]}"))
            return
        }
        // The amount is converted with the rate as sent (6 decimals), as the app does with it.
        val rate = rateOf(from, to)
        val camount = amount.multiply(rate).setScale(2, RoundingMode.HALF_UP).toDouble()
        val result = Result(camount, from.code, from.name, rate.toPlainString(), to.code, to.name, now())
        sendJson(ex, 200, ApiResponse("ok", result, 0))
    }

    /** Codes are matched trimmed and upper-cased, so "usd" finds USD. */
    private fun currencyOf(code: String): Currency? = currencies[code.trim().uppercase(Locale.ROOT)]

    /** Units of to per 1 unit of from, 6 decimals. */
    private fun rateOf(from: Currency, to: Currency): BigDecimal =
        from.cny.divide(to.cny, 6, RoundingMode.HALF_UP)

    private fun failure(msg: String): Map<String, Any?> = linkedMapOf("msg" to msg, "status" to 201, "result" to null)

    private fun now(): String = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(Date())

    private fun readBody(ex: HttpExchange): String = ex.requestBody.readBytes().toString(Charsets.UTF_8)

    /** Parses a JSON body; on an empty or malformed body answers 400 itself and gives null. */
    private fun <T> readJson(ex: HttpExchange, type: Class<T>): T? {
        val value = try {
            gson.fromJson(readBody(ex), type)
        } catch (e: JsonParseException) {
            null
        }
        if (value == null) {
            sendJson(ex, 400, mapOf("code" to 400, "message" to "请求体不是有效的JSON"))
        }
        return value
    }

    /** Parses an application/x-www-form-urlencoded body (UTF-8). */
    private fun readForm(ex: HttpExchange): Map<String, String> {
        val form = LinkedHashMap<String, String>()
        for (pair in readBody(ex).split("&")) {
            if (pair.isEmpty()) continue
            val parts = pair.split("=", limit = 2)
            val name = URLDecoder.decode(parts[0], "UTF-8")
            form[name] = if (parts.size > 1) URLDecoder.decode(parts[1], "UTF-8") else ""
        }
        return form
    }

    private fun sendJson(ex: HttpExchange, status: Int, body: Any) {
        send(ex, status, "application/json; charset=utf-8", gson.toJson(body))
    }

    private fun send(ex: HttpExchange, status: Int, contentType: String, body: String) {
        val bytes = body.toByteArray(Charsets.UTF_8)
        ex.responseHeaders.set("Content-Type", contentType)
        ex.sendResponseHeaders(status, bytes.size.toLong())
        ex.responseBody.write(bytes)
    }
}

/** Starts the stand-in server on args[0] (default 8089) and blocks. */
fun main(args: Array<String>) {
    val server = StubServer().start(args.getOrNull(0)?.toInt() ?: 8089)
    println("StubServer running at ${server.baseUrl}")
    println("Run the app with -Dapi.host=${server.baseUrl}")
    Thread.currentThread().join()
}
