package com.zj.tax.investigation.ui.splash

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.belvetro.main.HomeActivity

/**
 * The launcher: hands over to the home screen and closes.
 */
class SplashActivityZs : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        startActivity(Intent(this, HomeActivity::class.java))
        // Finishing here takes the launcher off the back stack, so Back from the home screen does
        // not return to it.
        finish()
    }
}
