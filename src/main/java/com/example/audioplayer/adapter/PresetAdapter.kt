/*
 * Lists saved AudioPreset entries, each showing its name and a one-line summary of volume, pause,
 * equalizer and boost. Each entry has a delete button that hands the preset to the constructor
 * callback. submitList replaces the adapter's own list and redraws every row. The adapter never
 * removes items itself, so the callback's owner must call submitList again for a deleted row to
 * disappear.
 */
package com.example.audioplayer.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.example.audioplayer.databinding.ItemPresetBinding
import com.example.audioplayer.model.AudioPreset
import kotlin.math.roundToInt

class PresetAdapter(
    private val onDeleteClicked: (AudioPreset) -> Unit
) : RecyclerView.Adapter<PresetAdapter.PresetViewHolder>() {

    private val items = mutableListOf<AudioPreset>()

    /**
     * The elements are copied into the adapter's own list, so later changes to the caller's list
     * have no effect until submitList is called again.
     */
    fun submitList(data: List<AudioPreset>) {
        items.clear()
        items.addAll(data)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PresetViewHolder {
        val binding = ItemPresetBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return PresetViewHolder(binding)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: PresetViewHolder, position: Int) {
        holder.bind(items[position])
    }

    inner class PresetViewHolder(
        private val binding: ItemPresetBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(preset: AudioPreset) {
            binding.tvPresetName.text = preset.name
            binding.tvPresetDetails.text = buildDetails(preset)
            // The listener captures the preset bound at this moment, so it reports whichever
            // preset the recycled row currently shows.
            binding.btnDeletePreset.setOnClickListener { onDeleteClicked(preset) }
        }

        private fun buildDetails(preset: AudioPreset): String {
            // volumeLevel is treated as a fraction. For example, 0.756 becomes 75.6, which rounds
            // to 76. Values above 1 clamp to 100, and negative values clamp to 0.
            val volumePercent = (preset.volumeLevel * 100).roundToInt().coerceIn(0, 100)
            // Seconds over 59 carry into minutes. For example, 1 minute and 75 seconds gives 135
            // seconds, which formats as "02:15".
            val totalSeconds = preset.pauseMinutes * 60 + preset.pauseSeconds
            val minutes = totalSeconds / 60
            val seconds = totalSeconds % 60
            val pauseLabel = String.format("%02d:%02d", minutes, seconds)
            val equalizerLabel = if (preset.equalizerEnabled) "EQ: ON" else "EQ: OFF"
            val boostLabel = if (preset.audioBoostEnabled) "Boost: ON" else "Boost: OFF"
            return "Громк.: $volumePercent% · Пауза: $pauseLabel · $equalizerLabel · $boostLabel"
        }
    }
}
