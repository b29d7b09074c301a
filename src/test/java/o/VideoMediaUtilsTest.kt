package o

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.media.MediaMetadataRetriever
import android.net.Uri
import com.prirero.android.host.FakeKeyStore
import com.prirero.android.host.ShadowSupportFactory
import common.BitmapUtils
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.util.DataSource
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.File
import javax.imageio.ImageIO

/**
 * Writing a post with a video: behind `BlockCreator.blockData`, what the attachment block calls on a picked video
 * (`AttachmentBlockCreator.showPreviewVideo`): the length check, then the copy that the post uploads; and on a
 * picked photo (`showPreviewImage`), its decoding.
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

    /** A gallery app's provider, for its photo's rows: a query of the photo finds none (its photo comes as a stream). */
    class GalleryProvider : ContentProvider() {
        override fun onCreate() = true
        override fun getType(uri: Uri): String? = null
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, selectionArgs: Array<String>?, sortOrder: String?): Cursor =
            MatrixCursor(projection)
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<String>?) = 0
        override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?) = 0
    }

    @Test
    fun aPickedPhotoWithoutOrientationIsDecoded() {
        val png = ByteArrayOutputStream().also { ImageIO.write(BufferedImage(90, 160, BufferedImage.TYPE_INT_RGB), "png", it) }.toByteArray()
        Robolectric.setupContentProvider(GalleryProvider::class.java, "com.example.gallery")
        val photo = Uri.parse("content://com.example.gallery/photos/3")
        shadowOf(app.contentResolver).registerInputStreamSupplier(photo) { png.inputStream() }

        // As showPreviewImage decodes it: a PNG (no EXIF orientation), scaled to 1200 px on its longer side, not turned.
        val bitmap = BitmapUtils.decodeBitmap(app.contentResolver, photo, true)

        assertEquals(675 to 1200, bitmap.width to bitmap.height)
    }
}
