/*
 * Wraps an AudioData payload with a success flag; data is non-nullable.
 */
package com.example.audioplayer.model

data class AudioResponse(
    val success: Boolean,
    val data: AudioData
)
