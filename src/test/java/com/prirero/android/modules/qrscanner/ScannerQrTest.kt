package com.prirero.android.modules.qrscanner

import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import com.prirero.android.host.FakeKeyStore
import com.prirero.android.host.ShadowSupportFactory
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.models.navdoc.ScannerNavDoc
import com.prirero.android.utils.ObjectMapperFactory
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * A scanner document opens the scanner screen, which stops in CoreFragment.onCreate's hidden-string block; behind
 * it, the screen's view creates its ScannerViewModel (the QR page's view model), whose construction stops in its base's
 * block (NavDocViewModel's NavEvent, NavProperty.resolveMode).
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowSupportFactory::class], instrumentedPackages = ["net.sqlcipher"])
class ScannerQrTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun host() = FakeKeyStore.install()
    }

    @Test
    fun theScannerScreenCreatesItsViewModelUpToItsBlock() {
        val doc = ObjectMapperFactory.getObjectMapper().readValue(
            """{"navtype":"scanner_nav","title":"Badge","qr":"prirero:badge/p1","qr_code_first":true}""", NavDoc::class.java)
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // The screen class of a document's type is looked up in a hidden-string block (NavDirectionsType.fromNavString).
        val screen = ScannerNavFragment().apply { arguments = bundleOf("nav_doc" to doc) }
        val stop = assertThrows(RuntimeException::class.java) {
            activity.supportFragmentManager.beginTransaction().add(screen, "scanner").commitNow()
        }
        assertTrue(stop.stackTrace.any { it.className == "com.prirero.android.fragments.CoreFragment" && it.methodName == "onCreate" })

        screen.navDoc = doc as ScannerNavDoc
        val view = screen.onCreateView(activity.layoutInflater, null, null)!!
        val block = assertThrows(RuntimeException::class.java) { screen.onViewCreated(view, null) }
        val trace = generateSequence<Throwable>(block) { it.cause }.flatMap { it.stackTrace.asSequence() }.toList()
        assertTrue(block.toString(), trace.any { it.className == "o.ScannerViewModel\$Factory" && it.methodName == "create" })
        assertTrue(block.toString(), trace.any { it.className.endsWith("NavProperty") && it.methodName == "resolveMode" })
    }
}
