/*
 * Runs SplashActivityZs under Robolectric and follows the intent it starts into HomeActivity. It
 * checks that exactly one fragment is visible, that it is TaxHomeFragment, and that all eight
 * calculator entries have click listeners. Finally it prints the reached screen, its title and
 * each entry's label.
 */
package com.zj.tax.investigation

import android.os.Looper
import android.view.ViewGroup
import android.widget.TextView
import com.belvetro.main.HomeActivity
import com.gartevex.home.TaxHomeFragment
import com.zj.tax.investigation.ui.splash.SplashActivityZs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The start: the launcher hands over to the home screen, which shows the tax tab. Also the
 * README's start command: it prints the screen the app reaches.
 */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    @Test
    fun launcherOpensHomeWithTheTaxTab() {
        val splash = Robolectric.buildActivity(SplashActivityZs::class.java).setup().get()
        // Robolectric only records the started intent; HomeActivity is built from that intent by
        // hand below.
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(HomeActivity::class.java.name, next.component!!.className)
        assertTrue(splash.isFinishing)

        val home = Robolectric.buildActivity(HomeActivity::class.java, next).setup().get()
        // Fragment transactions run on the main looper, so it is drained before the visible
        // fragments are read.
        shadowOf(Looper.getMainLooper()).idle()
        val shown = home.supportFragmentManager.fragments.filter { it.isVisible }
        assertEquals(1, shown.size)
        assertTrue(shown[0] is TaxHomeFragment)
        val view = shown[0].requireView()
        // The eight calculator entry views, each of which must carry a click listener.
        val entries = listOf(
            R.id.lwaql_zcov_ifyo, R.id.pve_xexign_frqczu_zicjya, R.id.mai_ioqern_vwxcx, R.id.ytooz_hvhwszq_tjbl,
            R.id.pacyu_exampu_hnjm, R.id.ghxij_djek_ocmjfen_ppsyi, R.id.bpj_nzdcsd_ytyan, R.id.bek_bhzuv_rielaj
        ).map { view.findViewById<android.view.View>(it) }
        assertTrue(entries.all { it.hasOnClickListeners() })

        // These lines only print and assert nothing; they report the title and labels that were
        // reached.
        println("Screen reached: ${home.javaClass.simpleName} / ${shown[0].javaClass.simpleName}")
        println("Title: " + view.findViewById<TextView>(R.id.ctqbj_nqjln_aoufyn).text)
        // 工资个税 and 年终奖 are cards: an icon with its label beside it
        entries.map { it as? TextView ?: (it.parent as ViewGroup).getChildAt(1) as TextView }
            .forEach { println("Calculator entry: " + it.text) }
    }
}
