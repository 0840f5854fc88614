/*
 * Callback that receives the pause values PauseDialog parsed on save.
 */
package com.example.audioplayer

interface PauseDialogListener {
    fun onPauseSettingsChanged(enabled: Boolean, pauseCount: Int, minPauseDuration: Int, maxPauseDuration: Int)
}
