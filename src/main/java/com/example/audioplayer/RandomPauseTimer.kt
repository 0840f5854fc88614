/*
 * Counts down the random-length pause that CountdownToPauseTimer starts after pausing the player.
 * Each second, unless isInPauseMode is set, it writes the track's remaining time into tvTimer,
 * preceded by the pause seconds only when proVersionManager reports the pro version. On finish,
 * under the same guard, it restarts the player, clears isPaused, shows the pause icon and restarts
 * progress updates. It then increments currentPauseIndex before calling startNextPauseTimer.
 */
package com.example.audioplayer

import android.os.CountDownTimer
import android.text.Html
import androidx.core.content.ContextCompat

class RandomPauseTimer(millisInFuture: Long, private val activity: MainActivity) : CountDownTimer(millisInFuture, 1000) {
        override fun onTick(millisUntilFinished: Long) {
            if (activity.isInPauseMode) return
            
            val pauseDuration = millisUntilFinished / 1000
            
            // Считаем время до конца аудио
            val currentPosition = activity.mediaPlayer?.currentPosition ?: 0
            // With a null player both values fall back to 0, so the display reads 00:00.
            val totalMs = (activity.mediaPlayer?.duration ?: 0) - currentPosition
            val totalSec = totalMs / 1000
            val minutes = totalSec / 60
            val seconds = totalSec % 60
            
            // Показываем в таймере паузу и остаток песни
            val timerText = if (activity.proVersionManager.isProVersion()) {
                "<font size='20'>Пауза: ${pauseDuration}с</font>" +
                "<br><font size='12'>Осталось: ${String.format("%02d:%02d", minutes, seconds)}</font>"
            } else {
                "<font size='20'>Осталось: ${String.format("%02d:%02d", minutes, seconds)}</font>"
            }
            activity.binding.tvTimer.text = Html.fromHtml(timerText, Html.FROM_HTML_MODE_COMPACT)
        }

        override fun onFinish() {
            if (activity.isInPauseMode) return
            
            // Возобновляем воспроизведение
            activity.mediaPlayer?.start()
            activity.isPaused = false
            activity.binding.btnStart.setIcon(ContextCompat.getDrawable(activity, android.R.drawable.ic_media_pause))
            
            // Возобновляем обновление прогресса
            activity.startProgressUpdate()
            
            // Переходим к следующей паузе (увеличиваем index на 1)
            activity.currentPauseIndex += 1
            activity.startNextPauseTimer()
        }
    }
