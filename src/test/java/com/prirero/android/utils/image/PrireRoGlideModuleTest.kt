package com.prirero.android.utils.image

import app.ImageLoader
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.host.FakeKeyStore
import com.prirero.android.host.ShadowSupportFactory
import o.ServiceLocator
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * Images: Glide takes the app's generated module (which hands it PrireRoGlideModule), and Glide's start asks that module for
 * its request-manager factory first, a hidden-string block: an image load through ImageLoader stops there.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowSupportFactory::class], instrumentedPackages = ["net.sqlcipher"])
class PrireRoGlideModuleTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun host() = FakeKeyStore.install()
    }

    @Test
    fun anImageLoadStopsInTheGeneratedModulesBlock() {
        ServiceLocator.eventProvider().event = PrireRoEvent(eid = "e1", pid = "p1", appEIDPID = "e1/p1", nodeUrl = "https://node.example/n1")
        val stop = assertThrows(RuntimeException::class.java) {
            ImageLoader.load("https://localhost/photo.png", RuntimeEnvironment.getApplication(), null)
        }.stackTrace.map { "${it.className}.${it.methodName}" }
        assertTrue(stop.toString(), stop.containsAll(listOf("com.bumptech.glide.GeneratedAppGlideModuleImpl.createFactory",
            "com.bumptech.glide.Glide.initializeGlide", "app.ImageLoader\$Companion.loadIntoContext")))
    }
}
