package com.example.audioplayer

import android.os.Looper
import android.widget.TextView
import java.time.Duration
import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {
    @Test
    fun showsYearAndVersionThenOpensMainAfterTwoSeconds() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val year = Calendar.getInstance().get(Calendar.YEAR).toString()
        assertTrue(splash.findViewById<TextView>(R.id.copyrightText).text.contains(year))
        assertEquals("4.6", splash.findViewById<TextView>(R.id.versionText).text.toString())

        // 1900 ms is just short of the delay, so no start may have been posted yet. The further
        // 100 ms reaches 2000.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900))
        assertEquals(null, shadowOf(splash).nextStartedActivity)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component?.className)
        assertTrue(splash.isFinishing)
    }
}
