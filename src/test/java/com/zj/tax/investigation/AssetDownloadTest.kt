/*
 * Drives HelpActivity's download of gssbbg.pdf from assets into MediaStore Downloads, and the
 * dialogs that checkNewPermisssion shows for storage. MediaProvider is registered under
 * MediaStore.AUTHORITY to catch the insert, and Robolectric's shadow resolver ties each inserted
 * row to an in-memory buffer. That lets the saved bytes be read back and compared with the asset.
 * Permission answers are replayed through onRequestPermissionsResult, and dialogs are found
 * through ShadowDialog.
 */
package com.zj.tax.investigation

import android.Manifest
import android.content.ContentProvider
import android.content.ContentValues
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.MediaStore
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.ads.helper.checkNewPermisssion
import com.ads.helper.permissionExternal
import com.androidx.basis.BasisTask
import com.app.dialog.PermissionDeniedDialog
import com.app.dialog.TopPermissionDialog
import com.app.main.fragment.AssetDownloadFragment
import com.app.ui.setting.HelpActivity
import com.belvetro.main.HomeActivity
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream

/**
 * The tax form download in HelpActivity, and the permission flow of checkNewPermisssion.
 */
@RunWith(RobolectricTestRunner::class)
class AssetDownloadTest {

    /** Stands in for the system's MediaStore: keeps each inserted row and the bytes written to it. */
    class MediaProvider : ContentProvider() {
        /**
         * Every insert, in order; the download test expects exactly one.
         */
        val rows = mutableListOf<Pair<Uri, ContentValues>>()

        override fun insert(uri: Uri, values: ContentValues?): Uri {
            // Row URIs are numbered from 1 under the table URI, so the first insert into Downloads
            // gives ".../1".
            val row = Uri.withAppendedPath(uri, "${rows.size + 1}")
            rows += row to ContentValues(values)
            val file = ByteArrayOutputStream()
            // The writer's stream and every later reader share one buffer. The supplier copies the
            // buffer when a stream is opened, so a read returns whatever has been written by then.
            shadowOf(context!!.contentResolver).run {
                registerOutputStream(row, file)
                registerInputStreamSupplier(row) { ByteArrayInputStream(file.toByteArray()) }
            }
            return row
        }

        /**
         * The other operations do nothing, so only insert matters.
         */
        override fun onCreate() = true
        override fun query(u: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?) = null
        override fun getType(uri: Uri): String? = null
        override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
    }

    @After
    fun tearDown() = resetStandIns()

    @Test
    fun helpRowOpensTheDownloadWhichSavesThePdfIntoDownloads() {
        // Registers the provider for the MediaStore authority, so the app's insert into Downloads
        // lands here.
        val media = Robolectric.setupContentProvider(MediaProvider::class.java, MediaStore.AUTHORITY)
        BasisTask.switches += 5
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        home.findViewById<View>(R.id.ll_tab_setting).performClick()
        idleMain()
        // The help row in the settings tab has to be visible before it is clicked.
        val help = home.findViewById<View>(R.id.wler_mwtshcm_vzsxi)
        assertEquals(View.VISIBLE, help.visibility)
        help.performClick()
        idleMain()
        val activity = openNext<HelpActivity>(home)
        // HelpActivity must host AssetDownloadFragment in help_container, and its link text must
        // be drawn underlined.
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.help_container) is AssetDownloadFragment)
        val link = activity.findViewById<TextView>(R.id.gmkip_btvzw_hlzky_lpfdkss)
        assertTrue(link.paint.isUnderlineText)

        activity.findViewById<View>(R.id.oepj_fcap_ttab_rybbq).performClick()
        idleMain()
        // The toast reads "文件保存成功" ("file saved successfully").
        assertEquals("文件保存成功", ShadowToast.getTextOfLatestToast())
        val (uri, values) = media.rows.single()
        assertTrue(uri.toString().startsWith(MediaStore.Downloads.EXTERNAL_CONTENT_URI.toString()))
        // The file keeps the asset's name and goes under the Download relative path.
        assertEquals("gssbbg.pdf", values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME))
        assertEquals("Download", values.getAsString(MediaStore.MediaColumns.RELATIVE_PATH))
        val saved = activity.contentResolver.openInputStream(uri)!!.use { it.readBytes() }
        // The saved bytes must match the asset byte for byte.
        assertArrayEquals(activity.assets.open("gssbbg.pdf").use { it.readBytes() }, saved)
    }

    /**
     * Builds a HelpActivity and asks for the external-storage permission with request code 1. The
     * callback only sets a flag, and the returned function reads that flag later.
     */
    private fun askForStorage(): Pair<FragmentActivity, () -> Boolean> {
        val activity = Robolectric.buildActivity(HelpActivity::class.java).setup().get()
        var ran = false
        activity.checkNewPermisssion(permissionExternal, 1) { ran = true }
        idleMain()
        return activity to { ran }
    }

    /** Answers the system request that checkNewPermisssion made. */
    private fun answer(activity: FragmentActivity, result: Int) {
        // The last requestPermissions call is replayed as the system's answer, under the same
        // request code and permissions.
        val request = shadowOf(activity).lastRequestedPermission
        assertArrayEquals(permissionExternal, request.requestedPermissions)
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(result))
        idleMain()
    }

    @Test
    fun deniedStoragePermissionExplainsAndLeadsToTheAppSettings() {
        val (activity, ran) = askForStorage()
        // Before any answer, a TopPermissionDialog has to be showing.
        val top = ShadowDialog.getLatestDialog()
        assertTrue(top is TopPermissionDialog && top.isShowing)
        answer(activity, PackageManager.PERMISSION_DENIED)
        val denied = ShadowDialog.getLatestDialog()
        assertTrue(denied is PermissionDeniedDialog && denied.isShowing)
        // Confirming the denial dialog must close both dialogs and must not run the callback. It
        // must also open this package's app-details page in system settings, through a "package:"
        // URI.
        denied.findViewById<View>(R.id.tv_permission_sure).performClick()
        assertFalse(ran())
        assertFalse(top.isShowing || denied.isShowing)
        val settings = shadowOf(activity).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)
        assertEquals(Uri.fromParts("package", activity.packageName, null), settings.data)
    }

    @Test
    fun grantedStoragePermissionRunsTheCallback() {
        val (activity, ran) = askForStorage()
        val top = ShadowDialog.getLatestDialog() as TopPermissionDialog
        // Granting must run the callback and close the top dialog.
        answer(activity, PackageManager.PERMISSION_GRANTED)
        assertTrue(ran())
        assertFalse(top.isShowing)

        // Already granted: no dialog, the callback at once.
        shadowOf(activity.application).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // The reset keeps the first request's dialog from counting as the latest one.
        ShadowDialog.reset()
        val (_, ranAgain) = askForStorage()
        assertTrue(ranAgain())
        assertEquals(null, ShadowDialog.getLatestDialog())
    }
}
