/*
 * Top-level helpers for ads, runtime permissions, resources, click throttling, a keep-alive
 * service, a home-screen widget, and device storage and memory sizes. Each ad loader first checks
 * two BasisTask switches. It asks LuckWork for a placement and gets callbacks back through a
 * ResourceCallback. Each ad kind has its own main-looper Handler holding a fallback timer; onShow
 * clears that timer, and onClose or the timer then runs the caller's continuation. The permission
 * helper takes one of two paths: the all-files-access settings screen, or RxPermissions with
 * TopPermissionDialog and PermissionDeniedDialog. The click helpers keep their state in View tags.
 */
package com.ads.helper

import android.Manifest
import android.app.Activity
import android.app.ActivityManager
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.os.StatFs
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.androidx.basis.BasisTask
import com.androidx.provider.R
import com.androidx.provider.callback.ResourceCallback
import com.androidx.provider.luck.LuckWork
import com.androidx.utils.PlateMmkvUtils
import com.androidx.utils.PlateStringUtils
import com.app.dialog.ManageStorageDialog
import com.app.dialog.PermissionDeniedDialog
import com.app.dialog.TopPermissionDialog
import com.app.service.KeepAliveService
import com.common.utils.ToastUtils
import com.app.widget.showApWidget
import com.tbruyelle.rxpermissions2.RxPermissions
import java.io.BufferedReader
import java.io.FileReader
import java.util.Random

/**
 * then wrapped so that only the first call of the result runs it: an ad's fallback timer and its
 * onClose both call it, whichever comes first.
 */
private fun once(then: (() -> Unit)?): () -> Unit {
    var next = then
    // next is cleared before it() runs, so a second call, even one made from inside then, finds
    // null and does nothing; a null then gives a function that does nothing.
    return { next?.let { next = null; it() } }
}

/**
 * This handler is shared by every loadFull call, so removeCallbacksAndMessages(null) also drops a
 * timer posted by an earlier call that is still waiting.
 */
private val newHandlerFull: Handler = Handler(Looper.getMainLooper())
fun Activity.loadFull(
    then: (() -> Unit)? = null
) {
    // Both switches must be on for an ad; otherwise any pending timer is cleared and then runs at
    // once, so the caller always gets control back.
    if (BasisTask.isTotalWOnoff() && BasisTask.isInsideLOnoff()) {
        val next = once(then)
        BasisTask.getBasisEntryByPID(BasisTask.decryption(BasisTask.BASIS_TWO)).let {
            LuckWork.loadV(this, it, true, object : ResourceCallback {
                override fun onShow() {
                    // Once the ad is on screen, the 5 s fallback is cancelled and then waits for
                    // onClose.
                    newHandlerFull.removeCallbacksAndMessages(null)
                }

                override fun onClose() {
                    newHandlerFull.removeCallbacksAndMessages(null)
                    next()
                }
            })
        }
        // This is posted after loadV has been called; if nothing cleared the handler within 5000
        // ms, next runs then, and a later onClose finds it already used.
        newHandlerFull.postDelayed({ next() }, 5000)
    } else {
        newHandlerFull.removeCallbacksAndMessages(null)
        then?.invoke()
    }
}

@JvmName("loadFullFor")
fun loadFull(activity: Activity, then: (() -> Unit)? = null) = activity.loadFull(then)

fun Activity.loadNative(
    viewGroup: ViewGroup,
    type: Int = 0
) {
    // Native ads have no callback or timer; LuckWork puts the ad into viewGroup, and type is
    // passed through unchanged; with either switch off nothing happens.
    if (BasisTask.isTotalWOnoff() && BasisTask.isInsideLOnoff()) {
        BasisTask.getBasisEntryByPID(BasisTask.decryption(BasisTask.BASIS_THREE)).let {
            LuckWork.loadN(this, it, viewGroup, true, type)
        }
    }
}

@JvmName("loadNativeFor")
fun loadNative(activity: Activity, viewGroup: ViewGroup, type: Int = 0) = activity.loadNative(viewGroup, type)

private val newHandlerInter: Handler = Handler(Looper.getMainLooper())

/**
 * 加载插屏广告
 */
fun Activity.loadInter(
    then: (() -> Unit)? = null
) {
    if (BasisTask.isTotalWOnoff() && BasisTask.isInsideLOnoff()) {
        // A third gate, exeTaskEventResultBoolen(null, 5), must also be true; when it is false,
        // then runs straight away, as it does with the switches off.
        if (BasisTask.exeTaskEventResultBoolen(null, 5)) {
            val next = once(then)
            BasisTask.getBasisEntryByPID(BasisTask.decryption(BasisTask.BASIS_ONE)).let {
                LuckWork.loadV(this, it, true, object : ResourceCallback {
                    override fun onShow() {
                        // 插屏广告展示回调
                        newHandlerInter.removeCallbacksAndMessages(null)
                    }

                    override fun onClose() {
                        // 插屏广告关闭回调
                        newHandlerInter.removeCallbacksAndMessages(null)
                        next()
                    }
                })
            }
            // Same fallback as loadFull but with a 10 s window; then runs once on every path, also
            // when onClose comes after the timeout already ran.
            newHandlerInter.postDelayed({ next() }, 10000)
        } else {
            newHandlerInter.removeCallbacksAndMessages(null)
            then?.invoke()
        }

    } else {
        newHandlerInter.removeCallbacksAndMessages(null)
        then?.invoke()
    }
}

@JvmName("loadInterFor")
fun loadInter(activity: Activity, then: (() -> Unit)? = null) = activity.loadInter(then)

private val newHandlerDefaultReward: Handler = Handler(Looper.getMainLooper())
/**
 * Here then runs only from onRewardFinish, because onClose and the timeout never call it, so
 * closing early or timing out leaves then uncalled.
 */
fun Activity.loadHSReward(then: (() -> Unit)? = null) {
    if (BasisTask.isTotalWOnoff() && BasisTask.isInsideLOnoff()) {
        BasisTask.getBasisEntryByPID(BasisTask.decryption(BasisTask.BASIS_FOUR)).let {
            LuckWork.loadV(this, it, true, object : ResourceCallback {
                override fun onError() {
                    // onError shows a toast but does not clear the handler, so the 10 s failure
                    // toast can still follow it.
                    ToastUtils.showLong("看完激励视频才可解锁使用哦")
                }

                override fun onShow() {
                    newHandlerDefaultReward.removeCallbacksAndMessages(null)
                }

                override fun onRewardFinish(rewardAmount: Int, rewardName: String?) {
                    // 激励视频播放完成回调
                    newHandlerDefaultReward.removeCallbacksAndMessages(null)
                    then?.invoke()
                }


                override fun onClose() {
                    newHandlerDefaultReward.removeCallbacksAndMessages(null)

                }
            })
        }
        // The toast shows only if none of onShow, onRewardFinish or onClose cleared the handler
        // within 10000 ms.
        newHandlerDefaultReward.postDelayed(
            {
                ToastUtils.showShort("加载失败，请重新再试")
            }, 10000
        )
    } else {
        newHandlerDefaultReward.removeCallbacksAndMessages(null)
        then?.invoke()
    }
}

private val newHandlerReward: Handler = Handler(Looper.getMainLooper())

fun Activity.loadRewardvideo(then: (() -> Unit)? = null) {
    if (BasisTask.isTotalWOnoff() && BasisTask.isInsideLOnoff()) {
        val next = once(then)
        // It uses the same BASIS_FOUR placement as loadHSReward, but with loadFull's once-guarded
        // continuation.
        BasisTask.getBasisEntryByPID(BasisTask.decryption(BasisTask.BASIS_FOUR)).let {
            LuckWork.loadV(this, it, true, object : ResourceCallback {
                override fun onShow() {
                    newHandlerReward.removeCallbacksAndMessages(null)
                }

                override fun onClose() {
                    newHandlerReward.removeCallbacksAndMessages(null)
                    next()
                }
            })
        }
        // Timeout here calls then just like onClose, so the reward is granted whether or not the
        // video was watched; whichever comes first calls it.
        newHandlerReward.postDelayed({
            next()
        }, 10000)
    } else {
        newHandlerReward.removeCallbacksAndMessages(null)
        then?.invoke()
    }
}

@JvmName("loadRewardvideoFor")
fun loadRewardvideo(activity: Activity, then: (() -> Unit)? = null) = activity.loadRewardvideo(then)

/**
 * The all-files-access settings screen returns its result to the activity under this request code,
 * 1111.
 */
val manageExternalStorageRequestCode = 1111
val permissionExternal = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)

/**
 * Type 2 on Android 11 or later takes the all-files-access path; any other type, or an older
 * system, requests the given permissions at runtime, and type is also handed to each dialog.
 */
fun FragmentActivity.checkNewPermisssion(
    permissions: Array<String>,
    type: Int = 1,
    then: (() -> Unit)? = null
) {
    if (type == 2 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        // The SDK check repeats the outer one, so only isExternalStorageManager decides here; when
        // access is missing, then is not called, and the user is sent to settings after tapping
        // sure.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && !Environment.isExternalStorageManager()) {
            ManageStorageDialog(this, type).run {
                setOnSelectButtonListener(object :
                    ManageStorageDialog.OnSelectQuitListener {
                    override fun sure() {
                        val intent = Intent(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION)
                        startActivityForResult(intent, manageExternalStorageRequestCode)
                    }
                })
                show()
            }
            // 检测是否 android R 以上，判断是否有 文件管理权限
            return

        } else {
            // Access is already granted, so then runs at once and the dialog is skipped.
            then?.invoke()
            return
        }
    } else {
        // The check goes through isPermissionGranted, which asks MainApplication.CONTEXT rather
        // than this activity.
        if (isGranted(*permissions)) {
            // 权限存在
            then?.invoke()
        } else {
            // This dialog stays up while the system prompt is shown; it is dismissed on grant, or
            // by either button of the denied dialog.
            val topPermissionDialog = TopPermissionDialog(this, type)
            topPermissionDialog.show()

            // 权限不存在
            RxPermissions(this)
                .requestEachCombined(*permissions)
                .subscribe {
                    if (it.granted) { // 判断请求是否通过
                        topPermissionDialog.dismiss()
                        then?.invoke()
                    } else {
                        // On denial then is never called; sure opens this package's app-details
                        // settings screen so the user can grant the permissions there.
                        PermissionDeniedDialog(this, type).run {
                            show()
                            setOnSelectButtonListener(object :
                                PermissionDeniedDialog.OnSelectQuitListener {
                                override fun cancel() {
                                    topPermissionDialog.dismiss()
                                }

                                override fun sure() {
                                    topPermissionDialog.dismiss()
                                    // 跳转到系统应用授权页面
                                    val intent =
                                        Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                                    intent.data = Uri.fromParts("package", packageName, null)
                                    startActivity(intent)
                                }

                            })
                        }
                    }
                }

        }
    }


}

/**
 * 获取颜色
 */
fun Context.color(@ColorRes colorRes: Int) = ContextCompat.getColor(
    this,
    colorRes
)

/**
 * 获取颜色
 */
fun View.color(@ColorRes colorRes: Int) = context.color(colorRes)


/**
 * 获取文字内容值
 */
fun Context.text(@StringRes textRes: Int) = resources.getString(textRes)

/**
 * 获取文字内容值
 */
fun View.text(@StringRes textRes: Int) = context.text(textRes)

/**
 * 获取View中的上次点击时间
 */
private fun <T : View> T.getTriggerLastTime(): Long {
    // The tag must hold a Long, because any other type stored under this key makes the cast throw;
    // with no tag, -601 makes the first click pass against any real clock time.
    return if (getTag(1123460103) != null) (getTag(
        1123460103
    ) as Long) else -601
}

/**
 * 动态设置View中的点击事件
 */
private fun <T : View> T.setTriggerLastTime(triggerLastTime: Long) {
    setTag(1123460103, triggerLastTime)
}

/**
 * 获取View中的延时间隔
 */
private fun <T : View> T.getTriggerDelay(): Long {
    // With no delay tag set, clicks must be at least 600 ms apart.
    return if (getTag(1123461123) != null) (getTag(
        1123461123
    ) as Long) else 600
}

/**
 * 动态设置View中的延时间隔
 */
private fun <T : View> T.setTriggerDelay(triggerDelay: Long) {
    setTag(1123461123, triggerDelay)
}


/**
 * 判断是否触发可以进行点击操作
 */
private fun <T : View> T.clickEnable(): Boolean {
    var flag = false
    val currentClickTime = System.currentTimeMillis()
    // With a delay of 600 and the last click at 1000, a click at 1500 gives 500 < 600, which is
    // false, and a click at 1600 gives 600 >= 600, which is true.
    if (currentClickTime - getTriggerLastTime<T>() >= getTriggerDelay<T>()) {
        flag = true
    }
    // The time is stored even for rejected clicks, so steady taps every 500 ms are all rejected
    // after the first, because each one moves the window forward.
    setTriggerLastTime(currentClickTime)
    return flag
}


/**
 * 判断isGranted
 */
fun isGranted(vararg permissions: String?): Boolean {
    permissions.forEach {
        // An empty argument list returns true, and a null entry throws NullPointerException
        // through !!.
        if (!isPermissionGranted(it!!)) {
            return false
        }
    }
    return true
}

/**
 * 判断isGranted
 */
private fun isPermissionGranted(permission: String): Boolean {
    // Before API 23 permissions are granted at install time, so the check always passes there.
    return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
        true
    } else ContextCompat.checkSelfPermission(
        MainApplication.CONTEXT,
        permission
    ) == PackageManager.PERMISSION_GRANTED
}

/**
 * 生成范围内随机数
 */
fun getRandom(min: Int, max: Int) = (max - min + 1).let { Random().nextInt(it) + min }


/**
 * 显示通知
 */
fun showNotify(
    context: Context
) {
    // From Android O on, a background start must use startForegroundService, and the service must
    // then call startForeground promptly.
    val intent = Intent(context, KeepAliveService::class.java)
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        context.startForegroundService(intent)
    } else {
        context.startService(intent)
    }

}

fun createAppWidget(
    context: Context?
) {
    // Three conditions must hold: the widget was not created before, pinning is supported, and
    // task check 5 is true.
    if (isCreateAppWidget(context)) {
        if (BasisTask.exeTaskEventResultBoolen(null, 5)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // The timestamp is saved before the attempt, even when context is null or
                // showApWidget throws, and that exception is swallowed.
                PlateMmkvUtils.set(PlateStringUtils.getString(R.string.duejh_fldb_fyfrlvv),
                    System.currentTimeMillis())
                if (context != null) {
                    try {
                        showApWidget(context)
                    } catch (e: Exception) {
                    }
                }
            }
        }
    }
}

fun isCreateAppWidget(
    context: Context?
): Boolean {
    // 是否已经生成过
    return if (PlateMmkvUtils.getBoolean("isCreateWg", false)) { // 如果生成过
        false
    } else {// 如果没有生成过
        // 是否兼容
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return false
        }
        // Pin requests exist only from Android O on, which the check just above ensures.
        return AppWidgetManager.getInstance(context).isRequestPinAppWidgetSupported
    }
}


/**
 * 判断指定 Service 是否还活着
 */
fun isServiceRunning(
    context: Context,
    serviceClass: Class<*>
): Boolean {
    val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
    // From Android O on, getRunningServices returns only the caller's own services, which is
    // enough to check this app's service classes.
    val infos = manager.getRunningServices(Int.MAX_VALUE)
    for (info in infos) {
        if (serviceClass.name == info.service.className) {
            return true
        }
    }
    return false
}


//------------------------------------------------获取系统信息 1----------------

/**
 * 获取手机的可用内存
 */
fun getAvailableInternalMemorySize(): Long =
    Environment.getExternalStorageDirectory().path.run {
        // 获取Sdcard的路径：外部存储器    /mnt/sdcard
        StatFs(this).run {
            // The int block values are widened to Long before multiplying; for example, 4096 ×
            // 1,000,000 blocks is 4,096,000,000 bytes, which is more than Int can hold.
            val blockSize = blockSize.toLong()
            val availableBlocks = availableBlocks.toLong()
            blockSize * availableBlocks
        }
    }


/**
 * 获取手机总内存(实际内存)
 */
fun getToalAvailableInternalMemorySize(): String {
    // This is the total size of the data partition in bytes, not RAM.
    val fileBytes = Environment.getDataDirectory().path.run {
        StatFs(this).run {
            val blockSize = blockSizeLong
            val totalSize = blockCountLong
            blockSize * totalSize
        }
    }
    // 1073741824 = 1GB
    val sizeArr = longArrayOf(2 * 1073741824L, 4 * 1073741824L, 8 * 1073741824L, 16 * 1073741824L,
        32 * 1073741824L, 64 * 1073741824L, 128 * 1073741824L, 256 * 1073741824L, 512 * 1073741824L,
        1024 * 1073741824L, 2048 * 1073741824L)
    val unit = arrayOf("2GB", "4GB", "8GB", "16GB", "32GB",
        "64GB", "128GB", "256GB", "512GB", "1024GB", "2048GB")
    var i = 0
    // The size is rounded up to the next listed step: 100 GB passes 2 through 64 GB but not 128
    // GB, giving "128GB", while exactly 64 GB gives "64GB" and anything up to 2 GB gives "2GB".
    while (i < sizeArr.size && fileBytes > sizeArr[i]) {
        if (i == sizeArr.size) {
            i--
        }
        i++
    }
    return unit[i]
}

/**
 * 获取总运行内存
 */
fun getTotalRam(): String {
    var path = "/proc/meminfo"
    var firstLine: String? = null
    var totalRam = 0
    try {
        var fileReader = FileReader(path)
        var br = BufferedReader(fileReader, 4096)
        // total Ram
        firstLine = br.readLine().split("\\s+".toRegex()).dropLastWhile { it.isEmpty() }
            .toTypedArray()[1]
        br.close()
    } catch (e: Exception) {
        e.printStackTrace()
    }
    if (firstLine != null) {
        // kB divided by 1024² gives GB, rounded up, so 3881234 becomes about 3.70 and then "4GB";
        // if reading fails, firstLine stays null and the result is "0GB".
        totalRam = Math.ceil((firstLine.toFloat() / (1024 * 1024)).toDouble()).toInt()
    }
    return totalRam.toString() + "GB"
}

//------------------------------------------------获取系统信息 2----------------

/**
 * 可用内存大小
 */
fun getSystemAvaialbeMemorySize(
    context: Context
): Long =
    (context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).run {
        ActivityManager.MemoryInfo().let {
            getMemoryInfo(it)
            // getMemoryInfo fills in the passed object, and availMem is the memory currently
            // available, in bytes.
            it.availMem
        }
    }


/**
 * 单位转
 *
 * @param size     输入
 * @param base     单位大小
 */
fun getUnitValue(size: Float, base: Float): Int {
    var size = size
    var unit = 0
    // size is divided by base until it is no longer above base, at most four times; only the
    // integer quotient is returned, not unit, so 5,000,000 with base 1024 goes to 4882.8, then
    // 4.77, and returns 4.
    while (size > base && unit < 4) {
        size /= base
        unit++
    }
    return size.toInt()
}
