/*
 * Ties meeting content blocks to MeetingBlockCreator; each getBlockCreatorInner call builds a new
 * creator.
 */
package com.prirero.android.modules.meeting

import com.prirero.android.models.block.AdjustableSizeBlockInfo
import com.prirero.android.modules.meeting.data.MeetingContent

import java.io.Serializable

class MeetingBlockInfo : AdjustableSizeBlockInfo<MeetingContent>(), Serializable {
    override fun getBlockCreatorInner() = MeetingBlockCreator()
}
