package com.ui.rtc.ui.rtc.widget

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

/**
 * Closes itself right after being created.
 */
class RtcTransActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // super.onCreate must run before finish. No layout is ever set.
        finish()
    }
}
