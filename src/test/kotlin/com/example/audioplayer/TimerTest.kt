/*
 * Tests timer and kids-time scheduling under Robolectric. Each test writes hour/minute settings
 * into the app's shared preferences, has DialogUtils or the menu's timer dialog schedule alarms,
 * then inspects or fires them through the shadow AlarmManager. fire() delivers one alarm and runs
 * the main looper so the receiver's work lands before the asserts. Playback depends on the media
 * info that launchWithList registers with ShadowMediaPlayer, and on the virtual clock that idle()
 * advances.
 */
package com.example.audioplayer

import android.app.AlarmManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.Switch
import java.time.Duration
import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource

@RunWith(RobolectricTestRunner::class)
class TimerTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val prefs = context.getSharedPreferences("AudioPlayerPrefs", Context.MODE_PRIVATE)
    private val alarmManager = shadowOf(context.getSystemService(AlarmManager::class.java))
    /**
     * The current time cut down to the whole minute, so a time rebuilt from a stored hour and
     * minute equals these values exactly.
     */
    private val minute = Calendar.getInstance().apply { set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0) }.timeInMillis
    private val day = 24 * 60 * 60_000L

    /**
     * Runs main-looper tasks due within ms of virtual time. With 0 it runs only those already due.
     */
    private fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** Stores hour and minute of [at] under "<key>_hour"/"<key>_minute", and the enabled flags. */
    private fun store(key: String, at: Long, vararg enabled: String) {
        val c = Calendar.getInstance().apply { timeInMillis = at }
        prefs.edit().putInt("${key}_hour", c.get(Calendar.HOUR_OF_DAY)).putInt("${key}_minute", c.get(Calendar.MINUTE))
            .apply { enabled.forEach { putBoolean(it, true) } }.commit()
    }

    /** Stores a playlist of two 60 s files and starts MainActivity with [intent]. */
    private fun launchWithList(intent: Intent? = null): MainActivity {
        val uris = listOf("a", "b").map { Uri.parse("content://media.test/audio/$it.mp3") }
        // Each file is registered as 60000 ms long with no preparation delay, so MediaPlayer can
        // prepare it under Robolectric.
        uris.forEach { ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(context, it), ShadowMediaPlayer.MediaInfo(60000, 0)) }
        prefs.edit().putString("audio_files", uris.joinToString(",", "[", "]") { "\"$it\"" }).commit()
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
    }

    private fun scheduled() = alarmManager.scheduledAlarms.associate {
        // For example, request code 1 with an action ending in .TIMER_ON, sent to TimerReceiver,
        // becomes "1 TIMER_ON .TimerReceiver" mapped to its trigger time in ms. The request code
        // keeps the keys distinct.
        shadowOf(it.operation).let { p -> "${p.requestCode} ${p.savedIntent.action?.substringAfterLast('.')} ${p.savedIntent.component?.shortClassName}" } to it.triggerAtTime
    }

    /** Fires the scheduled alarm with this request code and runs what its receiver posts. */
    private fun fire(requestCode: Int) {
        alarmManager.fireAlarm(alarmManager.scheduledAlarms.first { shadowOf(it.operation).requestCode == requestCode })
        idle()
    }

    @Test
    fun schedulesNextOccurrenceOfEachEnabledTimeAndCancelsDisabledOnes() {
        // A time already past today must be scheduled for the next day, so passed is expected as
        // passed + day, while later keeps its value.
        val later = minute + 61 * 60_000L
        val passed = minute - 61 * 60_000L
        store("timer_on", later, "timer_on_enabled")
        store("timer_off", passed, "timer_off_enabled")
        // Kids-time start reuses the TIMER_OFF action and TimerReceiver under request code 3. The
        // end has no flag of its own and is scheduled under code 4 because kids_time_enabled is
        // set.
        store("kids_time_start", passed, "kids_time_enabled")
        store("kids_time_end", later)

        DialogUtils.scheduleTimerAlarms(context)
        assertEquals(mapOf(
            "1 TIMER_ON .TimerReceiver" to later,
            "2 TIMER_OFF .TimerReceiver" to passed + day,
            "3 TIMER_OFF .TimerReceiver" to passed + day,
            "4 KIDS_TIME_END .KidsTimeReceiver" to later
        ), scheduled())

        // Rescheduling after clearing the flags must cancel codes 1, 3 and 4, not merely leave
        // them.
        prefs.edit().putBoolean("timer_on_enabled", false).putBoolean("kids_time_enabled", false).commit()
        DialogUtils.scheduleTimerAlarms(context)
        assertEquals(mapOf("2 TIMER_OFF .TimerReceiver" to passed + day), scheduled())
    }

    @Test
    fun menuTimerDialogShowsSavedSettingsAndSaveSchedulesForAFreeUser() {
        val later = minute + 2 * 60 * 60_000L
        store("timer_on", minute, "timer_on_enabled")
        val activity = launchWithList()
        // The timer dialog is reached through the menu dialog. Each getLatestDialog call returns
        // the dialog opened most recently.
        activity.binding.btnMenu.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.menuItemTimer).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        val timer = Calendar.getInstance().apply { timeInMillis = minute }
        val on = dialog.findViewById<android.widget.TimePicker>(R.id.timePickerOn)
        assertEquals(timer.get(Calendar.HOUR_OF_DAY) to timer.get(Calendar.MINUTE), on.hour to on.minute)
        val switch = dialog.findViewById<Switch>(R.id.switchTimerOnEnabled)
        assertTrue(switch.isChecked)
        // For a free user the switch shows the saved flag but cannot be toggled.
        assertFalse(switch.isEnabled)

        // The kids-time hint opens a further dialog offering activation. It is dismissed before
        // the test returns to the timer dialog held in dialog.
        dialog.findViewById<View>(R.id.switchKidsTimeHint).performClick()
        assertTrue(ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnActivate).isShown)
        ShadowDialog.getLatestDialog().dismiss()

        timer.timeInMillis = later
        on.hour = timer.get(Calendar.HOUR_OF_DAY)
        on.minute = timer.get(Calendar.MINUTE)
        // Saving a time two hours ahead must close the dialog, store the new hour and leave only
        // alarm 1, set to later.
        dialog.findViewById<View>(R.id.btnSave).performClick()
        assertFalse(dialog.isShowing)
        assertEquals(timer.get(Calendar.HOUR_OF_DAY), prefs.getInt("timer_on_hour", -1))
        assertEquals(mapOf("1 TIMER_ON .TimerReceiver" to later), scheduled())
    }

    @Test
    fun timerOnStartsAndTimerOffStopsPlayback() {
        store("timer_on", minute, "timer_on_enabled")
        store("timer_off", minute, "timer_off_enabled")
        DialogUtils.scheduleTimerAlarms(context)
        val activity = launchWithList()

        fire(1)
        // The on alarm starts playback in the running activity, and both alarms are still
        // scheduled afterwards.
        assertTrue(activity.mediaPlayer!!.isPlaying)
        assertEquals(2, scheduled().size)
        fire(2)
        assertNull(activity.mediaPlayer)
    }

    @Test
    fun kidsTimeEndResumesTheFileWhereKidsTimeStartStoppedIt() {
        // Kids time began a minute ago and ends in five, so the present lies inside it.
        store("kids_time_start", minute - 60_000, "kids_time_enabled")
        store("kids_time_end", minute + 5 * 60_000)
        DialogUtils.scheduleTimerAlarms(context)
        val activity = launchWithList()
        activity.binding.btnStart.performClick()
        activity.binding.btnNext.performClick()
        // Playback moves to the second file and runs for 3000 ms of virtual time, the position the
        // start alarm must save.
        idle(3000)

        fire(3)
        assertNull(activity.mediaPlayer)
        assertEquals(3000, prefs.getInt("playback_position_before_kids_time", 0))
        fire(3) // a second stop within kids time keeps what the first one saved
        assertEquals(3000, prefs.getInt("playback_position_before_kids_time", 0))
        // The 10 s gap shows that resuming uses the saved position, not elapsed time. The 0..100
        // range below allows for a little playback after the resume.
        idle(10000)
        fire(4)
        assertEquals(1, activity.currentFileIndex)
        assertTrue(activity.mediaPlayer!!.isPlaying)
        assertTrue(activity.mediaPlayer!!.currentPosition - 3000 in 0..100)
        assertFalse(prefs.getBoolean("was_kids_time_active", true))
    }

    @Test
    fun kidsTimeEndWithoutMainActivityLaunchesTheAppThatThenPlays() {
        // No MainActivity exists here, so the end alarm has to launch the app itself.
        store("kids_time_end", minute, "kids_time_enabled")
        DialogUtils.scheduleTimerAlarms(context)
        fire(4)
        val launch = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(SplashActivity::class.java.name, launch.component?.className)
        assertTrue(launch.getBooleanExtra("START_PLAYBACK_AFTER_LAUNCH", false))

        // The splash is built with the launch intent. After its 2000 ms delay it passes the
        // playback request on to MainActivity, which then plays.
        val splash = Robolectric.buildActivity(SplashActivity::class.java, launch).setup().get()
        idle(2000)
        assertTrue(launchWithList(shadowOf(splash).nextStartedActivity).mediaPlayer!!.isPlaying)
    }
}
