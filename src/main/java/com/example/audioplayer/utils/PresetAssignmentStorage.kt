/*
 * Keeps a link from each URI, stored as its string form, to one preset ID in a private
 * SharedPreferences file, so saving a URI again replaces its previous preset. Single-URI calls
 * read or write one key, while the by-preset calls scan every entry through getAll.
 */
package com.example.audioplayer.utils

import android.content.Context
import android.content.SharedPreferences
import android.net.Uri

/**
 * 프리셋과 URI의 연결 정보를 저장하는 클래스
 */
class PresetAssignmentStorage(context: Context) {
    private val prefs: SharedPreferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    /**
     * URI와 프리셋 ID 연결 저장
     */
    fun saveAssignment(uri: Uri, presetId: String) {
        prefs.edit()
            .putString(uri.toString(), presetId)
            .apply()
    }

    /**
     * URI 연결 삭제
     */
    fun removeAssignment(uri: Uri) {
        prefs.edit()
            .remove(uri.toString())
            .apply()
    }

    /**
     * URI에 연결된 프리셋 ID 가져오기
     */
    fun getPresetId(uri: Uri): String? {
        return prefs.getString(uri.toString(), null)
    }

    fun getAll(): Map<String, String> {
        // Entries whose value is not a String are dropped, so the map holds only URI-to-preset-ID
        // pairs.
        return prefs.all.mapNotNull { entry ->
            (entry.value as? String)?.let { entry.key to it }
        }.toMap()
    }
    fun clearAll() {
        prefs.edit().clear().apply()
    }

    fun removeAssignmentsByPresetId(presetId: String) {
        // A single editor collects every removal so they are written together, e.g. {a→p1, b→p2,
        // c→p1} with p1 removes a and c in one apply.
        val editor = prefs.edit()
        getAll().forEach { (uriStr, pid) ->
            if (pid == presetId) editor.remove(uriStr)
        }
        editor.apply()
    }

    fun getUrisByPresetId(presetId: String): List<String> {
        return getAll().filterValues { it == presetId }.keys.toList()
    }

    companion object {
        private const val PREFS_NAME = "preset_assignment_prefs"
    }
}
