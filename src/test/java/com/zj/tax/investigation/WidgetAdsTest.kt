/*
 * Checks the home-screen widget, the keep-alive service and the ad helpers against the SDK classes
 * under stubs, whose static switches each test turns on and tearDown puts back. ProviderUpdates
 * lets the app's update-by-provider calls reach Robolectric's widgets. setChannel rewrites the
 * CHANNEL meta-data, so one test can build home screens for several channels in turn. LuckWork
 * records each requested placement id in LOADED and reports the ad on the main looper after
 * showDelayMs, so advancing the looper's clock decides when each callback arrives.
 */
package com.zj.tax.investigation

import android.app.Activity
import android.app.NotificationManager
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ServiceInfo
import android.os.Looper
import android.view.View
import android.widget.ProgressBar
import android.widget.RemoteViews
import android.widget.TextView
import com.ads.helper.getTotalRam
import com.ads.helper.loadFull
import com.ads.helper.loadHSReward
import com.ads.helper.loadInter
import com.ads.helper.loadRewardvideo
import com.androidx.basis.BasisTask
import com.androidx.provider.luck.LuckWork
import com.androidx.utils.PlateMmkvUtils
import com.androidx.wall.PlateWallMsg
import com.app.service.KeepAliveService
import com.app.widget.ShortcutWidgetProvider
import com.appdialog.dialog.FirstTipDialog
import com.belvetro.main.HomeActivity
import com.umeng.analytics.MobclickAgent
import com.zj.tax.investigation.ui.splash.SplashActivityZs
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowAppWidgetManager
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** Robolectric's AppWidgetManager updates widgets by id only; the app updates them by provider. */
@Implements(AppWidgetManager::class)
class ProviderUpdates : ShadowAppWidgetManager() {
    /**
     * Forwards to the id-based update with every id bound to provider, so all its widgets get the
     * views; with no widget bound there is nothing to update.
     */
    @Implementation
    protected fun updateAppWidget(provider: ComponentName, views: RemoteViews) = updateAppWidget(getAppWidgetIds(provider), views)
}

/**
 * Robolectric checks receiver export flags only while this property is set; one test sets it, and
 * tearDown clears it because system properties outlive the test.
 */
private const val EXPORT_FLAGS = "robolectric.validateReceiverExportFlags"

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ProviderUpdates::class])
class WidgetAdsTest {
    private val app = RuntimeEnvironment.getApplication()
    private val widgets = AppWidgetManager.getInstance(app)
    private val provider = ComponentName(app, ShortcutWidgetProvider::class.java)

    @After
    fun tearDown() {
        resetStandIns()
        System.clearProperty(EXPORT_FLAGS)
    }

    private fun home(): HomeActivity = Robolectric.buildActivity(HomeActivity::class.java).setup().get().also { idleMain() }

    /**
     * Edits the package info Robolectric keeps for the app, so the next HomeActivity built sees
     * the new CHANNEL value.
     */
    private fun setChannel(channel: String) =
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).applicationInfo!!.metaData.putString("CHANNEL", channel)

    @Test
    fun widgetOpensTheAppAndHomeRefreshesItsMemoryFigures() {
        // createWidget binds a new widget to the provider and runs its callbacks, after which the
        // isCreateWg flag is expected to be set.
        val id = shadowOf(widgets).createWidget(ShortcutWidgetProvider::class.java, R.layout.gjfwpx_ntsjyqg)
        assertTrue(PlateMmkvUtils.getBoolean("isCreateWg"))
        // Clicking the view inflated from the widget's RemoteViews fires its pending intent, which
        // must open SplashActivityZs.
        shadowOf(widgets).getViewFor(id).findViewById<View>(R.id.uapaf_yyzojxo_tyxzoek).performClick()
        assertEquals(SplashActivityZs::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)

        home()
        // Fetched again after home(), because ProviderUpdates has replaced the views with the ones
        // HomeActivity pushed.
        val view = shadowOf(widgets).getViewFor(id)
        assertEquals(getTotalRam(), view.findViewById<TextView>(R.id.tv_ram_total).text.toString())
        assertTrue(view.findViewById<TextView>(R.id.tv_storage_total).text.endsWith("GB"))
        // progress is read as a percentage, so it must lie from 0 to 100.
        assertTrue(view.findViewById<ProgressBar>(R.id.pb_ram).progress in 0..100)

        app.sendBroadcast(Intent(AppWidgetManager.ACTION_APPWIDGET_DISABLED).setComponent(provider))
        idleMain()
        assertFalse(PlateMmkvUtils.getBoolean("isCreateWg"))
    }

    @Test
    fun resumeAsksToPinTheWidgetExceptOnHonor() {
        // exeTaskEventResultBoolen answers true for exactly the numbers in switches.
        BasisTask.switches += listOf(5, 1)
        shadowOf(widgets).setRequestPinAppWidgetSupported(true)
        // As Android 14 does for targetSdk 34: a receiver must say whether it is exported.
        System.setProperty(EXPORT_FLAGS, "true")
        setChannel("honor")
        home()
        assertEquals(0, widgets.getAppWidgetIds(provider).size)

        setChannel("official")
        home()
        // On the official channel Robolectric grants the pin request, which binds one widget.
        assertEquals(1, widgets.getAppWidgetIds(provider).size)
        // The launcher's answer reaches the receiver, which then unregisters itself.
        assertEquals("小组件添加成功", ShadowToast.getTextOfLatestToast())
        // A second broadcast of the same action finds no receiver, so the toast count stays at
        // one.
        app.sendBroadcast(Intent("creat_wg_one"))
        idleMain()
        assertEquals(1, ShadowToast.shownToastCount())
    }

    @Test
    fun huaweiChannelStartsTheKeepAliveNotification() {
        BasisTask.switches += 5
        home()
        // With the default channel, no service is started.
        assertNull(shadowOf(app).nextStartedService)

        setChannel("huawei_store")
        home()
        val started = shadowOf(app).nextStartedService
        assertEquals(KeepAliveService::class.java.name, started.component!!.className)
        // Android 14 refuses startForeground of a service whose manifest declares no type
        val info = app.packageManager.getServiceInfo(started.component!!, 0)
        assertEquals(ServiceInfo.FOREGROUND_SERVICE_TYPE_SPECIAL_USE, info.foregroundServiceType)
        assertTrue(app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PERMISSIONS)
            .requestedPermissions!!.contains("android.permission.FOREGROUND_SERVICE_SPECIAL_USE"))
        // startCommand(0, 1) passes no flags and start id 1; it runs onStartCommand, which must
        // call startForeground.
        val service = Robolectric.buildService(KeepAliveService::class.java, started).create().startCommand(0, 1).get()
        assertEquals(KeepAliveService.NOTIFICATION_ID, shadowOf(service).lastForegroundNotificationId)
        val posted = shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification(KeepAliveService.NOTIFICATION_ID)
        val tap = shadowOf(posted.contentIntent).savedIntent
        assertEquals(SplashActivityZs::class.java.name, tap.component!!.className)
    }

    @Test
    fun adHelpersCallBackOnceAndHomeInterstitialLeadsToTipThenSecondAd() {
        BasisTask.adsOn = true
        BasisTask.switches += 5
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Each slot counts the callbacks of one helper: 0 loadFull, 1 loadInter, 2 loadHSReward, 3
        // loadRewardvideo.
        val calls = IntArray(4)
        LuckWork.LOADED.clear()
        activity.loadFull { calls[0]++ }
        activity.loadInter { calls[1]++ }
        activity.loadHSReward { calls[2]++ }
        activity.loadRewardvideo { calls[3]++ }
        idleMain()
        assertArrayEquals(intArrayOf(1, 1, 1, 1), calls)
        // Placements in call order: loadFull asks for BASIS_TWO, loadInter for BASIS_ONE, and both
        // reward helpers for BASIS_FOUR.
        assertEquals(listOf(BasisTask.BASIS_TWO, BasisTask.BASIS_ONE, BasisTask.BASIS_FOUR, BasisTask.BASIS_FOUR), LuckWork.LOADED)
        // An ad that shows only after the fallback ran: its close calls back no second time.
        LuckWork.showDelayMs = 11000
        activity.loadFull { calls[0]++ }
        activity.loadInter { calls[1]++ }
        activity.loadRewardvideo { calls[3]++ }
        // Twelve seconds covers the 11 s delay, so each late close has been delivered before the
        // counts are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(12))
        // Each helper called again counts exactly one more; loadHSReward was not called again, so
        // it stays at 1.
        assertArrayEquals(intArrayOf(2, 2, 1, 2), calls)
        LuckWork.showDelayMs = 0

        LuckWork.LOADED.clear()
        home()
        // Within 1.5 s the home screen has asked for one BASIS_ONE interstitial, which the zero
        // delay shows and closes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500))
        assertEquals(listOf(BasisTask.BASIS_ONE), LuckWork.LOADED)
        // The cast fails the test if the latest dialog is not the tip.
        val tip = ShadowDialog.getLatestDialog() as FirstTipDialog
        assertTrue(tip.isShowing)
        tip.findViewById<View>(R.id.tv_tip_ok).performClick()
        idleMain()
        assertFalse(tip.isShowing)
        // The dismissal asks for the second interstitial, which closes with no new tip.
        assertEquals(listOf(BasisTask.BASIS_ONE, BasisTask.BASIS_ONE), LuckWork.LOADED)
        assertTrue(ShadowDialog.getLatestDialog() === tip)

        // The first interstitial closing after its home screen was destroyed shows no tip.
        LuckWork.showDelayMs = 100
        // The controller is kept so the activity can be destroyed below.
        val gone = Robolectric.buildActivity(HomeActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500))
        gone.pause().stop().destroy()
        // Advances 100 ms after the destroy, so a close still pending in LuckWork reaches a
        // destroyed screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        // Two ids come from the first home screen and one from this one.
        assertEquals(3, LuckWork.LOADED.size)
        assertTrue(ShadowDialog.getLatestDialog() === tip)
    }

    @Test
    fun wallMessage222ClearsTheWallFlagAndRecordsOneEvent() {
        // HomeActivities that earlier tests left open are still subscribed: drop them.
        val bus = EventBus.getDefault()
        // typesBySubscriber is EventBus's private map of registered subscribers. Its keys are
        // copied with toList first, because unregistering removes entries from that map.
        val subscribers = EventBus::class.java.getDeclaredField("typesBySubscriber").apply { isAccessible = true }
        (subscribers.get(bus) as Map<*, *>).keys.toList().forEach { bus.unregister(it!!) }
        BasisTask.wallOn = true
        BasisTask.switches += 5
        val home = home()
        // wallOn makes BasisTask's wall checks answer true, so home starts with the wall open.
        assertTrue(home.isWallOpen)
        MobclickAgent.EVENTS.clear()
        bus.post(PlateWallMsg(1))
        assertTrue(home.isWallOpen)
        bus.post(PlateWallMsg(222))
        assertFalse(home.isWallOpen)
        // Code 222 records exactly one analytics event, fh; EVENTS was cleared just before the
        // posts.
        assertEquals(listOf("fh"), MobclickAgent.EVENTS.toList())
    }
}
