/*
 * Checks HomeActivity's bottom tabs, the tool tiles on the cost tab, the filing-record link, and
 * the deduction description page. Each tab click must leave exactly one visible fragment, attached
 * to llt_show_fragment. The clicked tab must show the selected colour and icon while every other
 * tab stays normal. All three tab fragments stay in the fragment manager. Back must be pressed
 * twice to exit, and the first press only shows a toast.
 */
package com.zj.tax.investigation

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import com.app.ui.setting.SettingFragment
import com.belvetro.main.HomeActivity
import com.gartevex.app.web.WebActivity
import com.gartevex.home.DeductionDescActivity
import com.gartevex.home.DeductionHomeActivity
import com.gartevex.home.DeductionItemActivity
import com.gartevex.home.TaxHomeFragment
import com.gartevex.home.ToolsFragment
import com.pelrator.oieuehxal.mxuwhahkakx.model.AccountItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class HomeTabsTest {
    /**
     * Every test starts from a freshly set-up HomeActivity, with idleMain run before it is
     * returned.
     */
    private fun home(): HomeActivity = Robolectric.buildActivity(HomeActivity::class.java).setup().get().also { idleMain() }

    private fun shown(home: HomeActivity) = home.supportFragmentManager.fragments.filter { it.isVisible }

    @Test
    fun tabsSwitchFragmentsAndBackTwiceExits() {
        val home = home()
        // The order starts away from the query tab, which is shown at launch. Each click therefore
        // changes the selection, and the last one returns to the query tab.
        val tabs = listOf(
            Triple(R.id.ll_tab_cost, R.id.tv_tab_cost, R.id.iv_tab_cost) to ToolsFragment::class.java,
            Triple(R.id.ll_tab_setting, R.id.tv_tab_setting, R.id.iv_tab_setting) to SettingFragment::class.java,
            Triple(R.id.ll_tab_query, R.id.tv_tab_query, R.id.iv_tab_query) to TaxHomeFragment::class.java
        )
        // The selected and normal mipmap for each tab's icon view.
        val icons = mapOf(
            R.id.iv_tab_query to (R.mipmap.ic_tab_query_selected to R.mipmap.ic_tab_query_normal),
            R.id.iv_tab_cost to (R.mipmap.ic_tab_cost_selected to R.mipmap.ic_tab_cost_normal),
            R.id.iv_tab_setting to (R.mipmap.ic_tab_setting_selected to R.mipmap.ic_tab_setting_normal)
        )
        for ((ids, fragment) in tabs) {
            home.findViewById<View>(ids.first).performClick()
            idleMain()
            val visible = shown(home)
            assertEquals(1, visible.size)
            assertTrue(fragment.isInstance(visible[0]))
            // The fragment's root view must sit directly in llt_show_fragment.
            assertTrue(visible[0].requireView().parent === home.findViewById(R.id.llt_show_fragment))
            for (other in tabs.map { it.first }) {
                val on = other == ids
                val color = home.getColor(if (on) R.color.tab_selected else R.color.tab_normal)
                assertEquals(color, home.findViewById<TextView>(other.second).currentTextColor)
                // createdFromResId tells which mipmap the icon's drawable was built from.
                val icon = icons.getValue(other.third).let { if (on) it.first else it.second }
                assertEquals(icon, shadowOf(home.findViewById<ImageView>(other.third).drawable).createdFromResId)
            }
        }
        // After all three switches, all three tab fragments still exist in the manager, so
        // switching keeps fragments rather than replacing them.
        assertEquals(3, home.supportFragmentManager.fragments.count { f -> tabs.any { it.second.isInstance(f) } })

        home.onBackPressed()
        // The first back press only toasts "请再按一次退出程序" ("press again to exit").
        assertEquals("请再按一次退出程序", ShadowToast.getTextOfLatestToast())
        assertFalse(home.isFinishing)
        home.onBackPressed()
        assertTrue(home.isFinishing)
    }

    @Test
    fun toolTilesOpenTheirDeductionPages() {
        val home = home()
        home.findViewById<View>(R.id.ll_tab_cost).performClick()
        idleMain()
        val tools = shown(home)[0].requireView()
        // Each tile with the name its page title begins with.
        val tiles = listOf(
            R.id.pam_agihu_yahaafz_jwknlty to "子女教育", R.id.jggo_oqly_puyeu_rxvxo to "继续教育",
            R.id.tjqoz_jahw_hiamz to "大病医疗", R.id.zevev_zejsue_smrye to "住房贷款利息",
            R.id.kqfw_xkic_ksor to "住房租金", R.id.qpnz_flbi_jinttfu to "赡养老人",
            R.id.rkxv_qnkctv_begcd to "婴幼儿照护"
        )
        // Last tile first: the index must not stick from a previous visit.
        for ((tile, name) in tiles.reversed()) {
            tools.findViewById<View>(tile).performClick()
            idleMain()
            val page = openNext<DeductionHomeActivity>(home)
            val content = page.findViewById<NestedScrollView>(R.id.ahy_lrhle_nwehsy).getChildAt(0) as ViewGroup
            // The first child of the scroll content titles the page, for example "住房租金" +
            // "专项附加扣除".
            assertEquals(name + "专项附加扣除", (content.getChildAt(0) as TextView).text.toString())
        }
    }

    @Test
    fun recordLinkOpensTheWebScreenAndDescOpensItsPage() {
        val home = home()
        // On the query tab, which is shown at launch, this link opens WebActivity titled "备案" on
        // the record-query page.
        shown(home)[0].requireView().findViewById<View>(R.id.esq_ivnbeq_cebdehk_igvnj).performClick()
        idleMain()
        val web = openNext<WebActivity>(home)
        assertEquals("备案", web.findViewById<TextView>(R.id.ctqbj_nqjln_aoufyn).text.toString())
        assertEquals(
            "https://beian.miit.gov.cn/#/Integrated/recordQuery",
            shadowOf(web.findViewById<WebView>(R.id.web_view)).lastLoadedUrl
        )

        // DeductionItemActivity is started directly with an empty itemList extra, which is enough
        // to reach its description button.
        val items = Intent(home, DeductionItemActivity::class.java).putParcelableArrayListExtra("itemList", arrayListOf<AccountItem>())
        val item = Robolectric.buildActivity(DeductionItemActivity::class.java, items).setup().get()
        item.findViewById<View>(R.id.tjozw_nrqss_gvakc_tudmzd).performClick()
        // The description button opens DeductionDescActivity, titled "专项说明".
        val desc = openNext<DeductionDescActivity>(item)
        assertEquals("专项说明", desc.findViewById<TextView>(R.id.ctqbj_nqjln_aoufyn).text.toString())
    }
}

private typealias ViewGroup = android.view.ViewGroup
