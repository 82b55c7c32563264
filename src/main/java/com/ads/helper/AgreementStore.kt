/*
 * Reads and writes the boolean stored under "isAgree"; a key that was never written reads false.
 */
package com.ads.helper

import com.androidx.utils.PlateMmkvUtils

object AgreementStore {
    fun isAgree(): Boolean = PlateMmkvUtils.getBoolean("isAgree", false)

    fun saveAgreement(agree: Boolean) = PlateMmkvUtils.set("isAgree", agree)
}
