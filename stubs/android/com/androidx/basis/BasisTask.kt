// Stand-in for the ad SDK's BasisTask: no ad server, so every switch starts off; only tests turn them on.
package com.androidx.basis

import android.content.Context
import com.androidx.basis.fore.ent.BasisEntry

object BasisTask {
    const val BASIS_ONE = "basis_one"
    const val BASIS_TWO = "basis_two"
    const val BASIS_THREE = "basis_three"
    const val BASIS_FOUR = "basis_four"

    @JvmField
    var adsOn = false

    @JvmField
    val switches = mutableSetOf<Int>()

    @JvmField
    var wallOn = false

    @JvmStatic
    fun isTotalWOnoff(): Boolean = adsOn

    @JvmStatic
    fun isInsideLOnoff(): Boolean = adsOn

    @JvmStatic
    fun isInOpen(ctx: Context?): Boolean = wallOn

    @JvmStatic
    fun wallOpen(ctx: Context?, b: Boolean): Boolean = wallOn && b

    @JvmStatic
    fun exeTaskEventResultBoolen(ctx: Context?, n: Int): Boolean = n in switches

    // Not a decoder: hands its input back unchanged.
    @JvmStatic
    fun decryption(s: String): String = s

    @JvmStatic
    fun getBasisEntryByPID(s: String): BasisEntry = BasisEntry(s)
}
