/*
 * Handles the timer on and off broadcasts. It finds the running MainActivity through its static
 * getInstance and posts startPlaybackByTimer or stopPlaybackByTimer to the main thread. If no
 * instance exists, it shows a toast instead. In every case it then calls
 * DialogUtils.scheduleTimerAlarms so the next alarms are set.
 */
package com.example.audioplayer

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.widget.Toast

class TimerReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        Log.d("TimerReceiver", "Received broadcast: ${intent.action}")
        when (intent.action) {
            "com.example.audioplayer.TIMER_ON" -> {
                Log.d("TimerReceiver", "Processing TIMER_ON action")
                // Only an activity that is already alive can act. The receiver never launches one.
                val mainActivity = MainActivity.getInstance()
                Log.d("TimerReceiver", "MainActivity instance: ${if (mainActivity != null) "not null" else "null"}")
                if (mainActivity != null) {
                    // The call is posted to the main looper so playback control runs on the UI
                    // thread rather than in onReceive.
                    Handler(Looper.getMainLooper()).post {
                        Log.d("TimerReceiver", "Posting startPlaybackByTimer to main thread")
                        mainActivity.startPlaybackByTimer()
                    }
                } else {
                    Log.e("TimerReceiver", "MainActivity instance is null")
                    Toast.makeText(context, "Ошибка запуска таймера: MainActivity не инициализирована", Toast.LENGTH_LONG).show()
                }
                Log.d("TimerReceiver", "Scheduling next timer alarms")
                // Rescheduling happens even when the activity was missing, so the timer keeps
                // firing on later cycles.
                DialogUtils.scheduleTimerAlarms(context)
            }
            "com.example.audioplayer.TIMER_OFF" -> {
                Log.d("TimerReceiver", "Processing TIMER_OFF action")
                val mainActivity = MainActivity.getInstance()
                Log.d("TimerReceiver", "MainActivity instance: ${if (mainActivity != null) "not null" else "null"}")
                if (mainActivity != null) {
                    Handler(Looper.getMainLooper()).post {
                        Log.d("TimerReceiver", "Posting stopPlaybackByTimer to main thread")
                        mainActivity.stopPlaybackByTimer()
                    }
                } else {
                    Log.e("TimerReceiver", "MainActivity instance is null")
                    Toast.makeText(context, "Ошибка остановки таймера: MainActivity не инициализирована", Toast.LENGTH_LONG).show()
                }
                Log.d("TimerReceiver", "Scheduling next timer alarms")
                // The same rescheduling as the on branch, so each fired alarm sets up the next
                // ones.
                DialogUtils.scheduleTimerAlarms(context)
            }
        }
    }
}
