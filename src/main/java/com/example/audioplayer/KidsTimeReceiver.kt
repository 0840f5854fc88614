/*
 * Handles the KIDS_TIME_END broadcast by resuming playback in the MainActivity instance that is
 * already running. It reads the track index and position saved before kids time from
 * AudioPlayerPrefs, clears both kids-time flags, and then posts the resume call to the main
 * thread. If no instance exists, it shows an error toast and launches the app with a flag asking
 * it to start playback.
 */
package com.example.audioplayer

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.widget.Toast

class KidsTimeReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        Log.d("KidsTimeReceiver", "Received broadcast: ${intent.action}")
        // Any other action is only logged.
        if (intent.action == "com.example.audioplayer.KIDS_TIME_END") {
            Log.d("KidsTimeReceiver", "Processing KIDS_TIME_END action")
            val mainActivity = MainActivity.instance
            Log.d("KidsTimeReceiver", "MainActivity instance: ${if (mainActivity != null) "not null" else "null"}")
            if (mainActivity != null) {
                val prefs = context.getSharedPreferences("AudioPlayerPrefs", Context.MODE_PRIVATE)
                // Both saved values default to 0 when they are missing.
                val savedIndex = prefs.getInt("current_file_index_before_kids_time", 0)
                val savedPosition = prefs.getInt("playback_position_before_kids_time", 0)
                
                Log.d("KidsTimeReceiver", "Saved values - index: $savedIndex, position: $savedPosition")

                // Сбрасываем флаги
                prefs.edit()
                    .putBoolean("was_kids_time_active", false)
                    .putBoolean("was_playing_before_kids_time", false)
                    .apply()

                // Выполняем восстановление в главном потоке
                Handler(Looper.getMainLooper()).post {
                    Log.d("KidsTimeReceiver", "Posting resumeAfterKidsTime to main thread")
                    // A position of 0 means nothing was saved, so playback starts through the
                    // timer path instead of seeking to a saved index and position.
                    if (savedPosition > 0) {
                        mainActivity.resumeAfterKidsTime(savedIndex, savedPosition)
                    } else {
                        mainActivity.startPlaybackByTimer()
                    }
                    Toast.makeText(context, "Детское время закончилось, воспроизведение возобновлено", Toast.LENGTH_LONG).show()
                }
            } else {
                Log.e("KidsTimeReceiver", "MainActivity instance is null")
                // Если MainActivity недоступна, показываем сообщение и пытаемся открыть приложение
                Toast.makeText(context, "Ошибка возобновления: MainActivity не инициализирована", Toast.LENGTH_LONG).show()
                // Открываем MainActivity с флагом для возобновления
                val launchIntent = context.packageManager.getLaunchIntentForPackage(context.packageName)
                if (launchIntent != null) {
                    // NEW_TASK is required because this context is not an Activity.
                    launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    launchIntent.putExtra("START_PLAYBACK_AFTER_LAUNCH", true)
                    context.startActivity(launchIntent)
                    Log.d("KidsTimeReceiver", "Launched MainActivity")
                }
            }
        }
    }
}
