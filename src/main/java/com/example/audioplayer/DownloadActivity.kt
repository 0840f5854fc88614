package com.example.audioplayer

import android.content.ContentValues
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.example.audioplayer.adapter.AudioFileAdapter
import com.example.audioplayer.api.AudioApiService
import com.example.audioplayer.databinding.ActivityDownloadBinding
import com.example.audioplayer.model.AudioFile
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Lists the catalog of files.example page by page and downloads a file with DownloadFileJob into
 * Downloads or into the folder picked with btnChooseFolder.
 */
class DownloadActivity : AppCompatActivity() {
    companion object {
        private const val BASE_URL = "https://files.example/"
        private const val PREFS_NAME = "DownloadPrefs"
        private const val KEY_FOLDER_URI = "download_folder_uri"
    }

    private lateinit var binding: ActivityDownloadBinding
    private lateinit var adapter: AudioFileAdapter
    private lateinit var apiService: AudioApiService
    private var currentPage = 1
    private var totalPages = 1

    // Views of the loading dialog, which DownloadFileJob updates while it runs
    lateinit var downloadStatusTextView: TextView
    lateinit var downloadProgressBar: ProgressBar
    lateinit var downloadPercentage: TextView

    private val chooseFolder = registerForActivityResult(ActivityResultContracts.OpenDocumentTree()) { uri ->
        if (uri != null) {
            contentResolver.takePersistableUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            getSharedPreferences(PREFS_NAME, MODE_PRIVATE).edit().putString(KEY_FOLDER_URI, uri.toString()).apply()
            Toast.makeText(this, "Папка для загрузок выбрана", Toast.LENGTH_SHORT).show()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDownloadBinding.inflate(layoutInflater)
        setContentView(binding.root)

        apiService = Retrofit.Builder()
            .baseUrl(BASE_URL)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(AudioApiService::class.java)

        adapter = AudioFileAdapter { audioFile -> downloadFile(audioFile) }
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter

        binding.swipeRefresh.setOnRefreshListener { loadPage(currentPage) }
        binding.btnPrevPage.setOnClickListener { loadPage(currentPage - 1) }
        binding.btnNextPage.setOnClickListener { loadPage(currentPage + 1) }
        binding.btnChooseFolder.setOnClickListener { chooseFolder.launch(null) }

        // Главная, назад и паузы возвращают на главный экран, из которого открыт этот
        binding.btnBack.setOnClickListener { finish() }
        binding.btnHome.setOnClickListener { finish() }
        binding.btnPause.setOnClickListener { finish() }
        binding.btnEqualizer.setOnClickListener {
            startActivity(Intent(this, EqualizerActivity::class.java)
                .putExtra("audioSessionId", MainActivity.instance?.mediaPlayer?.audioSessionId ?: 0))
        }
        binding.btnAbout.setOnClickListener { startActivity(Intent(this, AboutActivity::class.java)) }

        loadPage(1)
    }

    private fun loadPage(page: Int) {
        binding.progressBar.visibility = View.VISIBLE
        lifecycleScope.launch {
            try {
                val response = apiService.getAudioFiles("${BASE_URL}api/audio_files.php?page=$page")
                if (response.success) {
                    currentPage = response.data.pagination.current_page
                    totalPages = response.data.pagination.total_pages
                    adapter.updateFiles(response.data.audio_files)
                    binding.pageInfoText.text = "Страница $currentPage из $totalPages"
                    binding.btnPrevPage.isEnabled = currentPage > 1
                    binding.btnNextPage.isEnabled = currentPage < totalPages
                } else {
                    Toast.makeText(this@DownloadActivity, "Не удалось загрузить список файлов", Toast.LENGTH_SHORT).show()
                }
            } catch (e: Exception) {
                Toast.makeText(this@DownloadActivity, "Ошибка загрузки списка: ${e.message}", Toast.LENGTH_SHORT).show()
            } finally {
                binding.progressBar.visibility = View.GONE
                binding.swipeRefresh.isRefreshing = false
            }
        }
    }

    private fun downloadFile(audioFile: AudioFile) {
        val dialogView = layoutInflater.inflate(R.layout.dialog_loading, null)
        downloadStatusTextView = dialogView.findViewById(R.id.loadingText)
        downloadProgressBar = dialogView.findViewById(R.id.progressBar)
        downloadPercentage = dialogView.findViewById(R.id.progressText)
        MaterialAlertDialogBuilder(this, R.style.MaterialAlertDialog_Rounded)
            .setView(dialogView)
            .setPositiveButton("Закрыть", null)
            .show()

        adapter.setDownloading(true)
        // DownloadFileJob makes its requests on the calling thread
        lifecycleScope.launch(Dispatchers.IO) {
            DownloadFileJob(audioFile, this@DownloadActivity).run()
            withContext(Dispatchers.Main) { adapter.setDownloading(false) }
        }
    }

    fun sanitizeFileName(name: String): String = name.replace(Regex("[\\\\/:*?\"<>|]"), "_")

    /**
     * Opens the file in the chosen folder, else in Downloads, and returns the stream with the path
     * shown to the user.
     */
    fun openOutputStreamForDownload(fileName: String): Pair<OutputStream, String> {
        val folderUri = getSharedPreferences(PREFS_NAME, MODE_PRIVATE).getString(KEY_FOLDER_URI, null)
        if (folderUri != null) {
            val treeUri = Uri.parse(folderUri)
            val folder = DocumentsContract.buildDocumentUriUsingTree(treeUri, DocumentsContract.getTreeDocumentId(treeUri))
            val fileUri = DocumentsContract.createDocument(contentResolver, folder, "audio/mpeg", fileName)
                ?: throw IOException("не удалось создать файл в выбранной папке")
            return contentResolver.openOutputStream(fileUri)!! to "${treeUri.lastPathSegment}/$fileName"
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val values = ContentValues().apply {
                put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
                put(MediaStore.MediaColumns.MIME_TYPE, "audio/mpeg")
                put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS)
            }
            val uri = contentResolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, values)
                ?: throw IOException("не удалось создать файл в папке загрузок")
            return contentResolver.openOutputStream(uri)!! to "${Environment.DIRECTORY_DOWNLOADS}/$fileName"
        }
        val dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
        dir.mkdirs()
        val file = File(dir, fileName)
        return FileOutputStream(file) to file.absolutePath
    }
}
