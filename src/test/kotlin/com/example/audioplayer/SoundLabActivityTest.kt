/*
 * Checks SoundLabActivity and SoundLabService together with the test in the system's place: each
 * intent the screen sends to startService is popped and handed to a separately built service with
 * a fresh start id. It follows the tone and pulse toggles through start, slider update and stop,
 * asserting on button text, the extras sent and the notification with id 1003. The service must
 * stay in the foreground while either generator runs and stop itself only when both are off. The
 * last part uses the notification's content and action PendingIntents.
 */
package com.example.audioplayer

import android.Manifest
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import com.google.android.material.button.MaterialButton
import com.google.android.material.slider.Slider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SoundLabActivityTest {
    @Test
    fun toneAndPulsesDriveTheForegroundServiceUntilBothAreOff() {
        val lab = Robolectric.buildActivity(SoundLabActivity::class.java).setup().get()
        // On creation the screen requests exactly one permission, for posting notifications.
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS),
            shadowOf(lab).lastRequestedPermission.requestedPermissions.toList())
        val service = Robolectric.buildService(SoundLabService::class.java).create().get()
        // Raised on each delivery, as the system gives each start its own id.
        var startId = 0
        // Hands the intent the screen just sent to the service, as the system would.
        fun deliver(action: String): Intent {
            // Fails when the screen sent no intent or one with another action.
            val intent = shadowOf(lab).nextStartedService
            assertEquals(action, intent.action)
            service.onStartCommand(intent, 0, ++startId)
            shadowOf(Looper.getMainLooper()).idle()
            return intent
        }
        val nm = shadowOf(lab.getSystemService(NotificationManager::class.java))
        // Reads the text of notification 1003; getNotification returns null once that notification
        // is gone.
        fun notificationText() = nm.getNotification(1003).extras.getString(Notification.EXTRA_TEXT)
        val tone = lab.findViewById<MaterialButton>(R.id.btnToneToggle)
        val pulse = lab.findViewById<MaterialButton>(R.id.btnPulseToggle)

        // Moving the slider while off sends nothing.
        lab.findViewById<Slider>(R.id.seekToneFreq).value = 60f
        assertEquals(null, shadowOf(lab).peekNextStartedService())

        tone.performClick()
        assertEquals("Выключить тон", tone.text.toString())
        deliver(SoundLabService.ACTION_START_TONE)
        assertTrue(shadowOf(service).isLastForegroundNotificationAttached)
        assertEquals("Тон: 60 Гц", notificationText())

        // While the tone runs, moving the slider updates its label at once and sends an update.
        lab.findViewById<Slider>(R.id.seekToneFreq).value = 150f
        assertEquals("Частота: 150 Гц", lab.findViewById<TextView>(R.id.tvToneFreq).text.toString())
        deliver(SoundLabService.ACTION_UPDATE_TONE)
        assertEquals("Тон: 150 Гц", notificationText())

        lab.findViewById<Slider>(R.id.seekPulseInterval).value = 2.5f
        pulse.performClick()
        val start = deliver(SoundLabService.ACTION_START_PULSE)
        // The slider's 2.5 seconds arrive at the service as 2500 ms.
        assertEquals(2500L, start.getLongExtra(SoundLabService.EXTRA_PULSE_INTERVAL_MS, 0))
        assertEquals("Импульсы: 2.5 c", notificationText())

        // Pulses keep the service alive after the tone stops; it stops with the last of the two.
        tone.performClick()
        assertEquals("Включить тон", tone.text.toString())
        deliver(SoundLabService.ACTION_STOP_TONE)
        // The tone is off but pulses still run, so the service has not stopped itself.
        assertFalse(shadowOf(service).isStoppedBySelf)
        pulse.performClick()
        deliver(SoundLabService.ACTION_STOP_PULSE)
        assertTrue(shadowOf(service).isStoppedBySelf)
        assertTrue(shadowOf(service).isForegroundStopped)

        // Tapping the notification opens this screen; its Stop ends the generator.
        tone.performClick()
        deliver(SoundLabService.ACTION_START_TONE)
        val shown = nm.getNotification(1003)
        // The notification's tap target is this screen.
        assertEquals(SoundLabActivity::class.java.name, shadowOf(shown.contentIntent).savedIntent.component?.className)
        // Delivering the first action's intent directly removes the notification.
        service.onStartCommand(shadowOf(shown.actions[0].actionIntent).savedIntent, 0, ++startId)
        assertEquals(null, nm.getNotification(1003))
    }
}
