/*
 * Shows a list of AudioFile rows, each with a title, a description or placeholder, a download
 * count and a download button that passes the tapped file to the constructor callback. The adapter
 * holds the list and a single downloading flag that every row shares. updateFiles and
 * setDownloading each replace their value and redraw all rows. Each row reads the flag when it is
 * bound, so all buttons are disabled and dimmed together while the flag is true.
 */
package com.example.audioplayer.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.example.audioplayer.R
import com.example.audioplayer.model.AudioFile

class AudioFileAdapter(
    private val onDownloadClick: (AudioFile) -> Unit
) : RecyclerView.Adapter<AudioFileAdapter.ViewHolder>() {

    /**
     * The whole list is swapped by updateFiles and never changed in place, so bound positions
     * always index the list that was last announced.
     */
    private var files = listOf<AudioFile>()
    /**
     * Every row uses this one flag. ViewHolder is an inner class so it can read the flag both at
     * bind time and at click time.
     */
    private var isDownloading = false

    fun updateFiles(newFiles: List<AudioFile>) {
        files = newFiles
        notifyDataSetChanged()
    }

    fun setDownloading(downloading: Boolean) {
        isDownloading = downloading
        // A full rebind is needed because the enabled state and alpha of every visible button
        // depend on this flag.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_audio_file, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(files[position])
    }

    override fun getItemCount() = files.size

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val fileNameText: TextView = itemView.findViewById(R.id.fileNameText)
        private val descriptionText: TextView = itemView.findViewById(R.id.descriptionText)
        private val downloadsText: TextView = itemView.findViewById(R.id.downloadsText)
        private val downloadButton: Button = itemView.findViewById(R.id.downloadButton)

        fun bind(audioFile: AudioFile) {
            fileNameText.text = audioFile.title
            // A null description and an empty one both show the placeholder text.
            descriptionText.text = if (audioFile.description.isNullOrEmpty()) {
                "Нет описания"
            } else {
                audioFile.description
            }
            downloadsText.text = "Скачиваний: ${audioFile.downloads}"
            
            // Устанавливаем состояние кнопки
            downloadButton.isEnabled = !isDownloading
            downloadButton.alpha = if (isDownloading) 0.5f else 1.0f
            
            // The listener reads the adapter's current flag when the click happens, so a click
            // between setDownloading(true) and the redraw is dropped.
            downloadButton.setOnClickListener {
                if (!isDownloading) {
                    onDownloadClick(audioFile)
                }
            }
        }
    }
}
