/*
 * Counts down one pause while the track is held. Each second it shows the pause seconds and the
 * track's remaining time in tvTimer. Both the ticks and the finish do nothing while isInPauseMode
 * is set. On finish it restarts the player, clears isPaused, shows the pause icon and restarts
 * progress updates. It then increments currentPauseIndex before calling startNextPauseTimer, so
 * that call sees the new index.
 */
package com.example.audioplayer

import android.os.CountDownTimer
import android.text.Html
import androidx.core.content.ContextCompat

class PauseAndResumeTimer(millisInFuture: Long, private val activity: MainActivity) : CountDownTimer(millisInFuture, 1000) {
        override fun onTick(millisUntilFinished: Long) {
            if (activity.isInPauseMode) return
            
            // Integer division truncates, so 4999 ms left shows as 4 s.
            val pauseDuration = millisUntilFinished / 1000
            
            // Показываем оставшееся время паузы и остаток трека
            val currentPosition = activity.mediaPlayer?.currentPosition ?: 0
            val totalMs = (activity.mediaPlayer?.duration ?: 0) - currentPosition
            val totalSec = totalMs / 1000
            val minutes = totalSec / 60
            val seconds = totalSec % 60
            
            activity.binding.tvTimer.text = Html.fromHtml(
                "<font size='20'>Пауза: ${pauseDuration}с</font>" +
                "<br><font size='12'>Осталось: ${String.format("%02d:%02d", minutes, seconds)}</font>",
                Html.FROM_HTML_MODE_COMPACT
            )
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
