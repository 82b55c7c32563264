/*
 * Drives each calculator of the tax tab through its real activities under Robolectric. fromTab
 * builds HomeActivity, clicks one entry of its TaxHomeFragment and builds the screen that click
 * started. type, click and text then work on views by id, and openNext builds each following
 * screen from the intent it was started with. Screens opened for a result go through forResult,
 * which passes their result back to the caller through receiveResult. Figures are compared as
 * text, so two-decimal formatting is part of what is asserted, and refused inputs are checked by
 * the toast they show.
 */
package com.zj.tax.investigation

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.View.MeasureSpec
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belvetro.main.HomeActivity
import com.gartevex.home.*
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/**
 * The eight calculators of the tax tab, each from its entry to its result screen.
 */
@RunWith(RobolectricTestRunner::class)
class TaxCalculatorsTest {
    /**
     * Every call builds a fresh HomeActivity, so no case sees screens or inputs an earlier case
     * left behind.
     */
    private fun <T : Activity> fromTab(entry: Int): T {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        idleMain()
        // Empties the started-activity queue filled while the home screen was set up, so the queue
        // then holds only what the entry's click starts, and openNext takes that.
        shadowOf(home).clearNextStartedActivities()
        // first throws if the home screen holds no TaxHomeFragment, and requireView throws if that
        // fragment has no view yet.
        home.supportFragmentManager.fragments.first { it is TaxHomeFragment }.requireView().findViewById<View>(entry).performClick()
        idleMain()
        return openNext(home)
    }

    private fun Activity.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)
    /**
     * Idles the main looper after the click, so anything the click posted has run before the next
     * assertion.
     */
    private fun Activity.click(id: Int) = findViewById<View>(id).performClick().also { idleMain() }
    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    /** Opens the screen `caller` started for a result, lets `act` work on it, and hands its result back. */
    private fun <T : Activity> forResult(caller: Activity, act: (T) -> Unit) {
        // The request is only peeked here, because openNext then takes it off the queue;
        // receiveResult needs this same intent to match the result to the caller's request.
        val request = shadowOf(caller).peekNextStartedActivity()
        val screen = openNext<T>(caller)
        act(screen)
        // A screen that has not finished has handed back nothing, so the test stops here instead
        // of delivering an empty result.
        assertEquals(true, screen.isFinishing)
        shadowOf(caller).receiveResult(request, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
    }

    /**
     * The six texts come back in the order of the ids below, and the tests compare them position
     * by position.
     */
    private fun salaryResult(calc: TaxCalculatorActivity, salary: String = "10000"): List<String> {
        calc.type(R.id.pbw_qphkn_dgfdk, salary)
        calc.click(R.id.fltwb_zutbz_ctfchi)
        // Each call opens a new result screen, while the calculator screen stays open and keeps
        // its city and rates for the next call.
        val result = openNext<TaxDeductionActivity>(calc)
        return listOf(R.id.kvu_poxxq_teynm, R.id.eeij_huilnb_dltlgdo, R.id.pjasp_ohqoofe_knilwbc_zpjww,
            R.id.suq_awmhpk_xopq, R.id.bytr_qrbp_psie_xifwh, R.id.koppz_rmjp_klrjj).map { result.text(it) }
    }

    @Test
    fun salaryInHangzhouThenWithAnEditedRate() {
        val calc = fromTab<TaxCalculatorActivity>(R.id.lwaql_zcov_ifyo)
        assertEquals("杭州", calc.text(R.id.rhbf_rxflj_pkiwhsh_hacrpr))
        // The figures hold together: 1100 + 1200 + 81 = 2381, 10000 − 2381 = 7619, and 81 is 3 %
        // of 10000 − 1100 − 1200 − 5000 = 2700.
        assertEquals(listOf("1100.00", "1200.00", "81.00", "2381.00", "7619.00", "4060.00"), salaryResult(calc))
        // Runs whatever the app posts to the main looper within the next second before the
        // calculate button is pressed again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // Taxable 19433.09 a month falls in the monthly 20 % bracket: 3886.62 - 1410.
        assertEquals(listOf("1966.91", "3600.00", "2476.62", "8043.53", "21956.47"), salaryResult(calc, "30000").take(5))

        calc.click(R.id.musrd_kwxgto_jxryl)
        forResult<InsuranceInputActivity>(calc) {
            assertEquals("8.0", it.text(R.id.kbydr_bbtvg_ugpx))
            // 12.0 is the rate behind the second figure: 12 % of 10000 is 1200.
            assertEquals("12.0", it.text(R.id.can_hjscxs_tftnj))
            // Raising the first rate by 2 raises the first figure by 2 % of 10000, from 1100 to
            // 1300.
            it.type(R.id.kbydr_bbtvg_ugpx, "10")
            it.click(R.id.xst_mckjkzg_lptp_aaluziy)
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // With 1300 the taxable part falls to 10000 − 1300 − 1200 − 5000 = 2500, and 3 % of that
        // is 75; the last figure stays 4060.
        assertEquals(listOf("1300.00", "1200.00", "75.00", "2575.00", "7425.00", "4060.00"), salaryResult(calc))
    }

    @Test
    fun salaryInShanghaiWithTwoDeductions() {
        val calc = fromTab<TaxCalculatorActivity>(R.id.lwaql_zcov_ifyo)
        // Clicking the city label opens AreaSelectActivity for a result.
        calc.click(R.id.rhbf_rxflj_pkiwhsh_hacrpr)
        forResult<AreaSelectActivity>(calc) {
            val list = it.findViewById<ListView>(R.id.igq_wfkhgdl_nadd)
            // Picks the third row; performItemClick reaches the list's item-click listener without
            // any row view.
            list.performItemClick(null, 2, list.getItemIdAtPosition(2))
        }
        assertEquals("上海", calc.text(R.id.rhbf_rxflj_pkiwhsh_hacrpr))

        calc.click(R.id.wqu_ghyz_iyfws)
        forResult<DeductionItemActivity>(calc) {
            val rv = it.findViewById<RecyclerView>(R.id.ott_cpsb_ceylgvu_yrlu)
            for (row in listOf(0, 3)) {
                // A RecyclerView creates no view holders until it is measured and laid out, so
                // this happens again before each lookup. If no holder exists at that position,
                // findViewHolderForAdapterPosition returns null and the !! fails the test.
                rv.measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(4000, MeasureSpec.AT_MOST))
                rv.layout(0, 0, 1080, rv.measuredHeight)
                val item = rv.findViewHolderForAdapterPosition(row)!!.itemView
                // An amount past Int's range is no amount: the row keeps its own.
                item.findViewById<EditText>(R.id.jnvb_zywh_bmmjut).setText("99999999999")
                // The click picks the row, which the two-item total below counts.
                item.performClick()
            }
            it.click(R.id.uka_ixcfazq_gzwbet_jcga)
        }
        assertEquals("2项(2000元)", calc.text(R.id.ntfm_qynkuq_qgfz))
        // With the 2000 from the two rows: 10000 − 1050 − 700 − 5000 − 2000 = 1250 taxable, and 3
        // % of that is 37.50. Then 1050 + 700 + 37.50 = 1787.50 and 10000 − 1787.50 = 8212.50.
        assertEquals(listOf("1050.00", "700.00", "37.50", "1787.50", "8212.50", "4200.00"), salaryResult(calc))
    }

    @Test
    fun otherCalculatorsShowTheirTax() {
        // Each row holds the tab entry to click, the text for each input field, the calculating
        // button, the class the result screen must have, and the view and text of its tax.
        data class Calc(val entry: Int, val inputs: Map<Int, String>, val button: Int, val result: Class<*>, val taxView: Int, val tax: String)
        val cases = listOf(
            Calc(R.id.pve_xexign_frqczu_zicjya, mapOf(R.id.zpsf_kyijge_leglmv to "36000"), R.id.tov_roczafb_wsfcek,
                BonusTaxResultActivity::class.java, R.id.pjasp_ohqoofe_knilwbc_zpjww, "1080.00"),
            Calc(R.id.mai_ioqern_vwxcx, mapOf(R.id.dggch_dtyb_fedv to "5000"), R.id.sjqb_goig_iirfrln,
                BonusTaxActivity::class.java, R.id.pqf_saqy_zrsd, "800.00"),
            Calc(R.id.ytooz_hvhwszq_tjbl, mapOf(R.id.maj_njyw_nxyjikz to "100000", R.id.vrxd_pecskr_vuqcrj to "20000"), R.id.sjqb_goig_iirfrln,
                BusinessTaxResultActivity::class.java, R.id.pgdzi_kbsvk_zfecx, "6500.00"),
            Calc(R.id.pacyu_exampu_hnjm, mapOf(R.id.zybvg_fdpxuw_tvosgre to "5000"), R.id.iwbq_msppz_ebwgg,
                LaborIncomeResultActivity::class.java, R.id.krv_qveog_lwmgagm_tkert, "560.00"),
            Calc(R.id.ghxij_djek_ocmjfen_ppsyi, mapOf(R.id.kafu_iyne_avcnpbn to "10000"), R.id.dfan_ucby_yiufxio,
                RentalIncomeResultActivity::class.java, R.id.khvio_guqkch_ttrd, "1120.00"),
            Calc(R.id.bpj_nzdcsd_ytyan, mapOf(R.id.tpa_kfmqdfd_vyvgigw to "1234.56"), R.id.pjd_bjqprqn_xnoh_vfyin,
                DividendIncomeResultActivity::class.java, R.id.fbojf_sulsts_juhcdz, "246.91"),
            Calc(R.id.bek_bhzuv_rielaj, mapOf(R.id.pdo_jecs_tfvid to "1000"), R.id.icnlu_qyrqnba_frwexwl,
                TaxResultActivity::class.java, R.id.ppe_whzv_lazjt_rbybi, "200.00"),
        )
        for (c in cases) {
            val screen = fromTab<Activity>(c.entry)
            c.inputs.forEach { (id, v) -> screen.type(id, v) }
            screen.click(c.button)
            val result = openNext<Activity>(screen)
            assertEquals(c.result, result.javaClass)
            // The class name is the message, so a failure names its calculator. The figures work
            // out as follows: 36000 × 3 % = 1080, 5000 × 80 % × 20 % = 800, (100000 − 20000) × 10
            // % − 1500 = 6500, and 5000 × 80 % × 70 % × 20 % = 560. Also 1000 × 20 % = 200, and 20
            // % of 1234.56 is 246.912, shown rounded as 246.91.
            assertEquals(c.result.simpleName, c.tax, result.text(c.taxView))
            // Only the bonus result is checked for a second figure: 36000 − 1080 = 34920.
            if (result is BonusTaxResultActivity) assertEquals("34920.00", result.text(R.id.bytr_qrbp_psie_xifwh))
        }
    }

    @Test
    fun emptyOrZeroInputIsRefused() {
        // When filled is set, it is typed into another field first, because the expected toast
        // concerns field; the business case fills its income before its cost field is tried.
        data class Case(val entry: Int, val field: Int, val button: Int, val empty: String, val zero: String,
                        val filled: Pair<Int, String>? = null)
        val cases = listOf(
            Case(R.id.lwaql_zcov_ifyo, R.id.pbw_qphkn_dgfdk, R.id.fltwb_zutbz_ctfchi, "请输入税前工资", "税前工资不能为0"),
            Case(R.id.pve_xexign_frqczu_zicjya, R.id.zpsf_kyijge_leglmv, R.id.tov_roczafb_wsfcek, "请输入年终奖", "年终奖不能为0"),
            Case(R.id.mai_ioqern_vwxcx, R.id.dggch_dtyb_fedv, R.id.sjqb_goig_iirfrln, "请输入劳动报酬", "劳动报酬不能为0！"),
            Case(R.id.ytooz_hvhwszq_tjbl, R.id.maj_njyw_nxyjikz, R.id.sjqb_goig_iirfrln, "请输入经营所得金额", "请输入经营所得金额"),
            Case(R.id.ytooz_hvhwszq_tjbl, R.id.vrxd_pecskr_vuqcrj, R.id.sjqb_goig_iirfrln, "请输入成本、费用及损失金额",
                "请输入成本、费用及损失金额", R.id.maj_njyw_nxyjikz to "100000"),
            Case(R.id.pacyu_exampu_hnjm, R.id.zybvg_fdpxuw_tvosgre, R.id.iwbq_msppz_ebwgg, "请输入稿酬所得金额", "稿酬所得金额不能为0"),
            Case(R.id.ghxij_djek_ocmjfen_ppsyi, R.id.kafu_iyne_avcnpbn, R.id.dfan_ucby_yiufxio, "请输入财务租赁金额", "财务租赁金额不能为0"),
            Case(R.id.bpj_nzdcsd_ytyan, R.id.tpa_kfmqdfd_vyvgigw, R.id.pjd_bjqprqn_xnoh_vfyin, "请输入股息利息分红金额", "股息利息分红金额不能为0"),
            Case(R.id.bek_bhzuv_rielaj, R.id.pdo_jecs_tfvid, R.id.icnlu_qyrqnba_frwexwl, "请输入偶然所得金额", "偶然所得金额不能为0"),
        )
        for (c in cases) {
            val screen = fromTab<Activity>(c.entry)
            c.filled?.let { screen.type(it.first, it.second) }
            /**
             * A lone dot is expected to be refused with the zero message. Where both messages are
             * equal, the calculator answers zero with its empty-field prompt.
             */
            for ((value, toast) in listOf("" to c.empty, "0" to c.zero, "." to c.zero)) {
                // Cleared before each try, so the latest toast is the one this click showed, and a
                // click that shows none gives null.
                ShadowToast.reset()
                screen.type(c.field, value)
                screen.click(c.button)
                assertEquals(toast, ShadowToast.getTextOfLatestToast())
                // Refused input starts no result screen; nextStartedActivity also takes any intent
                // off the queue.
                assertNull(shadowOf(screen).nextStartedActivity)
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            }
        }
    }
}
