package com.example.audioplayer

import com.example.audioplayer.model.AudioPreset

/**
 * Provides the current audio state so it can be saved as a named preset.
 */
interface PresetStateProvider {
    /**
     * Создает объект AudioPreset на основе текущих настроек аудио
     * @param presetName Имя создаваемого пресета
     * @return Объект AudioPreset с текущими настройками
     */
    fun buildPresetFromCurrentState(presetName: String): AudioPreset
}
