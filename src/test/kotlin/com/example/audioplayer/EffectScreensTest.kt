package com.example.audioplayer

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import com.google.android.material.switchmaterial.SwitchMaterial
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class EffectScreensTest {
    private fun <T : Activity> open(cls: Class<T>): T =
        Robolectric.buildActivity(cls, Intent().putExtra("audioSessionId", 42)).setup().get()

    @Test
    fun equalizerInDemoIsLockedAndItsProButtonLeadsToActivation() {
        // A state stored in an earlier PRO time does not turn the demo's equalizer on
        RuntimeEnvironment.getApplication().getSharedPreferences("EqualizerPrefs", 0).edit()
            .putBoolean("equalizer_enabled", true).commit()
        val eq = open(EqualizerActivity::class.java)
        val switch = eq.findViewById<SwitchMaterial>(R.id.switchEqualizer)
        assertFalse(switch.isEnabled)
        assertFalse(switch.isChecked)
        assertEquals(null, ShadowDialog.getLatestDialog())
        assertEquals(5, eq.findViewById<LinearLayout>(R.id.bandsContainer).childCount)

        eq.findViewById<View>(R.id.btnProInfo).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val next = shadowOf(eq).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component?.className)
        assertTrue(next.getBooleanExtra("show_activation", false))
        assertTrue(eq.isFinishing)
    }

    @Test
    fun audioBoostInDemoStaysOffAndItsHintOpensProDialog() {
        val boost = open(AudioBoostActivity::class.java)
        val switch = boost.findViewById<SwitchMaterial>(R.id.switchBoost)
        assertFalse(switch.isEnabled)
        switch.isChecked = true
        assertFalse(switch.isChecked)

        ShadowDialog.reset()
        boost.findViewById<ImageView>(R.id.switchHint).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        assertEquals(View.VISIBLE, dialog.findViewById<View>(R.id.btnActivate).visibility)
    }

    @Test
    fun noiseMapLoadsItsPage() {
        val map = Robolectric.buildActivity(NoiseMapActivity::class.java).setup().get()
        val web = map.findViewById<WebView>(R.id.webViewNoiseMap)
        assertEquals("https://service.example/?view=map#mapSection", shadowOf(web).lastLoadedUrl)
    }
}
