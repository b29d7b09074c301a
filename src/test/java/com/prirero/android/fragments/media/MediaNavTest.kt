package com.prirero.android.fragments.media

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.google.android.exoplayer2.Player
import com.prirero.android.fragments.MediaNavFragment
import com.prirero.android.host.FakeKeyStore
import com.prirero.android.host.ShadowSupportFactory
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.utils.ObjectMapperFactory
import com.sun.net.httpserver.HttpServer
import core.StreamingPlayerProvider
import java.net.InetAddress
import java.net.InetSocketAddress
import java.time.Duration
import java.util.Collections
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * A media document on a stream. The screen stops in its onCreate's hidden-string block; behind it, its view and
 * resume (auto play) play the stream through the shared player: the HLS playlist, then its segment, from the server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowSupportFactory::class], instrumentedPackages = ["net.sqlcipher"])
class MediaNavTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun host() = FakeKeyStore.install()
    }

    /** MPEG-TS packets: the program table, the program's one stream (timed ID3 metadata), one tag at 0 s, padding. */
    private fun segment(): ByteArray {
        fun crc(bytes: ByteArray) = bytes.fold(-1) { sum, byte ->
            (0 until 8).fold(sum xor ((byte.toInt() and 0xff) shl 24)) { c, _ -> if (c < 0) (c shl 1) xor 0x04C11DB7 else c shl 1 }
        }
        fun section(vararg body: Int): ByteArray {
            val head = byteArrayOf(body[0].toByte(), (0xB0).toByte(), (body.size + 3).toByte()) + body.drop(1).map { it.toByte() }
            val sum = crc(head)
            return byteArrayOf(0) + head + byteArrayOf((sum ushr 24).toByte(), (sum ushr 16).toByte(), (sum ushr 8).toByte(), sum.toByte())
        }
        fun packet(pid: Int, payload: ByteArray) =
            byteArrayOf(0x47, (0x40 or (pid shr 8)).toByte(), pid.toByte(), 0x10) + payload + ByteArray(184 - payload.size) { -1 }
        val text = byteArrayOf(3) + """{"title":"Keynote"}""".toByteArray()
        val frame = "TIT2".toByteArray() + byteArrayOf(0, 0, 0, text.size.toByte(), 0, 0) + text
        val tag = "ID3".toByteArray() + byteArrayOf(4, 0, 0, 0, 0, 0, frame.size.toByte()) + frame
        val pes = byteArrayOf(0, 0, 1, 0xBD.toByte(), 0, (8 + tag.size).toByte(), 0x80.toByte(), 0x80.toByte(), 5, 0x21, 0, 1, 0, 1) + tag
        return packet(0, section(0x00, 0, 1, 0xC1, 0, 0, 0, 1, 0xF0, 0x00)) +
            packet(0x1000, section(0x02, 0, 1, 0xC1, 0, 0, 0xE1, 0x00, 0xF0, 0, 0x15, 0xE1, 0x00, 0xF0, 0)) +
            packet(0x100, pes) + packet(0x1FFF, ByteArray(0)) + packet(0x1FFF, ByteArray(0))
    }

    @Test
    fun theScreenPlaysTheStream() {
        val requested = Collections.synchronizedList(mutableListOf<String>())
        val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        server.createContext("/live/") { exchange ->
            val name = exchange.requestURI.path.substringAfterLast('/')
            requested += name
            val answer = if (name == "index.m3u8") {
                "#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:1\n#EXT-X-MEDIA-SEQUENCE:0\n#EXTINF:1.0,\nsegment0.ts\n#EXT-X-ENDLIST\n"
                    .toByteArray()
            } else {
                segment()
            }
            exchange.sendResponseHeaders(200, answer.size.toLong())
            exchange.responseBody.use { it.write(answer) }
        }
        server.start()
        val stream = "http://127.0.0.1:${server.address.port}/live/index.m3u8"
        try {
            val doc = ObjectMapperFactory.getObjectMapper().readValue(
                """{"navtype":"media_nav","media_url":"$stream","media_title":"Keynote","auto_play":true}""", NavDoc::class.java)
            val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
            val fragment = MediaNavFragment().apply { arguments = bundleOf("nav_doc" to doc) }
            val stop = assertThrows(RuntimeException::class.java) {
                activity.supportFragmentManager.beginTransaction().add(fragment, "media").commitNow()
            }
            assertTrue(stop.stackTrace.any { it.className == MediaNavFragment::class.java.name && it.methodName == "onCreate" })

            // The view the fragment manager would have kept from onCreateView.
            val view = fragment.onCreateView(activity.layoutInflater, null, null)!!
            Fragment::class.java.getDeclaredField("mView").apply { isAccessible = true }.set(fragment, view)
            fragment.onViewCreated(view, null)
            fragment.onResume()
            val player = StreamingPlayerProvider.getPlayer()
            for (i in 0 until 1000) {
                if (player.player?.playbackState == Player.STATE_ENDED || player.player?.playerError != null) break
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
                Thread.sleep(10)
            }
            assertEquals(stream, player.playingUrl)
            assertEquals(listOf("index.m3u8", "segment0.ts"), requested.toList())
            assertNull(player.player!!.playerError)
            assertEquals(Player.STATE_ENDED, player.player!!.playbackState)
            player.release()
        } finally {
            server.stop(0)
        }
    }
}
