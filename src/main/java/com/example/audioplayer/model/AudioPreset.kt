/*
 * Bundles named volume, pause, equalizer and boost values; generated equality compares every
 * field, equalizerLevels element by element.
 */
package com.example.audioplayer.model

data class AudioPreset(
    val id: String,
    val name: String,
    val volumeLevel: Float,
    val pauseSeconds: Int,
    val pauseMinutes: Int,
    val equalizerEnabled: Boolean,
    val equalizerLevels: List<Int>,
    val audioBoostEnabled: Boolean,
    val bassStrength: Int,
    val virtualizerStrength: Int,
    val createdAt: Long
)
