/*
 * Shows a panel for two audio effects on one playback session: a bass boost and a virtualizer. A
 * switch turns both effects on or off, and a slider sets the strength of each. Switch and slider
 * state are saved in shared preferences and read back on the next launch, but only when
 * ProVersionManager reports a Pro version. In the free version every control is greyed out and
 * tapping the hint opens the Pro dialog. onCreate creates the effects, reads the saved switch
 * state and wires the UI, then restoreState applies the saved strengths, and onDestroy releases
 * both effects.
 */
package com.example.audioplayer

import android.content.res.ColorStateList
import android.graphics.Color
import android.media.audiofx.BassBoost
import android.media.audiofx.Virtualizer
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowInsets
import android.view.WindowInsetsController
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.example.audioplayer.databinding.ActivityAudioBoostBinding

class AudioBoostActivity : AppCompatActivity() {
    companion object {
        /**
         * Preference file and keys written by the switch and slider listeners and read back by
         * onCreate and restoreState; renaming one drops the values saved earlier.
         */
        private const val PREFS_NAME = "AudioBoostPrefs"
        private const val KEY_BASS_STRENGTH = "bass_strength"
        private const val KEY_VIRTUALIZER_STRENGTH = "virtualizer_strength"
        private const val KEY_BOOST_ENABLED = "boost_enabled"
    }
    
    private lateinit var binding: ActivityAudioBoostBinding
    /**
     * Both effects are null until onCreate creates them, so every call on them goes through ?. and
     * is skipped when one is missing.
     */
    private var bassBoost: BassBoost? = null
    private var virtualizer: Virtualizer? = null
    /**
     * Comes from the "audioSessionId" extra and stays 0 when the extra is absent; in
     * android.media.audiofx, session 0 is the global output mix.
     */
    private var audioSessionId: Int = 0
    private lateinit var proVersionManager: ProVersionManager
    /**
     * Current switch state, shared by setupUI, restoreState and the switch listener; it can only
     * become true in the Pro version.
     */
    private var isEnabled = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAudioBoostBinding.inflate(layoutInflater)
        setContentView(binding.root)

        proVersionManager = ProVersionManager(this)
        // The caller must pass the player's session id here, or the effects attach to session 0
        // instead.
        audioSessionId = intent.getIntExtra("audioSessionId", 0)
        
        // Drawing under the system bars from API 30 (R) on; passing 0 for the light-navigation-bar
        // mask clears that flag, so the bar gets light icons.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            window.setDecorFitsSystemWindows(false)
            window.insetsController?.setSystemBarsAppearance(
                0,
                WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS
            )
            window.navigationBarColor = ContextCompat.getColor(this, R.color.surface)
        } else {
            window.navigationBarColor = ContextCompat.getColor(this, R.color.surface)
        }

        // Priority 0 for both effects; a zero session id picks the second branch, which also
        // attaches to session 0.
        if (audioSessionId != 0) {
            bassBoost = BassBoost(0, audioSessionId)
            virtualizer = Virtualizer(0, audioSessionId)
        } else {
            bassBoost = BassBoost(0, 0)
            virtualizer = Virtualizer(0, 0)
        }
        
        // Загружаем сохраненное состояние только для Pro-версии
        val prefs = getSharedPreferences(PREFS_NAME, MODE_PRIVATE)
        // The free version always starts switched off, whatever value is stored.
        isEnabled = if (proVersionManager.isProVersion()) {
            prefs.getBoolean(KEY_BOOST_ENABLED, false)
        } else {
            false
        }
        
        // setupUI must run first so that the sliders already have their listeners; restoreState
        // then sets slider values from code, which reports fromUser = false, so nothing is saved
        // again.
        setupUI()
        restoreState()

        binding.btnClose.setOnClickListener {
            finish()
        }
    }
    
    /**
     * Makes the controls match isEnabled and the Pro status and attaches all listeners; it does
     * not touch effect strengths.
     */
    private fun setupUI() {
        // Настраиваем switch в зависимости от Pro-версии
        binding.switchBoost.isChecked = isEnabled
        // In the free version the switch is disabled and drawn at half opacity.
        binding.switchBoost.isEnabled = proVersionManager.isProVersion()
        binding.switchBoost.alpha = if (proVersionManager.isProVersion()) 1.0f else 0.5f
        
        // Управление слайдерами (доступны только для Pro)
        binding.sliderBass.isEnabled = isEnabled && proVersionManager.isProVersion()
        binding.sliderVirtualizer.isEnabled = isEnabled && proVersionManager.isProVersion()
        
        // Устанавливаем цвета слайдеров
        binding.sliderBass.thumbTintList = ColorStateList.valueOf(
            if (isEnabled) {
                ContextCompat.getColor(this, R.color.white)
            } else {
                Color.parseColor("#808080") // Серый цвет для отключенного состояния
            }
        )
        binding.sliderBass.trackTintList = ColorStateList.valueOf(
            if (isEnabled) {
                ContextCompat.getColor(this, R.color.white)
            } else {
                Color.parseColor("#808080")
            }
        )
        binding.sliderVirtualizer.thumbTintList = ColorStateList.valueOf(
            if (isEnabled) {
                ContextCompat.getColor(this, R.color.white)
            } else {
                Color.parseColor("#808080")
            }
        )
        binding.sliderVirtualizer.trackTintList = ColorStateList.valueOf(
            if (isEnabled) {
                ContextCompat.getColor(this, R.color.white)
            } else {
                Color.parseColor("#808080")
            }
        )
        
        // Показываем подсказку только для бесплатной версии
        binding.switchHint.visibility = if (proVersionManager.isProVersion()) View.GONE else View.VISIBLE
        
        // Обработчик клика на подсказку (открывает диалог Pro-версии)
        binding.switchHint.setOnClickListener {
            showProVersionDialog()
        }
        
        // Переключение AudioBoost
        binding.switchBoost.setOnCheckedChangeListener { _, isChecked ->
            if (proVersionManager.isProVersion()) {
                // Pro path: the new state is kept in isEnabled, applied to both effects, saved,
                // and shown by control state, title and tint.
                isEnabled = isChecked
                bassBoost?.setEnabled(isChecked)
                virtualizer?.setEnabled(isChecked)
                
                // Включаем/выключаем слайдеры в зависимости от состояния
                binding.sliderBass.isEnabled = isChecked
                binding.sliderVirtualizer.isEnabled = isChecked
                
                // Сохраняем состояние
                getSharedPreferences(PREFS_NAME, MODE_PRIVATE)
                    .edit()
                    .putBoolean(KEY_BOOST_ENABLED, isChecked)
                    .apply()
                
                // Обновляем UI
                binding.tvBoostTitle.text = if (isChecked) "Аудио Буст включен" else "Аудио Буст выключен"
                binding.switchBoost.thumbTintList = ColorStateList.valueOf(
                    if (isChecked) {
                        Color.parseColor("#FFFFFF")
                    } else {
                        Color.parseColor("#808080")
                    }
                )
                // Обновляем цвета слайдеров
                binding.sliderBass.thumbTintList = ColorStateList.valueOf(
                    if (isChecked) {
                        ContextCompat.getColor(this, R.color.white)
                    } else {
                        Color.parseColor("#808080")
                    }
                )
                binding.sliderBass.trackTintList = ColorStateList.valueOf(
                    if (isChecked) {
                        ContextCompat.getColor(this, R.color.white)
                    } else {
                        Color.parseColor("#808080")
                    }
                )
                binding.sliderVirtualizer.thumbTintList = ColorStateList.valueOf(
                    if (isChecked) {
                        ContextCompat.getColor(this, R.color.white)
                    } else {
                        Color.parseColor("#808080")
                    }
                )
                binding.sliderVirtualizer.trackTintList = ColorStateList.valueOf(
                    if (isChecked) {
                        ContextCompat.getColor(this, R.color.white)
                    } else {
                        Color.parseColor("#808080")
                    }
                )
            } else {
                // Если пользователь пытается включить для бесплатной версии, показываем диалог
                binding.switchBoost.isChecked = false
                // The switch is forced back off before the dialog opens, so the free version never
                // holds a checked state.
                showProVersionDialog()
            }
        }

        // Reacts only to user drags; when Pro is active but the switch is off, the drag has no
        // effect and nothing is saved.
        binding.sliderBass.addOnChangeListener { _, value, fromUser ->
            if (fromUser) {
                if (proVersionManager.isProVersion() && isEnabled) {
                    // The slider value is scaled by 50 and truncated toward zero, for example 4.39
                    // gives 219; restoreState divides by 50 to get back the slider position.
                    val strength = (value * 50).toInt().toShort()
                    try {
                        bassBoost?.setStrength(strength)
                        // Setting a strength also turns the effect on, so a drag re-enables the
                        // bass boost.
                        bassBoost?.setEnabled(true)
                        
                        // Сохраняем значение
                        getSharedPreferences(PREFS_NAME, MODE_PRIVATE)
                            .edit()
                            .putInt(KEY_BASS_STRENGTH, strength.toInt())
                            .apply()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else if (!proVersionManager.isProVersion()) {
                    showProVersionDialog()
                }
            }
        }

        binding.sliderVirtualizer.addOnChangeListener { _, value, fromUser ->
            if (fromUser) {
                if (proVersionManager.isProVersion() && isEnabled) {
                    // The virtualizer uses a scale of 1000, for example 0.5 gives 500;
                    // restoreState divides by 1000 to reverse it.
                    val strength = (value * 1000).toInt().toShort()
                    try {
                        // Any exception from the effect is only printed; in that case the new
                        // strength is not saved.
                        virtualizer?.setStrength(strength)
                        virtualizer?.setEnabled(true)
                        
                        // Сохраняем значение
                        getSharedPreferences(PREFS_NAME, MODE_PRIVATE)
                            .edit()
                            .putInt(KEY_VIRTUALIZER_STRENGTH, strength.toInt())
                            .apply()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else if (!proVersionManager.isProVersion()) {
                    showProVersionDialog()
                }
            }
        }
    }
    
    /**
     * Pro only: sets the saved strengths, which default to 0, on both effects, enables the effects
     * to match isEnabled, and moves the sliders back to their saved positions.
     */
    private fun restoreState() {
        // Восстанавливаем состояние только для Pro-версии
        if (proVersionManager.isProVersion()) {
            val prefs = getSharedPreferences(PREFS_NAME, MODE_PRIVATE)
            val bassStrength = prefs.getInt(KEY_BASS_STRENGTH, 0)
            val virtualizerStrength = prefs.getInt(KEY_VIRTUALIZER_STRENGTH, 0)
            
            // Применяем сохраненные значения
            bassBoost?.setStrength(bassStrength.toShort())
            virtualizer?.setStrength(virtualizerStrength.toShort())
            // The effects follow the restored switch state, as the switch listener sets them
            bassBoost?.setEnabled(isEnabled)
            virtualizer?.setEnabled(isEnabled)
            
            // Обновляем слайдеры сохраненными значениями
            binding.sliderBass.value = bassStrength / 50f
            binding.sliderVirtualizer.value = virtualizerStrength / 1000f
        }
    }
    
    /**
     * A new dialog is built each time this is called, and it gets the same ProVersionManager
     * instance.
     */
    private fun showProVersionDialog() {
        val dialog = ProVersionDialog(this, proVersionManager)
        dialog.show()
    }

    /**
     * Hides the status and navigation bars; a swipe shows them again for a short time. From API 30
     * on this uses WindowInsetsController, and older versions use the deprecated system UI flags.
     */
    private fun hideSystemBars() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            window.setDecorFitsSystemWindows(false)
            val controller = window.insetsController
            if (controller != null) {
                controller.hide(WindowInsets.Type.systemBars())
                controller.systemBarsBehavior = WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            }
        } else {
            @Suppress("DEPRECATION")
            window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
        }
    }
    
    /**
     * Shows the bars again and, from API 30 on, puts content back inside them.
     */
    private fun showSystemBars() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            window.setDecorFitsSystemWindows(true)
            window.insetsController?.show(WindowInsets.Type.systemBars())
        } else {
            @Suppress("DEPRECATION")
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
        }
    }

    /**
     * The effects hold native resources tied to the session, so both are released when the
     * activity is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        bassBoost?.release()
        virtualizer?.release()
    }
}
