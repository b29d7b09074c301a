package com.prirero.android.utils.fragments

import android.content.Intent
import android.net.Uri
import android.os.Looper
import com.prirero.android.PrireRoActivity
import com.prirero.android.functions.PrireRoFunction
import com.prirero.android.host.AppStart
import com.prirero.android.host.FakeKeyStore
import com.prirero.android.host.ShadowSupportFactory
import com.prirero.holcim19.R
import core.FunctionUri
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** J17: the "openexternaluri" function opens the page in a custom tab. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowSupportFactory::class], instrumentedPackages = ["net.sqlcipher"])
class OpenWebContentTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun host() = FakeKeyStore.install()
    }

    @Test
    fun openExternalUriStartsACustomTabOnThePage() {
        val activity: PrireRoActivity = AppStart.toLandingPage()
        while (shadowOf(activity).nextStartedActivity != null) {
        }

        val navHost = activity.supportFragmentManager.primaryNavigationFragment!!
        PrireRoFunction.create(FunctionUri.parse("""prirero://openexternaluri?{"uri":"https://example.org/page"}""")).execute(navHost)
        shadowOf(Looper.getMainLooper()).idle()

        val started = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertEquals(Uri.parse("https://example.org/page"), started.data)
    }
}
