/*
 * Sets up fingerprint unlocking for the app lock screen. The constructor creates an AES/CBC/PKCS7
 * key named lock_key in the Android key store that requires user authentication, builds an
 * encrypting cipher over it, and hands that cipher to the view as a fingerprint crypto object.
 * When authentication succeeds, onTriggered resets the remaining password attempts, marks the
 * stored lock data as using fingerprint, hides the view and dismisses the lock screen, whose
 * dismiss action marks the app lock unlocked.
 */
package o;

import android.hardware.fingerprint.FingerprintManager;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;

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

import app.PasswordContract;

public final class FingerprintPresenter implements RowCallbacks.Listener {

    private static final String TAG = FingerprintPresenter.class.getSimpleName();
    /**
     * Set only by initCipher; it stays null if key generation fails first or the cipher
     * transformation is unavailable.
     */
    private Cipher cipher;
    private LockDataSource container;
    private RowCallbacks.Host listener;

    public FingerprintPresenter(LockDataSource dependencyContainer, RowCallbacks.Host view) {
        ServiceLocator.ensureInitialized();
        container = dependencyContainer;
        listener = view;

        KeyStore keyStore;
        KeyGenerator keyGenerator;
        try {
            keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            keyStore.load(null);
            keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore");
            keyGenerator.init(new KeyGenParameterSpec.Builder("lock_key", KeyProperties.PURPOSE_ENCRYPT |
                    KeyProperties.PURPOSE_DECRYPT)
                    .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                    .setUserAuthenticationRequired(true)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
                    .build());
            keyGenerator.generateKey();
            // The view receives a crypto object only when initCipher succeeds; any key store or
            // key failure inside initCipher leaves this constructor as a RuntimeException, because
            // it is not in the caught list.
            if (initCipher()) {
                view.setCryptoObject(new FingerprintManager.CryptoObject(cipher));
            }
        } catch (NoSuchProviderException | NoSuchAlgorithmException | KeyStoreException | IOException | CertificateException
                | InvalidAlgorithmParameterException e) {
            // Key setup failure is only logged, leaving the cipher unset and the view without a
            // crypto object.
            LogFacade.log(TAG, "Fingerprint auth is not available, was not able to generate a key " + e);
        }
    }

    /**
     * Initialize the {@link Cipher} instance with the key created in the constructor.
     *
     * @return {@code true} if initialization is successful, {@code false} if the cipher
     * transformation is not available.
     */
    private boolean initCipher() {
        try {
            KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
            keyStore.load(null);
            // Android key store entries are read without a password, hence the null.
            SecretKey key = (SecretKey) keyStore.getKey("lock_key", null);
            try {
                cipher = Cipher.getInstance(KeyProperties.KEY_ALGORITHM_AES + "/"
                        + KeyProperties.BLOCK_MODE_CBC + "/"
                        + KeyProperties.ENCRYPTION_PADDING_PKCS7);
                // No IV is supplied, so the cipher picks its own for CBC encryption.
                cipher.init(Cipher.ENCRYPT_MODE, key);
                return true;
            } catch (NoSuchAlgorithmException | NoSuchPaddingException e) {
                return false;
            }
        } catch (KeyStoreException | CertificateException | UnrecoverableKeyException | IOException
                | NoSuchAlgorithmException | InvalidKeyException e) {
            throw new RuntimeException("Failed to init Cipher", e);
        }
    }

    @Override
    public final void onTriggered() {
        // Only a view whose parent is the app lock screen (PasswordContract.View) reacts; any other parent ignores the
        // authentication.
        if (listener.getParentView() != null && listener.getParentView() instanceof PasswordContract.View) {
            // Reset the count of attempts left to enter the password
            ServiceLocator.getPreferences("appLockPreferences").edit().putInt("appLeftAttempts", -1).apply();

            // Lock data may be absent; then nothing is saved, but the view is still hidden and the
            // lock screen dismissed.
            LockData backgroundEventTracking = container.readLockData();
            if (backgroundEventTracking != null) {
                backgroundEventTracking.useFingerprint = true;
                // The save is not awaited, because UnlockCallback does nothing on completion.
                container.writeLockData(backgroundEventTracking, new UnlockCallback());
            }

            // Close the unlock UI
            listener.hide();
            ((PasswordContract.View) listener.getParentView()).dismiss(new DismissCallback());
        }
    }
}
