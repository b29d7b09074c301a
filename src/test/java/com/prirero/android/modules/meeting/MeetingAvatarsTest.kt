package com.prirero.android.modules.meeting

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import com.prirero.android.host.FakeKeyStore
import com.prirero.android.host.ShadowSupportFactory
import com.prirero.android.modules.meeting.data.MeetingParticipant
import com.prirero.holcim19.R
import o.AvatarStackView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * Meeting block's avatars, behind BlockCreator.blockData's hidden-string block: participants without a
 * picture become initials in the block's row (o.AvatarStackView); past four, the fourth shows "+N" instead.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowSupportFactory::class], instrumentedPackages = ["net.sqlcipher"])
class MeetingAvatarsTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun host() = FakeKeyStore.install()
    }

    @Test
    fun participantsPastFourShareTheFourthAvatar() {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_PrireRo)
        val block = LayoutInflater.from(context).inflate(R.layout.block_meeting, null) as ViewGroup
        val creator = MeetingBlockCreator().apply { viewHolder = MeetingBlockCreator.MeetingViewHolder(block) }
        val people = (1..4).map { MeetingParticipant().apply { name = "ada$it"; lastName = "lovelace" } }
        val row = AvatarStackView(context)
        creator.addParticipantsAvatar(row, people)

        assertSame(row, creator.viewHolder.rightLinearLayout.getChildAt(0))
        assertEquals(4, row.childCount)
        assertEquals(0, (row.getChildAt(0).layoutParams as LinearLayout.LayoutParams).leftMargin)
        assertEquals(true, (row.getChildAt(1).layoutParams as LinearLayout.LayoutParams).leftMargin < 0)
        val fourth = row.getChildAt(3) as ImageView
        val initials = fourth.drawable
        assertSame(fourth, row.findViewById(row.lastAvatarId))

        // Two more: no new image, the fourth now counts the rest.
        creator.addParticipantsAvatar(row, people.take(2))
        assertEquals(4, row.childCount)
        assertEquals(6, row.avatarCount)
        assertNotSame(initials, fourth.drawable)
    }
}
