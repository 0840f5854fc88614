/*
 * Keeps one secret string on disk by encrypting it with an AES-GCM key held in the Android
 * keystore, and stores the Base64 ciphertext and IV in private shared preferences. The constructor
 * makes sure the keystore key exists before any method runs. saveKey encrypts the string and
 * writes both entries in one edit, and getKey reads both entries back and decrypts them. clearKey
 * removes the stored entries but leaves the keystore key in place.
 */
package com.example.audioplayer.security

import android.content.Context
import android.content.SharedPreferences
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.util.Base64
import android.util.Log
import java.security.KeyStore
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec

class KeyStorage(context: Context) {
    companion object {
        private const val KEY_ALIAS = "activation_key"
        private const val ANDROID_KEYSTORE = "AndroidKeyStore"
        private const val PREFS_NAME = "key_storage_prefs"
        private const val ENCRYPTED_KEY = "encrypted_key"
        private const val IV = "iv"
    }

    /**
     * The keystore must be loaded before containsAlias or getKey can be used; for the Android
     * keystore this takes no stream or password.
     */
    private val keyStore: KeyStore = KeyStore.getInstance(ANDROID_KEYSTORE).apply {
        load(null)
    }
    private val sharedPreferences: SharedPreferences = context.getSharedPreferences(
        PREFS_NAME,
        Context.MODE_PRIVATE
    )

    init {
        // A key is generated only when the alias is missing, so the same key is used across
        // instances and launches; a new key could not decrypt ciphertext already stored in
        // preferences.
        if (!keyStore.containsAlias(KEY_ALIAS)) {
            val keyGenerator = KeyGenerator.getInstance(
                KeyProperties.KEY_ALGORITHM_AES,
                ANDROID_KEYSTORE
            )
            // GCM with no padding matches the "AES/GCM/NoPadding" transformation that saveKey and
            // getKey ask for.
            val keyGenParameterSpec = KeyGenParameterSpec.Builder(
                KEY_ALIAS,
                KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
            )
                .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                .build()
            keyGenerator.init(keyGenParameterSpec)
            keyGenerator.generateKey()
        }
    }

    fun saveKey(key: String) {
        Log.d("KeyStorage", "Saving key")
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        cipher.init(Cipher.ENCRYPT_MODE, keyStore.getKey(KEY_ALIAS, null) as SecretKey)
        // Kotlin's toByteArray uses UTF-8, and so does String(ByteArray) in getKey, so the text
        // comes back unchanged.
        val encryptedKey = cipher.doFinal(key.toByteArray())
        // No IV was passed to init, so the cipher picks a fresh one for each encryption; it has to
        // be saved next to the ciphertext.
        val iv = cipher.iv

        // Both entries go in one edit, so they change together, and a later saveKey overwrites
        // both; apply writes to disk in the background.
        sharedPreferences.edit()
            .putString(ENCRYPTED_KEY, Base64.encodeToString(encryptedKey, Base64.DEFAULT))
            .putString(IV, Base64.encodeToString(iv, Base64.DEFAULT))
            .apply()
        Log.d("KeyStorage", "Key saved successfully")
    }

    fun getKey(): String? {
        Log.d("KeyStorage", "Getting key")
        val encryptedKey = sharedPreferences.getString(ENCRYPTED_KEY, null)
        val iv = sharedPreferences.getString(IV, null)

        // If either entry is missing there is nothing to decrypt, for example before the first
        // saveKey or after clearKey.
        if (encryptedKey == null || iv == null) {
            Log.d("KeyStorage", "No key found in storage")
            return null
        }

        try {
            val cipher = Cipher.getInstance("AES/GCM/NoPadding")
            val key = keyStore.getKey(KEY_ALIAS, null) as SecretKey
            // 128 is the GCM tag length in bits; doFinal checks the tag and throws if the
            // ciphertext or IV does not match.
            val spec = GCMParameterSpec(128, Base64.decode(iv, Base64.DEFAULT))
            cipher.init(Cipher.DECRYPT_MODE, key, spec)
            val decryptedKey = cipher.doFinal(Base64.decode(encryptedKey, Base64.DEFAULT))
            val result = String(decryptedKey)
            Log.d("KeyStorage", "Retrieved key")
            return result
        } catch (e: Exception) {
            Log.e("KeyStorage", "Error retrieving key", e)
            e.printStackTrace()
            return null
        }
    }

    fun clearKey() {
        Log.d("KeyStorage", "Clearing key")
        sharedPreferences.edit()
            .remove(ENCRYPTED_KEY)
            .remove(IV)
            .apply()
    }
}
