package com.prirero.android.fragments

import android.os.Looper
import android.os.Parcel
import android.view.View
import android.widget.CheckedTextView
import android.widget.ExpandableListView
import com.prirero.android.host.AppStart
import com.prirero.android.host.FakeKeyStore
import com.prirero.android.host.ShadowSupportFactory
import com.prirero.android.models.Filter
import com.prirero.android.models.FiltersDocument
import com.prirero.holcim19.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The filters screen checks the choice the user taps in the document's selection, and a group's "clear" drops it. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowSupportFactory::class], instrumentedPackages = ["net.sqlcipher"])
class FilterFragmentTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun host() = FakeKeyStore.install()
    }

    @Test
    fun aTappedChoiceIsSelectedAndTheGroupsClearDropsIt() {
        val activity = AppStart.toLandingPage()
        val doc = FiltersDocument().apply {
            availableFilters = listOf(Filter().apply { title = "Track"; choicesName = arrayListOf("Design", "Code") })
        }
        val fragment = FilterFragment().apply { arguments = FilterFragment.filterArgs("agenda", doc) }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        val list = fragment.requireView().findViewById<ExpandableListView>(R.id.filters_list)
        val adapter = list.expandableListAdapter

        // The group is open: flat position 2 is its second choice.
        list.performItemClick(null, 2, 1L)
        assertEquals(mapOf(0 to hashSetOf(1)), doc.selectedFilters.toMap())
        assertTrue((adapter.getChildView(0, 1, false, null, list) as CheckedTextView).isChecked)

        (adapter.getGroupView(0, true, null, list).findViewById<View>(R.id.label_clear).parent as View).performClick()
        assertTrue(doc.selectedFilters.isEmpty())
    }

    /** The filters screen's arguments, parcelled as saved state keeps them, keep the selected choice. */
    @Test
    fun theSelectedChoiceOutlivesTheParcelledArguments() {
        val doc = FiltersDocument().apply { selectedFilters[0] = hashSetOf(1) }
        val parcel = Parcel.obtain()
        FilterFragment.filterArgs("agenda", doc).writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        val restored = parcel.readBundle(javaClass.classLoader)!!.getSerializable("filters_document") as FiltersDocument
        assertEquals(mapOf(0 to hashSetOf(1)), restored.selectedFilters.toMap())
    }
}
