package com.example.audioplayer

import android.app.AlarmManager
import android.content.Context
import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TimerTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val prefs = context.getSharedPreferences("AudioPlayerPrefs", Context.MODE_PRIVATE)
    private val alarmManager = shadowOf(context.getSystemService(AlarmManager::class.java))
    private val minute = Calendar.getInstance().apply { set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0) }.timeInMillis

    /** Stores hour and minute of [at] under "<key>_hour"/"<key>_minute". */
    private fun storeTime(key: String, at: Long) {
        val c = Calendar.getInstance().apply { timeInMillis = at }
        prefs.edit().putInt("${key}_hour", c.get(Calendar.HOUR_OF_DAY)).putInt("${key}_minute", c.get(Calendar.MINUTE)).commit()
    }

    private fun scheduled() = alarmManager.scheduledAlarms.map {
        shadowOf(it.operation).let { p -> "${p.requestCode} ${p.savedIntent.action?.substringAfterLast('.')} ${p.savedIntent.component?.shortClassName}" } to it.triggerAtTime
    }.toMap()

    @Test
    fun schedulesNextOccurrenceOfEachEnabledTimeAndCancelsDisabledOnes() {
        val later = minute + 61 * 60_000L
        val passed = minute - 61 * 60_000L
        val day = 24 * 60 * 60_000L
        storeTime("timer_on", later)
        storeTime("timer_off", passed)
        storeTime("kids_time_start", passed)
        storeTime("kids_time_end", later)
        prefs.edit().putBoolean("timer_on_enabled", true).putBoolean("timer_off_enabled", true)
            .putBoolean("kids_time_enabled", true).commit()

        DialogUtils.scheduleTimerAlarms(context)
        assertEquals(mapOf(
            "1 TIMER_ON .TimerReceiver" to later,
            "2 TIMER_OFF .TimerReceiver" to passed + day,
            "3 TIMER_OFF .TimerReceiver" to passed + day,
            "4 KIDS_TIME_END .KidsTimeReceiver" to later
        ), scheduled())

        prefs.edit().putBoolean("timer_on_enabled", false).putBoolean("kids_time_enabled", false).commit()
        DialogUtils.scheduleTimerAlarms(context)
        assertEquals(mapOf("2 TIMER_OFF .TimerReceiver" to passed + day), scheduled())
    }
}
