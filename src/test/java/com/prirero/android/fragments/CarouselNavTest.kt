package com.prirero.android.fragments

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import com.prirero.android.NavDirectionsType
import com.prirero.android.R
import com.prirero.android.host.FakeKeyStore
import com.prirero.android.host.ShadowSupportFactory
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.utils.ObjectMapperFactory
import com.prirero.android.utils.RenderValues
import o.TemplateRenderer
import o.CarouselNavHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * A carousel of pages. The screen stops in its onCreate's hidden-string block, and the holder of its pager in
 * another; behind them, the pages show their slides' texts, and only the selected page shows them.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowSupportFactory::class], instrumentedPackages = ["net.sqlcipher"])
class CarouselNavTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun host() = FakeKeyStore.install()
    }

    @Test
    fun twoSlidesShowOnTheirPages() {
        val doc = ObjectMapperFactory.getMapper().readValue(
            """{"navtype":"carousel_nav","_id":"welcome",
               "mustache_templates":{"title":"{{name}}","caption_bottom":"Step {{step}}","img":"https://cdn.test/{{step}}.png"}}""",
            NavDoc::class.java)
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = CarouselNavFragment().apply { arguments = bundleOf("nav_doc" to doc) }
        val stop = assertThrows(RuntimeException::class.java) {
            activity.supportFragmentManager.beginTransaction().add(fragment, "carousel").commitNow()
        }
        assertTrue(stop.stackTrace.any { it.className == CarouselNavFragment::class.java.name && it.methodName == "onCreate" })

        // The holder that onCreateView makes stops as well, in its theme lookup (NavDirectionsType.fromNavString's
        // block); behind it, the adapter's pages: each slide's texts rendered from the document's templates.
        val stopped = assertThrows(RuntimeException::class.java) {
            CarouselNavHolder(fragment.apply { navDoc = doc }, doc, activity.layoutInflater.inflate(R.layout.fragment_carousel, null))
        }
        assertTrue(stopped.stackTrace.any { it.className == NavDirectionsType::class.java.name + "\$Companion" })
        val slides = listOf(mapOf("name" to "Welcome", "step" to 1), mapOf("name" to "Explore", "step" to 2))
        val pages = slides.map { slide ->
            CarouselPageFragment().apply {
                arguments = bundleOf(*listOf("title", "caption_top", "caption_golden", "caption_bottom", "img")
                    .map { it to TemplateRenderer.render(doc.getMustacheTemplate(it), RenderValues(slide)) }.toTypedArray())
            }
        }
        val pager = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        pages.forEach { pager.supportFragmentManager.beginTransaction().add(android.R.id.content, it).commitNow() }
        fun shown(page: CarouselPageFragment, id: Int) = page.requireView().findViewById<TextView>(id).run { if (visibility == View.VISIBLE) text.toString() else null }

        pages[0].hideData()
        pages[1].showData()
        assertEquals(listOf(null, null), listOf(shown(pages[0], R.id.title), shown(pages[0], R.id.caption_bottom)))
        assertEquals(listOf("Explore", "Step 2"), listOf(shown(pages[1], R.id.title), shown(pages[1], R.id.caption_bottom)))
    }
}
