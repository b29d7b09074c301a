package com.prirero.android.adapters.recyclerviews

import app.TemplateRowInfoCalculator
import com.prirero.android.helpers.CouchTyper
import com.prirero.android.ui.inflaters.rowinfo.ConversationRowInfo
import com.prirero.android.utils.RenderValues

/**
 * Calculates a conversation row: its texts come from the nav document's templates of the same
 * names, its time stamp and flags are read as they are from the row's values, and so is the message
 * that ConversationAdapter shows, under the names of the view model's buildMessage and of the
 * fragment's call-start tag ("type", "last").
 */
class ConversationRowInfoCalculator : TemplateRowInfoCalculator<ConversationRowInfo>() {

    override fun createInfoObject(): ConversationRowInfo = ConversationRowInfo()

    override fun preCalculateRow(values: RenderValues): ConversationRowInfo {
        val rowInfo = createInfoObject()
        rowInfo.rawData = values
        rowInfo.name = renderString(values, "name")
        rowInfo.position = renderString(values, "position")
        rowInfo.preview = renderString(values, "preview")
        rowInfo.date = renderString(values, "date")
        rowInfo.badge = renderString(values, "badge")
        rowInfo.img = renderString(values, "img")
        rowInfo.backgroundImage = renderString(values, "background_image")
        rowInfo.imageScaleMode = renderString(values, "image_scale_mode")
        rowInfo.placeHolder = renderString(values, "placeholder")
        rowInfo.timestamp = CouchTyper.asLong(values["timestamp"], 0L)
        rowInfo.unread = CouchTyper.asBoolean(values["unread"], false)
        rowInfo.starred = CouchTyper.asBoolean(values["starred"], false)
        rowInfo.messageId = values["_id"] as? String
        rowInfo.conversationId = values["conversation_id"] as? String
        rowInfo.body = values["body"] as? String
        rowInfo.callType = values["type"] as? String
        rowInfo.canJoin = CouchTyper.asBoolean(values["last"], false)
        return rowInfo
    }
}
