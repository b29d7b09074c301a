/*
 * Sets up fingerprint authentication by creating an AES key in the Android keystore that needs
 * user authentication, then building an AES/CBC/PKCS7Padding cipher over it and handing it to the
 * view as a FingerprintManager.CryptoObject. The constructor generates the key before initCipher
 * reads it back by the same alias, so that order is required. Key generation failures are logged
 * and leave the view without a crypto object; keystore or key failures inside initCipher are
 * rethrown as RuntimeException, which the constructor does not catch.
 */
package o;

import android.hardware.fingerprint.FingerprintManager;
import android.security.keystore.KeyGenParameterSpec;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;

public final class FingerprintAuthenticator implements FingerprintContract.Presenter
{
    private static final String TAG;
    private Cipher cipher;
    
    public FingerprintAuthenticator(final FingerprintContract.View view) {
        try {
            KeyStore.getInstance(KeyStore.getDefaultType()).load(null);
            final KeyGenerator instance = KeyGenerator.getInstance("AES", "AndroidKeyStore");
            // Purpose 3 = encrypt | decrypt
            instance.init(new KeyGenParameterSpec.Builder("lock_key", 3).setBlockModes(new String[] { "CBC" }).setUserAuthenticationRequired(true).setEncryptionPaddings(new String[] { "PKCS7Padding" }).build());
            // A new key is generated under this alias on each construction.
            instance.generateKey();
            // When initCipher returns false, the view gets no crypto object and nothing is logged.
            if (this.initCipher()) {
                view.setCryptoObject(new FingerprintManager.CryptoObject(this.cipher));
            }
        }
        catch (NoSuchProviderException | NoSuchAlgorithmException | KeyStoreException | IOException | CertificateException | InvalidAlgorithmParameterException ex) {
            LogFacade.log(FingerprintAuthenticator.TAG, "Fingerprint auth is not available, was not able to generate a key " + ex);
        }
    }
    
    /**
     * Returns true once the cipher is ready for encryption and false if the cipher algorithm or
     * padding is unavailable; every other listed failure throws.
     */
    private boolean initCipher() {
        try {
            final KeyStore instance = KeyStore.getInstance("AndroidKeyStore");
            instance.load(null);
            final SecretKey secretKey = (SecretKey)instance.getKey("lock_key", null);
            try {
                this.cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
                // Mode 1 = Cipher.ENCRYPT_MODE
                this.cipher.init(1, secretKey);
                return true;
            }
            catch (NoSuchAlgorithmException | NoSuchPaddingException ex) {
                return false;
            }
        }
        catch (InvalidKeyException | KeyStoreException | CertificateException | NoSuchAlgorithmException | UnrecoverableKeyException | IOException ex3) {
            throw new RuntimeException("Failed to init Cipher", ex3);
        }
    }
    
    static {
        TAG = "FingerprintPresenter";
    }
}
