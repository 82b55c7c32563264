// Stand-in for RxPermissions: asks for the permissions through the activity's ActivityResultRegistry.
package com.tbruyelle.rxpermissions2

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.FragmentActivity
import io.reactivex.Observable
import java.util.concurrent.atomic.AtomicInteger

class RxPermissions(private val activity: FragmentActivity) {

    /**
     * An empty permission list gives one Permission that is not granted here, while the library
     * rejects it with an IllegalArgumentException.
     */
    fun requestEachCombined(vararg permissions: String): Observable<Permission> =
        Observable.create<Permission> { emitter ->
            val name = permissions.joinToString(", ")
            lateinit var launcher: ActivityResultLauncher<Array<String>>
            // Registered without a LifecycleOwner, so it may be called at any time.
            launcher = activity.activityResultRegistry.register(
                "rxpermissions#" + counter.incrementAndGet(),
                ActivityResultContracts.RequestMultiplePermissions()
            ) { result ->
                emitter.onNext(Permission(name, result.isNotEmpty() && result.values.all { it }))
                emitter.onComplete()
                launcher.unregister()
            }
            launcher.launch(arrayOf(*permissions))
        }

    companion object {
        private val counter = AtomicInteger()
    }
}
