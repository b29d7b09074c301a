/*
 * Decides slot reuse by comparing keys from an ItemKeyProvider, and trims a collection so that no
 * key keeps more than seven items. The nested classes do not share the tracker's state.
 * ViewRequester asks its view to bring a rectangle, shifted by the current mapped drag position,
 * onto the screen. PageCanvasItem holds mutable page-item fields and turns its size, position and
 * z-order into a native item configuration backed by a blank one-page PDF. EntryHolder and
 * Styleable only carry references and attribute index constants.
 */
package o

import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.graphics.pdf.PdfDocument
import android.view.View
import android.view.ViewGroup

import androidx.compose.ui.node.LayoutNode

import com.pspdfkit.document.processor.PagePosition
import com.pspdfkit.document.processor.PageZOrder
import com.pspdfkit.internal.b6
import com.pspdfkit.internal.jni.NativeItemConfiguration
import com.pspdfkit.internal.jni.NativeItemRelativePosition
import com.pspdfkit.internal.jni.NativeItemZPosition
import com.pspdfkit.internal.rf
import com.pspdfkit.utils.Size

import java.io.ByteArrayOutputStream
import java.io.IOException

import kotlin.math.ceil

class SlotReuseTracker(
  private val keyProvider: ItemKeyProvider
) : ReuseKeyPolicy {

  /**
   * Scratch map of per-key counts that is rebuilt on every discardOverflow call; a null key is
   * counted like any other.
   */
  private val typeCounts = mutableMapOf<Any?, Int>()

  /**
   * Two items are compatible when the provider's keys are equal by equals, which includes both
   * keys being null.
   */
  override fun areCompatible(oldKey: Any?, newKey: Any?) =
    keyProvider.key(oldKey) == keyProvider.key(newKey)

  // Keeps at most 7 items per key; any further item with the same key is removed.
  override fun discardOverflow(items: ReuseKeyPolicy.Items) {
    // Clearing first stops counts from an earlier call from carrying over and removing items too
    // early.
    typeCounts.clear()

    val iterator = items.iterator()
    while (iterator.hasNext()) {
      val item = iterator.next()

      val type = keyProvider.key(item)

      val count = typeCounts[type]
      when (count) {
        // For a key seen eight times, the first seven take the else branch (count null, then 1
        // through 6, ending at 7), and the eighth is removed.
        7 -> iterator.remove()
        else -> typeCounts[type] = (count ?: 0) + 1
      }
    }
  }

  class ViewRequester(private val view: View) : ScrollRequester {
    override suspend fun requestRect(mapper: CoordinateMapper, produces: () -> FloatRect?) {
      // The current drag position is mapped through the mapper and then used to shift the
      // rectangle that produces returns.
      val cursorPosition = mapper.map(DragPosition.current())

      // If produces returns null, no rectangle is requested.
      val visibleRect = produces()?.translate(cursorPosition) ?: return

      // Float edges are truncated toward zero by toInt, and immediate is false, so the view may
      // animate the scroll.
      view.requestRectangleOnScreen(
        Rect(
          visibleRect.left.toInt(),
          visibleRect.top.toInt(),
          visibleRect.right.toInt(),
          visibleRect.bottom.toInt()
        ),
        /* immediate= */ false
      )
    }
  }

  /**
   * Mutable holder whose public fields are read and written directly; only source, recycle and
   * toNativeConfiguration add behavior.
   */
  class PageCanvasItem : PageItem {
    @JvmField var layoutNode: LayoutNode? = null
    @JvmField var runnable: Runnable? = null
    @JvmField var mode: Int = 0
    @JvmField var flags: Int = 0
    @JvmField var style: ItemStyle? = null
    @JvmField var container: ViewGroup? = null
    @JvmField var state: Int = 0
    @JvmField var index: Int = 0
    @JvmField var count: Int = 0
    @JvmField var drawable: Drawable? = null
    @JvmField var offset: Int = 0
    @JvmField var order: Int = 0
    @JvmField var text: String? = null
    @JvmField var requestAttributes: RequestAttributes? = null
    @JvmField var level: Int = 0
    @JvmField var taskTracker: TaskTracker? = null
    private var matrix: Matrix? = null
    private var itemSource: ItemSource? = null
    @JvmField var bitmap: Bitmap? = null
    @JvmField var kind: Int = 0
    private var pagePosition: PagePosition? = null
    private var zOrder: PageZOrder? = null
    private var size: Size? = null
    @JvmField var content: ((String, MaxHeightBlock, Int) -> Unit)? = null
    @JvmField val indicatorLine = IndicatorLine()

    override fun source(): ItemSource? = itemSource

    override fun recycle() {
      // Requires bitmap to be set, since a null bitmap makes the !! throw.
      bitmap!!.recycle()
    }

    fun toNativeConfiguration(): NativeItemConfiguration {
      // size must be set before this call, and zOrder too, or the !! operators throw.
      val pageSize = size!!
      val document = PdfDocument()
      // Page dimensions are rounded up, so a 200.3 by 100.4 size gives a 201 by 101 page numbered
      // 0.
      val page = document.startPage(
        PdfDocument.PageInfo.Builder(
          ceil(pageSize.width.toDouble()).toInt(),
          ceil(pageSize.height.toDouble()).toInt(),
          0
        ).create()
      )
      // Offset by the extra height added when rounding the page height up.
      page.canvas.translate(0.0f, ceil(pageSize.height.toDouble()).toFloat() - pageSize.height)
      document.finishPage(page)
      val stream = ByteArrayOutputStream(512)
      try {
        document.writeTo(stream)
      } catch (e: IOException) {
        throw IllegalStateException("Couldn't write the document canvas to an output stream.", e)
      } finally {
        // The document is closed whether or not writing succeeds, and a write failure surfaces as
        // IllegalStateException.
        document.close()
      }
      val dataProvider = rf(stream.toByteArray())
      // Both enum mappings rely on the native enums declaring their constants in the same order as
      // PagePosition and PageZOrder; a null pagePosition gives a null relative position.
      val relativePosition = pagePosition?.let { NativeItemRelativePosition.values()[it.ordinal] }
      val zPosition = NativeItemZPosition.values()[zOrder!!.ordinal]
      return NativeItemConfiguration(
        null,
        b6.createNativeDataDescriptor(dataProvider),
        null,
        relativePosition,
        zPosition,
        matrix
      )
    }
  }

  class EntryHolder : ThumbPadding.Entry {
    @JvmField var hoverHandler: HoverHandler? = null
    @JvmField var semanticsAction: SemanticsAction? = null
    @JvmField var itemAnimations: ItemAnimations? = null
  }

  /** Attribute ids and the index of each one within [ATTRS]. */
  class Styleable {
    companion object {
      @JvmField val ATTRS_0 = 0
      @JvmField val ATTRS_1 = 1
      @JvmField val ATTRS_2 = 2
      @JvmField val ATTRS_3 = 3
      @JvmField val ATTRS_4 = 4
      @JvmField val ATTRS_5 = 5
      @JvmField val ATTRS_6 = 6
      @JvmField val ATTRS_7 = 7
      @JvmField val ATTRS_8 = 8
      @JvmField val ATTRS_9 = 9
      @JvmField val ATTRS_10 = 10
      @JvmField val ATTRS_11 = 11
      /**
       * Each ATTRS_n constant is the position of an id in this array, so ATTRS[ATTRS_3] is the
       * fourth entry.
       */
      @JvmField val ATTRS = intArrayOf(
        16842948, 16842987, 16842993, 2130969007, 2130969008,
        2130969009, 2130969010, 2130969011, 2130969175, 2130969822, 2130969913, 2130969929
      )
    }
  }

}
