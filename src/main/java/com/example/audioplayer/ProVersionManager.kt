/*
 * Keeps the app's Pro licence state in a private SharedPreferences file and mirrors the key into
 * KeyStorage. activateProVersion posts the key with device details to a verification endpoint, and
 * on a valid reply records status, key, activation date and check time. Any rejection goes through
 * deactivateProVersion, which clears both stores. checkKeyOnline re-runs activation with the
 * stored key and tolerates only the offline case, while checkKeyExpiration asks a second endpoint
 * through OkHttp and deactivates on an unsuccessful reply. isProVersion reads preferences only, so
 * it reflects whatever the last activation or deactivation wrote.
 */
package com.example.audioplayer

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.provider.Settings
import android.util.Log
import com.example.audioplayer.api.KeyVerificationApi
import com.example.audioplayer.security.KeyStorage
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import java.net.HttpURLConnection
import java.net.SocketTimeoutException
import java.net.URL
import java.net.UnknownHostException
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject

class ProVersionManager(private val context: Context) {
    /**
     * Holds pro_status, license_key, activation_date and last_online_check; isProVersion needs
     * both a stored key and a true status here.
     */
    private val prefs = context.getSharedPreferences("pro_version_prefs", Context.MODE_PRIVATE)
    private val keyStorage = KeyStorage(context)
    private val keyVerificationApi = KeyVerificationApi()
    /**
     * Lenient Gson used only to parse the check_key reply in checkKeyExpiration.
     */
    private val gson: Gson = GsonBuilder()
        .setLenient()
        .create()

    companion object {
        private const val KEY_PRO_STATUS = "pro_status"
        private const val KEY_LICENSE_KEY = "license_key"
        private const val KEY_ACTIVATION_DATE = "activation_date"
        private const val KEY_LAST_ONLINE_CHECK = "last_online_check"
        
        // Константы для демо-версии
        const val DEMO_MAX_PAUSE_SECONDS = 15
        const val DEMO_MAX_INDIVIDUAL_PAUSE_SECONDS = 10
        const val DEMO_MAX_AUDIO_FILES = 2
        
        // Константы для Pro версии
        const val PRO_MAX_PAUSE_MINUTES = 59
        const val PRO_MAX_PAUSE_SECONDS = 60
        const val PRO_MAX_INDIVIDUAL_PAUSE_SECONDS = 60 * 60 // 1 час в секундах
        
        private const val ONLINE_CHECK_INTERVAL = 24 * 60 * 60 * 1000L // 24 часа в миллисекундах
        private const val BASE_URL = "https://license.example/server/api/"
    }

    /**
     * Counts as online only when the active network has Wi-Fi, cellular or Ethernet transport. Any
     * other transport, a missing network or capabilities object, or a thrown exception yields
     * false, which callers treat as offline.
     */
    private fun isNetworkAvailable(): Boolean {
        try {
            val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val network = connectivityManager.activeNetwork ?: return false
            val capabilities = connectivityManager.getNetworkCapabilities(network) ?: return false
            
            return when {
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> true
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> true
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> true
                else -> false
            }
        } catch (e: Exception) {
            Log.e("ProVersionManager", "Error checking network state", e)
            return false
        }
    }

    /**
     * Both conditions must hold: a stored key with status false, or status true without a key,
     * counts as not Pro. No network access is involved.
     */
    fun isProVersion(): Boolean {
        val licenseKey = prefs.getString(KEY_LICENSE_KEY, null)
        val status = prefs.getBoolean(KEY_PRO_STATUS, false)
        return licenseKey != null && status
    }

    /**
     * Sent as device_id in the activation request body.
     */
    private fun getDeviceId(): String {
        return Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
    }

    class NoInternetException(message: String) : Exception(message)
    class KeyBlockedException(message: String) : Exception(message)
    class ServerErrorException(message: String) : Exception(message)

    /**
     * Revalidates the stored key, preferring KeyStorage over preferences, and returns quietly when
     * offline or when no key exists. A false activation result becomes KeyBlockedException. Every
     * exception except NoInternetException deactivates and is rethrown, so a timeout
     * (ServerErrorException) also removes Pro status, while offline failures leave it intact.
     */
    suspend fun checkKeyOnline() {
        if (!isNetworkAvailable()) {
            Log.d("ProVersionManager", "No internet connection, skipping online check")
            return
        }

        val key = keyStorage.getKey() ?: prefs.getString(KEY_LICENSE_KEY, null)
        if (key == null) return

        try {
            val result = activateProVersion(key)
            if (!result) {
                deactivateProVersion()
                throw KeyBlockedException("Ключ заблокирован")
            }
        } catch (e: Exception) {
            Log.e("ProVersionManager", "Check key error", e)
            if (e !is NoInternetException) {
                deactivateProVersion()
                throw e
            }
        }
    }

    /**
     * Returns true only after a reply with valid=true has been saved. Returns false for an error
     * reply that does not mention blocking, or for a reply with neither field. Offline, a key
     * equal to the stored one returns the stored status instead of throwing: with stored key "A"
     * and status true, "A" gives true but "B" throws NoInternetException.
     */
    suspend fun activateProVersion(key: String): Boolean {
        if (!isNetworkAvailable()) {
            Log.d("ProVersionManager", "No internet connection")
            // Если нет интернета, но ключ уже активен, считаем, что все в порядке
            if (prefs.getString(KEY_LICENSE_KEY, null) == key) {
                return prefs.getBoolean(KEY_PRO_STATUS, false)
            }
            throw NoInternetException("Нет подключения к интернету")
        }

        // Network I/O runs on the IO dispatcher; each return@withContext value becomes the
        // method's result.
        return withContext(Dispatchers.IO) {
            try {
                Log.d("ProVersionManager", "Activating key")
                val url = URL("${BASE_URL}verify_key.php".trim())
                val connection = url.openConnection() as HttpURLConnection
                connection.requestMethod = "POST"
                connection.doOutput = true
                connection.setRequestProperty("Content-Type", "application/json")
                connection.connectTimeout = 5000
                connection.readTimeout = 5000
                
                val deviceId = getDeviceId()
                val jsonData = JSONObject().apply {
                    put("key", key)
                    put("device_id", deviceId)
                    put("device_model", Build.MODEL)
                    put("android_version", Build.VERSION.RELEASE)
                }
                
                Log.d("ProVersionManager", "Sending request data")
                
                connection.outputStream.use { os ->
                    os.write(jsonData.toString().toByteArray())
                }
                
                // A non-200 response is still read, from errorStream, so an error body carrying
                // valid or error is handled like a normal reply. A missing error stream yields an
                // empty string and therefore ServerErrorException.
                val response = if (connection.responseCode == HttpURLConnection.HTTP_OK) {
                    Log.d("ProVersionManager", "Response code: ${connection.responseCode}")
                    connection.inputStream.bufferedReader().use { it.readText() }
                } else {
                    Log.d("ProVersionManager", "Response code: ${connection.responseCode}")
                    connection.errorStream?.bufferedReader()?.use { it.readText() } ?: ""
                }
                
                Log.d("ProVersionManager", "Raw server response: $response")

                if (response.isEmpty()) {
                    throw ServerErrorException("Ошибка сервера")
                }

                // A body that is not JSON makes JSONObject throw, and the catch below rethrows it
                // unchanged.
                val jsonResponse = JSONObject(response)
                if (jsonResponse.has("valid")) {
                    val isValid = jsonResponse.getBoolean("valid")
                    if (isValid) {
                        Log.d("ProVersionManager", "Key is valid, saving to preferences")
                        // Preferences are written with apply, whose in-memory update is immediate,
                        // before the key is copied into KeyStorage; isProVersion sees the new
                        // state from here.
                        prefs.edit().apply {
                            putBoolean(KEY_PRO_STATUS, true)
                            putString(KEY_LICENSE_KEY, key)
                            putString(KEY_ACTIVATION_DATE, jsonResponse.optString("activated_at"))
                            // This timestamp is what getExpirationDate returns.
                            putLong(KEY_LAST_ONLINE_CHECK, System.currentTimeMillis())
                            apply()
                        }
                        Log.d("ProVersionManager", "Key saved to preferences")
                        keyStorage.saveKey(key)
                        Log.d("ProVersionManager", "Key saved to KeyStorage")
                        return@withContext true
                    } else {
                        Log.d("ProVersionManager", "Key is invalid")
                        deactivateProVersion()
                        throw KeyBlockedException("Ключ недействителен")
                    }
                } else if (jsonResponse.has("error")) {
                    val error = jsonResponse.getString("error")
                    Log.d("ProVersionManager", "Server error: $error")
                    deactivateProVersion()
                    // Matches the English or Russian word for blocked anywhere in the error text.
                    // Other errors return false after the same deactivation.
                    if (error.contains("blocked") || error.contains("заблокирован")) {
                        throw KeyBlockedException("Ключ заблокирован")
                    } else {
                        return@withContext false
                    }
                } else {
                    Log.d("ProVersionManager", "Invalid server response")
                    deactivateProVersion()
                    return@withContext false
                }
            } catch (e: Exception) {
                Log.e("ProVersionManager", "Activation error", e)
                when (e) {
                    is UnknownHostException -> throw NoInternetException("Нет подключения к интернету")
                    is SocketTimeoutException -> throw ServerErrorException("Сервер не отвечает")
                    else -> throw e
                }
            }
        }
    }

    /**
     * Clears KeyStorage and the preference entries, leaving pro_status explicitly false rather
     * than removed.
     */
    fun deactivateProVersion() {
        keyStorage.clearKey()
        prefs.edit().apply {
            putBoolean(KEY_PRO_STATUS, false)
            remove(KEY_LICENSE_KEY)
            remove(KEY_ACTIVATION_DATE)
            remove(KEY_LAST_ONLINE_CHECK)
            apply()
        }
    }

    /**
     * Returns the time of the last successful online activation, not a value sent by the server.
     * Returns null when none is stored, as after deactivation.
     */
    fun getExpirationDate(): Date? {
        val savedDate = prefs.getLong(KEY_LAST_ONLINE_CHECK, 0)
        if (savedDate > 0) {
            return Date(savedDate)
        }
        return null
    }

    /**
     * Shape the check_key reply is parsed into; only success is read.
     */
    data class KeyCheckResponse(
        val success: Boolean,
        val message: String
    )

    /**
     * Returns true only when the server answers with HTTP success and a body whose success is
     * false, after deactivating. Every other outcome returns false and leaves the state unchanged,
     * including no stored key, an HTTP error or any exception. execute blocks the calling thread,
     * since no dispatcher switch happens here.
     */
    suspend fun checkKeyExpiration(): Boolean {
        return try {
            val prefs = context.getSharedPreferences("pro_version_prefs", Context.MODE_PRIVATE)
            // Reads the same preference entry as KEY_LICENSE_KEY, not KeyStorage, so a key held
            // only in KeyStorage returns false.
            val key = prefs.getString("license_key", null) ?: return false

            val client = OkHttpClient()
            val request = Request.Builder()
                .url("https://license.example/server/audioplayer/check_key.php")
                .post(
                    FormBody.Builder()
                        .add("key", key)
                        .build()
                )
                .build()

            val response = client.newCall(request).execute()
            if (response.isSuccessful) {
                val responseBody = response.body?.string()
                if (responseBody != null) {
                    // An unparseable body throws, and the catch below turns it into false.
                    val checkResponse = gson.fromJson(responseBody, KeyCheckResponse::class.java)
                    if (!checkResponse.success) {
                        deactivateProVersion()
                        return true
                    }
                }
            }
            false
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    /**
     * Reads preferences only; KeyStorage may still hold a key that is absent here.
     */
    fun getLicenseKey(): String? {
        val key = prefs.getString("license_key", null)
        Log.d("ProVersionManager", "Getting license key from preferences")
        return key
    }
}
