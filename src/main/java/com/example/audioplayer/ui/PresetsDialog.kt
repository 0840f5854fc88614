/*
 * Shows a dialog that lists the stored presets, with a delete action on each one and an add button
 * that saves the player's current state under a name. Every change goes through PresetStorage and
 * then refresh, which reloads the whole list into the adapter and shows or hides the empty-state
 * text. Deleting also removes the preset's URI assignments and passes the id and the affected URIs
 * to onPresetDeleted. Adding needs presetStateProvider and gets its name from a second dialog,
 * which stays open until the name is not blank.
 */
package com.example.audioplayer.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import com.example.audioplayer.PresetStateProvider
import com.example.audioplayer.adapter.PresetAdapter
import com.example.audioplayer.databinding.DialogCreatePresetBinding
import com.example.audioplayer.databinding.DialogPresetsBinding
import com.example.audioplayer.utils.PresetAssignmentStorage
import com.example.audioplayer.utils.PresetStorage
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import java.util.UUID

/**
 * When presetAssignmentStorage and onPresetDeleted are null, deleting touches only PresetStorage
 * and nothing is reported. When presetStateProvider is null, adding is refused.
 */
class PresetsDialog(
    private val context: Context,
    private val presetStateProvider: PresetStateProvider?,
    private val presetAssignmentStorage: PresetAssignmentStorage? = null,
    private val onPresetDeleted: ((String, List<String>) -> Unit)? = null
) {

    private val storage = PresetStorage(context)
    /**
     * The adapter is assigned in show before the first refresh, and refresh depends on it.
     */
    private lateinit var adapter: PresetAdapter

    fun show() {
        val binding = DialogPresetsBinding.inflate(LayoutInflater.from(context))
        binding.recyclerPresets.layoutManager = LinearLayoutManager(context)
        // The URIs are read before removeAssignmentsByPresetId runs, so the callback gets the
        // assignments as they were before the delete.
        adapter = PresetAdapter { preset ->
            storage.deletePreset(preset.id)
            
            // Собираем список URI с этим пресетом перед удалением привязок
            val urisWithPreset = presetAssignmentStorage?.getUrisByPresetId(preset.id) ?: emptyList()
            
            // Удаляем все привязки для этого пресета
            presetAssignmentStorage?.removeAssignmentsByPresetId(preset.id)
            
            // Уведомляем вызывающий код об удалении пресета
            onPresetDeleted?.invoke(preset.id, urisWithPreset)
            
            // The list is reloaded from storage rather than removing the item from the adapter.
            refresh(binding)
            Toast.makeText(context, "Пресет \"${preset.name}\" удалён", Toast.LENGTH_SHORT).show()
        }
        binding.recyclerPresets.adapter = adapter
        // The list is filled before the dialog is shown.
        refresh(binding)

        val dialog = MaterialAlertDialogBuilder(context)
            .setTitle("Пресеты")
            .setView(binding.root)
            .create()

        binding.btnAddPreset.setOnClickListener {
            // Without a provider there is no current state to save, so only a toast appears and no
            // name dialog opens.
            if (presetStateProvider == null) {
                Toast.makeText(context, "Пресеты доступны только в плеере", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            showCreatePresetDialog { name ->
                val preset = presetStateProvider.buildPresetFromCurrentState(name)
                if (preset != null) {
                    // An id that is empty or only whitespace is replaced with a random UUID
                    // string; any other id is kept.
                    val assignedId = if (preset.id.isBlank()) UUID.randomUUID().toString() else preset.id
                    val finalized = preset.copy(id = assignedId)
                    // Stored presets that can't be read stay as they are, and this one is not saved
                    val added = runCatching { storage.addPreset(finalized) }.isSuccess
                    // The list is refreshed whether or not the save worked, and the toast then
                    // reports which one happened.
                    refresh(binding)
                    Toast.makeText(context, if (added) "Пресет \"$name\" сохранён" else "Не удалось сохранить пресет", Toast.LENGTH_SHORT).show()
                } else {
                    // If the provider returns null, nothing is stored and the same failure toast
                    // is shown.
                    Toast.makeText(context, "Не удалось сохранить пресет", Toast.LENGTH_SHORT).show()
                }
            }
        }

        binding.btnCloseDialog.setOnClickListener { dialog.dismiss() }
        dialog.show()
    }

    private fun refresh(binding: DialogPresetsBinding) {
        // Each call reads the full preset list from storage again.
        val presets = storage.getPresets()
        adapter.submitList(presets)
        binding.tvEmptyState.visibility = if (presets.isEmpty()) View.VISIBLE else View.GONE
    }

    /**
     * onPresetReady is called only with a trimmed name that is not empty.
     */
    private fun showCreatePresetDialog(onPresetReady: (String) -> Unit) {
        val dialogBinding = DialogCreatePresetBinding.inflate(LayoutInflater.from(context))
        val dialog = MaterialAlertDialogBuilder(context)
            .setTitle("Сохранить пресет")
            .setView(dialogBinding.root)
            .setPositiveButton("Сохранить", null)
            .setNegativeButton("Отмена", null)
            .show()
        // Set on the shown button, so an empty name keeps the dialog open with its error
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener {
            // A null text becomes empty, and trimming means "  " counts as empty while " Rock " is
            // saved as "Rock".
            val name = dialogBinding.etPresetName.text?.toString()?.trim().orEmpty()
            if (name.isEmpty()) {
                dialogBinding.etPresetName.error = "Введите название"
                return@setOnClickListener
            }
            // The callback runs before the keyboard is hidden and before dismiss, so the list
            // refresh and toast happen while this dialog is still open.
            onPresetReady(name)
            // The keyboard is hidden before dismiss, while the field still has a window token.
            hideKeyboard(dialogBinding.etPresetName)
            dialog.dismiss()
        }
    }

    /**
     * If the service is not an InputMethodManager, the cast gives null and the call is skipped.
     */
    private fun hideKeyboard(view: View) {
        (context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
            ?.hideSoftInputFromWindow(view.windowToken, 0)
    }
}
