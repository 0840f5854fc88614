/*
 * Describes one audio item; every field, downloads and created_at included, is a String.
 */
package com.example.audioplayer.model

data class AudioFile(
    val id: String,
    val title: String,
    val description: String,
    val file_url: String,
    val download_url: String,
    val downloads: String,
    val created_at: String,
    val user_name: String
)
