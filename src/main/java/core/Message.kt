/*
 * Holds one feed message (optional text, an image with its aspect ratio, a video and links) as an
 * ActionItem with an id. Equality, hashCode and toString all cover the same eight fields, so equal
 * messages hash alike.
 */
package core

import feed.Link
import java.util.UUID
import o.ActionItem

/**
 * id defaults to a fresh random UUID string, so two messages built from identical content without
 * an explicit id differ in id and compare unequal.
 */
class Message(
    val message: String?,
    val showFullText: Boolean = true,
    val imageUrl: String?,
    val imageAspectRatio: Float? = null,
    val videoUrl: String?,
    val videoId: String?,
    val links: List<Link> = emptyList(),
    override val id: String = UUID.randomUUID().toString(),
) : ActionItem(id) {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is Message) {
            return false
        }
        if (message != other.message) {
            return false
        }
        if (showFullText != other.showFullText) {
            return false
        }
        if (imageUrl != other.imageUrl) {
            return false
        }
        // Compared as objects so that Float.equals semantics apply
        if ((imageAspectRatio as Any?) != (other.imageAspectRatio as Any?)) {
            return false
        }
        if (videoUrl != other.videoUrl) {
            return false
        }
        if (videoId != other.videoId) {
            return false
        }
        // Lists compare element by element, so links must be equal and in the same order.
        if (links != other.links) {
            return false
        }
        if (id != other.id) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        val messageHash = message?.hashCode() ?: 0
        val showFullTextHash = if (showFullText) 1 else 0
        val imageUrlHash = imageUrl?.hashCode() ?: 0
        val imageAspectRatioHash = imageAspectRatio?.hashCode() ?: 0
        val videoUrlHash = videoUrl?.hashCode() ?: 0
        // Standard 31-multiplier chain over the eight fields that equals checks, with 0 for each
        // null; Int overflow wraps silently.
        return ((((((messageHash * 31 + showFullTextHash) * 31 + imageUrlHash) * 31 + imageAspectRatioHash) * 31 +
            videoUrlHash) * 31 + (videoId?.hashCode() ?: 0)) * 31 + links.hashCode()) * 31 + id.hashCode()
    }

    override fun toString(): String {
        return "Message(message=$message, showFullText=$showFullText, imageUrl=$imageUrl, imageAspectRatio=$imageAspectRatio, videoUrl=$videoUrl, videoId=$videoId, links=$links, id=$id)"
    }
}
