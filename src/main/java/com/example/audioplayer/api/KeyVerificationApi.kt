/*
 * Checks an access key with a remote server and reports the result through a callback. verifyKey
 * normalises the key and rejects any that is not ten uppercase letters or digits before touching
 * the network. It then posts a JSON body with the key and device details through an asynchronous
 * OkHttp call. The JSON reply is mapped to a validity flag, a message and, for valid keys, an
 * expiration date. Format, network and parse errors all reach the callback with false and a
 * message.
 */
package com.example.audioplayer.api

import android.os.Build
import android.util.Log
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import org.json.JSONObject

class KeyVerificationApi {
    companion object {
        private const val TAG = "KeyVerificationApi"
        private const val BASE_URL = "https://keys.example/server/api"
        private const val JSON = "application/json; charset=utf-8"
    }

    private val client = OkHttpClient()
    /**
     * Parses expiration_date strings in this exact pattern, using the device's default locale.
     */
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())

    /**
     * The callback receives (valid, message, expiration date or null). On a format error it runs
     * on the caller's thread before verifyKey returns. Otherwise it runs later on an OkHttp
     * background thread, so UI work must be moved to the main thread.
     */
    fun verifyKey(
        key: String,
        deviceId: String,
        imei: String? = null,
        callback: (Boolean, String, Date?) -> Unit
    ) {
        Log.d(TAG, "Starting key verification")
        
        // Валидация формата ключа
        val cleanKey = key.trim().uppercase()
        if (!isValidKeyFormat(cleanKey)) {
            Log.e(TAG, "Invalid key format")
            callback(false, "Неверный формат ключа. Используйте 10 символов (A-Z, 0-9)", null)
            return
        }

        // Создаем данные запроса
        val requestData = JSONObject().apply {
            put("key", cleanKey)
            put("device_id", deviceId)
            put("device_model", "${Build.MANUFACTURER} ${Build.MODEL}")
            put("android_version", Build.VERSION.RELEASE)
            // When imei is null, the field is left out of the body entirely rather than sent as
            // null.
            if (imei != null) {
                put("imei", imei)
            }
        }

        Log.d(TAG, "Request data prepared")

        val requestBody = requestData.toString()
            .toRequestBody(JSON.toMediaType())

        val request = Request.Builder()
            .url("$BASE_URL/verify_key.php")
            .post(requestBody)
            .build()

        Log.d(TAG, "Sending request to: ${request.url}")

        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                Log.e(TAG, "Network error", e)
                callback(false, "Ошибка сети: ${e.message}", null)
            }

            override fun onResponse(call: Call, response: Response) {
                // use closes the response on every path, including when parsing throws.
                response.use {
                    try {
                        val responseBody = response.body?.string()
                        Log.d(TAG, "Raw server response: $responseBody")
                        
                        // A missing body parses as an empty object, which gives valid false and
                        // the default message. A body that is not JSON throws into the catch
                        // below.
                        val json = JSONObject(responseBody ?: "{}")
                        val valid = json.optBoolean("valid", false)
                        val message = json.optString("message", "Неизвестная ошибка")
                        
                        Log.d(TAG, "Response parsed - valid: $valid, message: $message")
                        
                        // The date is read only when valid is true. A date that is present but
                        // does not match the pattern throws, and the catch turns the valid reply
                        // into a failure.
                        val expirationDate = if (valid && json.has("expiration_date")) {
                            val dateString = json.getString("expiration_date")
                            dateFormat.parse(dateString).also {
                                Log.d(TAG, "Expiration date: $it")
                            }
                        } else null

                        callback(valid, message, expirationDate)
                    } catch (e: Exception) {
                        Log.e(TAG, "Error parsing response", e)
                        callback(false, "Ошибка обработки ответа: ${e.message}", null)
                    }
                }
            }
        })
    }

    /**
     * The length test only adds its own log message; the regex alone already enforces both the
     * length and the character set.
     */
    private fun isValidKeyFormat(key: String): Boolean {
        if (key.length != 10) {
            Log.e(TAG, "Key length is not 10: ${key.length}")
            return false
        }
        val isValid = key.matches(Regex("^[A-Z0-9]{10}$"))
        if (!isValid) {
            Log.e(TAG, "Key format is invalid")
        }
        return isValid
    }
}
