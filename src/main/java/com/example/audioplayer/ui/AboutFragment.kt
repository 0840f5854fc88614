/*
 * Shows whether the PRO license is active and when it was activated. onViewCreated fills both text
 * views at once from LicenseManager's local data, then calls checkStatus in a coroutine. When that
 * succeeds it redraws from the manager; when it fails it shows an error text. updateProStatus is
 * the only place that reads isPro and getActivationDate into the views.
 */
package com.example.audioplayer.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.example.audioplayer.R
import com.example.audioplayer.api.LicenseManager
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.launch

class AboutFragment : Fragment() {
    /**
     * These lateinit fields are assigned in onViewCreated; updateProStatus reads all three, so it
     * must not run before they are set.
     */
    private lateinit var licenseManager: LicenseManager
    private lateinit var proStatusText: TextView
    private lateinit var activationDateText: TextView

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_about, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        licenseManager = LicenseManager.getInstance(requireContext())
        proStatusText = view.findViewById(R.id.proStatusText)
        activationDateText = view.findViewById(R.id.activationDateText)

        // Инициализируем UI сразу из локальных данных
        updateProStatus()

        // Затем асинхронно проверяем актуальный статус
        lifecycleScope.launch {
            try {
                val result = licenseManager.checkStatus()
                // The value inside the result is not used; on success updateProStatus reads
                // licenseManager again.
                if (result.isSuccess) {
                    updateProStatus()
                }
                // A failed Result and an exception thrown out of checkStatus both end in the same
                // error text.
                result.onFailure {
                    proStatusText.text = "Ошибка проверки статуса"
                }
            } catch (e: Exception) {
                proStatusText.text = "Ошибка проверки статуса"
            }
        }
    }

    private fun updateProStatus() {
        val isPro = licenseManager.isPro()
        proStatusText.text = if (isPro) "PRO версия активна" else "Бесплатная версия"
        
        // Отображаем дату активации, если она есть
        val activationDate = licenseManager.getActivationDate()
        if (activationDate != null) {
            try {
                // Парсим дату и переводим в формат для отображения
                val inputFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
                val outputFormat = SimpleDateFormat("dd.MM.yyyy HH:mm", Locale.getDefault())
                // A value in the form yyyy-MM-dd HH:mm:ss is shown as dd.MM.yyyy HH:mm, so the day
                // comes first and the seconds are dropped; text that does not match throws and is
                // hidden below.
                val dateObj = inputFormat.parse(activationDate)
                val formattedDate = outputFormat.format(dateObj)
                activationDateText.text = "Дата активации: $formattedDate"
                activationDateText.visibility = View.VISIBLE
            } catch (e: Exception) {
                // Если не удалось распарсить, скрываем дату
                activationDateText.visibility = View.GONE
            }
        } else {
            // The date view is hidden when there is no date, so text from an earlier call does not
            // stay on screen.
            activationDateText.visibility = View.GONE
        }
    }
}
