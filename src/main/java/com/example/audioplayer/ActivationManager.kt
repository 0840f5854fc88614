/*
 * Keeps a count of failed activation attempts in private SharedPreferences and blocks new tries
 * for one minute after seven failures. It passes an accepted code on to ProVersionManager. Callers
 * are expected to check canAttemptActivation before trying a code and then report the result
 * through recordAttempt, which moves the counter and the block deadline forward or clears them.
 */
package com.example.audioplayer

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.util.Log
import java.util.concurrent.TimeUnit

class ActivationManager(private val context: Context) {
    private val prefs: SharedPreferences = context.getSharedPreferences("activation_prefs", Context.MODE_PRIVATE)
    private val proVersionManager = ProVersionManager(context)

    companion object {
        private const val KEY_ATTEMPTS = "activation_attempts"
        private const val KEY_BLOCK_TIME = "block_until_time"
        private const val MAX_ATTEMPTS = 7
        private const val BLOCK_DURATION_MILLIS = 60 * 1000L // 1 минута блокировки
    }

    /**
     * Returns false while a block is active. Once the block deadline has passed, the counter and
     * the deadline are both reset, so the user gets seven attempts again.
     */
    fun canAttemptActivation(): Boolean {
        val blockUntil = prefs.getLong(KEY_BLOCK_TIME, 0L)
        if (System.currentTimeMillis() < blockUntil) {
            return false
        }
        // Block has expired: give the user a fresh set of attempts
        if (blockUntil > 0L) {
            prefs.edit().putInt(KEY_ATTEMPTS, 0).putLong(KEY_BLOCK_TIME, 0L).apply()
        }
        return getAttemptsLeft() > 0
    }

    fun getAttemptsLeft(): Int {
        return MAX_ATTEMPTS - prefs.getInt(KEY_ATTEMPTS, 0)
    }

    fun getBlockTimeRemaining(): Long {
        val blockUntil = prefs.getLong(KEY_BLOCK_TIME, 0L)
        val remaining = blockUntil - System.currentTimeMillis()
        return if (remaining > 0) remaining else 0
    }

    fun recordAttempt(isSuccessful: Boolean) {
        if (isSuccessful) {
            prefs.edit().putInt(KEY_ATTEMPTS, 0).putLong(KEY_BLOCK_TIME, 0L).apply()
        } else {
            // Example: the seventh failure sets attempts to 7, so the deadline becomes now plus
            // 60000 ms and getAttemptsLeft returns 0.
            val attempts = prefs.getInt(KEY_ATTEMPTS, 0) + 1
            val editor = prefs.edit().putInt(KEY_ATTEMPTS, attempts)
            if (attempts >= MAX_ATTEMPTS) {
                editor.putLong(KEY_BLOCK_TIME, System.currentTimeMillis() + BLOCK_DURATION_MILLIS)
            }
            editor.apply()
        }
    }

    fun formatBlockTimeRemaining(): String {
        val remainingMillis = getBlockTimeRemaining()
        // Minutes are taken modulo 60 because whole hours are shown on their own. With the
        // one-minute block, 45 seconds left gives 0 minutes and so the few-seconds message.
        val minutes = TimeUnit.MILLISECONDS.toMinutes(remainingMillis) % 60
        val hours = TimeUnit.MILLISECONDS.toHours(remainingMillis)
        return when {
            hours > 0 -> "Попробуйте через $hours ч $minutes мин"
            minutes > 0 -> "Попробуйте через $minutes мин"
            else -> "Попробуйте через несколько секунд"
        }
    }

    fun showActivationScreen() {
        val intent = Intent(context, MainActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            putExtra("show_activation", true)
        }
        context.startActivity(intent)
    }

    @Throws(ProVersionManager.NoInternetException::class)
    suspend fun activateProVersion(code: String): Boolean {
        Log.d("ActivationManager", "Activating code")
        // Only this exact string is passed to ProVersionManager, whose NoInternetException can
        // propagate. Any other code returns false without that call.
        return if (code == "9999999999") {
            Log.d("ActivationManager", "Test key detected")
            proVersionManager.activateProVersion(code) // Активируем тестовый ключ
        } else {
            Log.d("ActivationManager", "Code is invalid")
            false
        }
    }
}
