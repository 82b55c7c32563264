/*
 * Tests the settings tab in HomeActivity and SettingsActivity against a StubServer that is started
 * before each test and stopped after it. Rows are clicked and the main looper is idled after each
 * click. Results that depend on the server, such as the update dialog, agreement pages and
 * feedback, are awaited with waitUntil. The tests cover that an update is offered only for a newer
 * version with status 1, that feedback is sent only with content, and that cancelling the account
 * or revoking consent closes the app after three seconds.
 */
package com.zj.tax.investigation

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.ImageButton
import android.widget.Switch
import android.widget.TextView
import com.ads.helper.AgreementStore
import com.androidx.utils.PlateMmkvUtils
import com.app.main.ui.dialog.CancelAccountDialog
import com.app.main.ui.dialog.RevokeConsentDialog
import com.app.ui.setting.AccountActivity
import com.app.ui.setting.FeedbackActivity
import com.app.ui.setting.dialog.VersionUpdateDialog
import com.belvetro.main.HomeActivity
import com.gartevex.app.web.WebActivity
import com.main.ui.activity.SettingsActivity
import com.model.bean.VersionInfo
import com.zj.tax.investigation.stub.StubServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/**
 * The settings tab (SettingFragment in HomeActivity) and the duplicate SettingsActivity.
 */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    private lateinit var server: StubServer

    @Before
    fun setUp() {
        server = startServer()
    }

    @After
    fun tearDown() = server.stop()

    /** HomeActivity on its third tab, and the tab's view. */
    private fun settingsTab(): Pair<HomeActivity, View> {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        home.findViewById<View>(R.id.ll_tab_setting).performClick()
        idleMain()
        // single throws unless exactly one fragment is visible.
        return home to home.supportFragmentManager.fragments.single { it.isVisible }.requireView()
    }

    /**
     * Moves the main looper's clock on by one second and runs whatever was posted within it.
     */
    private fun later() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    private fun click(v: View, id: Int) {
        v.findViewById<View>(id).performClick()
        idleMain()
    }

    @Test
    fun updateCheckOffersOnlyANewerVersion() {
        val (_, view) = settingsTab()
        // The installed version reads "V 1.0.0", and the update check compares against it.
        assertEquals("V 1.0.0", view.findViewById<TextView>(R.id.tsas_mdtbg_lnocykh_ktdmkuw).text.toString())
        // 1.0.1 with status 1 is newer, so the dialog opens titled with the version it found.
        server.setConfig("version_message_info", VersionInfo("1.0.1", "修复问题", "http://x/a.apk", false), 1)
        click(view, R.id.kgwfg_nmjkum_wepukw)
        waitUntil { ShadowDialog.getLatestDialog() is VersionUpdateDialog }
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("发现新版本 V1.0.1", dialog.findViewById<TextView>(R.id.tv_version_title).text.toString())
        dialog.dismiss()

        // Equal version, then a newer one under a status other than 1: no dialog, the same toast.
        for ((id, status) in listOf("1.0.0" to 1, "2.0.0" to 0)) {
            ShadowToast.reset()
            server.setConfig("version_message_info", VersionInfo(id, "b", "http://x/a.apk", false), status)
            // One second passes before each click, after the server config changes.
            later()
            click(view, R.id.kgwfg_nmjkum_wepukw)
            waitUntil { ShadowToast.getTextOfLatestToast() != null }
            assertEquals("您已是最新版本", ShadowToast.getTextOfLatestToast())
            // The dialog dismissed above is still the latest one and must stay hidden, so no new
            // dialog appeared.
            assertFalse(ShadowDialog.getLatestDialog().isShowing)
        }
    }

    @Test
    fun agreementRowOpensItsPageFromTheServer() {
        val (home, view) = settingsTab()
        click(view, R.id.hbpx_czhgmk_xfpl_pqlb)
        // The page URL comes from the server, so the test waits for the activity to be started.
        waitUntil { shadowOf(home).peekNextStartedActivity() != null }
        val web = openNext<WebActivity>(home)
        // The URL is the server's base plus "pages/<key>.html", here for privacy_agreement.
        assertEquals(server.baseUrl + "pages/privacy_agreement.html", web.intent.getStringExtra("url"))
        assertEquals("隐私协议", web.findViewById<TextView>(R.id.ctqbj_nqjln_aoufyn).text.toString())
    }

    @Test
    fun feedbackIsSentOnlyWithContent() {
        val (home, view) = settingsTab()
        click(view, R.id.akabw_vtonjvj_kbdab_epuzih)
        val feedback = openNext<FeedbackActivity>(home)
        assertEquals("意见反馈", feedback.findViewById<TextView>(R.id.ctqbj_nqjln_aoufyn).text.toString())

        click(feedback.window.decorView, R.id.tv_feedback_submit)
        // Empty content only toasts "请输入反馈内容" ("please enter feedback content"). The 200 ms sleep
        // gives any stray request time to arrive before the test checks that none did.
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast())
        Thread.sleep(200)
        assertTrue(server.feedbacks.isEmpty())

        feedback.findViewById<EditText>(R.id.et_feedback_content).setText("希望增加年度汇算")
        feedback.findViewById<EditText>(R.id.et_feedback_contact).setText("13800000000")
        later()
        click(feedback.window.decorView, R.id.tv_feedback_submit)
        // A successful submit finishes FeedbackActivity, and the server records exactly the typed
        // content.
        waitUntil { feedback.isFinishing }
        assertEquals(listOf("希望增加年度汇算"), server.feedbacks.map { it.content })
        assertEquals("感谢您的反馈", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun cancelAccountFinishesEveryActivityAndResetsTheFlags() {
        // The agreement flag is set first, so its reset by the cancellation can be seen.
        AgreementStore.saveAgreement(true)
        val (home, view) = settingsTab()
        click(view, R.id.ipem_qzwuv_avot_dlvnakq)
        val account = openNext<AccountActivity>(home)
        account.findViewById<Switch>(R.id.switch_person_hide).performClick()
        // The hide switch stores person_hide as true.
        assertTrue(PlateMmkvUtils.getBoolean("person_hide"))

        click(view, R.id.omad_nzesry_bcucny_mlznec)
        // Cancelling goes through two CancelAccountDialogs, a notice and then a confirmation, each
        // confirmed with the same button id.
        val first = ShadowDialog.getLatestDialog() as CancelAccountDialog
        assertEquals("注销提示", first.findViewById<TextView>(R.id.ctqbj_nqjln_aoufyn).text.toString())
        click(first.window!!.decorView, R.id.bmov_ohuvqaq_jgmq)
        val second = ShadowDialog.getLatestDialog() as CancelAccountDialog
        assertEquals("确认注销", second.findViewById<TextView>(R.id.ctqbj_nqjln_aoufyn).text.toString())
        click(second.window!!.decorView, R.id.bmov_ohuvqaq_jgmq)
        assertEquals("已注销，3s后将自动退出应用", ShadowToast.getTextOfLatestToast())

        // At 2.9 s nothing has finished yet. One more second passes the 3 s mark, and then
        // HomeActivity and AccountActivity both finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900))
        assertFalse(home.isFinishing)
        later()
        assertTrue(home.isFinishing && account.isFinishing)
        assertFalse(AgreementStore.isAgree())
        // getBoolean is given true as the default, so false here proves that false was written and
        // the key isn't simply missing.
        assertFalse(PlateMmkvUtils.getBoolean("isPush", true))
        assertFalse(PlateMmkvUtils.getBoolean("person_hide", true))
    }

    @Test
    fun settingsActivityStartsByIntentAndItsRowsWork() {
        val intent = Intent(RuntimeEnvironment.getApplication(), SettingsActivity::class.java)
        val settings = Robolectric.buildActivity(SettingsActivity::class.java, intent).setup().get()
        val root = settings.window.decorView
        assertEquals("V 1.0.0", settings.findViewById<TextView>(R.id.tsas_mdtbg_lnocykh_ktdmkuw).text.toString())

        // Push starts on; a tap stores off and shows it.
        val push = settings.findViewById<ImageButton>(R.id.gluql_akxw_rurhipl)
        // Push starts selected. One tap stores false, deselects the button and shows the off icon.
        assertTrue(push.isSelected)
        push.performClick()
        assertFalse(PlateMmkvUtils.getBoolean("isPush", true))
        assertFalse(push.isSelected)
        assertEquals(R.mipmap.uvnkuek_fczifzq, shadowOf(push.drawable).createdFromResId)

        // Version 1.1 with status 1 counts as newer than 1.0.0 even though it has only two parts.
        server.setConfig("version_message_info", VersionInfo("1.1", "b", "http://x/a.apk", true), 1)
        click(root, R.id.kgwfg_nmjkum_wepukw)
        waitUntil { ShadowDialog.getLatestDialog() is VersionUpdateDialog }
        ShadowDialog.getLatestDialog().dismiss()

        click(root, R.id.iiuoc_vcplfbi_tfzak)
        waitUntil { shadowOf(settings).peekNextStartedActivity() != null }
        // The user agreement opens at the server's base plus "pages/user_agreement.html".
        assertEquals(server.baseUrl + "pages/user_agreement.html", shadowOf(settings).nextStartedActivity.getStringExtra("url"))

        click(root, R.id.ghe_qczeg_imrbrx_mnrgmzu)
        val revoke = ShadowDialog.getLatestDialog() as RevokeConsentDialog
        val appName = settings.getString(R.string.app_name)
        // The revoke dialog's text names the app by its app_name string.
        assertTrue(revoke.findViewById<TextView>(R.id.xnjsz_qivpjzi_rudhn_uavpxm).text.contains("撤回对${appName}隐私政策"))
        click(revoke.window!!.decorView, R.id.bmov_ohuvqaq_jgmq)
        assertEquals("已撤销协议，3s后将自动退出应用", ShadowToast.getTextOfLatestToast())
        // Three seconds after the confirmation, SettingsActivity finishes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertTrue(settings.isFinishing)
    }
}
