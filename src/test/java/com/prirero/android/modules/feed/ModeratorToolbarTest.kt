package com.prirero.android.modules.feed

import android.content.Context
import android.os.Looper
import android.view.ContextThemeWrapper
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.module.AppGlideModule
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.host.FakeKeyStore
import com.prirero.android.host.ShadowSupportFactory
import com.prirero.android.models.block.BlockInfo
import com.prirero.android.models.block.BlockType
import com.prirero.android.utils.ObjectMapperFactory
import com.prirero.holcim19.R
import com.sun.net.httpserver.HttpServer
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.atomic.AtomicInteger
import javax.imageio.ImageIO
import o.ServiceLocator
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * A feed comment's moderator toolbar, behind BlockCreator.blockData's hidden-string block: the buttons
 * CommentBlockCreator.setupBlockView asks setupModeratorToolbar for, each added once its icon has loaded.
 * Glide's own start stops in its generated module's hidden-string block, so Glide is started without that module.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowSupportFactory::class], instrumentedPackages = ["net.sqlcipher"])
class ModeratorToolbarTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun host() = FakeKeyStore.install()
    }

    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_PrireRo)

    /** A comment block as the server sends it, read with the app's own mapper, with one moderator action. */
    private fun comment(id: String, label: String, iconUrl: String) = ObjectMapperFactory.getMapper().readValue(
        """{"id":"$id","type":"block_feed_comment","data":{"block_theme":{},"content":{"title_text":"Ann","message":"Hi"},
           "actions":{"moderator_actions":[{"label":"$label","icon_url":"$iconUrl","order":1}]}}}""",
        BlockInfo::class.java,
    ) as CommentBlockInfo

    private fun labels(bar: ViewGroup) =
        (0 until bar.childCount).map { bar.getChildAt(it).findViewById<TextView>(R.id.feedModeratorActionLabel).text.toString() }

    /**
     * The feed's list binds a row to one post, then reuses it for another before the first post's icon has
     * loaded: the row shows the second post's moderator button only.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aReusedRowShowsOnlyItsNewPostsModeratorButtons() {
        val png = ByteArrayOutputStream().also { ImageIO.write(BufferedImage(24, 24, BufferedImage.TYPE_INT_RGB), "png", it) }.toByteArray()
        val served = AtomicInteger()
        val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        server.createContext("/") { it.sendResponseHeaders(200, png.size.toLong()); it.responseBody.use { body -> body.write(png) }; served.incrementAndGet() }
        server.start()
        val build = GlideBuilder::class.java.getDeclaredMethod("build", Context::class.java, List::class.java, AppGlideModule::class.java)
        build.isAccessible = true
        @Suppress("DEPRECATION")
        Glide.init(build.invoke(GlideBuilder(), context.applicationContext, emptyList<Any>(), null) as Glide)
        try {
            val host = "http://${server.address.hostString}:${server.address.port}"
            // The row as the list's adapter makes it, bound to each post in turn by a new creator.
            val holder = BlockType.FEED_COMMENT.createBlockViewHolder(FrameLayout(context), false) as CommentBlockCreator.FeedCommentViewHolder
            val posts = listOf(comment("c1", "Approve", "$host/approve.png"), comment("c2", "Delete", "$host/delete.png"))
            // The creators are made before the event is set: with one, a creator's RenderValues stops in its hidden class lookup.
            val creators = posts.map { it.newBlockCreator as CommentBlockCreator }
            // The feed is an event's: its icons' addresses are resolved against the event's node.
            ServiceLocator.eventProvider().event = PrireRoEvent(eid = "e1", pid = "p1", appEIDPID = "e1/p1", nodeUrl = "https://node.test/n1")
            for ((post, creator) in posts.zip(creators)) {
                creator.withViewHolder(holder)
                creator.setupModeratorToolbar(holder.moderatorFooter, post.embeddedBlockData.actions.moderatorActions)
            }

            // Both icons served, and their loads delivered to the main thread.
            for (i in 0 until 500) {
                shadowOf(Looper.getMainLooper()).idle()
                if (served.get() == 2 && holder.moderatorFooter.childCount > 0) break
                Thread.sleep(10)
            }
            repeat(100) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
            assertEquals(listOf("Delete"), labels(holder.moderatorFooter))
        } finally {
            Glide.tearDown()
            server.stop(0)
        }
    }
}
