/*
 * Counts down once per second to a pause. While isInPauseMode is unset, each tick writes the
 * seconds left and the track's remaining time into tvTimer and moves the seek bar to the player's
 * position. On finish it hands control to pauseAndResumePlayback on the activity.
 */
package com.example.audioplayer

import android.os.CountDownTimer
import android.text.Html

class CountdownToPauseAfterSeekTimer(millisInFuture: Long, private val activity: MainActivity) : CountDownTimer(millisInFuture, 1000) {
        override fun onTick(millisUntilFinished: Long) {
            if (activity.isInPauseMode) return
            
            val secondsUntil = millisUntilFinished / 1000
            
            val currentPosition = activity.mediaPlayer?.currentPosition ?: 0
            // A null player gives 0 here. With a duration of 185000 and a position of 60000,
            // 125000 ms remain, shown as 02:05.
            val totalMs = (activity.mediaPlayer?.duration ?: 0) - currentPosition
            val totalSec = totalMs / 1000
            val minutes = totalSec / 60
            val seconds = totalSec % 60
            
            activity.binding.tvTimer.text = Html.fromHtml(
                "<font size='20'>До паузы: ${secondsUntil}с</font>" +
                "<br><font size='12'>Осталось: ${String.format("%02d:%02d", minutes, seconds)}</font>",
                Html.FROM_HTML_MODE_COMPACT
            )
            
            // Обновляем SeekBar синхронно
            activity.binding.seekBarTrackProgress.progress = currentPosition
        }

        override fun onFinish() {
            activity.pauseAndResumePlayback()
        }
    }
