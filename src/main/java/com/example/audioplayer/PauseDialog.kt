/*
 * Shows a modal form for pause settings: an on/off checkbox plus fields for pause count and
 * minimum and maximum duration, filled in from the constructor values. Clearing the checkbox hides
 * the inputs and their labels. Save turns blank or non-numeric text into 0 and checks the values
 * only while the box is checked. It then passes all four values to the listener and closes. The
 * dialog is built once in init, and callers only need show().
 */
package com.example.audioplayer

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.example.audioplayer.databinding.DialogPauseBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder

class PauseDialog(
    context: Context,
    private val listener: PauseDialogListener,
    private val currentEnabled: Boolean,
    private val currentPauseCount: Int,
    private val currentMinPauseDuration: Int,
    private val currentMaxPauseDuration: Int
) {

    /**
     * Assigned last in init. The save handler's dismiss() reads it only when tapped, and a tap can
     * only happen after show().
     */
    private val dialog: AlertDialog
    private var binding: DialogPauseBinding

    init {
        // Инициализируем view binding
        binding = DialogPauseBinding.inflate(LayoutInflater.from(context))

        // Устанавливаем текущие значения
        binding.checkboxPauseSettings.isChecked = currentEnabled
        binding.etPauseCount.setText(currentPauseCount.toString())
        binding.etMinPauseDuration.setText(currentMinPauseDuration.toString())
        binding.etMaxPauseDuration.setText(currentMaxPauseDuration.toString())

        // Устанавливаем видимость полей в зависимости от состояния чекбокса
        updateFieldsVisibility(currentEnabled)

        // Слушатель изменения состояния чекбокса
        binding.checkboxPauseSettings.setOnCheckedChangeListener { _, isChecked ->
            updateFieldsVisibility(isChecked)
        }

        // Обработчик кнопки сохранения
        binding.btnSave.setOnClickListener {
            val enabled = binding.checkboxPauseSettings.isChecked
            // toIntOrNull gives null for empty text, non-digits or values outside Int range, so
            // these all become 0. When enabled, 0 fails the checks below; for example "abc" shows
            // the pause-count error.
            val pauseCount = binding.etPauseCount.text.toString().toIntOrNull() ?: 0
            val minPauseDuration = binding.etMinPauseDuration.text.toString().toIntOrNull() ?: 0
            val maxPauseDuration = binding.etMaxPauseDuration.text.toString().toIntOrNull() ?: 0

            // Валидация введенных значений
            if (enabled) {
                // Checks run in order and return at the first failure, so each tap marks one field
                // and the dialog stays open.
                if (pauseCount <= 0) {
                    binding.etPauseCount.error = "Введите количество пауз"
                    return@setOnClickListener
                }

                if (minPauseDuration <= 0) {
                    binding.etMinPauseDuration.error = "Введите минимальную длительность"
                    return@setOnClickListener
                }

                if (maxPauseDuration <= 0) {
                    binding.etMaxPauseDuration.error = "Введите максимальную длительность"
                    return@setOnClickListener
                }

                // Equal values pass. For example, min 5 and max 3 put the error on the max field,
                // while min 4 and max 4 are accepted.
                if (maxPauseDuration < minPauseDuration) {
                    binding.etMaxPauseDuration.error = "Максимальная длительность должна быть больше минимальной"
                    return@setOnClickListener
                }
            }

            // Вызываем обратный вызов с новыми настройками
            listener.onPauseSettingsChanged(enabled, pauseCount, minPauseDuration, maxPauseDuration)
            // Runs only after the listener has returned, and only when validation passed or the
            // box is unchecked.
            dismiss()
        }

        // Создаем диалоговое окно
        dialog = MaterialAlertDialogBuilder(context, R.style.MaterialAlertDialog_Rounded)
            .setView(binding.root)
            .create()
    }

    /**
     * Hidden fields keep their text, so saving with the box cleared still sends whatever numbers
     * they hold.
     */
    private fun updateFieldsVisibility(isVisible: Boolean) {
        binding.pauseCountLayout.visibility = if (isVisible) View.VISIBLE else View.GONE
        binding.minPauseDurationLayout.visibility = if (isVisible) View.VISIBLE else View.GONE
        binding.maxPauseDurationLayout.visibility = if (isVisible) View.VISIBLE else View.GONE
        binding.pauseDurationLabel.visibility = if (isVisible) View.VISIBLE else View.GONE
        binding.pauseGuideText.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    fun show() {
        dialog.show()
    }

    fun dismiss() {
        dialog.dismiss()
    }
}
