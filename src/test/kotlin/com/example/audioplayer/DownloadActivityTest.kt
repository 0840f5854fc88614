package com.example.audioplayer

import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import java.io.ByteArrayOutputStream
import java.io.File
import java.time.Duration
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Runs against stubs/catalog_server.py serving target/stub-server/audio with 2 files a page, as
 * the README's test command and .ci/run start it.
 */
@RunWith(RobolectricTestRunner::class)
class DownloadActivityTest {
    private val folder = File("target/stub-server/audio")
    private lateinit var activity: DownloadActivity

    @Before
    fun startOnFirstPage() {
        folder.deleteRecursively()
        folder.mkdirs()
        listOf("a.mp3", "b.mp3", "c.wav").forEach { File(folder, it).writeText("${it[0]}-audio") }
        activity = Robolectric.buildActivity(DownloadActivity::class.java).setup().get()
        waitUntil { pageInfo() == "Страница 1 из 2" }
    }

    private fun pageInfo() = activity.findViewById<TextView>(R.id.pageInfoText).text.toString()

    private fun waitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        }
    }

    private fun row(position: Int) =
        activity.findViewById<RecyclerView>(R.id.recyclerView).findViewHolderForAdapterPosition(position)!!.itemView

    private fun titles() = (0 until activity.findViewById<RecyclerView>(R.id.recyclerView).adapter!!.itemCount)
        .map { row(it).findViewById<TextView>(R.id.fileNameText).text.toString() }

    @Test
    fun listsFirstPageThenNextPage() {
        assertEquals(listOf("a", "b"), titles())
        assertFalse(activity.findViewById<Button>(R.id.btnPrevPage).isEnabled)
        activity.findViewById<Button>(R.id.btnNextPage).performClick()
        waitUntil { pageInfo() == "Страница 2 из 2" }
        assertEquals(listOf("c"), titles())
        assertFalse(activity.findViewById<Button>(R.id.btnNextPage).isEnabled)
        assertTrue(activity.findViewById<Button>(R.id.btnPrevPage).isEnabled)
    }

    @Test
    fun downloadWritesFileBytesAndShowsSavedPath() {
        val saved = ByteArrayOutputStream()
        // The first row Robolectric's content resolver inserts into MediaStore.Downloads
        shadowOf(activity.contentResolver).registerOutputStream(Uri.withAppendedPath(MediaStore.Downloads.EXTERNAL_CONTENT_URI, "1"), saved)
        row(0).findViewById<Button>(R.id.downloadButton).performClick()
        waitUntil { activity.downloadStatusTextView.text.startsWith("Файл скачан") }
        assertEquals("Файл скачан: Download/a.mp3", activity.downloadStatusTextView.text.toString())
        assertArrayEquals("a-audio".toByteArray(), saved.toByteArray())
        // The adapter is told after the job has returned
        waitUntil { row(0).findViewById<Button>(R.id.downloadButton).isEnabled }
    }

    @Test
    fun downloadOfACompressedBodySavesTheFileBytes() {
        activity.findViewById<Button>(R.id.btnNextPage).performClick()
        waitUntil { pageInfo() == "Страница 2 из 2" }
        val saved = ByteArrayOutputStream()
        shadowOf(activity.contentResolver).registerOutputStream(Uri.withAppendedPath(MediaStore.Downloads.EXTERNAL_CONTENT_URI, "1"), saved)
        // The stand-in gzips c.wav, and the decompressed body has no known length
        row(0).findViewById<Button>(R.id.downloadButton).performClick()
        waitUntil { activity.downloadStatusTextView.text.startsWith("Файл скачан") }
        assertArrayEquals("c-audio".toByteArray(), saved.toByteArray())
    }

    @Test
    fun showsServerErrorStatus() {
        File(folder, "b.mp3").delete()
        row(1).findViewById<Button>(R.id.downloadButton).performClick()
        waitUntil { activity.downloadStatusTextView.text.startsWith("Ошибка") }
        assertEquals("Ошибка скачивания: 404, File not found", activity.downloadStatusTextView.text.toString())
    }

    @Test
    fun sanitizeFileNameReplacesForbiddenCharacters() {
        assertEquals("a_b_c_d_e_f_g_h_i_j.mp3", activity.sanitizeFileName("a/b\\c:d*e?f\"g<h>i|j.mp3"))
    }
}
