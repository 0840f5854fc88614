/*
 * Keeps the app's PRO licence state in private shared preferences and keeps it in step with a
 * remote server. One process-wide instance, built from the application context, comes from
 * getInstance. activateKey posts a key with the device's ANDROID_ID, model and Android release,
 * and stores the PRO flag, key and activation date when the server answers "valid". checkStatus
 * posts only the device ID and overwrites the stored flag with the server's answer. isPro and
 * getActivationDate only read stored values, so they show the result of the last successful
 * network call.
 */
package com.example.audioplayer.api

import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import android.provider.Settings
import android.util.Log
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

class LicenseManager private constructor(private val context: Context) {
    private val prefs: SharedPreferences = context.getSharedPreferences("license_prefs", Context.MODE_PRIVATE)

    companion object {
        private const val TAG = "LicenseManager"
        private const val BASE_URL = "https://audiocontrol.example/server/api/"
        private const val KEY_IS_PRO = "is_pro"
        private const val KEY_LICENSE_KEY = "license_key"
        private const val KEY_ACTIVATION_DATE = "activation_date"

        // Volatile plus the second null check inside synchronized lets racing threads end up with
        // one fully built instance.
        @Volatile
        private var instance: LicenseManager? = null

        fun getInstance(context: Context): LicenseManager {
            return instance ?: synchronized(this) {
                // Holding the application context keeps the singleton from pinning an Activity.
                instance ?: LicenseManager(context.applicationContext).also { instance = it }
            }
        }
    }

    private fun getDeviceId(): String {
        return Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
    }

    fun isPro(): Boolean {
        return prefs.getBoolean(KEY_IS_PRO, false)
    }

    fun getActivationDate(): String? {
        return prefs.getString(KEY_ACTIVATION_DATE, null)
    }

    /**
     * Runs on the IO dispatcher and wraps any Exception in a failed Result instead of throwing;
     * success always carries true.
     */
    suspend fun activateKey(key: String): Result<Boolean> = withContext(Dispatchers.IO) {
        try {
            Log.d(TAG, "Starting key activation")
            val url = URL("${BASE_URL}verify_key.php")
            Log.d(TAG, "URL: $url")
            
            (url.openConnection() as HttpURLConnection).run {
                requestMethod = "POST"
                doOutput = true
                setRequestProperty("Content-Type", "application/json")

                val deviceId = getDeviceId()
                Log.d(TAG, "Device ID: $deviceId")

                val jsonData = JSONObject().apply {
                    put("key", key)
                    put("device_id", deviceId)
                    put("device_model", Build.MODEL)
                    put("android_version", Build.VERSION.RELEASE)
                }

                outputStream.use { os ->
                    os.write(jsonData.toString().toByteArray())
                }

                // HttpURLConnection throws an IOException here for error status codes, so such
                // replies reach the catch block.
                val response = inputStream.bufferedReader().use { it.readText() }
                Log.d(TAG, "Raw server response: $response")

                val jsonResponse = JSONObject(response)
                // getBoolean throws a JSONException when "valid" is missing or not a boolean,
                // which also ends in a failed Result with preferences untouched.
                val valid = jsonResponse.getBoolean("valid")
                val message = jsonResponse.optString("message", "Unknown error")
                Log.d(TAG, "Response parsed - valid: $valid, message: $message")

                if (valid) {
                    prefs.edit().apply {
                        putBoolean(KEY_IS_PRO, true)
                        putString(KEY_LICENSE_KEY, key)
                        putString(KEY_ACTIVATION_DATE, jsonResponse.optString("activated_at"))
                        // apply writes to disk in the background, but isPro sees the new value at
                        // once.
                        apply()
                    }
                    Log.d(TAG, "Key successfully activated and saved to preferences")
                    Result.success(true)
                } else {
                    Log.e(TAG, "Key activation failed: $message")
                    // A rejected key leaves preferences as they were, so an earlier PRO state
                    // survives.
                    Result.failure(Exception(message))
                }
            }
        } catch (e: Exception) {
            Log.e(TAG, "Error during key activation", e)
            Result.failure(e)
        }
    }

    /**
     * The success value is the server's is_pro answer, not merely that the check went through.
     */
    suspend fun checkStatus(): Result<Boolean> = withContext(Dispatchers.IO) {
        try {
            Log.d(TAG, "Starting PRO status check")
            val url = URL("${BASE_URL}check_status.php")
            Log.d(TAG, "URL: $url")
            
            (url.openConnection() as HttpURLConnection).run {
                requestMethod = "POST"
                doOutput = true
                setRequestProperty("Content-Type", "application/json")

                val deviceId = getDeviceId()
                Log.d(TAG, "Device ID: $deviceId")

                val jsonData = JSONObject().apply {
                    put("device_id", deviceId)
                }
                Log.d(TAG, "Request data: $jsonData")

                outputStream.use { os ->
                    os.write(jsonData.toString().toByteArray())
                }

                val response = inputStream.bufferedReader().use { it.readText() }
                Log.d(TAG, "Raw server response: $response")

                val jsonResponse = JSONObject(response)
                // A reply without a boolean is_pro throws before any preference is changed.
                val isPro = jsonResponse.getBoolean("is_pro")
                val status = jsonResponse.optString("status")
                Log.d(TAG, "Response parsed - isPro: $isPro, status: $status")

                // A revoked licence also drops the stored key and activation date
                prefs.edit().apply {
                    // The flag is overwritten either way, so this call can also turn PRO on for a
                    // device with no stored key.
                    putBoolean(KEY_IS_PRO, isPro)
                    if (!isPro) {
                        remove(KEY_LICENSE_KEY)
                        remove(KEY_ACTIVATION_DATE)
                    }
                    apply()
                }
                Result.success(isPro)
            }
        } catch (e: Exception) {
            Log.e(TAG, "Error during status check", e)
            Result.failure(e)
        }
    }
}
