/*
 * Downloads one audio file on behalf of DownloadActivity. run takes the file's download URL,
 * extracts its id and requests an API endpoint with browser-like headers, following redirects by
 * hand. It checks that the reply looks like audio, then streams the body into an output stream
 * that the activity opens. Each outcome is shown on the main thread through the activity's toast,
 * status text, progress bar and percentage views. The calls use OkHttp's blocking execute, so run
 * must be called from a coroutine that is not on Android's main thread.
 */
package com.example.audioplayer

import android.util.Log
import android.view.View
import android.widget.Toast
import com.example.audioplayer.model.AudioFile
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Holds one AudioFile and the activity whose views and helpers (sanitizeFileName,
 * openOutputStreamForDownload) it drives.
 */
class DownloadFileJob(
    private val audioFile: AudioFile,
    private val activity: DownloadActivity
) {
    /**
     * Each failed check writes a status message and returns early. Exceptions land in one of the
     * two catch blocks instead of reaching the caller.
     */
    suspend fun run() {
        try {
            val downloadUrl = audioFile.download_url
            if (downloadUrl.isNullOrEmpty()) {
                withContext(Dispatchers.Main) {
                    Toast.makeText(activity, "Ссылка на скачивание недоступна", Toast.LENGTH_SHORT).show()
                    activity.downloadStatusTextView.text = "Ошибка: ссылка на скачивание недоступна"
                }
                return
            }
            val fileId = downloadUrl.substringAfterLast("id=", downloadUrl)
            if (fileId.isEmpty()) {
                withContext(Dispatchers.Main) {
                    Toast.makeText(activity, "Не удалось получить ID файла", Toast.LENGTH_SHORT).show()
                    activity.downloadStatusTextView.text = "Ошибка: не удалось получить ID файла"
                }
                return
            }
            Log.d("DownloadActivity", "Начинаем скачивание с URL: $downloadUrl, ID файла: $fileId")
            // ".mp3" is appended whatever Content-Type the server later reports.
            val fileName = activity.sanitizeFileName("${audioFile.title}.mp3")
            // Redirects are followed by hand below
            val client = OkHttpClient.Builder()
                .followRedirects(false)
                .followSslRedirects(false)
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .build()
            // Only the extracted id reaches the server. Every later request is built with
            // newBuilder, so it keeps these same headers.
            val requestCheck = Request.Builder()
                .url("https://files.example/api/download.php?id=$fileId")
                .header("User-Agent", "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/91.0.4472.124 Safari/537.36")
                .header("Accept", "*/*")
                .header("Connection", "keep-alive")
                .header("Referer", "https://files.example/")
                .build()
            var response = client.newCall(requestCheck).execute()
            Log.d("DownloadActivity", "Получен ответ от сервера. Код: ${response.code}")
            // Each pass replaces response with the next hop's response. The loop stops at a
            // response that is not a redirect or has no Location header, or when the marker branch
            // breaks out.
            while (response.isRedirect && response.header("Location") != null) {
                val location = response.header("Location")
                Log.d("DownloadActivity", "Получен редирект на: $location")
                // When the Location contains this marker, the download URL is rebuilt from the
                // text after it on the fixed uploads path, and one direct request ends the loop.
                if (location!!.contains("67d88")) {
                    // Request the file directly instead of following the redirect
                    val newUrl = "https://files.example/uploads/audio/67d88${location.substringAfter("67d88")}"
                    Log.d("DownloadActivity", "Пробуем скачать напрямую с URL: $newUrl")
                    val directRequest = requestCheck.newBuilder().url(newUrl).build()
                    response = client.newCall(directRequest).execute()
                    Log.d("DownloadActivity", "Ответ от прямого URL. Код: ${response.code}")
                    break
                } else {
                    val newRequest = requestCheck.newBuilder().url(location).build()
                    response = client.newCall(newRequest).execute()
                    Log.d("DownloadActivity", "Ответ после редиректа. Код: ${response.code}")
                }
            }
            // This also catches a final 3xx that had no Location header, because OkHttp counts
            // only 2xx codes as successful.
            if (!response.isSuccessful) {
                val body = response.body?.string()
                Log.e("DownloadActivity", "Ошибка сервера: код ${response.code}, сообщение: $body")
                withContext(Dispatchers.Main) {
                    Toast.makeText(activity, "Ошибка скачивания: ${response.code}", Toast.LENGTH_SHORT).show()
                    activity.downloadStatusTextView.text = "Ошибка скачивания: ${response.code}, $body"
                }
                return
            }
            // A missing header becomes "", which fails every contains test below and is rejected.
            val contentType = response.header("Content-Type", "")
            Log.d("DownloadActivity", "Content-Type: $contentType")
            // A body with no known length (chunked, or gzip that OkHttp unpacks) is -1
            val contentLength = response.header("Content-Length")?.toLongOrNull() ?: -1L
            Log.d("DownloadActivity", "Размер файла: $contentLength байт")
            // "audio/mpeg" with length -1 passes. "text/html" fails, and so does any type when the
            // length is exactly 0.
            if (!(contentType != null && (contentType.contains("audio/") || contentType.contains("application/octet-stream") || contentType.contains("application/force-download"))) || contentLength == 0L) {
                val body = response.body?.string()
                Log.e("DownloadActivity", """
                                Неверный Content-Type или размер файла: $contentType, размер: $contentLength
                                Тело ответа: $body
                            """.trimIndent())
                withContext(Dispatchers.Main) {
                    Toast.makeText(activity, "Ошибка: сервер вернул не аудиофайл", Toast.LENGTH_SHORT).show()
                    activity.downloadStatusTextView.text = "Ошибка: сервер вернул не аудиофайл"
                }
                return
            }
            try {
                // This inner try reports stream-opening and write failures as save errors,
                // separately from network errors.
                val (outStream, savedPath) = activity.openOutputStreamForDownload(fileName)
                var totalBytesRead: Long = 0
                val buffer = ByteArray(8192)
                var bytesRead: Int
                outStream.use { out ->
                    response.body?.byteStream()?.use { input ->
                        while (input.read(buffer).also { bytesRead = it } != -1) {
                            out.write(buffer, 0, bytesRead)
                            totalBytesRead += bytesRead
                            // With 5,000,000 bytes expected and 1,250,000 read, progress is 25.
                            // With an unknown length (-1) progress stays 0.
                            val progress = if (contentLength > 0) (totalBytesRead * 100 / contentLength).toInt() else 0
                            // Views can only be touched on the main thread, so every chunk of up
                            // to 8192 bytes costs one dispatch to Main.
                            withContext(Dispatchers.Main) {
                                activity.downloadProgressBar.progress = progress
                                activity.downloadPercentage.text = "$progress%"
                            }
                        }
                    }
                }
                Log.d("DownloadActivity", "Файл успешно сохранен")
                withContext(Dispatchers.Main) {
                    activity.downloadProgressBar.visibility = View.GONE
                    activity.downloadPercentage.visibility = View.GONE
                    activity.downloadStatusTextView.text = "Файл скачан: $savedPath"
                }
            } catch (e: Exception) {
                Log.e("DownloadActivity", "Ошибка при сохранении файла: ${e.message}", e)
                withContext(Dispatchers.Main) {
                    Toast.makeText(activity, "Ошибка при сохранении файла: ${e.message}", Toast.LENGTH_SHORT).show()
                    activity.downloadStatusTextView.text = "Ошибка при сохранении файла: ${e.message}"
                }
            }
        } catch (e: Exception) {
            // This catches exceptions from any step above the inner try, such as timeouts,
            // connection failures or an invalid redirect URL.
            Log.e("DownloadActivity", "Ошибка при скачивании: ${e.message}", e)
            withContext(Dispatchers.Main) {
                Toast.makeText(activity, "Ошибка скачивания: ${e.message}", Toast.LENGTH_SHORT).show()
                activity.downloadStatusTextView.text = "Ошибка скачивания: ${e.message}"
            }
        }
    }
}
