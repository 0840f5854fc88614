package com.example.audioplayer

import android.os.CountDownTimer
import android.text.Html
import androidx.core.content.ContextCompat
import java.util.Random

/**
 * Counts down to the next pause. When it finishes, it pauses the player and starts a pause timer
 * of random length.
 */
class CountdownToPauseTimer(millisInFuture: Long, private val activity: MainActivity) : CountDownTimer(millisInFuture, 1000) {
        override fun onTick(millisUntilFinished: Long) {
            if (activity.isInPauseMode) return
            
            val secondsUntil = millisUntilFinished / 1000
            
            // Считаем время до конца аудио
            val currentPosition = activity.mediaPlayer?.currentPosition ?: 0
            val totalMs = (activity.mediaPlayer?.duration ?: 0) - currentPosition
            val totalSec = totalMs / 1000
            val minutes = totalSec / 60
            val seconds = totalSec % 60
            
            // Показываем в таймере обратный отчет до паузы
            val timerText = if (activity.proVersionManager.isProVersion()) {
                "<font size='20'>До паузы: ${secondsUntil}с</font>" +
                "<br><font size='12'>Осталось: ${String.format("%02d:%02d", minutes, seconds)}</font>"
            } else {
                "<font size='20'>Осталось: ${String.format("%02d:%02d", minutes, seconds)}</font>"
            }
            activity.binding.tvTimer.text = Html.fromHtml(timerText, Html.FROM_HTML_MODE_COMPACT)
            
            // Обновляем SeekBar синхронно
            activity.binding.seekBarTrackProgress.progress = currentPosition
        }

        override fun onFinish() {
            if (activity.isInPauseMode) return
            
            // Ставим на паузу
            activity.mediaPlayer?.pause()
            activity.isPaused = true
            activity.binding.btnStart.setIcon(ContextCompat.getDrawable(activity, android.R.drawable.ic_media_play))
            
            // Генерируем случайную длительность паузы (включая max_pause_duration)
            // The nextInt bound is exclusive, so +1 makes maxPauseDuration reachable: min 5 and
            // max 10 give 5..10. This requires max >= min, because a zero or negative bound makes
            // nextInt throw.
            val randomPauseDuration = activity.minPauseDuration + Random().nextInt(activity.maxPauseDuration - activity.minPauseDuration + 1)
            val pauseDurationMs = randomPauseDuration * 1000L
            
            // Запускаем таймер паузы
            activity.internalPauseTimer = RandomPauseTimer(pauseDurationMs, activity).start()
        }
    }
