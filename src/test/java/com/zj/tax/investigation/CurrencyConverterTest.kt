/*
 * Drives CurrencyConverterActivity and CurrencySelectActivity under Robolectric against a
 * StubServer. Digits typed on the keypad become the first row's amount. The other two rows must
 * show that amount times the rates postSingleRate gives for the first row's currency, formatted to
 * two places. choose runs the picker for one row and hands its result back by hand, because
 * Robolectric doesn't deliver activity results on its own. The second test removes the network,
 * restores it and pulls to refresh, then stops the server to reach the failure path.
 */
package com.zj.tax.investigation

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.os.Looper
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import com.app.api.ApiClient
import com.app.api.RATE_URL
import com.helper.utils.CurrencyRepository
import com.pelrator.oieuehxal.mxuwhahkakx.model.CityRepository
import com.pelrator.oieuehxal.mxuwhahkakx.model.ContactBean
import com.pelrelio.ui.CurrencyConverterActivity
import com.pelrelio.ui.CurrencySelectActivity
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.zj.tax.investigation.stub.StubServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/**
 * The currency converter: rates of the first row's currency from the stand-in server, the keypad's
 * amount converted in the two other rows, and the currency picker (list and search).
 */
@RunWith(RobolectricTestRunner::class)
class CurrencyConverterTest {
    private val server: StubServer = startServer()

    @After
    fun stop() = server.stop()

    /**
     * The rates for from as the server returns them, keyed by target currency and turned into
     * doubles, used to compute the expected row values.
     */
    private fun rates(from: String) = runBlocking {
        ApiClient(RATE_URL).service.postSingleRate(mapOf("currency" to from)).result.list.mapValues { it.value.rate.toDouble() }
    }

    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    /**
     * Clicks each key in order. The key after 0 is the decimal point, so 2, 5, 5, 0, point, 5
     * types "2550.5".
     */
    private fun type(activity: Activity, vararg keys: Int) = keys.forEach { activity.findViewById<TextView>(it).performClick() }

    /** Taps a currency row, picks in the picker with pick, and hands the picker's result back. */
    private fun choose(converter: Activity, row: Int, pick: (CurrencySelectActivity, ListView) -> Unit) {
        converter.findViewById<android.view.View>(row).performClick()
        // The intent is only peeked, so it stays queued. receiveResult needs it later to match the
        // picker's result to its request.
        val request = shadowOf(converter).peekNextStartedActivityForResult().intent
        val picker = openNext<CurrencySelectActivity>(converter)
        pick(picker, picker.findViewById(R.id.qcqsz_mxsigoe_acshpk_thexqzy))
        // A pick must finish the picker. Its result code and intent are then delivered to the
        // converter as its activity result.
        assertTrue(picker.isFinishing)
        shadowOf(converter).receiveResult(request, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
    }

    /**
     * Uses performItemClick with a freshly built row view, so the list's item listener gets the
     * same position a tap would.
     */
    private fun click(list: ListView, pos: Int) = list.performItemClick(list.adapter.getView(pos, null, list), pos, 0)

    /**
     * Finds the first item whose nickName equals code and skips items that aren't ContactBean. If
     * no item matches, first throws NoSuchElementException.
     */
    private fun positionOf(list: ListView, code: String) =
        (0 until list.adapter.count).first { (list.adapter.getItem(it) as? ContactBean)?.nickName == code }

    @Test
    fun typedAmountIsConvertedAndPickedCurrenciesChangeTheResults() {
        val converter = Robolectric.buildActivity(CurrencyConverterActivity::class.java).setup().get()
        // The update-time label gains a full-width colon once rates have arrived, which marks the
        // fetch as done.
        waitUntil { converter.text(R.id.skh_kjyvko_nwwqhzx).startsWith("更新时间：") }
        type(converter, R.id.btn_digit_2, R.id.btn_digit_5, R.id.btn_digit_5, R.id.btn_digit_0, R.id.heehg_ufaju_oxdojr_nnvlctd, R.id.btn_digit_5)
        assertEquals("2550.5", converter.text(R.id.apn_ebas_ioja))
        val cny = rates("CNY")
        // With a CNY→USD rate of 0.14, for example, 2550.5 gives 357.07.
        assertEquals("%.2f".format(2550.5 * cny["USD"]!!), converter.text(R.id.sgza_gkehj_xbvctqb))
        assertEquals("%.2f".format(2550.5 * cny["EUR"]!!), converter.text(R.id.cem_gwixkn_zguhkoo_lqfp))

        // Second row from the list: JPY.
        choose(converter, R.id.zdsy_ululj_llug) { _, list -> click(list, positionOf(list, "JPY")) }
        // The second row now reads JPY, and its amount uses the JPY entry of the same CNY rate
        // list.
        assertEquals("JPY", converter.text(R.id.skx_hnren_ccjykj))
        assertEquals("%.2f".format(2550.5 * cny["JPY"]!!), converter.text(R.id.sgza_gkehj_xbvctqb))

        // A list shorter than the five top entries is listed whole, twice.
        assertEquals(listOf("#CNY", "#USD", "CNY", "USD"),
            CityRepository.getCurrencyList(CurrencyRepository.getCurrencyList().take(2)).map { it.nickName })

        // Third row through the search, by Chinese name.
        choose(converter, R.id.anb_eoriq_ckjhnom) { picker, list ->
            picker.findViewById<android.view.View>(R.id.myr_zvbrk_epmfl_suixwzc).performClick()
            // Searching by the Chinese name leaves exactly one match. The list drops its headers
            // while searching, and the wait is for that to happen.
            picker.findViewById<EditText>(R.id.bvsvq_oinxj_uvhmb_fnzj).setText("英镑")
            waitUntil { list.headerViewsCount == 0 }
            assertEquals(1, list.adapter.count)
            click(list, 0)
        }
        assertEquals("GBP", converter.text(R.id.iwwn_spfjih_wkyr_rwnj))
        assertEquals("%.2f".format(2550.5 * cny["GBP"]!!), converter.text(R.id.cem_gwixkn_zguhkoo_lqfp))

        // First row: a "#" entry from the top; the rates are fetched again for JPY, which the
        // second row now shows unconverted.
        choose(converter, R.id.emu_duidoqf_vgwz_recpqd) { _, list -> click(list, positionOf(list, "#JPY")) }
        assertEquals("JPY", converter.text(R.id.mlyor_tcby_prrqpa))
        val jpy = rates("JPY")
        waitUntil { converter.text(R.id.cem_gwixkn_zguhkoo_lqfp) == "%.2f".format(2550.5 * jpy["GBP"]!!) }
        // The second row shows JPY, the same currency as the first row, so it just repeats the
        // amount at two places: 2550.50.
        assertEquals("2550.50", converter.text(R.id.sgza_gkehj_xbvctqb))
    }

    @Test
    fun withoutNetworkItToastsAndPullToRefreshFetchesOnceOnline() {
        // The current network is saved so it can be restored later; setting it to null makes the
        // app see no connection.
        val cm = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val online = cm.activeNetworkInfo
        shadowOf(cm).setActiveNetworkInfo(null)
        val converter = Robolectric.buildActivity(CurrencyConverterActivity::class.java).setup().get()
        idleMain()
        // With no network, opening the converter toasts a request to check the connection.
        assertEquals("请检查网络是否连接!", ShadowToast.getTextOfLatestToast())
        type(converter, R.id.btn_digit_8)
        // With no rates, typing 8 shows the unsupported-conversion text instead of a number.
        assertEquals("汇率换算不支持", converter.text(R.id.sgza_gkehj_xbvctqb))
        type(converter, R.id.btn_erase)
        // After the erase the amount reads 100 again.
        assertEquals("100", converter.text(R.id.apn_ebas_ioja))
        // With no fetch, the label shows no colon and no time.
        assertEquals("更新时间", converter.text(R.id.skh_kjyvko_nwwqhzx))

        shadowOf(cm).setActiveNetworkInfo(online)
        // autoRefresh starts a refresh as if the list had been pulled. The looper moves on 100 ms
        // per wait step, so the refresh's delayed work runs.
        converter.findViewById<SmartRefreshLayout>(R.id.psse_lhsy_vtwbfh).autoRefresh()
        waitUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); converter.text(R.id.skh_kjyvko_nwwqhzx).startsWith("更新时间：") }
        assertEquals("%.2f".format(100 * rates("CNY")["EUR"]!!), converter.text(R.id.cem_gwixkn_zguhkoo_lqfp))

        // A request that fails stops the indicator and says so.
        server.stop()
        val refresh = converter.findViewById<SmartRefreshLayout>(R.id.psse_lhsy_vtwbfh)
        // Two seconds pass so the previous refresh settles. The next line needs autoRefresh to
        // report that a new refresh actually started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertTrue(refresh.autoRefresh())
        waitUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); ShadowToast.getTextOfLatestToast() == "加载失败，请重新再试" }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        // After the failure toast, the refresh indicator must be off.
        assertFalse(refresh.isRefreshing)
    }
}
