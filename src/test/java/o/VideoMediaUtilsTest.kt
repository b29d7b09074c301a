package o

import android.media.MediaMetadataRetriever
import android.net.Uri
import com.prirero.android.host.FakeKeyStore
import com.prirero.android.host.ShadowSupportFactory
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.util.DataSource
import java.io.File

/**
 * Writing a post with a video: behind `BlockCreator.blockData`, what the attachment block calls on a picked video
 * (`AttachmentBlockCreator.showPreviewVideo`): the length check, then the copy that the post uploads.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowSupportFactory::class], instrumentedPackages = ["net.sqlcipher"])
class VideoMediaUtilsTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun host() = FakeKeyStore.install()
    }

    private val app = RuntimeEnvironment.getApplication()
    private val video = Uri.parse("content://media/external/video/media/7")

    @Test
    fun aPickedVideoIsSavedAsTheAppsOwnFile() {
        val bytes = byteArrayOf(0, 0, 0, 24, 102, 116, 121, 112)
        shadowOf(app.contentResolver).registerInputStream(video, bytes.inputStream())

        val path = VideoMediaUtils.getSavedPath(video)!!

        assertTrue(path.endsWith("ExampleApp/Videos/file.mp4"))
        assertArrayEquals(bytes, File(path).readBytes())
    }

    @Test
    fun onlyAVideoLongerThanTheLimitIsTooLong() {
        ShadowMediaMetadataRetriever.addMetadata(
            DataSource.toDataSource(app, video), MediaMetadataRetriever.METADATA_KEY_DURATION, "30000"
        )

        assertFalse(VideoMediaUtils.isLongerThan(video, 30000))
        assertTrue(VideoMediaUtils.isLongerThan(video, 29999))
    }
}
