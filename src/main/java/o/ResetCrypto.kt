package o

import android.util.Base64
import app.AccountSettings
import java.security.GeneralSecurityException
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec
import org.json.JSONObject

/**
 * Encrypts an app-lock reset request for the lock-reset service (AES-GCM over the request's JSON,
 * with the key its caller gives) and names the account ([config]) the request is sent for.
 */
class ResetCrypto private constructor(val config: AccountSettings) {

    /** The body the service reads: the IV and the cipher text in Base64; none without a cipher text. */
    fun toJson(encrypted: Pair<ByteArray, ByteArray>?): JSONObject? = encrypted?.let { (iv, data) ->
        JSONObject().put("iv", Base64.encodeToString(iv, Base64.NO_WRAP)).put("data", Base64.encodeToString(data, Base64.NO_WRAP))
    }

    companion object {
        private val instance by lazy { ResetCrypto(AccountSettings.getInstance()) }

        @JvmStatic
        fun instance(): ResetCrypto = instance

        /** The IV and cipher text of [request]; none when [key] is no AES key (an empty key is none). */
        @JvmStatic
        fun encrypt(request: ResetRequest, key: String): Pair<ByteArray, ByteArray>? = try {
            val cipher = Cipher.getInstance("AES/GCM/NoPadding")
            cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(key.toByteArray(Charsets.UTF_8), "AES"))
            val json = JSONObject().put("key", request.key).put("email", request.email).toString()
            cipher.iv to cipher.doFinal(json.toByteArray(Charsets.UTF_8))
        } catch (e: GeneralSecurityException) {
            null
        } catch (e: IllegalArgumentException) {
            null
        }
    }
}
