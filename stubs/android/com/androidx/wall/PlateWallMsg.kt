// Stand-in for the ad SDK's PlateWallMsg: the message it posts on EventBus.
package com.androidx.wall

class PlateWallMsg(val code: Int)
