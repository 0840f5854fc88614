package com.example.audioplayer

import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import java.io.OutputStream

class DownloadActivity : AppCompatActivity() {
    lateinit var downloadStatusTextView: TextView
    lateinit var downloadProgressBar: ProgressBar
    lateinit var downloadPercentage: TextView

    fun sanitizeFileName(name: String): String = name

    fun openOutputStreamForDownload(fileName: String): Pair<OutputStream, String> = TODO()
}
