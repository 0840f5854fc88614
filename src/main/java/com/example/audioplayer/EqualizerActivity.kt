/*
 * Builds a screen that drives an Android audio equalizer for one audio session and saves its
 * settings across visits. onCreate reads the enabled flag and the session id, then creates the
 * Equalizer. It builds the preset list and one slider row per band from what the Equalizer
 * reports, then applies any band levels stored in SharedPreferences. User changes go from the
 * switch, the preset list and the sliders to the Equalizer, and the labels are updated to match.
 * Changes are allowed only when isProVersion() returns true; otherwise a dialog offers activation.
 * On leaving, levels are read back from the Equalizer and saved, and the effect is released in
 * onDestroy.
 */
package com.example.audioplayer

import android.content.res.ColorStateList
import android.graphics.Color
import android.media.audiofx.BassBoost
import android.media.audiofx.Equalizer
import android.media.audiofx.Virtualizer
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import android.view.WindowInsetsController
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.example.audioplayer.databinding.ActivityEqualizerBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.slider.Slider

class EqualizerActivity : AppCompatActivity() {

    /**
     * SharedPreferences file and keys; band levels are stored as one comma-separated string of
     * millibel values, one entry per band in band-index order.
     */
    companion object {
        private const val PREFS_NAME = "EqualizerPrefs"
        private const val KEY_EQUALIZER_ENABLED = "equalizer_enabled"
        private const val KEY_BAND_LEVELS = "band_levels"
    }

    private lateinit var binding: ActivityEqualizerBinding
    private lateinit var proVersionManager: ProVersionManager
    private lateinit var activationManager: ActivationManager
    private lateinit var onBackPressedCallback: OnBackPressedCallback

    /**
     * Created in onCreate and released and nulled in onDestroy; every later access goes through ?.
     * so calls after release do nothing.
     */
    private var equalizer: Equalizer? = null
    private var bassBoost: BassBoost? = null
    private var virtualizer: Virtualizer? = null
    private var frequencyLabels: List<TextView>? = null
    private var levelLabels: List<TextView>? = null
    private var seekBars: List<SeekBar>? = null
    /**
     * Mirrors the switch state and gates the preset handler and each slider's change listener, so
     * changes are ignored while it is false.
     */
    private var isEqualizerEnabled: Boolean = false
    /**
     * Read from the launching intent, which defaults to 0 when the extra is missing.
     */
    private var audioSessionId: Int = 0
    private var bandLevels: MutableList<Short> = mutableListOf()

    /**
     * Order matters here: the enabled flag must be known before the sliders are built, because
     * each slider copies it. The check listener is attached after the switch is first set, so that
     * first setting does not run it. restoreEqualizerState runs last because it looks up band rows
     * that setupBands creates.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEqualizerBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Initialize managers
        proVersionManager = ProVersionManager(this)
        activationManager = ActivationManager(this)

        // Get the audio session ID from the intent
        audioSessionId = intent.getIntExtra("audioSessionId", 0)

        // Saves state only when isProVersion() is true, then closes the screen.
        onBackPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (proVersionManager.isProVersion()) {
                    saveEqualizerState() // Сохраняем состояние при выходе, только для PRO версии
                }
                finish()
            }
        }
        onBackPressedDispatcher.addCallback(this, onBackPressedCallback)

        // Initialize SharedPreferences
        val prefs = getSharedPreferences(PREFS_NAME, MODE_PRIVATE)
        // A non-PRO user always starts with the equalizer off, whatever flag is stored.
        isEqualizerEnabled = if (proVersionManager.isProVersion()) {
            prefs.getBoolean(KEY_EQUALIZER_ENABLED, false)
        } else {
            false
        }

        // Сессия 0 используется для глобального эквалайзера
        equalizer = if (audioSessionId != 0) {
            Equalizer(0, audioSessionId) // Приоритет 0 для сессии аудио
        } else {
            Equalizer(0, 0) // Глобальный эквалайзер
        }

        equalizer?.setEnabled(isEqualizerEnabled)
        binding.switchEqualizer.isChecked = isEqualizerEnabled

        // Установка активности свитча в зависимости от PRO-версии
        binding.switchEqualizer.isEnabled = proVersionManager.isProVersion()
        binding.switchEqualizer.alpha = if (proVersionManager.isProVersion()) 1.0f else 0.5f
        binding.tvEqualizerTitle.text = if (isEqualizerEnabled) "Эквалайзер включен" else "Включить эквалайзер"

        // Окраска ползунка и дорожки свитча
        binding.switchEqualizer.thumbTintList = ColorStateList.valueOf(
            if (isEqualizerEnabled) ContextCompat.getColor(this, R.color.white) else Color.parseColor("#808080")
        )
        binding.switchEqualizer.trackTintList = ColorStateList.valueOf(
            if (isEqualizerEnabled) ContextCompat.getColor(this, R.color.white) else Color.parseColor("#808080")
        )

        // Set up equalizer UI
        setupEqualizerUI()

        // Set up listeners after UI initialization
        binding.switchEqualizer.setOnCheckedChangeListener { _, isChecked ->
            if (proVersionManager.isProVersion()) {
                isEqualizerEnabled = isChecked
                equalizer?.setEnabled(isChecked)
                val prefs = getSharedPreferences(PREFS_NAME, MODE_PRIVATE)
                prefs.edit().putBoolean(KEY_EQUALIZER_ENABLED, isChecked).apply()
                binding.tvEqualizerTitle.text = if (isChecked) "Эквалайзер включен" else "Включить эквалайзер"
                binding.switchEqualizer.thumbTintList = ColorStateList.valueOf(
                    if (isChecked) ContextCompat.getColor(this, R.color.white) else Color.parseColor("#808080")
                )
                binding.switchEqualizer.trackTintList = ColorStateList.valueOf(
                    if (isChecked) ContextCompat.getColor(this, R.color.white) else Color.parseColor("#808080")
                )
                // Child 1 of each band row is its Slider, which follows the add order in
                // setupBands (dB label, slider, frequency label).
                val bandsContainer = binding.bandsContainer
                for (i in 0 until bandsContainer.childCount) {
                    val row = bandsContainer.getChildAt(i) as? LinearLayout
                    val seekBar = row?.getChildAt(1) as? Slider
                    seekBar?.isEnabled = isChecked
                    seekBar?.alpha = if (isChecked) 1.0f else 0.5f
                }
            } else {
                // Puts the switch back to off before offering PRO activation, so non-PRO users
                // cannot leave it on.
                binding.switchEqualizer.isChecked = false
                showProVersionDialog()
            }
        }

        // Restore the saved state after UI initialization
        restoreEqualizerState()

        // Set up edge-to-edge display
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            window.setDecorFitsSystemWindows(false)
            window.insetsController?.setSystemBarsAppearance(0, WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS)
            window.navigationBarColor = ContextCompat.getColor(this, R.color.surface)
        } else {
            window.navigationBarColor = ContextCompat.getColor(this, R.color.surface)
        }
    }

    private fun setupEqualizerUI() {
        // Set up toolbar
        binding.toolbar.setNavigationOnClickListener {
            saveEqualizerState()
            finish()
        }

        // Установка активности свитча в setupEqualizerUI
        binding.switchEqualizer.isEnabled = proVersionManager.isProVersion()
        binding.switchEqualizer.alpha = if (proVersionManager.isProVersion()) 1.0f else 0.5f

        // Кнопка PRO-версии
        binding.btnProInfo.visibility = if (proVersionManager.isProVersion()) View.GONE else View.VISIBLE
        binding.btnProInfo.setOnClickListener {
            showProVersionDialog()
        }

        // Get presets
        val numberOfPresets = equalizer?.numberOfPresets ?: 0
        val presetNames = Array(numberOfPresets.toInt()) { i -> equalizer?.getPresetName(i.toShort()) ?: "" }
        val adapter = ArrayAdapter(this, R.layout.item_preset_spinner, R.id.presetName, presetNames)
        binding.presetSpinner.setAdapter(adapter)
        // PRO users with the equalizer off get no response; non-PRO users get the dialog. After a
        // preset is applied, each band level is read back to move its slider and label.
        binding.presetSpinner.setOnItemClickListener { _, _, position, _ ->
            if (proVersionManager.isProVersion() && isEqualizerEnabled) {
                try {
                    equalizer?.usePreset(position.toShort())
                    val numberOfBands = equalizer?.numberOfBands ?: 0
                    for (i in 0 until numberOfBands.toInt()) {
                        val level = equalizer?.getBandLevel(i.toShort()) ?: 0
                        val row = binding.bandsContainer.getChildAt(i) as? LinearLayout
                        val levelText = row?.getChildAt(0) as? TextView
                        val seekBar = row?.getChildAt(1) as? Slider
                        seekBar?.value = level.toFloat()
                        // Levels are in millibels, and integer division truncates toward zero:
                        // -1500 shows "-15 dB", 350 shows "3 dB".
                        levelText?.text = "${level / 100} dB"
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else if (!proVersionManager.isProVersion()) {
                showProVersionDialog()
            }
        }

        // Create bands
        setupBands()
    }

    /**
     * Choosing activation opens the activation screen and closes this one; cancelling only
     * dismisses the dialog.
     */
    private fun showProVersionDialog() {
        MaterialAlertDialogBuilder(this)
            .setTitle("PRO версия")
            .setMessage("Эквалайзер доступен только в PRO версии приложения. Приобретите PRO версию, чтобы получить доступ ко всем функциям.")
            .setPositiveButton("Активировать PRO") { dialog, _ ->
                dialog.dismiss()
                activationManager.showActivationScreen()
                finish()
            }
            .setNegativeButton("Отмена") { dialog, _ ->
                dialog.dismiss()
            }
            .setCancelable(true)
            .show()
    }

    /**
     * Takes the flag and levels from the Equalizer itself, not from the UI, so it must run before
     * release. Example: five bands at 300, 0, -200, 0, 500 are stored as "300,0,-200,0,500".
     */
    private fun saveEqualizerState() {
        val prefs = getSharedPreferences(PREFS_NAME, MODE_PRIVATE)
        prefs.edit().apply {
            putBoolean(KEY_EQUALIZER_ENABLED, equalizer?.enabled ?: false)
            val levels = List(equalizer?.numberOfBands?.toInt() ?: 0) { i ->
                equalizer?.getBandLevel(i.toShort())?.toInt() ?: 0
            }
            putString(KEY_BAND_LEVELS, levels.joinToString(","))
            apply()
        }
    }

    private fun restoreEqualizerState() {
        val prefs = getSharedPreferences(PREFS_NAME, MODE_PRIVATE)
        // Uses the flag already decided in onCreate, not the stored one. The switch already holds
        // this value, so setting it again does not run the check listener.
        val enabled = isEqualizerEnabled
        equalizer?.setEnabled(enabled)
        binding.switchEqualizer.isChecked = enabled

        val levelsString = prefs.getString(KEY_BAND_LEVELS, null)
        if (levelsString != null) {
            // Each entry must parse as an Int. Extra entries beyond the band count are skipped,
            // and bands without an entry keep their current level. Levels are applied whatever the
            // PRO state.
            val levels = levelsString.split(",").map { it.toInt() }
            for (i in 0 until (equalizer?.numberOfBands?.toInt() ?: 0)) {
                if (i < levels.size) {
                    equalizer?.setBandLevel(i.toShort(), levels[i].toShort())
                }
            }
            // Moves sliders and labels to the levels just applied; this needs the rows that
            // setupBands built.
            updateBandLevels()
        }
    }

    /**
     * Builds one vertical row per band inside bandsContainer, with its dB label, slider and
     * frequency label. The row at index i belongs to band i, and the other methods depend on that.
     */
    private fun setupBands() {
        val numberOfBands = equalizer?.numberOfBands ?: 0
        // bandLevelRange returns the lowest and highest level in millibels, and these become the
        // slider's bounds.
        val minEQLevel = equalizer?.bandLevelRange?.get(0) ?: 0
        val maxEQLevel = equalizer?.bandLevelRange?.get(1) ?: 0

        // Получаем размеры экрана в пикселях
        val displayMetrics = resources.displayMetrics
        val screenWidth = displayMetrics.widthPixels
        val screenHeight = displayMetrics.heightPixels

        // Рассчитываем ширину для ползунков
        val totalPadding = 32.dpToPx() // 16dp padding на каждой стороне
        // Splits the screen width, less 32 dp, evenly between bands. Example: 1080 px at density
        // 2.75 leaves 1080 - 88 = 992 px, which is 198 px per band for five bands.
        val availableWidth = screenWidth - totalPadding
        val seekBarWidth = availableWidth / numberOfBands
        // The slider's layout height is twice this value, so a 2400 px tall screen gives 8640 px.
        val seekBarLength = screenHeight * 1.8f // 1.8x высоты экрана

        for (i in 0 until numberOfBands) {
            // getCenterFreq returns milliHertz, so dividing by 1000 gives Hz. 60000 becomes
            // "60Hz", and 3600000 becomes 3600 Hz, which integer division shows as "3kHz".
            val frequency = equalizer?.getCenterFreq(i.toShort())?.div(1000) ?: 0
            val freqText = if (frequency < 1000) "${frequency}Hz" else "${frequency / 1000}kHz"

            val bandView = LinearLayout(this).apply {
                orientation = LinearLayout.VERTICAL
                gravity = Gravity.CENTER_HORIZONTAL
                layoutParams = LinearLayout.LayoutParams(seekBarWidth, LinearLayout.LayoutParams.MATCH_PARENT).apply {
                    marginStart = 2.dpToPx()
                    marginEnd = 2.dpToPx()
                }
            }

            val dbTextView = TextView(this).apply {
                text = "0 dB"
                textSize = 12f
                setTextColor(ContextCompat.getColor(context, R.color.text_primary))
                gravity = Gravity.CENTER
                layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                ).apply { bottomMargin = 4.dpToPx() }
            }

            val seekBar = Slider(this).apply {
                valueFrom = minEQLevel.toFloat()
                valueTo = maxEQLevel.toFloat()
                value = 0f
                stepSize = 1f
                isEnabled = isEqualizerEnabled
                alpha = if (isEqualizerEnabled) 1.0f else 0.5f
                // Rotating by 270 degrees turns the horizontal slider upright.
                rotation = 270f
                thumbTintList = ColorStateList.valueOf(
                    if (isEqualizerEnabled) ContextCompat.getColor(context, R.color.white) else Color.parseColor("#808080")
                )
                trackTintList = ColorStateList.valueOf(
                    if (isEqualizerEnabled) ContextCompat.getColor(context, R.color.white) else Color.parseColor("#808080")
                )
                layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, (2f * seekBarLength).toInt()).apply {
                    topMargin = 16.dpToPx()
                    bottomMargin = 16.dpToPx()
                }
                setPadding(16.dpToPx(), 0, 16.dpToPx(), 0)
            }

            // Runs only for drags by the user, so updateBandLevels setting the value in code does
            // not write back to the Equalizer. The lambda captures this row's band index i.
            seekBar.addOnChangeListener { slider, value, fromUser ->
                if (fromUser && isEqualizerEnabled && proVersionManager.isProVersion()) {
                    try {
                        equalizer?.setBandLevel(i.toShort(), value.toInt().toShort())
                        dbTextView.text = "${value.toInt() / 100} dB"
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }

            val freqTextView = TextView(this).apply {
                text = freqText
                textSize = 12f
                setTextColor(ContextCompat.getColor(context, R.color.text_primary))
                gravity = Gravity.CENTER
                layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                ).apply { topMargin = 4.dpToPx() }
            }

            // This add order fixes the child indices 0 (dB label) and 1 (slider) that other
            // methods look up.
            bandView.addView(dbTextView)
            bandView.addView(seekBar)
            bandView.addView(freqTextView)
            binding.bandsContainer.addView(bandView)
        }

    }



    /**
     * Reads each band level from the Equalizer and shows it on the row at the same index. Rows
     * that are missing, or children of another type, are skipped by the safe casts.
     */
    private fun updateBandLevels() {
        val numberOfBands = equalizer?.numberOfBands ?: 0
        for (i in 0 until numberOfBands) {
            val level = equalizer?.getBandLevel(i.toShort()) ?: 0
            val row = binding.bandsContainer.getChildAt(i) as? LinearLayout
            val levelText = row?.getChildAt(0) as? TextView
            val seekBar = row?.getChildAt(1) as? Slider
            levelText?.text = "${level / 100} dB"
            seekBar?.value = level.toFloat()
        }
    }

    /**
     * Saves before release, because saveEqualizerState reads its levels from the live effect;
     * after release the equalizer is set to null.
     */
    override fun onDestroy() {
        if (proVersionManager.isProVersion()) {
            saveEqualizerState() // Сохраняем состояние, только для PRO версии
        }
        try {
            equalizer?.release()
            equalizer = null
        } catch (e: Exception) {
            e.printStackTrace()
        }
        super.onDestroy()
    }

    /**
     * Converts dp to pixels and truncates the result: 16 dp at density 2.75 gives 44 px.
     */
    private fun Int.dpToPx(): Int = (this * resources.displayMetrics.density).toInt()
}
