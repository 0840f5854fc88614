package com.example.audioplayer

import android.animation.ValueAnimator
import android.content.Intent
import android.content.SharedPreferences
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.provider.OpenableColumns
import android.util.Log
import android.view.View
import android.widget.SeekBar
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.audioplayer.databinding.ActivityMainBinding
import com.example.audioplayer.databinding.DialogMenuBinding
import com.example.audioplayer.databinding.DialogTimerBinding
import com.example.audioplayer.model.AudioPreset
import com.example.audioplayer.ui.PresetsDialog
import com.example.audioplayer.utils.PresetAssignmentStorage
import com.example.audioplayer.utils.PresetStorage
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.gson.Gson
import java.util.Calendar
import java.util.Random
import kotlinx.coroutines.launch

class MainActivity : AppCompatActivity(), PauseDialogListener, PresetStateProvider {
    lateinit var binding: ActivityMainBinding
    lateinit var proVersionManager: ProVersionManager
    var mediaPlayer: MediaPlayer? = null
    var isPaused = false
    var isInPauseMode = false
    var currentPauseIndex = 0
    var minPauseDuration = 5
    var maxPauseDuration = 10
    var internalPauseTimer: CountDownTimer? = null
    var remainingPauseTime = 0L

    private lateinit var prefs: SharedPreferences
    private lateinit var audioAdapter: AudioAdapter
    private lateinit var presetAssignmentStorage: PresetAssignmentStorage
    private val gson = Gson()
    private val audioFiles = mutableListOf<Uri>()
    private val customPauses = mutableMapOf<Uri, Int>()
    var currentFileIndex = 0
    private var isShuffle = false
    private var pauseTimer: CountDownTimer? = null
    private var pauseEnabled = false
    private var pauseCount = 3
    private var scrollAnimator: ValueAnimator? = null
    private val handler = Handler(Looper.getMainLooper())
    private val progressRunnable = Runnable { updateProgress() }

    // Системный выбор файлов: несколько аудиофайлов с постоянным правом чтения
    private val pickAudioLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val data = result.data ?: return@registerForActivityResult
        val clip = data.clipData
        val uris = if (clip != null) (0 until clip.itemCount).map { clip.getItemAt(it).uri } else listOfNotNull(data.data)
        addAudioFiles(uris)
    }

    companion object {
        @JvmField
        var instance: MainActivity? = null

        fun getInstance(): MainActivity? = instance
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        proVersionManager = ProVersionManager(this)
        instance = this
        prefs = getSharedPreferences("AudioPlayerPrefs", MODE_PRIVATE)

        prefs.getString("audio_files", null)?.let { json ->
            gson.fromJson(json, Array<String>::class.java).mapTo(audioFiles) { Uri.parse(it) }
        }
        loadCustomPauses()
        audioAdapter = AudioAdapter(audioFiles.toList(), customPauses, proVersionManager)
        binding.rvAudioList.layoutManager = LinearLayoutManager(this)
        binding.rvAudioList.adapter = audioAdapter
        // Громкости загружаются до слушателя сохранения, чтобы не перезаписывать их
        loadCustomVolumes()
        audioAdapter.setOnItemDeleteListener { deleteAudio(it) }
        audioAdapter.setOnPauseSaveListener { _, _ -> saveCustomPauses() }
        audioAdapter.setOnVolumeSaveListener { uri, volume -> saveCustomVolume(uri, volume) }
        audioAdapter.setOnVolumeImmediateChangeListener { _, _ -> applyVolume() }
        ItemTouchHelper(object : ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT) {
            override fun onMove(rv: RecyclerView, vh: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder) = false

            // Как и кнопка удаления, свайп не работает во время воспроизведения
            override fun getSwipeDirs(rv: RecyclerView, vh: RecyclerView.ViewHolder) =
                if (mediaPlayer == null && audioAdapter.canSwipe(vh.adapterPosition)) super.getSwipeDirs(rv, vh) else 0

            override fun onSwiped(vh: RecyclerView.ViewHolder, direction: Int) {
                audioAdapter.notifyItemDelete(vh.adapterPosition)
            }
        }).attachToRecyclerView(binding.rvAudioList)
        updateList()

        binding.btnAddAudio.setOnClickListener {
            if (!proVersionManager.isProVersion() && audioFiles.size >= ProVersionManager.DEMO_MAX_AUDIO_FILES) {
                showDemoLimit()
            } else {
                pickAudioLauncher.launch(Intent(Intent.ACTION_OPEN_DOCUMENT).apply {
                    addCategory(Intent.CATEGORY_OPENABLE)
                    type = "audio/*"
                    putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
                    addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION)
                })
            }
        }
        binding.btnClearList.setOnClickListener {
            MaterialAlertDialogBuilder(this)
                .setTitle("Очистка списка")
                .setMessage("Удалить все аудиофайлы из списка?")
                .setPositiveButton("Да") { _, _ ->
                    stopPlayback()
                    audioFiles.clear()
                    currentFileIndex = 0
                    saveAudioFiles()
                    updateList()
                }
                .setNegativeButton("Нет", null)
                .show()
        }

        binding.btnStart.setOnClickListener { togglePlayback() }
        binding.btnStop.setOnClickListener { stopPlayback() }
        // Во время паузы между треками следующий трек уже выбран
        binding.btnNext.setOnClickListener {
            if (audioFiles.isNotEmpty()) playFile(if (isInPauseMode) currentFileIndex else nextIndex())
        }
        binding.btnPrevious.setOnClickListener {
            if (audioFiles.isNotEmpty()) playFile((currentFileIndex - 1 + audioFiles.size) % audioFiles.size)
        }
        binding.btnShuffle.alpha = 0.5f
        binding.btnShuffle.setOnClickListener {
            isShuffle = !isShuffle
            binding.btnShuffle.alpha = if (isShuffle) 1f else 0.5f
        }
        binding.btnPause.setOnClickListener { showPauseDialog() }

        binding.seekBarTrackProgress.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                if (fromUser && mediaPlayer != null && !isInPauseMode) {
                    mediaPlayer?.seekTo(progress)
                    updateInternalPauseTimerAfterSeek()
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })

        binding.volumeSlider.value = prefs.getFloat("volume", 100f)
        binding.volumeSlider.addOnChangeListener { _, value, _ ->
            prefs.edit().putFloat("volume", value).apply()
            applyVolume()
        }

        updatePauseLimits()
        binding.seekBarPauseMinutes.progress = prefs.getInt("pause_minutes", 0)
        binding.seekBarPauseSeconds.progress = prefs.getInt("pause_seconds", 0)
        updatePauseLabels()
        val pauseListener = object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                updatePauseLabels()
                if (fromUser) {
                    prefs.edit()
                        .putInt("pause_minutes", binding.seekBarPauseMinutes.progress)
                        .putInt("pause_seconds", binding.seekBarPauseSeconds.progress)
                        .apply()
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        }
        binding.seekBarPauseMinutes.setOnSeekBarChangeListener(pauseListener)
        binding.seekBarPauseSeconds.setOnSeekBarChangeListener(pauseListener)

        pauseEnabled = prefs.getBoolean("pause_enabled", false)
        pauseCount = prefs.getInt("pause_count", pauseCount)
        minPauseDuration = prefs.getInt("min_pause_duration", minPauseDuration)
        maxPauseDuration = prefs.getInt("max_pause_duration", maxPauseDuration)

        presetAssignmentStorage = PresetAssignmentStorage(this)
        val presets = PresetStorage(this).getPresetsMap()
        audioAdapter.updatePresetAssignments(presetAssignmentStorage.getAll().mapNotNull { (uri, presetId) ->
            presets[presetId]?.let { Uri.parse(uri) to it.name }
        }.toMap())
        audioAdapter.setOnPresetAttachListener { showPresetChooser(it) }
        audioAdapter.setOnPresetDetachListener { uri ->
            presetAssignmentStorage.removeAssignment(uri)
            audioAdapter.setPresetInfo(uri, null)
        }

        binding.btnMenu.setOnClickListener { showMenuDialog() }
        binding.btnEqualizer.setOnClickListener { openWithAudioSession(EqualizerActivity::class.java) }
        binding.btnAbout.setOnClickListener { startActivity(Intent(this, AboutActivity::class.java)) }

        if (intent.getBooleanExtra("show_activation", false)) {
            DialogUtils.showActivationDialog(this, proVersionManager, ActivationManager(this), lifecycleScope) {
                updatePauseLimits()
            }
        }
        lifecycleScope.launch {
            try {
                proVersionManager.checkKeyOnline()
            } catch (e: ProVersionManager.KeyBlockedException) {
                updatePauseLimits()
                MaterialAlertDialogBuilder(this@MainActivity)
                    .setTitle("Ключ заблокирован")
                    .setMessage("Ключ активации заблокирован. Приложение переключено в режим DEMO версии.")
                    .setPositiveButton("OK", null)
                    .show()
            } catch (e: Exception) {
                Log.e("MainActivity", "Key check error", e)
            }
        }

        // Запуск из KidsTimeReceiver: воспроизведение загруженного списка
        if (intent.getBooleanExtra("START_PLAYBACK_AFTER_LAUNCH", false)) startPlaybackByTimer()
    }

    private fun showMenuDialog() {
        val menu = DialogMenuBinding.inflate(layoutInflater)
        val dialog = MaterialAlertDialogBuilder(this, R.style.MaterialAlertDialog_Rounded)
            .setView(menu.root)
            .create()
        // Каждый пункт сначала закрывает меню
        fun item(row: View, action: () -> Unit) = row.setOnClickListener {
            dialog.dismiss()
            action()
        }
        item(menu.menuItemPauseSettings) { showPauseDialog() }
        item(menu.menuItemPresets) {
            PresetsDialog(this, this, presetAssignmentStorage) { _, uris ->
                uris.forEach { audioAdapter.setPresetInfo(Uri.parse(it), null) }
            }.show()
        }
        item(menu.menuItemTimer) { showTimerDialog() }
        item(menu.menuItemEqualizer) { openWithAudioSession(EqualizerActivity::class.java) }
        item(menu.menuItemEqualizerFromMenu) { openWithAudioSession(EqualizerActivity::class.java) }
        item(menu.menuItemAudioBoost) { openWithAudioSession(AudioBoostActivity::class.java) }
        item(menu.menuItemAudioBoostFromMenu) { openWithAudioSession(AudioBoostActivity::class.java) }
        item(menu.menuItemSoundLab) { startActivity(Intent(this, SoundLabActivity::class.java)) }
        item(menu.menuItemNoiseMap) { startActivity(Intent(this, NoiseMapActivity::class.java)) }
        item(menu.menuItemDownload) { startActivity(Intent(this, DownloadActivity::class.java)) }
        item(menu.menuItemKey) { ProVersionDialog(this, proVersionManager).show() }
        item(menu.menuItemAbout) { startActivity(Intent(this, AboutActivity::class.java)) }
        item(menu.menuItemExit) {
            stopPlayback()
            finishAffinity()
        }
        dialog.show()
    }

    private fun showPauseDialog() {
        PauseDialog(this, this, pauseEnabled, pauseCount, minPauseDuration, maxPauseDuration).show()
    }

    private fun openWithAudioSession(screen: Class<*>) {
        startActivity(Intent(this, screen).putExtra("audioSessionId", mediaPlayer?.audioSessionId ?: 0))
    }

    /**
     * Выбор сохранённого пресета для файла списка (кнопка строки, только PRO)
     */
    private fun showPresetChooser(uri: Uri) {
        val presets = PresetStorage(this).getPresets()
        if (presets.isEmpty()) {
            Toast.makeText(this, "Сначала сохраните пресет в меню «Пресеты»", Toast.LENGTH_SHORT).show()
            return
        }
        MaterialAlertDialogBuilder(this)
            .setTitle("Выберите пресет")
            .setItems(presets.map { it.name }.toTypedArray()) { _, which ->
                presetAssignmentStorage.saveAssignment(uri, presets[which].id)
                audioAdapter.setPresetInfo(uri, presets[which].name)
            }
            .setNegativeButton("Отмена", null)
            .show()
    }

    private fun filePreset(uri: Uri): AudioPreset? =
        presetAssignmentStorage.getPresetId(uri)?.let { PresetStorage(this).getPresetById(it) }

    override fun onResume() {
        super.onResume()
        updatePauseLimits()
    }

    override fun onDestroy() {
        stopPlayback()
        if (instance === this) instance = null
        super.onDestroy()
    }

    /**
     * Демо: пауза между треками только в секундах, до DEMO_MAX_PAUSE_SECONDS; PRO: ещё минуты
     */
    fun updatePauseLimits() {
        val isPro = proVersionManager.isProVersion()
        binding.seekBarPauseMinutes.max = if (isPro) ProVersionManager.PRO_MAX_PAUSE_MINUTES else 0
        binding.seekBarPauseMinutes.isEnabled = isPro
        binding.seekBarPauseSeconds.max =
            if (isPro) ProVersionManager.PRO_MAX_PAUSE_SECONDS else ProVersionManager.DEMO_MAX_PAUSE_SECONDS
        binding.tvPauseInfo.text = if (isPro) "Пауза между треками"
        else "Пауза между треками (DEMO: до ${ProVersionManager.DEMO_MAX_PAUSE_SECONDS} сек)"
    }

    private fun updatePauseLabels() {
        binding.tvPauseDurationMinutes.text = "Минуты: ${binding.seekBarPauseMinutes.progress}"
        binding.tvPauseDurationSeconds.text = "Секунды: ${binding.seekBarPauseSeconds.progress}"
    }

    private fun addAudioFiles(uris: List<Uri>) {
        for (uri in uris) {
            if (uri in audioFiles) continue
            if (!proVersionManager.isProVersion() && audioFiles.size >= ProVersionManager.DEMO_MAX_AUDIO_FILES) {
                showDemoLimit()
                break
            }
            contentResolver.takePersistableUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
            audioFiles.add(uri)
        }
        saveAudioFiles()
        updateList()
    }

    private fun showDemoLimit() {
        Toast.makeText(this, "В DEMO версии можно добавить не более ${ProVersionManager.DEMO_MAX_AUDIO_FILES} файлов", Toast.LENGTH_LONG).show()
        ProVersionDialog(this, proVersionManager).show()
    }

    private fun deleteAudio(position: Int) {
        audioFiles.removeAt(position)
        if (position < currentFileIndex) currentFileIndex--
        currentFileIndex = currentFileIndex.coerceAtMost(audioFiles.size - 1).coerceAtLeast(0)
        saveAudioFiles()
        updateList()
    }

    private fun saveAudioFiles() {
        prefs.edit().putString("audio_files", gson.toJson(audioFiles.map { it.toString() })).apply()
    }

    private fun updateList() {
        audioAdapter.updateList(audioFiles.toList())
        binding.tvEmptyList.visibility = if (audioFiles.isEmpty()) View.VISIBLE else View.GONE
    }

    fun loadCustomPauses() {
        val json = prefs.getString("custom_pauses", null) ?: return
        val pausesMap: Map<String, Int> = gson.fromJson(json, PauseMapTypeToken().type)
        pausesMap.forEach { (uri, seconds) -> customPauses[Uri.parse(uri)] = seconds }
    }

    private fun saveCustomPauses() {
        prefs.edit().putString("custom_pauses", gson.toJson(customPauses.mapKeys { it.key.toString() })).apply()
    }

    fun loadCustomVolumes() {
        val json = prefs.getString("custom_volumes", null) ?: return
        val volumesMap: Map<String, Float> = gson.fromJson(json, VolumeMapTypeToken().type)
        volumesMap.forEach { (uri, volume) -> audioAdapter.setVolumeForFile(Uri.parse(uri), volume) }
    }

    fun saveCustomVolume(uri: Uri, volume: Float) {
        val json = prefs.getString("custom_volumes", null)
        val volumesMap: MutableMap<String, Float> =
            if (json == null) mutableMapOf() else gson.fromJson(json, MutableVolumeMapTypeToken().type)
        volumesMap[uri.toString()] = volume
        prefs.edit().putString("custom_volumes", gson.toJson(volumesMap)).apply()
    }

    /**
     * Собственные громкость и пауза файла: берутся здесь, когда файл играет и когда он закончился
     */
    fun fileVolume(uri: Uri): Float = filePreset(uri)?.volumeLevel ?: audioAdapter.getVolumeForFile(uri)

    fun filePauseSeconds(uri: Uri): Int = filePreset(uri)?.let { it.pauseMinutes * 60 + it.pauseSeconds }
        ?: audioAdapter.getPauseForFile(uri).takeIf { it > 0 }
        ?: (binding.seekBarPauseMinutes.progress * 60 + binding.seekBarPauseSeconds.progress)

    private fun applyVolume() {
        val uri = audioFiles.getOrNull(currentFileIndex) ?: return
        val volume = binding.volumeSlider.value / 100f * fileVolume(uri)
        mediaPlayer?.setVolume(volume, volume)
    }

    private fun nextIndex(): Int =
        if (isShuffle && audioFiles.size > 1) (currentFileIndex + 1 + Random().nextInt(audioFiles.size - 1)) % audioFiles.size
        else (currentFileIndex + 1) % audioFiles.size

    private fun togglePlayback() {
        val player = mediaPlayer
        when {
            player == null -> startPlayback()
            player.isPlaying -> {
                player.pause()
                isPaused = true
                internalPauseTimer?.cancel()
                internalPauseTimer = null
                binding.btnStart.setIcon(ContextCompat.getDrawable(this, android.R.drawable.ic_media_play))
            }
            else -> {
                // Продолжение, в том числе досрочно из случайной паузы
                internalPauseTimer?.cancel()
                internalPauseTimer = null
                player.start()
                isPaused = false
                binding.btnStart.setIcon(ContextCompat.getDrawable(this, android.R.drawable.ic_media_pause))
                startProgressUpdate()
                updateInternalPauseTimerAfterSeek()
            }
        }
    }

    fun startPlayback() {
        if (audioFiles.isEmpty()) {
            Toast.makeText(this, "Добавьте аудиофайлы", Toast.LENGTH_SHORT).show()
            return
        }
        playFile(currentFileIndex.coerceIn(0, audioFiles.size - 1))
    }

    /**
     * Воспроизводит файл списка с индексом index с позиции position (мс)
     */
    fun playFile(index: Int, position: Int = 0) {
        stopPlayback()
        currentFileIndex = index
        val uri = audioFiles[index]
        try {
            mediaPlayer = MediaPlayer().apply {
                setDataSource(this@MainActivity, uri)
                setOnCompletionListener { onTrackCompleted() }
                prepare()
                seekTo(position)
                start()
            }
        } catch (e: Exception) {
            stopPlayback()
            Toast.makeText(this, "Не удалось воспроизвести файл", Toast.LENGTH_SHORT).show()
            return
        }
        applyVolume()
        binding.btnStart.setIcon(ContextCompat.getDrawable(this, android.R.drawable.ic_media_pause))
        binding.seekBarTrackProgress.max = mediaPlayer!!.duration
        binding.tvTrackName.text = getFileName(uri)
        startScrollingAnimation()
        audioAdapter.setPlaybackState(true, index)
        startProgressUpdate()
        currentPauseIndex = 0
        updateInternalPauseTimerAfterSeek()
    }

    /**
     * Конец трека: пауза между треками (своя пауза файла, если задана), затем следующий трек
     */
    private fun onTrackCompleted() {
        internalPauseTimer?.cancel()
        internalPauseTimer = null
        val pauseSeconds = filePauseSeconds(audioFiles[currentFileIndex])
        currentFileIndex = nextIndex()
        if (pauseSeconds > 0) startPauseTimer(pauseSeconds * 1000L) else startPlayback()
    }

    fun startPauseTimer(durationMs: Long) {
        isInPauseMode = true
        binding.btnStart.isEnabled = false
        binding.btnStart.alpha = 0.5f
        pauseTimer = PauseBetweenTracksTimer(durationMs, this).start()
    }

    fun stopPlayback() {
        handler.removeCallbacks(progressRunnable)
        pauseTimer?.cancel()
        pauseTimer = null
        internalPauseTimer?.cancel()
        internalPauseTimer = null
        mediaPlayer?.release()
        mediaPlayer = null
        isPaused = false
        isInPauseMode = false
        binding.btnStart.isEnabled = true
        binding.btnStart.alpha = 1f
        binding.btnStart.setIcon(ContextCompat.getDrawable(this, android.R.drawable.ic_media_play))
        binding.seekBarTrackProgress.progress = 0
        binding.tvTimer.text = "00:00"
        stopScrollingAnimation()
        audioAdapter.setPlaybackState(false)
    }

    fun startProgressUpdate() {
        handler.removeCallbacks(progressRunnable)
        handler.post(progressRunnable)
    }

    private fun updateProgress() {
        val player = mediaPlayer ?: return
        if (!player.isPlaying) return
        binding.seekBarTrackProgress.progress = player.currentPosition
        // Пока идёт отсчёт до паузы, время показывают таймеры пауз
        if (internalPauseTimer == null) {
            val remaining = (player.duration - player.currentPosition) / 1000
            binding.tvTimer.text = String.format("Осталось: %02d:%02d", remaining / 60, remaining % 60)
        }
        handler.postDelayed(progressRunnable, 1000)
    }

    /**
     * Случайные паузы внутри трека равномерно распределены по нему: pauseCount точек
     */
    private fun pausePosition(index: Int): Int =
        ((mediaPlayer?.duration ?: 0).toLong() * (index + 1) / (pauseCount + 1)).toInt()

    fun startNextPauseTimer() {
        internalPauseTimer?.cancel()
        internalPauseTimer = null
        val player = mediaPlayer ?: return
        if (!pauseEnabled || currentPauseIndex >= pauseCount) return
        val delay = (pausePosition(currentPauseIndex) - player.currentPosition).coerceAtLeast(0)
        internalPauseTimer = CountdownToPauseTimer(delay.toLong(), this).start()
    }

    fun pauseAndResumePlayback() {
        mediaPlayer?.pause()
        isPaused = true
        binding.btnStart.setIcon(ContextCompat.getDrawable(this, android.R.drawable.ic_media_play))
        val pauseSeconds = minPauseDuration + Random().nextInt(maxPauseDuration - minPauseDuration + 1)
        internalPauseTimer = PauseAndResumeTimer(pauseSeconds * 1000L, this).start()
    }

    /**
     * После перемотки (и после продолжения) отсчёт идёт до первой паузы после текущей позиции
     */
    fun updateInternalPauseTimerAfterSeek() {
        val player = mediaPlayer ?: return
        if (isPaused || isInPauseMode) return
        internalPauseTimer?.cancel()
        internalPauseTimer = null
        if (!pauseEnabled) return
        val index = (0 until pauseCount).firstOrNull { pausePosition(it) > player.currentPosition } ?: return
        currentPauseIndex = index
        internalPauseTimer = CountdownToPauseAfterSeekTimer(
            (pausePosition(index) - player.currentPosition).toLong(), this
        ).start()
    }

    private fun getFileName(uri: Uri): String {
        contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use {
            if (it.moveToFirst()) return it.getString(0)
        }
        return uri.lastPathSegment ?: uri.toString()
    }

    fun startScrollingAnimation() {
        stopScrollingAnimation()
        if (binding.tvTrackName.isLayoutRequested) {
            // Новое название ещё не измерено: ширина известна после разметки
            binding.tvTrackName.post {
                scrollingAnimator()?.let { it.addListener(LoopingAnimatorListener(it)); it.start() }
            }
            return
        }
        scrollingAnimator()?.let { it.addListener(LoopingAnimatorListener(it)); it.start() }
    }

    private fun scrollingAnimator(): ValueAnimator? {
        val maxScroll = binding.tvTrackName.width - binding.scrollViewTrackName.width
        if (maxScroll <= 0) return null
        scrollAnimator = ValueAnimator.ofInt(0, maxScroll, 0).apply {
            duration = 15000L
            addUpdateListener { binding.scrollViewTrackName.scrollTo(it.animatedValue as Int, 0) }
        }
        return scrollAnimator
    }

    private fun stopScrollingAnimation() {
        scrollAnimator?.removeAllListeners()
        scrollAnimator?.cancel()
        scrollAnimator = null
        binding.scrollViewTrackName.scrollTo(0, 0)
    }

    override fun onPauseSettingsChanged(enabled: Boolean, pauseCount: Int, minPauseDuration: Int, maxPauseDuration: Int) {
        pauseEnabled = enabled
        this.pauseCount = pauseCount
        this.minPauseDuration = minPauseDuration
        this.maxPauseDuration = maxPauseDuration
        prefs.edit()
            .putBoolean("pause_enabled", enabled)
            .putInt("pause_count", pauseCount)
            .putInt("min_pause_duration", minPauseDuration)
            .putInt("max_pause_duration", maxPauseDuration)
            .apply()
        updateInternalPauseTimerAfterSeek()
    }

    fun startPlaybackByTimer() {
        // Уже играет или идёт пауза между треками: ничего не меняем
        if (mediaPlayer?.isPlaying == true || isInPauseMode) return
        togglePlayback()
    }

    fun stopPlaybackByTimer() {
        if (isKidsTimeNow() && !prefs.getBoolean("was_kids_time_active", false)) {
            // Началось детское время: трек и позиция для KidsTimeReceiver (до его конца не перезаписываются)
            prefs.edit()
                .putBoolean("was_kids_time_active", true)
                .putBoolean("was_playing_before_kids_time", mediaPlayer?.isPlaying == true)
                .putInt("current_file_index_before_kids_time", currentFileIndex)
                .putInt("playback_position_before_kids_time", if (isInPauseMode) 0 else mediaPlayer?.currentPosition ?: 0)
                .apply()
        }
        stopPlayback()
    }

    /**
     * Детское время включено и сейчас между его началом и концом (возможно, через полночь)
     */
    private fun isKidsTimeNow(): Boolean {
        if (!prefs.getBoolean("kids_time_enabled", false)) return false
        val calendar = Calendar.getInstance()
        val now = calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE)
        val start = prefs.getInt("kids_time_start_hour", 20) * 60 + prefs.getInt("kids_time_start_minute", 0)
        val end = prefs.getInt("kids_time_end_hour", 21) * 60 + prefs.getInt("kids_time_end_minute", 0)
        return if (start <= end) now in start until end else now >= start || now < end
    }

    fun resumeAfterKidsTime(index: Int, position: Int) {
        if (index in audioFiles.indices) playFile(index, position) else startPlayback()
    }

    private fun showTimerDialog() {
        val timerBinding = DialogTimerBinding.inflate(layoutInflater)
        val dialog = MaterialAlertDialogBuilder(this, R.style.MaterialAlertDialog_Rounded)
            .setView(timerBinding.root)
            .create()
        val isPro = proVersionManager.isProVersion()
        val switches = listOf(
            Triple(timerBinding.switchTimerOnEnabled, timerBinding.switchTimerOnHint, "timer_on_enabled"),
            Triple(timerBinding.switchTimerOffEnabled, timerBinding.switchTimerOffHint, "timer_off_enabled"),
            Triple(timerBinding.switchKidsTimeEnabled, timerBinding.switchKidsTimeHint, "kids_time_enabled")
        )
        for ((switch, hint, key) in switches) {
            switch.isChecked = prefs.getBoolean(key, false)
            // Таймеры только для Pro-версии: для бесплатной переключатель выключен, подсказка открывает диалог Pro
            switch.isEnabled = isPro
            switch.alpha = if (isPro) 1.0f else 0.5f
            hint.visibility = if (isPro) View.GONE else View.VISIBLE
            hint.setOnClickListener { ProVersionDialog(this, proVersionManager).show() }
        }
        val pickers = listOf(
            Triple(timerBinding.timePickerOn, "timer_on", 8),
            Triple(timerBinding.timePickerOff, "timer_off", 22),
            Triple(timerBinding.timePickerKidsStart, "kids_time_start", 20),
            Triple(timerBinding.timePickerKidsEnd, "kids_time_end", 21)
        )
        for ((picker, key, defaultHour) in pickers) {
            picker.setIs24HourView(true)
            picker.hour = prefs.getInt("${key}_hour", defaultHour)
            picker.minute = prefs.getInt("${key}_minute", 0)
        }
        timerBinding.btnSave.setOnClickListener {
            val editor = prefs.edit()
            for ((switch, _, key) in switches) editor.putBoolean(key, switch.isChecked)
            for ((picker, key, _) in pickers) editor.putInt("${key}_hour", picker.hour).putInt("${key}_minute", picker.minute)
            editor.apply()
            DialogUtils.scheduleTimerAlarms(this)
            dialog.dismiss()
        }
        timerBinding.btnCancel.setOnClickListener { dialog.dismiss() }
        dialog.show()
    }

    /**
     * Громкость и пауза между треками с экрана, эквалайзер и усиление из настроек их экранов
     */
    override fun buildPresetFromCurrentState(presetName: String): AudioPreset {
        val equalizerPrefs = getSharedPreferences("EqualizerPrefs", MODE_PRIVATE)
        val boostPrefs = getSharedPreferences("AudioBoostPrefs", MODE_PRIVATE)
        return AudioPreset(
            id = "",
            name = presetName,
            volumeLevel = binding.volumeSlider.value / 100f,
            pauseSeconds = binding.seekBarPauseSeconds.progress,
            pauseMinutes = binding.seekBarPauseMinutes.progress,
            equalizerEnabled = equalizerPrefs.getBoolean("equalizer_enabled", false),
            equalizerLevels = equalizerPrefs.getString("band_levels", null)
                ?.split(",")?.mapNotNull { it.toIntOrNull() } ?: emptyList(),
            audioBoostEnabled = boostPrefs.getBoolean("boost_enabled", false),
            bassStrength = boostPrefs.getInt("bass_strength", 0),
            virtualizerStrength = boostPrefs.getInt("virtualizer_strength", 0),
            createdAt = System.currentTimeMillis()
        )
    }
}
