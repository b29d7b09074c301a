package o

import android.graphics.Color
import android.graphics.Matrix
import android.graphics.RectF
import android.util.Pair

import com.pspdfkit.document.processor.PdfProcessorException
import com.pspdfkit.internal.b6
import com.pspdfkit.internal.ik
import com.pspdfkit.internal.jni.NativeImage
import com.pspdfkit.internal.jni.NativeImageFactory
import com.pspdfkit.internal.jni.NativeItemConfiguration
import com.pspdfkit.internal.jni.NativeItemRelativePosition
import com.pspdfkit.internal.jni.NativeItemZPosition
import com.pspdfkit.internal.jni.NativeNewPageConfiguration
import com.pspdfkit.internal.ld
import com.pspdfkit.utils.EdgeInsets
import com.pspdfkit.utils.Size

import java.io.IOException

/**
 * A new page for the PDF processor.
 * You should create a new instance of this class by using one of the `ofX` methods,
 * which will return you a [NewPage.Builder] instance that you can use to define
 * additional parameters.
 *
 * After you are done with the configuration, call [Builder.build] to get the ready-to-use [NewPage]
 * instance.
 */
public class NewPage private constructor(
        private val pageSize: Size?,
        private val margins: EdgeInsets?,
        private val rotation: Int,
        private val thumbnailBarBackgroundColor: Int,
        sourceDocument: SourceDocument?,
        private val pageIndex: Int,
        private val pattern: BackgroundPattern?,
    private val image: ImagePlacement?,
    private val item: DocumentItem?,
    private val itemBuilder: PageItems.ConfigurationBuilder?
    ) {
        /**
         * A non-null SourceDocument that is not an ld makes this cast throw ClassCastException
         * while constructing.
         */
        private val document: ld? = sourceDocument as ld?


    public override fun toString(): String {
        // Only size, margins, rotation and color are shown; document, pattern and items are left
        // out.
        return "NewPage{" +
                "pageSize=" + pageSize +
                ", margins=" + margins +
                ", rotation=" + rotation +
                ", thumbnailBarBackgroundColor=" + thumbnailBarBackgroundColor +
                '}'
    }

        /**
         * @return the native configuration of this page.
         */
        public fun toNativeConfiguration(): NativeNewPageConfiguration {
            val config: NativeNewPageConfiguration
            // An external document page wins over a pattern, and a pattern is used only if it has
            // a dataProvider; otherwise the page is empty.
            if (document != null) {
                config = NativeNewPageConfiguration.createExternalDocumentPage(document.i(), pageIndex, rotation, margins)
            } else if (pattern != null && pattern.dataProvider != null) {
                // A transparent thumbnail color is passed as null rather than as a color.
                config = NativeNewPageConfiguration.createTiledPatternPage(pageSize, rotation, if (thumbnailBarBackgroundColor != Color.TRANSPARENT) thumbnailBarBackgroundColor else null, margins, b6.createNativeDataDescriptor(pattern.dataProvider))
            } else {
                config = NativeNewPageConfiguration.createEmptyPage(pageSize, rotation, if (thumbnailBarBackgroundColor != Color.TRANSPARENT) thumbnailBarBackgroundColor else null, margins)
            }

            // At most one item is set: image first, then item, then itemBuilder.
            if (image != null) {
                try {
                    val imageTransform = Matrix()
                    var compatBitmapPair: Pair<NativeImage, Size?>? = null
                    if (image.bitmap != null) {
                        compatBitmapPair = NativeImageFactory.fromBitmap(image.bitmap, 0)
                    } else if (image.uri != null) {
                        compatBitmapPair = NativeImageFactory.fromUri(image.context, image.uri)
                    }
                    // Neither bitmap nor uri gives no pair, and the IOException becomes a
                    // PdfProcessorException below.
                    if (compatBitmapPair == null) {
                        throw IOException("Couldn't open passed image.")
                    }
                    if (image.destinationRect != null) {
                        // The destination's bottom and top become the target's top and bottom, so
                        // image row 0 lands on the destination's bottom edge. For a 100x50 image
                        // and a rect from (0,0) to (200,100), both scales are 2. The pair's size
                        // must be non-null here.
                        imageTransform.setRectToRect(RectF(0f, 0f, compatBitmapPair.second!!.width, compatBitmapPair.second!!.height), RectF(image.destinationRect.left, image.destinationRect.bottom, image.destinationRect.right, image.destinationRect.top),
                                Matrix.ScaleToFit.FILL)
                    }
                    // A relative position applies only without a destination rect; mapping by
                    // ordinal requires both enums to list their values in the same order.
                    val hPosition: NativeItemRelativePosition? = if (image.destinationRect == null) NativeItemRelativePosition.values()[image.position.ordinal] else null
                    val zPosition = NativeItemZPosition.values()[image.zPosition.ordinal]
                    config.setItem(NativeItemConfiguration(compatBitmapPair.first, null, null, hPosition, zPosition, imageTransform))
                } catch (e: IOException) {
                    // Only the message is kept; the IOException is not attached as the cause.
                    throw PdfProcessorException(e.message)
                }

            } else if (item != null) {
                // A null item position is passed on as no relative position.
                config.setItem(NativeItemConfiguration(null, item.dataDescriptor(),
                        item.pageIndex,
                        if (item.position != null) NativeItemRelativePosition.values()[item.position.ordinal] else null,
                        NativeItemZPosition.values()[item.zPosition.ordinal],
                        item.transform))
            } else if (itemBuilder != null) {
                config.setItem(itemBuilder.toConfiguration())
            }

            return config
        }

        /**
         * Builder for [NewPage].
         */
        public class Builder private constructor(
                private val document: SourceDocument?,
                private val pageIndex: Int,
                pageSize: Size,
            private val pattern: BackgroundPattern?,
        ) {

        /**
         * Defaults are zero margins, rotation 0, a transparent color and no item.
         */
        private var margins = EdgeInsets()
            @JvmField
            public var rotation = 0
            @JvmField
            public var thumbnailBarBackgroundColor = Color.TRANSPARENT
            private var image: ImagePlacement? = null
            private var item: DocumentItem? = null
            private var itemBuilder: PageItems.ConfigurationBuilder? = null
            private val pageSize = pageSize

        /**
         * Pattern pages have no source document and use pageIndex 0.
         */
        internal constructor(pageSize: Size, pattern: BackgroundPattern) : this(null, 0, pageSize, pattern)

        /**
         * The page size is read from the document once, when the builder is created.
         */
        internal constructor(document: SourceDocument, pageIndex: Int) : this(document, pageIndex, document.getPageSize(pageIndex), null)

        /**
         * Creates the [NewPage] from this builder. The page is created with the builder's rotation.
         */
        public fun build(): NewPage {
            // All three item fields are passed on; toNativeConfiguration uses the first non-null
            // one.
            return NewPage(pageSize, margins, rotation, thumbnailBarBackgroundColor, document, pageIndex, pattern,
                    image, item, itemBuilder)
        }
        }

    /**
     *
     * New page factories
     *
     */
    public companion object {

        init {
            // Page size that is created but not kept.
            Size(2384f, 3370f)
        }

        /** [Page size][Size] of ISO A4 paper format. */
        @JvmField
        public val A4: Size = Size(595f, 842f)
        /** [Page size][Size] of ISO A5 paper format. */
        @JvmField
        public val A5: Size = Size(420f, 595f)

        /** [Page size][Size] of ANSI LEGAL paper format.  */
        @JvmField
        public val LEGAL: Size = Size(612f, 1008f)

        /** [Page size][Size] of ANSI LETTER paper format.  */
        @JvmField
        public val LETTER: Size = Size(612f, 792f)

        init {
            // Page sizes that are created but not kept.
            Size(709f, 1001f)
            Size(499f, 709f)
        }

        /**
         * Creates a builder for a new page with the given [pagePattern].
         *
         * The created page will have tiled pattern placed in its background.
         *
         * @param pageSize Size of newly added page.
         * @param pagePattern The pattern used for generating page's background.
         */
        @JvmStatic
        public fun ofPattern(pageSize: Size, pagePattern: BackgroundPattern): Builder {
            ik.a(pageSize, "pageSize")
            ik.a(pagePattern, "pattern")
            return Builder(pageSize, pagePattern)
        }

        /**
         * Creates a builder for a new page with the given [pageSize].
         *
         * @param pageSize [Size] of the new page.
         */
        @JvmStatic
        public fun ofSize(pageSize: Size): Builder {
            ik.a(pageSize, "pageSize")
            // Whether the page is tiled or empty depends on whether the default pattern has a
            // dataProvider.
            return Builder(pageSize, BackgroundPattern.DEFAULT)
        }

        /**
         * Creates a builder for a new page with the size from the given document's page.
         *
         * @param document A source document.
         * @param pageNumber A page number to take size from.
         */
        @JvmStatic
        public fun ofDocument(document: SourceDocument, pageNumber: Int): Builder {
            ik.a(document, "sourceDocument")
            // pageNumber is passed on as pageIndex, used for both the page size and the external
            // page.
            return Builder(document, pageNumber)
        }
    }
}
