/*
 * Generates test audio in a foreground service: a sine tone, a periodic 50 Hz pulse, or both mixed
 * into one mono 16-bit stream. Intents carry the commands, and onStartCommand turns them into
 * clamped values in atomic fields. A background thread running runAudioLoop reads those fields on
 * every frame, so an update changes the sound without restarting anything. startEngine and
 * stopEngine guard the shared AudioTrack, thread and saved media volume with isRunning. The engine
 * is shut down only once both tone and pulse are off, or on stop-all, task removal or destroy.
 */
package com.example.audioplayer

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.media.AudioAttributes
import android.media.AudioFormat
import android.media.AudioManager
import android.media.AudioTrack
import android.os.Build
import android.os.IBinder
import androidx.core.app.NotificationCompat
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicLong
import kotlin.math.sin
import kotlin.random.Random

/**
 * Not bindable: onBind returns null, so every control goes through startService intents.
 */
class SoundLabService : Service() {

    override fun onBind(intent: Intent?): IBinder? = null

    /**
     * The track and thread are created in startEngine and cleared in stopEngine, and both are
     * touched only while isRunning guards them.
     */
    private var audioTrack: AudioTrack? = null
    private var audioThread: Thread? = null
    /**
     * Set to true by the single startEngine that wins compareAndSet and to false by stopEngine;
     * runAudioLoop exits once it reads false.
     */
    private val isRunning = AtomicBoolean(false)

    /**
     * The audio thread polls these per frame, so flipping one from the command thread takes effect
     * within the next sample.
     */
    private val toneEnabled = AtomicBoolean(false)
    private val pulseEnabled = AtomicBoolean(false)

    private val toneHz = AtomicInteger(40) // 20..200
    private val toneVolume = AtomicInteger(50) // 0..100

    private val pulseIntervalMs = AtomicLong(1000L) // 500..5000
    private val pulseHumanize = AtomicBoolean(false)
    private val pulseVolume = AtomicInteger(50) // 0..100

    /**
     * Media stream volume taken before it is forced to maximum; null means nothing needs
     * restoring.
     */
    private var savedMusicVolume: Int? = null

    companion object {
        /**
         * The TONE and PULSE start, update and stop actions each carry their own extras, and
         * STOP_ALL is also what the notification's stop button sends.
         */
        const val ACTION_START_TONE = "com.example.audioplayer.soundlab.START_TONE"
        const val ACTION_UPDATE_TONE = "com.example.audioplayer.soundlab.UPDATE_TONE"
        const val ACTION_STOP_TONE = "com.example.audioplayer.soundlab.STOP_TONE"

        const val ACTION_START_PULSE = "com.example.audioplayer.soundlab.START_PULSE"
        const val ACTION_UPDATE_PULSE = "com.example.audioplayer.soundlab.UPDATE_PULSE"
        const val ACTION_STOP_PULSE = "com.example.audioplayer.soundlab.STOP_PULSE"

        const val ACTION_STOP_ALL = "com.example.audioplayer.soundlab.STOP_ALL"

        const val EXTRA_TONE_HZ = "tone_hz"
        const val EXTRA_TONE_VOLUME = "tone_volume"

        const val EXTRA_PULSE_INTERVAL_MS = "pulse_interval_ms"
        const val EXTRA_PULSE_HUMANIZE = "pulse_humanize"
        const val EXTRA_PULSE_VOLUME = "pulse_volume"

        private const val CHANNEL_ID = "sound_lab"
        private const val CHANNEL_NAME = "Sound Lab"
        private const val NOTIF_ID = 1003
    }

    override fun onCreate() {
        super.onCreate()
        createNotificationChannel()
    }

    /**
     * Tone and pulse share one engine: start actions bring it up if needed, update actions only
     * change parameters, and a stop action tears everything down only when the other source is
     * also off.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        when (intent?.action) {
            ACTION_STOP_ALL -> {
                toneEnabled.set(false)
                pulseEnabled.set(false)
                stopEngine()
                stopForeground(STOP_FOREGROUND_REMOVE)
                stopSelf()
            }
            ACTION_START_TONE -> {
                // A missing hz extra falls back to 40, not to the current value, and an input of
                // 500 is clamped to 200.
                toneHz.set((intent.getIntExtra(EXTRA_TONE_HZ, 40)).coerceIn(20, 200))
                toneVolume.set((intent.getIntExtra(EXTRA_TONE_VOLUME, toneVolume.get())).coerceIn(0, 100))
                toneEnabled.set(true)
                startEngine()
                updateNotification("Тон: ${toneHz.get()} Гц")
            }
            ACTION_UPDATE_TONE -> {
                val hz = intent.getIntExtra(EXTRA_TONE_HZ, toneHz.get()).coerceIn(20, 200)
                val vol = intent.getIntExtra(EXTRA_TONE_VOLUME, toneVolume.get()).coerceIn(0, 100)
                toneHz.set(hz)
                toneVolume.set(vol)
                // The notification is refreshed only while the tone is on, so an update sent
                // before start only preloads values.
                if (toneEnabled.get()) updateNotification("Тон: $hz Гц")
            }
            ACTION_STOP_TONE -> {
                toneEnabled.set(false)
                if (!pulseEnabled.get()) {
                    stopEngine()
                    stopForeground(STOP_FOREGROUND_REMOVE)
                    stopSelf()
                }
            }

            ACTION_START_PULSE -> {
                val intervalMs = intent.getLongExtra(EXTRA_PULSE_INTERVAL_MS, 1000L).coerceIn(500L, 5000L)
                val humanize = intent.getBooleanExtra(EXTRA_PULSE_HUMANIZE, false)
                val vol = intent.getIntExtra(EXTRA_PULSE_VOLUME, pulseVolume.get()).coerceIn(0, 100)
                pulseIntervalMs.set(intervalMs)
                pulseHumanize.set(humanize)
                pulseVolume.set(vol)
                pulseEnabled.set(true)
                startEngine()
                // The interval is shown in seconds truncated to tenths: 1250 ms gives 1250/100 =
                // 12, then 12/10.0 = 1.2.
                updateNotification("Импульсы: ${intervalMs / 100L / 10.0} c")
            }
            ACTION_UPDATE_PULSE -> {
                val intervalMs = intent.getLongExtra(EXTRA_PULSE_INTERVAL_MS, pulseIntervalMs.get()).coerceIn(500L, 5000L)
                val humanize = intent.getBooleanExtra(EXTRA_PULSE_HUMANIZE, pulseHumanize.get())
                val vol = intent.getIntExtra(EXTRA_PULSE_VOLUME, pulseVolume.get()).coerceIn(0, 100)
                pulseIntervalMs.set(intervalMs)
                pulseHumanize.set(humanize)
                pulseVolume.set(vol)
                if (pulseEnabled.get()) updateNotification("Импульсы: ${intervalMs / 100L / 10.0} c")
            }
            ACTION_STOP_PULSE -> {
                pulseEnabled.set(false)
                if (!toneEnabled.get()) {
                    stopEngine()
                    stopForeground(STOP_FOREGROUND_REMOVE)
                    stopSelf()
                }
            }
        }
        // After the process is killed the service is not recreated, so sound does not resume by
        // itself.
        return START_NOT_STICKY
    }

    override fun onDestroy() {
        stopEngine()
        super.onDestroy()
    }

    /** При смахивании из recents останавливаем генерацию и сервис. */
    override fun onTaskRemoved(rootIntent: Intent?) {
        stopEngine()
        stopForeground(STOP_FOREGROUND_REMOVE)
        stopSelf()
        super.onTaskRemoved(rootIntent)
    }

    /**
     * startForeground has to run before the engine starts, and it runs only on the first start. A
     * second start while running just enables its source and returns.
     */
    private fun startEngine() {
        if (!isRunning.get()) {
            startForeground(NOTIF_ID, buildNotification("Готово"))
        }

        if (isRunning.compareAndSet(false, true)) {
            // Поднимаем медиа-громкость до максимума
            try {
                val am = getSystemService(Context.AUDIO_SERVICE) as AudioManager
                // The volume is saved only when nothing is already saved, so an earlier saved
                // value is not replaced by the forced maximum.
                if (savedMusicVolume == null) {
                    savedMusicVolume = am.getStreamVolume(AudioManager.STREAM_MUSIC)
                }
                val max = am.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
                am.setStreamVolume(AudioManager.STREAM_MUSIC, max, 0)
            } catch (_: Exception) {
            }

            val sampleRate = 44100
            val channelConfig = AudioFormat.CHANNEL_OUT_MONO
            val encoding = AudioFormat.ENCODING_PCM_16BIT
            val minBufferSize = AudioTrack.getMinBufferSize(sampleRate, channelConfig, encoding)
            // The buffer is at least twice the minimum size and at least 44100/5 = 8820 bytes,
            // which for 2-byte mono frames is 4410 frames, or 0.1 s.
            val bufferSizeBytes = (minBufferSize * 2).coerceAtLeast(sampleRate / 5) // ~0.1s

            audioTrack = AudioTrack.Builder()
                .setAudioAttributes(
                    AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_MEDIA)
                        .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                        .build()
                )
                .setAudioFormat(
                    AudioFormat.Builder()
                        .setEncoding(encoding)
                        .setSampleRate(sampleRate)
                        .setChannelMask(channelConfig)
                        .build()
                )
                .setBufferSizeInBytes(bufferSizeBytes)
                .setTransferMode(AudioTrack.MODE_STREAM)
                .build()

            // Максимальная громкость самого AudioTrack
            try { audioTrack?.setVolume(1.0f) } catch (_: Exception) {}

            // The track must be playing before the loop writes to it. In stream mode each write
            // blocks until there is room, and that blocking paces the loop.
            audioTrack?.play()

            audioThread = Thread {
                // A chunk of 1024 frames is about 23 ms at 44100 Hz, so a parameter change is
                // heard within roughly one buffer.
                runAudioLoop(sampleRate, 1024)
            }.also { it.start() }
        }
    }

    /**
     * Waits up to 400 ms for the loop to see isRunning false and leave, then pauses, flushes and
     * releases the track. If a write fails on the released track, the loop's catch ends it.
     */
    private fun stopEngine() {
        if (isRunning.compareAndSet(true, false)) {
            try { audioThread?.join(400) } catch (_: InterruptedException) {}
            audioThread = null

            audioTrack?.let {
                try { it.pause() } catch (_: Exception) {}
                try { it.flush() } catch (_: Exception) {}
                try { it.release() } catch (_: Exception) {}
            }
            audioTrack = null

            // Восстановление громкости
            try {
                val prev = savedMusicVolume
                if (prev != null) {
                    val am = getSystemService(Context.AUDIO_SERVICE) as AudioManager
                    am.setStreamVolume(AudioManager.STREAM_MUSIC, prev, 0)
                }
            } catch (_: Exception) {
            } finally {
                // Cleared even when restoring fails, so the next start saves a fresh value.
                savedMusicVolume = null
            }
        }
    }

    /**
     * Runs on the audio thread and mixes both sources frame by frame into buffer, then writes each
     * full chunk. Values above 1.0 are allowed, since the tone reaches 2.5 and the pulse 2.85, and
     * the 16-bit conversion clips them.
     */
    private fun runAudioLoop(sampleRate: Int, framesPerChunk: Int) {
        val track = audioTrack ?: return
        // Tone and pulse each advance their own phase, so with both on each keeps its frequency.
        var phase = 0.0 // фаза тона
        var pulsePhase = 0.0
        var amp = 0.0 // плавное нарастание/спад
        val buffer = ShortArray(framesPerChunk)

        // Параметры импульсов
        val pulseDurationSec = 0.20 // длительность импульса ~200 мс
        // 0.20 × 44100 = 8820 frames per pulse, with the last 4410 frames (0.10 s) fading out.
        val pulseDurationFrames = (pulseDurationSec * sampleRate).toInt().coerceAtLeast(1)
        val pulseFadeSec = 0.10
        val pulseFadeFrames = (pulseFadeSec * sampleRate).toInt().coerceAtLeast(1)

        // Starting at 0 makes the first pulse begin on the first frame the pulse is enabled.
        var framesUntilPulse = 0
        var pulseFramesLeft = 0

        while (isRunning.get()) {
            for (i in 0 until framesPerChunk) {
                var sample = 0.0

                // Тон
                if (toneEnabled.get()) {
                    val hz = toneHz.get().coerceIn(20, 200)
                    val phaseIncTone = 2.0 * Math.PI * hz / sampleRate
                    // Volume 50 gives a target of 1.25. Moving 0.006 per frame, amp climbs from 0
                    // to 1.25 in about 209 frames (under 5 ms), which avoids clicks when volume
                    // changes.
                    val targetAmp = (toneVolume.get().coerceIn(0, 100) / 100.0) * 2.5
                    val step = 0.006
                    if (amp < targetAmp) {
                        amp = (amp + step).coerceAtMost(targetAmp)
                    } else if (amp > targetAmp) {
                        amp = (amp - step).coerceAtLeast(targetAmp)
                    }
                    sample += amp * sin(phase)
                    phase += phaseIncTone
                    // Wrapping keeps phase small so sin stays precise. At 40 Hz the increment is
                    // 2π·40/44100 ≈ 0.0057 rad per frame.
                    if (phase > 2.0 * Math.PI) phase -= 2.0 * Math.PI
                }

                // Импульс (управляется pulseVolume)
                if (pulseEnabled.get()) {
                    // When a pulse ends, the gap counts down first. Only after it reaches zero
                    // does the next pulse start, and that frame stays silent. With a 1000 ms
                    // interval, start-to-start spacing is about 1000 + 200 ms.
                    if (pulseFramesLeft <= 0) {
                        if (framesUntilPulse <= 0) {
                            // The gap is drawn when the pulse begins but is only consumed after
                            // the pulse finishes.
                            framesUntilPulse = nextPulseGapFrames(sampleRate)
                            pulseFramesLeft = pulseDurationFrames
                        } else {
                            framesUntilPulse--
                        }
                    } else {
                        val pulseCarrierHz = 50.0 // несущая импульса 50 Гц
                        val phaseIncPulse = 2.0 * Math.PI * pulseCarrierHz / sampleRate
                        val relative = pulseDurationFrames - pulseFramesLeft
                        // короткий подъём в начале, затем спад на последних pulseFadeFrames
                        val env = if (relative < 20) {
                            // A linear ramp over the first 20 frames (about 0.45 ms), followed by
                            // a linear fade over the final 4410 frames.
                            relative / 20.0
                        } else if (pulseFramesLeft < pulseFadeFrames) {
                            pulseFramesLeft.toDouble() / pulseFadeFrames
                        } else {
                            1.0
                        }
                        val pulseAmp = (pulseVolume.get().coerceIn(0, 100) / 100.0) * 3.0
                        sample += sin(pulsePhase) * (pulseAmp * 0.95 * env)
                        pulsePhase += phaseIncPulse
                        if (pulsePhase > 2.0 * Math.PI) pulsePhase -= 2.0 * Math.PI
                        pulseFramesLeft--
                    }
                }

                // масштабируем до 16-bit с обрезкой
                buffer[i] = (sample * Short.MAX_VALUE).toInt()
                    .coerceIn(Short.MIN_VALUE.toInt(), Short.MAX_VALUE.toInt()).toShort()
            }
            try {
                track.write(buffer, 0, buffer.size)
            } catch (_: Exception) {
                // A failed write, for example on a track already released, ends the loop.
                break
            }
        }
    }

    /**
     * Converts the interval to frames: 1000 ms → 44100. With humanize on, the range is ±15% (±6615
     * frames), and the result never drops below 22050 frames.
     */
    private fun nextPulseGapFrames(sampleRate: Int): Int {
        val baseMs = pulseIntervalMs.get()
        val baseFrames = (sampleRate * baseMs / 1000L).toInt()
        if (!pulseHumanize.get()) return baseFrames
        // Человеко-подобный разброс ±15 % вокруг периода
        val jitterRangeFrames = (0.15 * baseFrames).toInt().coerceAtLeast(1)
        val delta = Random.nextInt(-jitterRangeFrames, jitterRangeFrames + 1)
        return (baseFrames + delta).coerceAtLeast(sampleRate / 2) // не ниже 0.5 c
    }

    private fun createNotificationChannel() {
        // Notification channels exist only from API 26, and older versions build the notification
        // with the channel id alone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val nm = getSystemService(NotificationManager::class.java)
            val channel = NotificationChannel(
                CHANNEL_ID,
                CHANNEL_NAME,
                NotificationManager.IMPORTANCE_LOW
            ).apply {
                description = "Фоновая работа генератора тестовых сигналов"
                // The channel is silent and never vibrates, so refreshing the ongoing notification
                // makes no noise.
                setSound(null, null)
                enableVibration(false)
            }
            nm.createNotificationChannel(channel)
        }
    }

    private fun buildNotification(text: String): Notification {
        val contentIntent = PendingIntent.getActivity(
            this,
            0,
            Intent(this, SoundLabActivity::class.java),
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
        // Request codes 0 and 1 keep the two PendingIntents distinct, and the stop action delivers
        // ACTION_STOP_ALL back to this service.
        val stopIntent = PendingIntent.getService(
            this,
            1,
            Intent(this, SoundLabService::class.java).setAction(ACTION_STOP_ALL),
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )

        return NotificationCompat.Builder(this, CHANNEL_ID)
            .setSmallIcon(android.R.drawable.ic_media_play)
            .setContentTitle("Лаборатория")
            .setContentText(text)
            .setOngoing(true)
            .setOnlyAlertOnce(true)
            .setContentIntent(contentIntent)
            .addAction(android.R.drawable.ic_media_pause, "Стоп", stopIntent)
            .build()
    }

    /**
     * Reposting under NOTIF_ID replaces the foreground notification in place, and setOnlyAlertOnce
     * suppresses a new alert.
     */
    private fun updateNotification(text: String) {
        val nm = getSystemService(NotificationManager::class.java)
        nm.notify(NOTIF_ID, buildNotification(text))
    }
}
