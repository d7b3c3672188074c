/*
 * App sets up the DialogX library once per process; MainActivity fills its whole content view with
 * a RemoveWatermarkFragment.
 */
package com.evraria.function_remove_watermark

import android.app.Application
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.evraria.function_remove_watermark.ui.fragment.RemoveWatermarkFragment
import com.kongzue.dialogx.DialogX

class App : Application() {
    override fun onCreate() {
        super.onCreate()
        DialogX.init(this)
    }
}

class MainActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This is skipped on recreation, because the fragment manager restores the earlier
        // fragment itself; adding again would stack a second copy.
        if (savedInstanceState == null) supportFragmentManager.beginTransaction().add(android.R.id.content, RemoveWatermarkFragment()).commit()
    }
}
