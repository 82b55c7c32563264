package com.gartevex.app.base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.androidx.utils.PlateInsideActivityUtil

abstract class BaseActivity : AppCompatActivity() {

    abstract fun setLayoutId(): Int

    abstract fun initView(savedInstanceState: Bundle?)

    abstract fun initData()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Every open screen is kept, so the account exit can finish them all at once.
        PlateInsideActivityUtil.getInstance().pushActivity(this)
        setContentView(setLayoutId())
        // After setContentView, so views exist; initData always follows initView.
        initView(savedInstanceState)
        initData()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removed on destroy, so the kept list holds no destroyed screens.
        PlateInsideActivityUtil.getInstance().removeActivity(this)
    }
}
