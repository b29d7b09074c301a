package o

import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Column
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.navigation.Navigation
import com.prirero.android.PrireRoActivity
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.fragments.feed.FullscreenImageFragment
import com.prirero.android.host.AppStart
import com.prirero.android.host.ComposeTree.idle
import com.prirero.android.host.FakeKeyStore
import com.prirero.android.host.ShadowSupportFactory
import com.prirero.android.ui.player.PlayerFragment
import com.prirero.holcim19.R
import com.sun.net.httpserver.HttpServer
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.net.InetAddress
import java.net.InetSocketAddress
import javax.imageio.ImageIO
import o.DatabaseConfig.Companion.FeedImage
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * A feed image opens full screen and a post's video thumbnail opens the player, in the Compose feed
 * (FeedImage) and in the view feed (the FeedItemClickListener that FeedHelper.loadImage sets). Each target screen
 * then stops in its own hidden-string block (CoreFragment.onCreate), so the tests check where the app navigates.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowSupportFactory::class], instrumentedPackages = ["net.sqlcipher"])
class FeedImageTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun host() = FakeKeyStore.install()
    }

    private fun opened(activity: PrireRoActivity, key: String) =
        activity.navController.currentDestination?.id to activity.navController.currentBackStackEntry?.arguments?.getString(key)

    private fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { nodes(it) }

    /**
     * The Compose feed (a video's thumbnail, then a photo, served from this machine): only the video shows its play
     * icon and is 16:9; a tapped photo opens full screen with its URL, a tapped thumbnail plays the video full screen.
     */
    @Test
    fun aTappedPhotoOpensFullScreenAndAVideoThumbnailThePlayer() {
        val png = ByteArrayOutputStream().also { ImageIO.write(BufferedImage(90, 160, BufferedImage.TYPE_INT_RGB), "png", it) }.toByteArray()
        val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        server.createContext("/") { it.sendResponseHeaders(200, png.size.toLong()); it.responseBody.use { body -> body.write(png) } }
        server.start()
        try {
            val activity = AppStart.toLandingPage()
            ServiceLocator.userSession().currentEvent = PrireRoEvent(eid = "e1", pid = "p1", appEIDPID = "e1/p1", nodeUrl = "https://node.test/n1")
            val feed = ComposeView(activity)
            activity.findViewById<ViewGroup>(android.R.id.content).addView(feed)
            Navigation.setViewNavController(feed, activity.navController)
            val host = "http://${server.address.hostString}:${server.address.port}"
            feed.setContent {
                Column {
                    FeedImage("$host/thumb.png", "https://cdn.test/talk.mp4", "v1", null, true)
                    FeedImage("$host/photo.png", null, null, null, true)
                }
            }
            repeat(20) { idle(); Thread.sleep(25) }

            val shown = nodes((feed.getChildAt(0) as ViewRootForTest).semanticsOwner.unmergedRootSemanticsNode)
            assertEquals(listOf("Play full screen video"), shown.flatMap { it.config.getOrElse(SemanticsProperties.ContentDescription) { emptyList() } })
            val (thumb, photo) = shown.filter { it.config.getOrElse(SemanticsProperties.TestTag) { "" } == "image" }
            // 16:9 below its 8dp top padding
            assertEquals(thumb.size.width * 9f / 16f, thumb.size.height - 8 * activity.resources.displayMetrics.density, 1f)
            photo.config[SemanticsActions.OnClick].action!!.invoke()
            assertEquals(R.id.fragment_fullscreen_image to "$host/photo.png", opened(activity, FullscreenImageFragment.ARGS_IMAGE_URL))
            thumb.config[SemanticsActions.OnClick].action!!.invoke()
            assertEquals(R.id.fragment_player to "https://cdn.test/talk.mp4", opened(activity, PlayerFragment.URI_KEY))
            assertEquals("v1", activity.navController.currentBackStackEntry?.arguments?.getString(PlayerFragment.VIDEO_ID_KEY))
        } finally {
            server.stop(0)
        }
    }

    /** The view feed's image click: an image opens full screen, a video thumbnail (video id, URL) opens the player. */
    @Test
    fun aFeedImageOpensFullScreenAndAVideoThumbnailThePlayer() {
        val activity = AppStart.toLandingPage()
        val image = View(activity)
        activity.findViewById<ViewGroup>(android.R.id.content).addView(image)
        Navigation.setViewNavController(image, activity.navController)

        FeedItemClickListener(false, null, null, "https://cdn.test/photo.png").onClick(image)
        assertEquals(R.id.fragment_fullscreen_image to "https://cdn.test/photo.png", opened(activity, FullscreenImageFragment.ARGS_IMAGE_URL))

        FeedItemClickListener(true, "v1", "https://cdn.test/talk.mp4", "https://cdn.test/thumb.png").onClick(image)
        assertEquals(R.id.fragment_player to "https://cdn.test/talk.mp4", opened(activity, PlayerFragment.URI_KEY))
    }
}
