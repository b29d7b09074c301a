package app

import android.accounts.Account
import android.os.Looper
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.auth.api.signin.internal.Storage
import com.prirero.android.host.FakeKeyStore
import com.prirero.android.host.ShadowSupportFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import o.FitnessManager
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** J36 steps: the steps function's step count goes through StepCounter to Google Fit, whose failed read comes back as the error. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowSupportFactory::class], instrumentedPackages = ["net.sqlcipher"])
class StepsTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun host() = FakeKeyStore.install()
    }

    private fun stepsError(): String? {
        var error: String? = "none"
        CoroutineScope(Dispatchers.Main).launch {
            error = try {
                FitnessManager.fetchSteps(1_700_000_000, 1_700_003_600).toString()
            } catch (e: Exception) {
                e.message
            }
        }
        shadowOf(Looper.getMainLooper()).idle()
        return error
    }

    @Test
    fun theStepCountOfASignedInAccountEndsInFitsError() {
        Storage.getInstance(RuntimeEnvironment.getApplication()).saveDefaultGoogleSignInAccount(
            GoogleSignInAccount.fromAccount(Account("ann@example.com", "com.google")), GoogleSignInOptions.DEFAULT_SIGN_IN
        )
        assertEquals("Google Fit is not available to ann@example.com in this build", stepsError())
    }
}
