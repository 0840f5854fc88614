/*
 * Drives SoundLabService through intents for two generators, a tone and pulses, each switched by
 * its own button and tuned by its own sliders. The flags isToneOn and isPulseOn record what this
 * screen last asked for, and slider or switch changes reach the service only while the matching
 * flag is set; otherwise only the labels change. Every start or update intent carries the full
 * current parameter set read from the views. Start actions bring the service to the foreground,
 * while stop and update actions use a plain service start. On Android 13 and later, the
 * notification permission is requested when the screen is created.
 */
package com.example.audioplayer

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.example.audioplayer.databinding.ActivitySoundLabBinding
import com.google.android.material.slider.Slider
import kotlin.math.roundToLong

/**
 * Управляет SoundLabService: тон и импульсы включаются и настраиваются отдельно.
 */
class SoundLabActivity : AppCompatActivity() {

    private lateinit var binding: ActivitySoundLabBinding
    /**
     * Both flags start false and are flipped only by the toggle buttons, so they track requests
     * sent from here rather than the service's actual state.
     */
    private var isToneOn = false
    private var isPulseOn = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySoundLabBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Без разрешения уведомление сервиса не видно (Android 13+)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
            ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED
        ) {
            // Request code 1 only tags the request; nothing here waits for the answer before
            // commands are sent.
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.POST_NOTIFICATIONS), 1)
        }

        binding.toolbarSoundLab.setNavigationOnClickListener { finish() }

        // Тон
        val updateTone = { if (isToneOn) sendTone(SoundLabService.ACTION_UPDATE_TONE) }
        // updateTone does nothing while the tone is off, so dragging a slider then only rewrites
        // its label.
        onSlider(binding.seekToneFreq, binding.tvToneFreq, { "Частота: ${it.toInt()} Гц" }, updateTone)
        onSlider(binding.sliderToneVolume, binding.tvToneVolume, { "Громкость: ${it.toInt()}%" }, updateTone)
        binding.btnToneToggle.setOnClickListener {
            isToneOn = !isToneOn
            // Start sends the current frequency and volume; stop is a bare intent with no extras.
            if (isToneOn) sendTone(SoundLabService.ACTION_START_TONE) else send(Intent(SoundLabService.ACTION_STOP_TONE))
            binding.btnToneToggle.text = if (isToneOn) "Выключить тон" else "Включить тон"
        }

        // Импульсы
        val updatePulse = { if (isPulseOn) sendPulse(SoundLabService.ACTION_UPDATE_PULSE) }
        // The slider value is in seconds and is labelled to one decimal place, e.g. 1.25 shows as
        // "1.3 с". sendPulse converts it to milliseconds.
        onSlider(binding.seekPulseInterval, binding.tvPulseInterval, { "Интервал: ${"%.1f".format(it)} с" }, updatePulse)
        // The checked value is ignored because updatePulse rereads the switch when it builds the
        // intent.
        binding.switchHumanize.setOnCheckedChangeListener { _, _ -> updatePulse() }
        onSlider(binding.sliderPulseVolume, binding.tvPulseVolume, { "Громкость: ${it.toInt()}%" }, updatePulse)
        binding.btnPulseToggle.setOnClickListener {
            isPulseOn = !isPulseOn
            if (isPulseOn) sendPulse(SoundLabService.ACTION_START_PULSE) else send(Intent(SoundLabService.ACTION_STOP_PULSE))
            binding.btnPulseToggle.text = if (isPulseOn) "Выключить импульсы" else "Включить импульсы"
        }
    }

    /** Подпись ползунка следует за значением; включённый генератор получает новые параметры. */
    private fun onSlider(slider: Slider, label: TextView, text: (Float) -> String, update: () -> Unit) {
        // The listener fires only on change, so each label keeps its layout text until the slider
        // first moves.
        slider.addOnChangeListener { _, value, _ ->
            label.text = text(value)
            update()
        }
    }

    /**
     * toInt truncates, so a frequency slider at 440.7 sends 440 Hz.
     */
    private fun sendTone(action: String) {
        send(
            Intent(action)
                .putExtra(SoundLabService.EXTRA_TONE_HZ, binding.seekToneFreq.value.toInt())
                .putExtra(SoundLabService.EXTRA_TONE_VOLUME, binding.sliderToneVolume.value.toInt())
        )
    }

    /**
     * Seconds become milliseconds with rounding, e.g. 0.25 becomes 250 and 1.0004 becomes 1000.
     */
    private fun sendPulse(action: String) {
        send(
            Intent(action)
                .putExtra(SoundLabService.EXTRA_PULSE_INTERVAL_MS, (binding.seekPulseInterval.value * 1000).roundToLong())
                .putExtra(SoundLabService.EXTRA_PULSE_HUMANIZE, binding.switchHumanize.isChecked)
                .putExtra(SoundLabService.EXTRA_PULSE_VOLUME, binding.sliderPulseVolume.value.toInt())
        )
    }

    /** Старт тона или импульсов выводит сервис на передний план, остальные команды идут обычным стартом. */
    private fun send(intent: Intent) {
        // Setting the class turns the action-only intent into an explicit one aimed at
        // SoundLabService.
        intent.setClass(this, SoundLabService::class.java)
        if (intent.action == SoundLabService.ACTION_START_TONE || intent.action == SoundLabService.ACTION_START_PULSE) {
            ContextCompat.startForegroundService(this, intent)
        } else {
            startService(intent)
        }
    }
}
