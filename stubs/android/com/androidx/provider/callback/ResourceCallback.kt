// Stand-in for the ad SDK's ResourceCallback: what an ad reports back.
package com.androidx.provider.callback

interface ResourceCallback {
    fun onShow() {}

    fun onClose() {}

    fun onError() {}

    fun onRewardFinish(rewardAmount: Int, rewardName: String?) {}
}
