package com.prirero.android.cardblock

import android.os.Looper
import android.util.Log
import android.view.ContextThemeWrapper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import org.robolectric.RuntimeEnvironment
import com.prirero.android.cardblock.data.CardBlockInfo
import com.prirero.android.cardblock.elements.carousel.CarouselElementConfig
import com.prirero.android.cardblock.elements.carousel.CarouselElementPagerAdapter
import com.prirero.android.cardblock.elements.carousel.CarouselElementViewImpl
import com.prirero.android.cardblock.elements.carousel.WrapContentHeightViewPager
import com.prirero.android.cardblock.elements.mediatext.MediaTextElementConfig
import com.prirero.android.cardblock.elements.mediatext.MediaTextElementPresenterImpl
import com.prirero.android.cardblock.elements.mediatext.MediaTextElementViewImpl
import com.prirero.android.host.FakeKeyStore
import com.prirero.android.host.ShadowSupportFactory
import com.prirero.android.models.block.BlockInfo
import com.prirero.android.utils.ObjectMapperFactory
import com.prirero.holcim19.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLog
import o.LogFacade

/**
 * Card elements, behind BlockCreator.blockData's hidden-string block: a card's media-text element
 * and its carousel of two cards, read from the card's data and bound as CardBlockCreator binds them.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowSupportFactory::class], instrumentedPackages = ["net.sqlcipher"])
class CardElementsTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun host() = FakeKeyStore.install()
    }

    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_PrireRo)

    private fun mediaText(title: String, extra: String = "") =
        """{"type":"mediatext","card_element_config":{"title":"$title"$extra}}"""

    private fun card(id: String, vararg elements: String) =
        """{"id":"$id","type":"block_card","data":{"elements":[${elements.joinToString(",")}]}}"""

    /** What CardBlockCreator.setupBlockView does once the block data is there: its elements' views in the card. */
    private fun bound(info: CardBlockInfo): CardBlockCreator {
        val creator = info.newBlockCreator.createNewBlockView(FrameLayout(context), View.generateViewId()) as CardBlockCreator
        assertThrows(RuntimeException::class.java) { creator.setupBlockView() }
        creator.setCardElements(info.embeddedBlockData.elements)
        creator.addCardElementsViews()
        return creator
    }

    /** A block as the server sends it, read with the app's own mapper. */
    private fun read(json: String) = ObjectMapperFactory.getMapper().readValue(json, BlockInfo::class.java) as CardBlockInfo

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun mediaTextAndCarouselOfTwoCards() {
        val sponsors = listOf(card("a", mediaText("Sponsor A")), card("b", mediaText("Sponsor B")))
        val json = card("home-card",
            mediaText("Opening keynote", ""","subtitle":"Main hall","side_title":"09:00","title_color":"#112233""""),
            """{"type":"carousel","card_element_config":{"title":"Sponsors","detail_label":"See all","card_weight":0.8,
               "card_block_infos":[${sponsors.joinToString(",")}]}}""")
        val info = read(json)

        val card = bound(info)
        val layout = card.viewHolder.blockCardLayout
        // The media text shows its three texts; the carousel's setup stops in enablePagerContainer's
        // hidden-string block (CardBlockCreator logs it), so it adds no view.
        assertEquals(listOf("09:00", "Opening keynote", "Main hall"), texts(layout))
        assertEquals(0xFF112233.toInt(), layout.findViewById<TextView>(R.id.cb_media_text_title).currentTextColor)
        val carousel = info.embeddedBlockData.elements[1] as CarouselElementViewImpl
        assertThrows(RuntimeException::class.java) { carousel.setupView(layout) }

        // Behind that stop: the pager's pages, made as CarouselElementViewImpl.initBlockCreators makes them.
        val config = carousel.cardElementConfig as CarouselElementConfig
        assertEquals(listOf("a", "b"), config.cardBlockInfos.map { it.id })
        val pages = sponsors.map { bound(read(it)) }
        assertEquals(listOf(listOf("Sponsor A"), listOf("Sponsor B")), pages.map { texts(it.viewHolder.blockCardLayout) })
        val adapter = CarouselElementPagerAdapter(ArrayList(pages)).apply { setCardWeight(config.cardWeight) }
        assertEquals(2, adapter.count)
        assertEquals(0.8f, adapter.getPageWidth(1))
    }

    /**
     * A square media-text image without a corner radius goes to the image loader. The card's set-up of the element stops in
     * setImageShape's block (the shape stays square); behind it, the presenter's next steps and the view CardBlockCreator takes:
     * the loader, asked for the image, stops in Glide's start and logs it.
     */
    @Test
    fun aSquareMediaTextImageGoesToTheLoader() {
        val info = read(card("c", mediaText("Keynote", ""","image_url":"https://img.test/a.png","image_shape":"square"""")))
        bound(info)
        val element = info.embeddedBlockData.elements.single() as MediaTextElementViewImpl
        val config = element.cardElementConfig as MediaTextElementConfig
        MediaTextElementPresenterImpl(element).run { setupTitle(config); setupSubtitle(config); setupSideTitle(config); setMediaTextMargin(config) }
        ShadowLog.clear()
        assertNotNull(element.view.findViewById<ImageView>(R.id.cb_media_text_image))
        val loads = ShadowLog.getLogsForTag(LogFacade.TAG).filter { it.type == Log.ERROR }
        assertEquals(loads.toString(), 1, loads.size)
    }

    /**
     * A carousel without a card height wraps its pages' height (the pager addPagerContainerEventually makes then):
     * with half-width cards laid out on a phone, the pager is as tall as each card needs at its own width.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h740dp")
    fun aCarouselOfHalfWidthCardsIsAsTallAsItsWrappedTexts() {
        val talk = "Opening keynote: how the new transport plan brings the venue, the hotels and the old town closer " +
            "together for every guest during all three days of the conference"
        val pages = listOf(card("a", mediaText(talk)), card("b", mediaText("Sponsor B"))).map { bound(read(it)) }
        // The pager and its adapter as addPagerContainerEventually and setAdapterEventually make them (both behind
        // enablePagerContainer's block); the adapter's set-up of a page stops in setupBlockView's block, so it
        // places the pages bound.
        val pager = WrapContentHeightViewPager(context).apply { enableHeightWrapContent() }
        pager.adapter = object : CarouselElementPagerAdapter(ArrayList(pages)) {
            override fun instantiateItem(container: ViewGroup, position: Int): Any =
                pages[position].viewHolder.blockView.also { page ->
                    (page.parent as ViewGroup?)?.removeView(page)
                    container.addView(page)
                }
        }.apply { setCardWeight(0.5) }
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.setContentView(FrameLayout(activity).apply {
            addView(pager, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        })
        shadowOf(Looper.getMainLooper()).idle()
        // Laid out again, as the screen's later passes do, with the pages in place from the first.
        pager.requestLayout()
        shadowOf(Looper.getMainLooper()).idle()

        for (page in pages.map { it.viewHolder.blockView }) {
            assertTrue("${page.width} of ${pager.width}", page.width in 1..pager.width * 6 / 10)
            page.measure(View.MeasureSpec.makeMeasureSpec(page.width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
            assertTrue("${page.measuredHeight} > ${pager.height}", page.measuredHeight <= pager.height)
        }
    }
}
