package com.prirero.android.fragments.media

import com.prirero.android.host.AppStart
import com.prirero.android.host.FakeKeyStore
import com.prirero.android.host.ShadowSupportFactory
import com.prirero.android.models.navdoc.MediaNavDoc
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.utils.ObjectMapperFactory
import core.StreamingPlayerProvider
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * J18: a media document is read as one, and the shared player plays its address, as the media
 * screen does behind its onCreate's hidden block (a full URL is played as it is).
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowSupportFactory::class], instrumentedPackages = ["net.sqlcipher"])
class MediaNavTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun host() = FakeKeyStore.install()
    }

    @Test
    fun theSharedPlayerPlaysTheDocumentsAddress() {
        AppStart.toLandingPage()
        val navDoc = ObjectMapperFactory.getObjectMapper().readValue(
            """{"navtype":"media_nav","media_url":"https://media.example/talk.mp4","media_title":"Talk","auto_play":true}""",
            NavDoc::class.java) as MediaNavDoc
        val player = StreamingPlayerProvider.getPlayer()
        try {
            player.play(navDoc.mediaUrl)
            assertEquals(navDoc.mediaUrl, player.playingUrl)
            assertEquals(navDoc.mediaUrl, player.player!!.currentMediaItem!!.localConfiguration!!.uri.toString())
        } finally {
            player.release()
        }
    }
}
