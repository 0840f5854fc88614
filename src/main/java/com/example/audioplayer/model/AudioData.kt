/*
 * Pairs a list of audio files with its pagination details.
 */
package com.example.audioplayer.model

data class AudioData(
    val audio_files: List<AudioFile>,
    val pagination: Pagination
)
