/*
 * Models one feed topic: optional title, subtitle, date, image and video fields, feed info, links
 * and an optional script action, with the id and action also handed up to ActionItem. Only the
 * secondary constructor can be called from outside, so each new topic gets its own random UUID id.
 */
package feed

import com.prirero.android.models.AppScriptInfo
import o.ActionItem
import java.util.UUID

/**
 * Equality and hashCode include the id, so two topics built from identical arguments compare
 * unequal, while copy(), where callable, keeps the original id unless given another.
 */
data class Topic private constructor(
    val topicTitle: String?,
    val topicSubtitle: String?,
    val feedInfo: FeedInfo?,
    val showFullText: Boolean,
    val date: String?,
    val imageUrl: String?,
    val imageAspectRatio: Float?,
    val videoUrl: String?,
    val videoId: String?,
    val links: List<Link>,
    override val action: AppScriptInfo?,
    override val id: String
) : ActionItem(id, action) {

    // Creates a topic with a freshly generated random id.
    constructor(
        topicTitle: String?,
        topicSubtitle: String?,
        feedInfo: FeedInfo?,
        showFullText: Boolean,
        date: String?,
        imageUrl: String?,
        imageAspectRatio: Float?,
        videoUrl: String?,
        videoId: String?,
        links: List<Link>,
        action: AppScriptInfo?
    ) : this(
        topicTitle,
        topicSubtitle,
        feedInfo,
        showFullText,
        date,
        imageUrl,
        imageAspectRatio,
        videoUrl,
        videoId,
        links,
        action,
        UUID.randomUUID().toString()
    )
}
