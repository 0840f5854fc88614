/*
 * Shows the PRO status dialog with exactly one action button, chosen by
 * proVersionManager.isProVersion(), which is read once at construction. The activate button opens
 * the activation flow from DialogUtils using a fresh ActivationManager and the activity's
 * coroutine scope. That flow's callback closes this dialog. The reset button asks for
 * confirmation, deactivates, swaps the buttons in place and shows a notice. Lifecycle is delegated
 * to the host activity.
 */
package com.example.audioplayer

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.example.audioplayer.databinding.DialogProVersionBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder

class ProVersionDialog(
    private val activity: AppCompatActivity,
    private val proVersionManager: ProVersionManager
) : LifecycleOwner {

    private val dialog: AlertDialog
    private var binding: DialogProVersionBinding

    /**
     * The activity's lifecycle is reported as this object's own, so anything bound to it ends with
     * the activity.
     */
    override val lifecycle: Lifecycle
        get() = activity.lifecycle

    init {
        // Инициализируем view binding
        binding = DialogProVersionBinding.inflate(LayoutInflater.from(activity))
        
        // Настраиваем текст заголовка и описания
        binding.titleText.text = "PRO версия"
        // These strings overwrite any text set in the layout.
        binding.descriptionText.text = "Получите доступ к полной версии приложения с расширенными функциями"

        // Получаем актуальное состояние Pro-версии
        val isProVersion = proVersionManager.isProVersion()
        // Status is read only here; a change made elsewhere while the dialog is open does not
        // refresh the buttons.
        Log.d("ProVersionDialog", "isProVersion: $isProVersion")
        
        // Устанавливаем видимость кнопок в зависимости от статуса Pro-версии
        binding.btnActivate.visibility = if (isProVersion) View.GONE else View.VISIBLE
        binding.btnReset.visibility = if (isProVersion) View.VISIBLE else View.GONE

        // Проверяем реальное состояние видимости
        Log.d("ProVersionDialog", "btnActivate visibility: ${binding.btnActivate.visibility}")
        // Logs the integer View constants, where 0 is VISIBLE and 8 is GONE.
        Log.d("ProVersionDialog", "btnReset visibility: ${binding.btnReset.visibility}")

        // Обработчик кнопки активации
        binding.btnActivate.setOnClickListener {
            // A new ActivationManager is created on every tap.
            val activationManager = ActivationManager(activity)
            DialogUtils.showActivationDialog(
                activity,
                proVersionManager,
                activationManager,
                activity.lifecycleScope  // Используем lifecycleScope активити
            ) {
                // Runs whenever DialogUtils invokes the callback; this dialog itself stays open
                // until then.
                dismiss()
            }
        }

        // Добавляем обработчик для кнопки сброса
        binding.btnReset.setOnClickListener {
            // Nothing is deactivated until the user confirms.
            showResetConfirmationDialog()
        }

        // Создаем диалоговое окно
        dialog = MaterialAlertDialogBuilder(activity, R.style.MaterialAlertDialog_Rounded)
            .setView(binding.root)
            .create()
    }

    /**
     * "Нет" passes a null listener, so it only closes the confirmation and leaves the state
     * unchanged.
     */
    private fun showResetConfirmationDialog() {
        MaterialAlertDialogBuilder(activity)
            .setTitle("Сброс ключа")
            .setMessage("Вы действительно хотите сбросить ключ активации? После сброса приложение будет работать в режиме DEMO версии.")
            .setPositiveButton("Да") { _, _ ->
                proVersionManager.deactivateProVersion()
                
                // The buttons are swapped by hand because isProVersion() is not read again after
                // init.
                binding.btnActivate.visibility = View.VISIBLE
                binding.btnReset.visibility = View.GONE
                
                // This notice opens on top of the PRO dialog, which stays open with its updated
                // buttons.
                MaterialAlertDialogBuilder(activity)
                    .setTitle("Ключ сброшен")
                    .setMessage("Ключ активации успешно сброшен. Приложение переключено в режим DEMO версии.")
                    .setPositiveButton("OK", null)  // null для простого закрытия
                    .show()
            }
            .setNegativeButton("Нет", null)
            .show()
    }

    /**
     * Shows the dialog that was built in init. The same instance can be shown again after
     * dismiss().
     */
    fun show() {
        dialog.show()
    }

    fun dismiss() {
        dialog.dismiss()
    }
}
