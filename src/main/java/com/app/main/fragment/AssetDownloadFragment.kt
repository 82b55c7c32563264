/*
 * Copies a bundled asset into the public Downloads folder when the user taps the download button,
 * once an interstitial ad from loadInter has finished. saveAssetFile picks the storage route by
 * API level. On Android 10 and later it inserts a MediaStore Downloads entry and streams the asset
 * into it. Below that it asks for the external storage permission and then copies the asset with
 * plain file streams. Every outcome ends in a short toast.
 */
package com.app.main.fragment

import android.content.ContentValues
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.Paint
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.widget.TextView

import com.ads.helper.checkNewPermisssion
import com.ads.helper.permissionExternal
import com.ads.helper.loadInter
import com.common.utils.ClickHelper
import com.common.utils.ToastUtils
import com.gartevex.app.base.BaseFragment
import com.zj.tax.investigation.R

import java.io.File
import java.io.IOException

class AssetDownloadFragment: BaseFragment() {
    /**
     * Compared against requestCode in onRequestPermissionsResult. Only a result carrying this
     * exact code, with its first grant result granted, starts the legacy copy.
     */
    private val REQUEST_WRITE_STORAGE = 10001
    /**
     * Used both as the asset name to read and as the saved file's display name, so an asset must
     * exist under exactly this name.
     */
    private val currentAssetFileName = "gssbbg.pdf"
    override fun initView() {


        //1. 给 textview 加下划线
        view!!.findViewById<TextView>(R.id.gmkip_btvzw_hlzky_lpfdkss).paint.flags=Paint.UNDERLINE_TEXT_FLAG
        //2. 给 textview 文本的颜色
        view!!.findViewById<TextView>(R.id.gmkip_btvzw_hlzky_lpfdkss).paint.color=Color.parseColor("#00A2FF")

        var downloadBtn= view!!.findViewById<TextView>(R.id.oepj_fcap_ttab_rybbq)

        // The click goes through ClickHelper.doubleClick, and the save only starts in the callback
        // after the interstitial.
        ClickHelper.doubleClick(downloadBtn,object : ClickHelper.OnEvent{
            override fun onEventClick() {
                requireActivity().loadInter {
                    saveAssetFile()
                }
            }

        })
    }

    override fun initData() {

    }

    override fun setLayoutResId(): Int {
        return R.layout.qhac_wnxapbl_ymskhd
    }

    /**
     * Needs the fragment to be attached, because both branches call requireActivity().
     */
    fun saveAssetFile() {
        // Q is API 29. For example, API 30 goes straight to MediaStore with no permission prompt,
        // while API 28 goes through the permission check first.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            saveViaMediaStore()
        } else {
            requireActivity().checkNewPermisssion(permissionExternal, 1) {
                saveViaFileApi()
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // grantResults can be empty when the permission request is interrupted, so its size is
        // checked before reading index 0.
        if (requestCode == REQUEST_WRITE_STORAGE && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            saveViaFileApi()
        }
    }

    // Android 10+ 方式
    private fun saveViaMediaStore() {
        val resolver = requireActivity().contentResolver
        val values = ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, currentAssetFileName)
            put(MediaStore.MediaColumns.MIME_TYPE, "application/octet-stream")
            put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS)
        }

        // insert returns null when the entry cannot be created, which falls through to the URI
        // failure toast at the end.
        val uri = resolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, values)
        uri?.let {
            // A null stream leads to the create failure toast. An IOException from the copy shows
            // its message, as on the legacy path, and removes the unfinished entry.
            try {
                // Both use blocks close their streams even when copyTo throws, before control
                // reaches the catch.
                resolver.openOutputStream(it)?.use { outputStream ->
                    requireActivity().assets.open(currentAssetFileName).use { inputStream ->
                        inputStream.copyTo(outputStream)
                    }
                    showToast("文件保存成功")
                } ?: showToast("创建文件失败")
            } catch (e: IOException) {
                resolver.delete(it, null, null)
                showToast("保存失败: ${e.message}")
            }
        } ?: showToast("URI解析失败")
    }

    // Android 9及以下 传统方式
    private fun saveViaFileApi() {
        val downloadsDir = Environment.getExternalStoragePublicDirectory(
            Environment.DIRECTORY_DOWNLOADS
        )
        // An existing file with the same name is truncated and overwritten by outputStream().
        val destinationFile = File(downloadsDir, currentAssetFileName)

        try {
            requireActivity().assets.open(currentAssetFileName).use { inputStream ->
                destinationFile.outputStream().use { outputStream ->
                    inputStream.copyTo(outputStream)
                }
                // Only reached once the output stream has been fully written and closed.
                showToast("文件保存成功")
            }
        } catch (e: IOException) {
            showToast("保存失败: ${e.message}")
        }
    }

    /**
     * Both save paths report success and failure through this one helper.
     */
    private fun showToast(msg: String) {
        ToastUtils.showShort(msg)
    }



}
