/*
 * Drives MainActivity under Robolectric through its menu rows, the presets dialog, per-file preset
 * assignment, the activation dialog and the About screen. Each test asserts on started intents,
 * stored SharedPreferences, toasts and view state. Each test builds a fresh activity with main(),
 * opens the menu with menuRow and then acts on whatever dialog ShadowDialog reports as latest, so
 * every click is followed by idle() before the next lookup. Results that arrive from a worker
 * thread are waited for with awaitMain, which keeps draining the main looper until a condition
 * holds.
 */
package com.example.audioplayer

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.example.audioplayer.model.AudioPreset
import com.example.audioplayer.utils.PresetAssignmentStorage
import com.example.audioplayer.utils.PresetStorage
import java.time.Duration
import java.util.concurrent.CountDownLatch
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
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
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource

@RunWith(RobolectricTestRunner::class)
class MenuPresetsLicenceTest {
    /**
     * Preferences written through this application before main() are in place when the activity is
     * created and reads them.
     */
    private val context = RuntimeEnvironment.getApplication()

    /**
     * Runs every task already queued on the paused main looper; without it, dialogs shown by
     * posted work and the follow-ups of click handlers would not exist yet.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Always the most recently shown dialog, so after a click opens a new dialog, later lookups go
     * to that one and not to the menu.
     */
    private fun dialog(): Dialog = ShadowDialog.getLatestDialog()

    private fun click(id: Int) {
        // The id must exist in the latest dialog; otherwise findViewById yields null and the click
        // throws.
        dialog().findViewById<View>(id).performClick()
        idle()
    }

    /**
     * setup() takes the activity through creation to resumed, so its views and dialogs are live
     * before a test touches them.
     */
    private fun main(intent: Intent? = null) =
        Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()

    /**
     * Opens the menu dialog, drains the looper so it is showing, then clicks the given row inside
     * it.
     */
    private fun menuRow(main: MainActivity, row: Int) {
        main.binding.btnMenu.performClick()
        idle()
        click(row)
    }

    /** Lets the main looper run until [done] holds: the licence checks answer from a worker thread. */
    private fun awaitMain(done: () -> Boolean) {
        // Up to 100 polls with 50 ms sleeps, about five seconds; if done never holds it returns
        // quietly and the caller's next assertion reports the failure.
        repeat(100) {
            idle()
            if (done()) return
            Thread.sleep(50)
        }
    }

    @Test
    fun menuRowsOpenTheirScreens() {
        val main = main()
        mapOf(
            R.id.menuItemSoundLab to SoundLabActivity::class.java,
            R.id.menuItemDownload to DownloadActivity::class.java,
            R.id.menuItemEqualizer to EqualizerActivity::class.java,
            R.id.menuItemEqualizerFromMenu to EqualizerActivity::class.java,
            R.id.menuItemAudioBoost to AudioBoostActivity::class.java,
            R.id.menuItemAudioBoostFromMenu to AudioBoostActivity::class.java,
            R.id.menuItemNoiseMap to NoiseMapActivity::class.java,
            R.id.menuItemAbout to AboutActivity::class.java
        ).forEach { (row, screen) ->
            menuRow(main, row)
            // nextStartedActivity removes the intent it returns, so each pass sees only the intent
            // its own row produced.
            val started = shadowOf(main).nextStartedActivity
            assertEquals(screen.name, started.component?.className)
            // Building the started screen from that exact intent checks that it accepts it and
            // does not finish at once.
            assertFalse(Robolectric.buildActivity(screen, started).setup().get().isFinishing)
            // Only the equalizer and boost screens are checked for audioSessionId.
            if (screen != EqualizerActivity::class.java && screen != AudioBoostActivity::class.java) return@forEach
            assertTrue(started.hasExtra("audioSessionId"))
        }
        main.binding.btnMenu.performClick()
        idle()
        // With a fresh menu open, these four rows must be hidden in this state.
        for (row in listOf(R.id.menuItemClub, R.id.menuItemRemote, R.id.menuItemUpdate, R.id.menuItemSaveList)) {
            assertEquals(View.GONE, dialog().findViewById<View>(row).visibility)
        }
        // This row opens a further dialog, which becomes the latest and must be showing.
        click(R.id.menuItemPauseSettings)
        assertTrue(dialog().isShowing)
        menuRow(main, R.id.menuItemKey)
        assertEquals(View.VISIBLE, dialog().findViewById<View>(R.id.btnActivate).visibility)
        menuRow(main, R.id.menuItemExit)
        assertTrue(main.isFinishing)
    }

    @Test
    fun presetIsSavedFromCurrentStateAndDeletedWithItsAssignments() {
        // Seeded before main() so the new preset captures an enabled equalizer with levels 300 and
        // -150 and an enabled boost with bass 500 and virtualizer 250.
        context.getSharedPreferences("EqualizerPrefs", 0).edit()
            .putBoolean("equalizer_enabled", true).putString("band_levels", "300,-150").commit()
        context.getSharedPreferences("AudioBoostPrefs", 0).edit()
            .putBoolean("boost_enabled", true).putInt("bass_strength", 500).putInt("virtualizer_strength", 250).commit()
        val main = main()
        // The saved preset must hold volume 0.4f from this slider value of 40, and a pause of 12
        // from the seek bar.
        main.binding.volumeSlider.value = 40f
        main.binding.seekBarPauseSeconds.progress = 12
        menuRow(main, R.id.menuItemPresets)
        // Kept because the name prompt opened next replaces it as the latest dialog.
        val presets = dialog()
        assertEquals(View.VISIBLE, presets.findViewById<View>(R.id.tvEmptyState).visibility)
        click(R.id.btnAddPreset)
        dialog().findViewById<EditText>(R.id.etPresetName).setText("Вечер")
        (dialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()

        // single() fails unless exactly one preset was stored; id and createdAt are copied from
        // it, so the comparison checks only the other fields.
        val saved = PresetStorage(main).getPresets().single()
        assertEquals(
            AudioPreset(saved.id, "Вечер", 0.4f, 12, 0, true, listOf(300, -150), true, 500, 250, saved.createdAt),
            saved
        )
        assertTrue(saved.id.isNotBlank())
        val uri = Uri.parse("file:///music/a.mp3")
        // Linked straight through storage so the delete below must also remove this assignment.
        PresetAssignmentStorage(main).saveAssignment(uri, saved.id)
        val list = presets.findViewById<RecyclerView>(R.id.recyclerPresets)
        assertEquals(View.GONE, presets.findViewById<View>(R.id.tvEmptyState).visibility)
        // Deletes the only row, at adapter position 0.
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.btnDeletePreset).performClick()
        idle()
        assertTrue(PresetStorage(main).getPresets().isEmpty())
        assertTrue(PresetAssignmentStorage(main).getAll().isEmpty())
        assertEquals(View.VISIBLE, presets.findViewById<View>(R.id.tvEmptyState).visibility)
    }

    @Test
    fun savingAPresetKeepsStoredPresetsItCannotRead() {
        // Saved by a build whose equalizer levels were one string
        val stored = """[{"id":"old","name":"Утро","equalizerLevels":"300,-150"}]"""
        context.getSharedPreferences("preset_storage", 0).edit().putString("presets", stored).commit()
        menuRow(main(), R.id.menuItemPresets)
        click(R.id.btnAddPreset)
        dialog().findViewById<EditText>(R.id.etPresetName).setText("Вечер")
        (dialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        // The save must fail with this toast and leave the stored JSON exactly as written,
        // compared as raw text below.
        assertEquals("Не удалось сохранить пресет", ShadowToast.getTextOfLatestToast())
        assertEquals(stored, context.getSharedPreferences("preset_storage", 0).getString("presets", null))
    }

    @Test
    fun aFilesPresetSetsItsVolumeAndThePauseAfterIt() {
        val uri = Uri.parse("content://media.test/audio/a.mp3")
        // Registers a 3000 ms duration for this URI so the shadow MediaPlayer can prepare and play
        // it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(context, uri), ShadowMediaPlayer.MediaInfo(3000, 0))
        // Attached while the user had PRO
        PresetStorage(context).addPreset(AudioPreset("quiet", "Тихо", 0.25f, 4, 0, false, emptyList(), false, 0, 0, 0))
        PresetAssignmentStorage(context).saveAssignment(uri, "quiet")
        val main = main()
        main.binding.btnAddAudio.performClick()
        // The picker intent the activity started is answered with the URI, as the file chooser
        // would.
        val picker = shadowOf(main).nextStartedActivityForResult.intent
        shadowOf(main).receiveResult(picker, Activity.RESULT_OK, Intent().setData(uri))
        main.binding.btnStart.performClick()
        // The preset's volume 0.25 is applied to the player when playback starts.
        assertEquals(0.25f, shadowOf(main.mediaPlayer).leftVolume, 0.001f)
        // At 3.5 s the 3 s track has ended and the 4 s pause is running; a further 4 s (7.5 s in
        // total, past 3 + 4) ends the pause and playback resumes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500))
        assertTrue(main.isInPauseMode)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4000))
        assertFalse(main.isInPauseMode)
        assertTrue(main.mediaPlayer!!.isPlaying)
    }

    @Test
    fun activationRefusesEmptyKeyCountsFailedAttemptsAndBlocksAfterTheLast() {
        val main = main()
        menuRow(main, R.id.menuItemKey)
        // After this click the latest dialog holds the key field and the attempt counter, and
        // later clicks on the same id act on that dialog.
        click(R.id.btnActivate)
        val attempts = dialog().findViewById<TextView>(R.id.tvAttemptsLeft)
        val key = dialog().findViewById<EditText>(R.id.etActivationKey)
        assertEquals("Осталось попыток: 7", attempts.text.toString())
        // An empty key only sets a field error and does not use up an attempt.
        click(R.id.btnActivate)
        assertEquals("Введите ключ активации", key.error)
        assertEquals("Осталось попыток: 7", attempts.text.toString())

        key.setText("ABCDE12345")
        // A wrong key uses one attempt, taking the counter from 7 to 6.
        click(R.id.btnActivate)
        assertEquals("Неверный ключ активации", ShadowToast.getTextOfLatestToast())
        assertEquals("Осталось попыток: 6", attempts.text.toString())
        // The code's own test key asks the licence server, which never resolves here
        key.setText("9999999999")
        click(R.id.btnActivate)
        awaitMain { ShadowToast.getTextOfLatestToast().startsWith("Нет подключения") }
        assertEquals("Нет подключения к интернету. Проверьте соединение и попробуйте снова", ShadowToast.getTextOfLatestToast())
        // A failed connection leaves the count at 6, so only rejected keys cost attempts.
        assertEquals("Осталось попыток: 6", attempts.text.toString())
        key.setText("ABCDE12345")
        // Six more wrong keys use the remaining six attempts and the counter switches to a wait
        // message.
        repeat(6) { click(R.id.btnActivate) }
        assertTrue(attempts.text.startsWith("Попробуйте через"))
        // Cleared so the toast checked next can only come from the blocked click.
        ShadowToast.reset()
        click(R.id.btnActivate)
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Попробуйте через"))
        assertFalse(main.proVersionManager.isProVersion())
    }

    @Test
    fun showActivationExtraOpensTheActivationDialog() {
        // The activity this starts is popped and its intent passed to main(), so the extra it
        // carries must open the activation dialog on creation.
        ActivationManager(context).showActivationScreen()
        main(shadowOf(context).nextStartedActivity)
        assertTrue(dialog().isShowing)
        assertEquals("Осталось попыток: 7", dialog().findViewById<TextView>(R.id.tvAttemptsLeft).text.toString())
    }

    @Test
    fun aboutShowsFreeStatusThenTheFailedCheck() {
        val main = main()
        main.binding.btnAbout.performClick()
        // Every IO worker waits at the gate, so the status check cannot answer before the screen is seen
        val gate = CountDownLatch(1)
        // Dispatchers.IO allows 64 threads or one per core, whichever is more; parking that many
        // tasks on the latch keeps the About screen's status check queued until countDown.
        repeat(maxOf(64, Runtime.getRuntime().availableProcessors())) {
            CoroutineScope(Dispatchers.IO).launch { gate.await() }
        }
        val about = Robolectric.buildActivity(AboutActivity::class.java, shadowOf(main).nextStartedActivity).setup()
        val status = about.get().findViewById<TextView>(R.id.proStatusText)
        // Before the check answers, the screen shows the free state and hides the activation date.
        assertEquals("Бесплатная версия", status.text.toString())
        assertEquals(View.GONE, about.get().findViewById<View>(R.id.activationDateText).visibility)
        gate.countDown()
        awaitMain { status.text.toString() != "Бесплатная версия" }
        // The released check cannot reach its server here, so the text settles on the error
        // status.
        assertEquals("Ошибка проверки статуса", status.text.toString())
    }
}
