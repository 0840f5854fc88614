/*
 * Counts down the pause between tracks, storing the time left in remainingPauseTime and showing it
 * in tvTimer with a placeholder for the track time. On finish it clears isInPauseMode, re-enables
 * the start button at full opacity and starts playback.
 */
package com.example.audioplayer

import android.os.CountDownTimer
import android.text.Html

class PauseBetweenTracksTimer(millisInFuture: Long, private val activity: MainActivity) : CountDownTimer(millisInFuture, 1000) {
        override fun onTick(millisUntilFinished: Long) {
            // Просто обновляем оставшееся время паузы
            activity.remainingPauseTime = millisUntilFinished
            val pauseSeconds = millisUntilFinished / 1000
            
            activity.binding.tvTimer.text = Html.fromHtml(
                "<font size='20'>Пауза: ${pauseSeconds}с</font>" +
                "<br><font size='12'>Осталось: -:-</font>",
                Html.FROM_HTML_MODE_COMPACT
            )
        }

        override fun onFinish() {
            activity.isInPauseMode = false
            activity.binding.btnStart.isEnabled = true
            activity.binding.btnStart.alpha = 1.0f
            activity.startPlayback()
        }
    }
