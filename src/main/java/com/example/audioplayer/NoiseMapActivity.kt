/*
 * Shows a web page in a WebView below a toolbar with an up arrow. onCreate sets up the toolbar,
 * gives the WebView its own WebViewClient, turns on JavaScript, DOM storage and wide-viewport
 * fitting, then loads the page. The up arrow and the back key both reach onBackPressed, which
 * walks back through the page history first and closes the screen only when no history is left.
 */
package com.example.audioplayer

import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.appbar.MaterialToolbar

class NoiseMapActivity : AppCompatActivity() {

    private lateinit var webView: WebView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_noise_map)

        val toolbar = findViewById<MaterialToolbar>(R.id.toolbarNoiseMap)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = "Карта шума"
        toolbar.setNavigationOnClickListener {
            // The dispatcher has no callback and would close the screen past onBackPressed below
            onBackPressed()
        }

        webView = findViewById(R.id.webViewNoiseMap)

        // Оставляем ссылки внутри WebView
        webView.webViewClient = WebViewClient()

        val settings = webView.settings
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        settings.loadWithOverviewMode = true
        settings.useWideViewPort = true

        // Открываем прямую страницу карты
        webView.loadUrl("https://service.example/?view=map#mapSection")
    }

    override fun onBackPressed() {
        // The isInitialized check stops a back press that arrives before onCreate sets webView
        // from throwing.
        if (::webView.isInitialized && webView.canGoBack()) {
            webView.goBack()
        } else {
            super.onBackPressed()
        }
    }
}
