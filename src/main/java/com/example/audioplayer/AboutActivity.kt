package com.example.audioplayer

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.example.audioplayer.databinding.ActivityAboutBinding

// Экран «О программе»: разметка сама встраивает ui.AboutFragment
class AboutActivity : AppCompatActivity() {
    private lateinit var binding: ActivityAboutBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAboutBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }
}
