/*
 * Opens MainActivity and finishes at once, registering with ActivityStack while it is alive.
 */
package com.zaldaren.cpa.ui.page

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.data.ActivityStack

class LaunchActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        // Registered before super.onCreate and removed after super.onDestroy, so the stack covers
        // its whole life.
        ActivityStack.getInstance().addActivity(this)
        super.onCreate(savedInstanceState)

        startActivity(Intent(this, MainActivity::class.java))
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        ActivityStack.getInstance().removeActivity(this)
    }
}
