package com.example.audioplayer

import android.media.MediaPlayer
import android.os.Bundle
import android.os.CountDownTimer
import androidx.appcompat.app.AppCompatActivity
import com.example.audioplayer.databinding.ActivityMainBinding
import com.example.audioplayer.model.AudioPreset

class MainActivity : AppCompatActivity(), PauseDialogListener, PresetStateProvider {
    lateinit var binding: ActivityMainBinding
    lateinit var proVersionManager: ProVersionManager
    var mediaPlayer: MediaPlayer? = null
    var isPaused = false
    var isInPauseMode = false
    var currentPauseIndex = 0
    var minPauseDuration = 5
    var maxPauseDuration = 10
    var internalPauseTimer: CountDownTimer? = null
    var remainingPauseTime = 0L

    companion object {
        @JvmField
        var instance: MainActivity? = null

        fun getInstance(): MainActivity? = instance
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        proVersionManager = ProVersionManager(this)
        instance = this
    }

    override fun onDestroy() {
        if (instance === this) instance = null
        super.onDestroy()
    }

    fun startPlayback() {}

    fun startProgressUpdate() {}

    fun startNextPauseTimer() {}

    fun pauseAndResumePlayback() {}

    fun startPlaybackByTimer() {}

    fun stopPlaybackByTimer() {}

    fun resumeAfterKidsTime(index: Int, position: Int) {}

    override fun onPauseSettingsChanged(enabled: Boolean, pauseCount: Int, minPauseDuration: Int, maxPauseDuration: Int) {}

    override fun buildPresetFromCurrentState(presetName: String): AudioPreset =
        AudioPreset("", presetName, 1f, 0, 0, false, emptyList(), false, 0, 0, System.currentTimeMillis())
}
