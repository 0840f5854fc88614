package com.example.audioplayer

import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import java.util.Calendar
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SplashActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)

        // Установка динамического года
        val currentYear = Calendar.getInstance().get(Calendar.YEAR)
        findViewById<TextView>(R.id.copyrightText)?.text = getString(R.string.copyright_text, currentYear)

        // Установка версии приложения
        val packageInfo = packageManager.getPackageInfo(packageName, 0)
        val versionName = packageInfo.versionName
        findViewById<TextView>(R.id.versionText)?.text = versionName

        // Переход на главный экран через 2 с
        lifecycleScope.launch {
            delay(2000)
            // Forwards the launch intent's extras so MainActivity receives whatever was meant for
            // the app entry point.
            startActivity(Intent(this@SplashActivity, MainActivity::class.java).putExtras(intent))
            finish()
        }
    }
}
