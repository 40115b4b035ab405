package com.quavador.core.common

import android.content.Context
import android.content.SharedPreferences
import android.provider.Settings
import android.util.Base64

import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey

import dagger.hilt.android.qualifiers.ApplicationContext

import f3.CoroutineUtils

import java.security.KeyStore

import javax.crypto.Cipher
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Singleton

import org.json.JSONObject

/**
 * License verification through the native `apexlic` library.
 *
 * Tokens consist of three dot-separated base64url parts: the first two form the
 * signing input, the second carries the JSON payload (`tier`, `exp`) and the third
 * is the signature.
 *
 * An activated token is sealed with AES-GCM and stored in EncryptedSharedPreferences;
 * [getCurrentResult] opens it with the AndroidKeyStore key and verifies it again.
 */
@Singleton
class LicenseVerifier @Inject constructor(
    @ApplicationContext private val context: Context,
    @Named("isEngBuild") private val isEngBuild: Boolean,
) {
    /**
     * Returns the current license result.
     *
     * Engineering builds always yield `Valid("eng")`; otherwise the stored sealed
     * token is opened and verified.
     */
    fun getCurrentResult(): LicenseResult {
        if (isEngBuild) return LicenseResult.Valid("eng")
        val sealed = loadStoredToken() ?: return LicenseResult.Invalid
        val opened: ByteArray? = try {
            val blob = Base64.decode(sealed, Base64.NO_WRAP)
            // The first byte is the IV length, read unsigned. For example, 12 gives iv =
            // blob[1..12] and ciphertext from index 13. A length past the blob's end throws and
            // ends in Invalid.
            val ivEnd = (blob[0].toInt() and 0xFF) + 1
            val iv = blob.copyOfRange(1, ivEnd)
            val ct = blob.copyOfRange(ivEnd, blob.size)
            val key = try {
                val ks = KeyStore.getInstance("AndroidKeyStore")
                ks.load(null)
                // A missing key or a keystore error yields null, which ends in Invalid instead of
                // an exception.
                ks.getKey("apex_license_seal_v1", null) as? SecretKey
            } catch (e: Throwable) { null }
            if (key == null) {
                null
            } else {
                val cipher = Cipher.getInstance("AES/GCM/NoPadding")
                // The tag is 128 bits. A changed blob or a wrong key makes doFinal throw, and that
                // is caught as Invalid.
                cipher.init(Cipher.DECRYPT_MODE, key, GCMParameterSpec(128, iv))
                cipher.doFinal(ct)
            }
        } catch (e: Throwable) { null }
        if (opened != null) {
            // The opened token is verified again on every call, so expiry and device code are
            // checked each time.
            return verifyToken(String(opened, Charsets.UTF_8))
        }
        return LicenseResult.Invalid
    }

    /**
     * Verifies [token]. On success, seals the trimmed UTF-8 token with AES-GCM
     * and persists the sealed blob.
     */
    fun activateLicense(token: String): LicenseResult {
        val result = verifyToken(token)
        if (result is LicenseResult.Valid) {
            // The token is trimmed to match verifyToken, which also trims before splitting.
            val plaintext = token.trim().toByteArray(Charsets.UTF_8)
            // Seal the token so it is never persisted as plaintext.
            val sealed: String? = try {
                val cipher = Cipher.getInstance("AES/GCM/NoPadding")
                cipher.init(Cipher.ENCRYPT_MODE, CoroutineUtils.sealKey())
                val iv = cipher.iv
                val ct = cipher.doFinal(plaintext)
                // Pack as 1-byte iv-length || iv || ciphertext+tag
                val out = ByteArray(iv.size + 1 + ct.size)
                // The loader reads this byte back unsigned, so IV lengths up to 255 survive the
                // round trip.
                out[0] = iv.size.toByte()
                iv.copyInto(out, 1)
                ct.copyInto(out, iv.size + 1)
                Base64.encodeToString(out, Base64.NO_WRAP)
            } catch (e: Throwable) { null }
            // If sealing fails, nothing is saved and any earlier stored blob stays, but the Valid
            // result is still returned.
            if (sealed != null) saveToken(sealed)
        }
        return result
    }

    /** Removes the sealed token blob from storage. */
    fun clearLicense() {
        try {
            // Storage errors are swallowed, so clearing is best effort.
            encryptedPrefs().edit().remove(KEY_TOKEN).apply()
        } catch (e: Throwable) { /* no-op */ }
    }

    /**
     * Any native failure, including a library that never loaded, gives an empty code, and that
     * code is then passed to nativeVerify as is.
     */
    fun deviceCode(): String = try {
        NativeLicense.nativeDeviceCode(androidId())
    } catch (e: Throwable) { "" }

    /** Core verification. Returns a typed [LicenseResult]. */
    private fun verifyToken(token: String): LicenseResult {
        return try {
            val parts = token.trim().split(".")
            // A token must have exactly three parts. For example, "a.b" or "a.b.c.d" is Invalid
            // without reaching native code.
            if (parts.size != 3) return LicenseResult.Invalid
            val signingInput = "${parts[0]}.${parts[1]}"
            val signature = b64url(parts[2])
            val device = deviceCode()
            // The time is in epoch seconds, the same unit isExpiredHint compares against the
            // payload exp.
            val nowSec = System.currentTimeMillis() / 1000L
            val exp = NativeLicense.nativeVerify(signingInput, signature, device, nowSec)
            // Only a non-zero native result is tested. The tier comes from the payload, not from
            // the native call.
            if (exp != 0L) {
                LicenseResult.Valid(tier = payloadTier(parts[1]))
            } else if (isExpiredHint(parts[1], nowSec)) {
                LicenseResult.Expired
            } else {
                LicenseResult.Invalid
            }
        } catch (e: Throwable) { LicenseResult.Invalid }
    }

    // The stored blob is base64 (NO_WRAP) of: 1-byte IV length || IV || ciphertext+tag.

    private fun saveToken(blob: String) {
        try {
            encryptedPrefs().edit()
                .putString(KEY_TOKEN, blob)
                .apply()
        } catch (e: Throwable) { /* no-op */ }
    }

    private fun loadStoredToken(): String? = try {
        encryptedPrefs().getString(KEY_TOKEN, null)
    } catch (e: Throwable) { null }

    private fun payloadTier(payloadB64: String): String = try {
        // A missing tier or an undecodable payload falls back to "pro".
        JSONObject(String(b64url(payloadB64))).optString("tier", KEY_DEFAULT_TIER)
    } catch (e: Throwable) { KEY_DEFAULT_TIER }

    private fun isExpiredHint(payloadB64: String, now: Long): Boolean = try {
        // A missing or non-numeric exp counts as not expired.
        JSONObject(String(b64url(payloadB64))).getLong("exp") < now
    } catch (e: Throwable) { false }

    private fun b64url(s: String): ByteArray {
        // This restores stripped base64url padding: a length of 10 gets "==", 11 gets "=", and
        // multiples of 4 get none.
        val padded = s + "=".repeat((4 - s.length % 4) % 4)
        return Base64.decode(padded, Base64.URL_SAFE or Base64.NO_WRAP)
    }

    private fun androidId(): String = try {
        // A null ANDROID_ID becomes an empty string.
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""
    } catch (e: Throwable) { "" }

    private fun encryptedPrefs(): SharedPreferences {
        // The master key and prefs are rebuilt on every call, and either step can throw, so every
        // caller wraps this.
        val keySpec = MasterKey.Builder(context)
            .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
            .build()
        return EncryptedSharedPreferences.create(
            context,
            PREFS_FILE,
            keySpec,
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM,
        )
    }

    companion object {
        private const val PREFS_FILE = "apex_license"
        private const val KEY_TOKEN = "license_token"
        private const val KEY_DEFAULT_TIER = "pro"
    }
}
