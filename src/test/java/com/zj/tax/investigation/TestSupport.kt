package com.zj.tax.investigation

import android.app.Activity
import android.os.Looper
import com.androidx.basis.BasisTask
import com.androidx.provider.luck.LuckWork
import com.zj.tax.investigation.stub.StubServer
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * Runs only tasks already due. Delayed ones need idleFor.
 */
fun idleMain() = shadowOf(Looper.getMainLooper()).idle()

/**
 * Runs the main looper until cond holds: network answers arrive from other threads.
 */
fun waitUntil(cond: () -> Boolean) {
    // At most 250 rounds of 20 ms, about five seconds, before giving up.
    repeat(250) {
        idleMain()
        if (cond()) return
        Thread.sleep(20)
    }
    throw AssertionError("condition not met in time")
}

/**
 * Builds the activity that `from` started last, with its intent, as the system would.
 */
@Suppress("UNCHECKED_CAST")
fun <T : Activity> openNext(from: Activity): T {
    // Takes the intent off the shadow's queue, so the same start is not opened twice.
    val intent = shadowOf(from).nextStartedActivity ?: throw AssertionError("nothing was started")
    // The intent must name its class. An implicit one fails here.
    val cls = Class.forName(intent.component!!.className) as Class<T>
    return Robolectric.buildActivity(cls, intent).setup().get()
}

/**
 * Starts the stand-in server on a free loopback port and points the app's hosts at it.
 */
fun startServer(): StubServer = StubServer().start().also { System.setProperty("api.host", it.baseUrl) }

/**
 * The SDK stand-in's switches are static: every test that turns one on puts them back.
 */
fun resetStandIns() {
    BasisTask.adsOn = false
    BasisTask.switches.clear()
    BasisTask.wallOn = false
    LuckWork.showDelayMs = 0
}
