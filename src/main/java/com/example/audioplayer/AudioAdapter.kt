/*
 * Shows a list of audio URIs as expandable rows. Each row has a file name, a duration, a delete
 * button, sliders for a per-file pause and volume, and preset buttons. The adapter holds the
 * per-row state (pauses, volumes, preset names, expanded positions, cached durations) and the
 * playback state. Its setters write that state, fire the matching callbacks and rebind rows.
 * ViewHolder.bind redraws each row from that state and attaches listeners that write back into the
 * same maps. Only one marquee animator, currentScrollAnimator, exists for the whole adapter, so at
 * most one row scrolls its name.
 */
package com.example.audioplayer

import android.animation.ObjectAnimator
import android.content.Context
import android.content.res.ColorStateList
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.provider.OpenableColumns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import java.util.concurrent.ConcurrentHashMap

/**
 * Slider moves and setPauseForFile write straight into the customPauses map object given to the
 * constructor, so its owner sees every change. Files with no entry read as a 0-second pause and a
 * volume of 1.0.
 */
class AudioAdapter(
    private var audioFiles: List<Uri>, // Список аудиофайлов (URI)
    private val customPauses: MutableMap<Uri, Int>, // Кастомные паузы для каждого файла (URI -> секунды)
    private val proVersionManager: ProVersionManager // Менеджер для проверки PRO-статуса
) : RecyclerView.Adapter<AudioAdapter.ViewHolder>() {

    /**
     * -1 means no row is playing. Bind and the volume slider listener compare adapter positions
     * against this value.
     */
    private var currentPlayingPosition = -1 // Позиция текущего воспроизводимого файла

    private var isPlaybackActive = false // Флаг активности воспроизведения
    private val handler = Handler(Looper.getMainLooper()) // Обработчик для UI-операций
    /**
     * Shared by all rows. It is replaced in startScrollAnimation and cleared in setPlaybackState
     * and stopScrollAnimation.
     */
    private var currentScrollAnimator: ObjectAnimator? = null // Аниматор прокрутки текста

    private var onItemDeleteListener: ((Int) -> Unit)? = null // Колбэк для удаления элемента
    private var onPauseChangeListener: (() -> Unit)? = null // Колбэк для изменения паузы
    private var onPauseSaveListener: ((Uri, Int) -> Unit)? = null // Колбэк для сохранения паузы
    private var onVolumeChangeListener: (() -> Unit)? = null // Колбэк для изменения громкости
    private var onVolumeSaveListener: ((Uri, Float) -> Unit)? = null // Колбэк для сохранения громкости
    private var onVolumeImmediateChangeListener: ((Uri, Float) -> Unit)? = null // Колбэк для мгновенного изменения громкости
    private val customVolumes = mutableMapOf<Uri, Float>() // Кастомные громкости файлов
    /**
     * Keyed by adapter position rather than by URI. An expanded row shows the settings layout,
     * rests its arrow at 180 degrees and cannot be swiped.
     */
    private var expandedPositions = mutableSetOf<Int>() // Позиции раскрытых элементов
    /**
     * Concurrent because loadDurationAsync's callback writes it from a worker thread while bind
     * reads it on the main thread. Values are milliseconds; a failed read is stored as 0 and is
     * not loaded again.
     */
    private val durationCache = ConcurrentHashMap<Uri, Int>() // Кэш длительности аудиофайлов
    /**
     * Replaced as a whole by updatePresetAssignments, or one entry at a time by setPresetInfo.
     */
    private val presetAssignments = mutableMapOf<Uri, String>() // Привязанные пресеты к файлам
    private var onPresetAttachListener: ((Uri) -> Unit)? = null // Колбэк выбора пресета
    private var onPresetDetachListener: ((Uri) -> Unit)? = null // Колбэк очистки пресета

    /**
     * Установка состояния воспроизведения
     */
    fun setPlaybackState(isPlaying: Boolean, playingPosition: Int = -1) {
        // Passing false with the default position of -1 leaves no row highlighted.
        isPlaybackActive = isPlaying
        // Останавливаем анимацию при смене текущей позиции
        if (currentPlayingPosition != playingPosition) {
            currentScrollAnimator?.cancel()
            currentScrollAnimator = null
        }
        currentPlayingPosition = playingPosition
        // A full rebind is needed because every row's delete button and pause label depend on
        // isPlaybackActive. Bind also starts the marquee for the new playing row.
        notifyDataSetChanged()
    }
    /**
     * Получение паузы для файла
     */
    fun getPauseForFile(uri: Uri): Int {
        return customPauses[uri] ?: 0
    }
    /**
     * Установка слушателя изменений пауз
     */
    fun setOnPauseChangeListener(listener: () -> Unit) {
        onPauseChangeListener = listener
    }
    /**
     * Установка паузы для файла
     */
    fun setPauseForFile(uri: Uri, seconds: Int) {
        // PRO allows up to 600 seconds; otherwise the demo limit applies. Only the upper bound is
        // enforced, so for example 900 with PRO is stored and reported as 600.
        val limit = if (proVersionManager.isProVersion()) 600 else ProVersionManager.DEMO_MAX_INDIVIDUAL_PAUSE_SECONDS
        customPauses[uri] = seconds.coerceAtMost(limit)
        // The save callback gets the same clamped value that was stored, and it runs before the
        // general change callback.
        onPauseSaveListener?.invoke(uri, seconds.coerceAtMost(limit))
        onPauseChangeListener?.invoke()
        notifyDataSetChanged()
    }
    /**
     * Установка слушателя сохранения паузы
     */
    fun setOnPauseSaveListener(listener: (Uri, Int) -> Unit) {
        onPauseSaveListener = listener
    }
    /**
     * Установка громкости для файла
     */
    fun setVolumeForFile(uri: Uri, volume: Float) {
        // Clamped to 0..1, so 1.3 is stored as 1.0 and -0.2 as 0.0.
        customVolumes[uri] = volume.coerceIn(0f, 1f)
        onVolumeSaveListener?.invoke(uri, volume.coerceIn(0f, 1f))
        onVolumeChangeListener?.invoke()
        notifyDataSetChanged()
    }
    /**
     * Получение громкости для файла
     */
    fun getVolumeForFile(uri: Uri): Float {
        // Files never set play at full volume, which bind shows as 100%.
        return customVolumes[uri] ?: 1.0f
    }
    /**
     * Установка слушателя сохранения громкости
     */
    fun setOnVolumeSaveListener(listener: (Uri, Float) -> Unit) {
        onVolumeSaveListener = listener
    }
    /**
     * Установка слушателя изменений громкости
     */
    fun setOnVolumeChangeListener(listener: () -> Unit) {
        onVolumeChangeListener = listener
    }
    /**
     * Установка слушателя мгновенного изменения громкости
     */
    fun setOnVolumeImmediateChangeListener(listener: (Uri, Float) -> Unit) {
        this.onVolumeImmediateChangeListener = listener
    }
    /**
     * Создание ViewHolder для элемента списка
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_audio, parent, false)
        return ViewHolder(view)
    }

    /**
     * Both listeners capture the position passed to this bind, so each rebind replaces them with
     * fresh ones.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(audioFiles[position], position) // Привязка данных к ViewHolder
        // Обработчики клика и долгого клика для раскрытия элемента
        holder.itemView.setOnClickListener {
            // Toggles the row's expanded state. The arrow animates from the old angle to the new
            // one: 0 to 180 degrees when opening and back when closing.
            val isExpanded = expandedPositions.contains(position)
            if (isExpanded) {
                expandedPositions.remove(position)
            } else {
                expandedPositions.add(position)
            }

            val arrow = holder.itemView.findViewById<ImageView?>(R.id.imgExpandArrow)
            arrow?.let {
                val rotation = if (isExpanded) 180f to 0f else 0f to 180f
                ObjectAnimator.ofFloat(it, "rotation", rotation.first, rotation.second).apply {
                    duration = 200
                    start()
                }
            }

            // Rebinding makes bind show or hide the settings layout from the updated set and set
            // the arrow's resting angle.
            notifyItemChanged(position)
        }

        // A long press performs the same toggle as a click.
        holder.itemView.setOnLongClickListener {
            val isExpanded = expandedPositions.contains(position)
            if (isExpanded) {
                expandedPositions.remove(position)
            } else {
                expandedPositions.add(position)
            }

            val arrow = holder.itemView.findViewById<ImageView?>(R.id.imgExpandArrow)
            arrow?.let {
                val rotation = if (isExpanded) 180f to 0f else 0f to 180f
                ObjectAnimator.ofFloat(it, "rotation", rotation.first, rotation.second).apply {
                    duration = 200
                    start()
                }
            }

            notifyItemChanged(position)
            // Returning true consumes the long press, so the click listener does not toggle the
            // row a second time.
            true
        }
    }

    override fun getItemCount(): Int = audioFiles.size
    /**
     * Обновление списка файлов
     */
    fun updateList(newList: List<Uri>) {
        audioFiles = newList
        // Expanded positions belong to the old list
        expandedPositions.clear()
        notifyDataSetChanged()
    }

    fun setOnItemDeleteListener(listener: (Int) -> Unit) {
        onItemDeleteListener = listener
    }
    /**
     * Получение имени файла из URI
     */
    private fun getFileNameFromUri(context: Context, uri: Uri): String {
        var result: String? = null
        // Обработка content:// URI
        if (uri.scheme == "content") {
            // Runs on the calling thread, which for bind is the main thread, once per bind.
            val cursor = context.contentResolver.query(uri, null, null, null, null)
            cursor?.use {
                if (it.moveToFirst()) {
                    val index = it.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                    if (index != -1) {
                        result = it.getString(index)
                    }
                }
            }
        }
        // Обработка file:// URI
        if (result == null) {
            // Fallback for file URIs and for content URIs that gave no name: keep the text after
            // the last '/'. So /storage/music/song.mp3 becomes song.mp3, and a path with no slash
            // is kept whole.
            result = uri.path
            val cut = result?.lastIndexOf('/')
            if (cut != -1) {
                // When path is null, the safe call skips substring entirely, so result stays null
                // and the timestamped name below is used.
                result = result?.substring(cut!! + 1)
            }
        }
        // Резервное имя если не удалось получить
        return result ?: "audio_${System.currentTimeMillis()}.mp3"
    }
    /**
     * Асинхронная загрузка длительности аудиофайла
     */
    private fun loadDurationAsync(context: Context, uri: Uri, onResult: (Int) -> Unit) {
        // Each call starts its own thread and onResult runs on that thread, so callers must move
        // UI work to the main thread.
        Thread {
            val retriever = MediaMetadataRetriever()
            try {
                retriever.setDataSource(context, uri)
                val durationStr = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                // The metadata holds milliseconds as text; a missing or non-numeric value gives 0.
                val duration = durationStr?.toIntOrNull() ?: 0
                onResult(duration) // Возвращаем длительность через колбэк
            } catch (e: Exception) {
                // An exception from setDataSource or from extraction also reports 0, so a failed
                // read still delivers a result.
                onResult(0) // В случае ошибки возвращаем 0
            } finally {
                // The retriever is released on every path, including after an exception.
                retriever.release()
            }
        }.start()
    }
    /**
     * Проверка возможности свайпа для позиции
     */
    fun canSwipe(position: Int): Boolean {
        // Expanded rows refuse swipes; collapsed rows always allow them.
        return !expandedPositions.contains(position)
    }
    /**
     * Уведомление об удалении элемента
     */
    fun notifyItemDelete(position: Int) {
        // Calls the delete callback directly, without the confirmation dialog that the row's
        // delete button shows.
        onItemDeleteListener?.invoke(position)
    }
    /**
     * Обновление привязок пресетов к файлам
     */
    fun updatePresetAssignments(assignments: Map<Uri, String>) {
        // Replaces every assignment, so a URI missing from the new map loses its preset.
        presetAssignments.clear()
        presetAssignments.putAll(assignments)
        notifyDataSetChanged()
    }
    /**
     * Установка информации о пресете
     */
    fun setPresetInfo(uri: Uri, presetName: String?) {
        // A null name removes the entry; on rebind this hides the clear button and restores the
        // "choose" label.
        if (presetName == null) {
            presetAssignments.remove(uri)
        } else {
            presetAssignments[uri] = presetName
        }
        notifyDataSetChanged()
    }
    /**
     * Установка слушателя выбора пресета
     */
    fun setOnPresetAttachListener(listener: (Uri) -> Unit) {
        onPresetAttachListener = listener
    }
    /**
     * Установка слушателя очистки пресета
     */
    fun setOnPresetDetachListener(listener: (Uri) -> Unit) {
        onPresetDetachListener = listener
    }
    /**
     * ViewHolder для элемента аудиофайла
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val tvFileName: TextView = itemView.findViewById(R.id.tvFileName)
        private val scrollViewFileName: HorizontalScrollView =
            itemView.findViewById(R.id.scrollViewFileName)
        private val tvAudioDuration: TextView = itemView.findViewById(R.id.tvDuration)
        private val btnDelete: MaterialButton = itemView.findViewById(R.id.btnDelete)
        /**
         * Updated in bind and also live from the pause slider, alongside tvCustomPauseDuration.
         */
        val tvPauseDuration: TextView = itemView.findViewById(R.id.tvPauseDurationBottom)
        private val pauseSettingsLayout: LinearLayout =
            itemView.findViewById(R.id.pauseSettingsLayout)
        private val seekBarCustomPause: SeekBar = itemView.findViewById(R.id.seekBarCustomPause)
        val tvCustomPauseDuration: TextView = itemView.findViewById(R.id.tvCustomPauseDuration)
        private val imgExpandArrow: ImageView = itemView.findViewById(R.id.imgExpandArrow)
        private val imgAudioIcon: ImageView = itemView.findViewById(R.id.imgAudioIcon)
        private val seekBarCustomVolume: SeekBar = itemView.findViewById(R.id.seekBarCustomVolume)
        val tvCustomVolume: TextView = itemView.findViewById(R.id.tvCustomVolume)
        val tvVolumeBottom: TextView = itemView.findViewById(R.id.tvVolumeBottom)
        private val tvVolumeLabel: TextView = itemView.findViewById(R.id.tvVolumeLabel)
        private val tvPresetInfo: TextView = itemView.findViewById(R.id.tvPresetInfo)
        private val btnChoosePreset: MaterialButton = itemView.findViewById(R.id.btnChoosePreset)
        private val btnClearPreset: MaterialButton = itemView.findViewById(R.id.btnClearPreset)

        /**
         * Redraws every view from the adapter's state and re-attaches all listeners, so they
         * always capture this bind's uri and position.
         */
        fun bind(uri: Uri, position: Int) {
            val context = itemView.context
            // Runs a content resolver query on each bind rather than caching the name.
            val fileName = getFileNameFromUri(context, uri)
            tvFileName.text = fileName
            imgExpandArrow.visibility = View.VISIBLE
            // Set directly so a recycled row does not keep the previous row's angle.
            imgExpandArrow.rotation = if (expandedPositions.contains(position)) 180f else 0f
            // Управление анимацией и иконкой воспроизведения
            if (position == currentPlayingPosition && isPlaybackActive) {
                imgAudioIcon.setColorFilter(
                    itemView.context.getColor(R.color.note_icon_playing)
                )
                startScrollAnimation()
            } else {
                imgAudioIcon.setColorFilter(
                    itemView.context.getColor(R.color.white)
                )
                stopScrollAnimation()
                scrollViewFileName.scrollTo(0, 0)
            }
            // Настройка кнопки удаления
            btnDelete.isEnabled = !isPlaybackActive
            btnDelete.alpha = if (isPlaybackActive) 0.7f else 1f
            // The button is disabled during playback, and the handler checks the flag again at
            // click time.
            btnDelete.setOnClickListener {
                if (!isPlaybackActive) {
                    // Deletion happens only on the positive button, which passes the position
                    // captured when this row was bound.
                    MaterialAlertDialogBuilder(itemView.context)
                        .setTitle("Удаление аудио")
                        .setMessage("Вы действительно хотите удалить аудио '$fileName'?")
                        .setPositiveButton("Да") { _, _ ->
                            onItemDeleteListener?.invoke(position)
                        }
                        .setNegativeButton("Нет", null)
                        .show()
                }
            }
            // Отображение информации о паузе
            val pauseSeconds = getPauseForFile(uri)
            tvPauseDuration.text = "Индивидуальная пауза: ${pauseSeconds}с"
            tvPauseDuration.isEnabled = !isPlaybackActive
            tvPauseDuration.alpha = if (isPlaybackActive) 0.5f else 1f
            tvPauseDuration.setTextColor(ContextCompat.getColor(itemView.context, R.color.white))
            // Показ/скрытие layout с настройками паузы и громкости
            pauseSettingsLayout.visibility =
                if (expandedPositions.contains(position)) View.VISIBLE
                else View.GONE
            // Настройка SeekBar для паузы
            val currentPause = customPauses[uri] ?: 0
            // Set before the new listener is attached. The listener left from the previous bind
            // sees this change with fromUser false, so it writes nothing into another file's
            // entry.
            seekBarCustomPause.progress = currentPause
            // PRO rows use the PRO constant as the slider's maximum; demo rows use the demo
            // constant.
            val maxPause = if (proVersionManager.isProVersion()) ProVersionManager.PRO_MAX_INDIVIDUAL_PAUSE_SECONDS else ProVersionManager.DEMO_MAX_INDIVIDUAL_PAUSE_SECONDS
            seekBarCustomPause.max = maxPause
            seekBarCustomPause.isEnabled = true
            seekBarCustomPause.alpha = 1f
            seekBarCustomPause.progressTintList = ColorStateList.valueOf(
                ContextCompat.getColor(itemView.context, R.color.white)
            )
            seekBarCustomPause.thumbTintList = ColorStateList.valueOf(
                ContextCompat.getColor(itemView.context, R.color.white)
            )
            seekBarCustomPause.progressBackgroundTintList = ColorStateList.valueOf(
                ContextCompat.getColor(itemView.context, R.color.text_secondary)
            )
            // Reads the slider back rather than currentPause, so it shows the progress after max
            // has been set, and setting max caps progress at the maximum.
            tvCustomPauseDuration.text = "Индивидуальная пауза: ${seekBarCustomPause.progress} сек"
            tvCustomPauseDuration.setTextColor(
                ContextCompat.getColor(itemView.context, R.color.white)
            )
            // Настройка SeekBar для громкости
            val currentVolume = customVolumes[uri] ?: 1.0f
            // The stored 0..1 volume becomes 0..100 by truncation, so 0.457 shows as 45%.
            val initialVolume = (currentVolume * 100).toInt()
            // The previous bind's listener only refreshes labels on this programmatic change, and
            // the next two lines overwrite them.
            seekBarCustomVolume.progress = initialVolume
            tvCustomVolume.text = "Индивидуальная громкость: $initialVolume%"
            tvVolumeBottom.text = "Индивидуальная громкость: $initialVolume%"
            tvVolumeLabel.setTextColor(ContextCompat.getColor(itemView.context, R.color.white))
            tvCustomVolume.setTextColor(ContextCompat.getColor(itemView.context, R.color.white))
            tvVolumeBottom.setTextColor(ContextCompat.getColor(itemView.context, R.color.white))
            // Настройка управления пресетами
            val assignedPreset = presetAssignments[uri]
            val isPro = proVersionManager.isProVersion()
            // Отображение текста о пресете
            if (isPro) {
                // Non-PRO rows show the PRO notice even when a preset is assigned.
                tvPresetInfo.text = if (assignedPreset == null) {
                    "Пресет не выбран"
                } else {
                    "Пресет: $assignedPreset"
                }
            } else {
                tvPresetInfo.text = "Пресеты доступны в PRO версии"
            }
            // Настройка кнопок пресетов
            btnChoosePreset.text = if (assignedPreset == null) {
                "Выбрать пресет"
            } else {
                "Сменить пресет"
            }
            // The clear button appears only when a preset is assigned. For non-PRO users it is
            // then visible but disabled at half opacity.
            btnClearPreset.visibility = if (assignedPreset == null) View.GONE else View.VISIBLE
            btnChoosePreset.isEnabled = isPro
            btnChoosePreset.alpha = if (isPro) 1f else 0.5f
            btnClearPreset.isEnabled = isPro && assignedPreset != null
            btnClearPreset.alpha = if (btnClearPreset.isEnabled) 1f else 0.5f
            // Both handlers repeat the PRO check captured at bind time before invoking their
            // callbacks. A status change takes effect on the next rebind.
            btnChoosePreset.setOnClickListener {
                if (!isPro) return@setOnClickListener
                onPresetAttachListener?.invoke(uri)
            }
            btnClearPreset.setOnClickListener {
                if (!isPro) return@setOnClickListener
                onPresetDetachListener?.invoke(uri)
            }
            // Слушатели для SeekBar паузы
            seekBarCustomPause.setOnSeekBarChangeListener(object :
                SeekBar.OnSeekBarChangeListener {
                // Only user drags change state. The value is bounded by the slider's maximum, then
                // stored, saved and reported without a rebind, so both labels are updated here
                // directly.
                override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                    if (fromUser) {
                        tvCustomPauseDuration.text = "Индивидуальная пауза: $progress сек"
                        tvPauseDuration.text = "Индивидуальная пауза: ${progress}с"
                        customPauses[uri] = progress
                        onPauseSaveListener?.invoke(uri, progress)
                        onPauseChangeListener?.invoke()
                    }
                }

                override fun onStartTrackingTouch(seekBar: SeekBar) {}
                override fun onStopTrackingTouch(seekBar: SeekBar) {}
            })
            // Слушатели для SeekBar громкости
            seekBarCustomVolume.setOnSeekBarChangeListener(object :
                SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                    // The labels follow every progress change, including programmatic ones, but
                    // the state changes only on user drags.
                    tvCustomVolume.text = "Индивидуальная громкость: $progress%"
                    tvVolumeBottom.text = "Индивидуальная громкость: $progress%"
                    if (fromUser) {
                        // Progress 45 becomes a volume of 0.45.
                        val volume = progress / 100f
                        customVolumes[uri] = volume
                        onVolumeSaveListener?.invoke(uri, volume)
                        onVolumeChangeListener?.invoke()

                        // Only the row at the playing position pushes the volume for immediate
                        // use. This compares positions only and does not check isPlaybackActive.
                        if (position == currentPlayingPosition) {
                            onVolumeImmediateChangeListener?.invoke(uri, volume)
                        }
                    }
                }

                override fun onStartTrackingTouch(seekBar: SeekBar) {}
                override fun onStopTrackingTouch(seekBar: SeekBar) {}
            })
            // Загрузка длительности аудиофайла
            tvAudioDuration.tag = uri
            val cachedDuration = durationCache[uri]
            if (cachedDuration != null) {
                // Converts cached milliseconds to mm:ss: 125000 ms is 125 s, shown as 02:05.
                // Durations of 100 minutes or more widen the minutes field.
                val totalSeconds = cachedDuration / 1000
                val minutes = totalSeconds / 60
                val seconds = totalSeconds % 60
                tvAudioDuration.text = String.format("%02d:%02d", minutes, seconds)
            } else {
                // Placeholder until the worker thread reports, which also stores the result for
                // later binds.
                tvAudioDuration.text = "--:--"
                loadDurationAsync(context, uri) { durationMs ->
                    durationCache[uri] = durationMs
                    val totalSec = durationMs / 1000
                    val min = totalSec / 60
                    val sec = totalSec % 60
                    // The label is set through the view's queue because this callback runs on the
                    // worker thread, and only while the row still shows this file.
                    itemView.post {
                        if (tvAudioDuration.tag == uri) tvAudioDuration.text = String.format("%02d:%02d", min, sec)
                    }
                }
            }
        }
        /**
         * Запуск анимации прокрутки текста
         */
        private fun startScrollAnimation() {
            // Posted so the widths are read after layout; before layout they can still be 0.
            tvFileName.post {
                val textWidth = tvFileName.width
                val containerWidth = scrollViewFileName.width

                // Only names wider than their container scroll. For example, text 500 px wide in a
                // 300 px container scrolls 200 px over 15 s, then back, repeating indefinitely.
                if (textWidth > containerWidth) {
                    val maxScroll = textWidth - containerWidth
                    val scrollTime = 15000L

                    // Cancels whichever row's marquee was running, so only one animator exists
                    // across the adapter.
                    currentScrollAnimator?.cancel()
                    currentScrollAnimator = ObjectAnimator.ofInt(
                        scrollViewFileName,
                        "scrollX",
                        0,
                        maxScroll
                    ).apply {
                        duration = scrollTime
                        repeatCount = ObjectAnimator.INFINITE
                        repeatMode = ObjectAnimator.REVERSE
                        interpolator = LinearInterpolator()
                        start()
                    }
                }
            }
        }
        /**
         * Остановка анимации прокрутки текста
         */
        private fun stopScrollAnimation() {
            // Only this row's animator: another row may be the one playing
            if (currentScrollAnimator?.target != scrollViewFileName) return
            // Clearing the field lets the next startScrollAnimation begin from nothing.
            currentScrollAnimator?.cancel()
            currentScrollAnimator = null
        }
    }
}
