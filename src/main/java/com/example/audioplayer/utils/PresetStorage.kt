/*
 * Stores all presets as one JSON array under a single preference key, so each change reads the
 * whole list, edits it and writes it back. Plain reads fall back to an empty list on bad data.
 * Adding and deleting read strictly, so a parse failure throws before save can replace the stored
 * text.
 */
package com.example.audioplayer.utils

import android.content.Context
import android.content.SharedPreferences
import com.example.audioplayer.model.AudioPreset
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import java.util.UUID

class PresetStorage(context: Context) {
    private val prefs: SharedPreferences =
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
    private val gson: Gson = GsonBuilder().setLenient().create()

    /**
     * Stored data that can't be read gives an empty list, or with [strict] throws, so that adding
     * or deleting never overwrites presets it couldn't read.
     */
    fun getPresets(strict: Boolean = false): List<AudioPreset> {
        // A missing key reads as an empty JSON array.
        val json = prefs.getString(KEY_PRESETS, "[]") ?: "[]"
        return try {
            // A null result from Gson, such as for blank stored text, also becomes an empty list.
            gson.fromJson(json, object : TypeToken<List<AudioPreset>>() {}.type) ?: emptyList()
        } catch (e: Exception) {
            if (strict) throw e
            emptyList()
        }
    }

    fun addPreset(preset: AudioPreset) {
        // A blank ID is replaced with a random UUID, so the stored preset always has a non-blank
        // ID.
        val finalPreset = if (preset.id.isBlank()) {
            preset.copy(id = UUID.randomUUID().toString())
        } else {
            preset
        }

        val list = getPresets(strict = true).toMutableList()
        // Removing the same ID first makes this an upsert that moves the preset to the front, e.g.
        // [A, B, C] plus an edited B gives [B', A, C].
        list.removeAll { it.id == finalPreset.id }
        list.add(0, finalPreset)
        save(list)
    }

    fun deletePreset(id: String) {
        val list = getPresets(strict = true).toMutableList()
        list.removeAll { it.id == id }
        save(list)
    }

    fun getPresetById(id: String): AudioPreset? {
        return getPresets().firstOrNull { it.id == id }
    }

    fun getPresetsMap(): Map<String, AudioPreset> {
        // If two presets share an ID, the later one in the list wins.
        return getPresets().associateBy { it.id }
    }

    private fun save(list: List<AudioPreset>) {
        prefs.edit().putString(KEY_PRESETS, gson.toJson(list)).apply()
    }

    companion object {
        private const val PREFS_NAME = "preset_storage"
        private const val KEY_PRESETS = "presets"
    }
}
