/*
 * Holds the data for an author entry: avatar URL, title, subtitle, feed info and a flag for
 * showing user initials, plus an action and id that are handed to ActionItem. Equality and hashing
 * cover all seven properties, so it behaves as a value type.
 */
package o

import com.prirero.android.models.AppScriptInfo
import feed.FeedInfo
import o.ActionItem
import java.util.UUID

class Author(
    val avatarUrl: String? = null,
    val authorTitle: String? = null,
    val authorSubtitle: String? = null,
    val feedInfo: FeedInfo? = null,
    val shouldShowUserInitials: Boolean,
    override val action: AppScriptInfo?,
    override val id: String = UUID.randomUUID().toString()
) : ActionItem(id, action){

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Author) return false

        if (avatarUrl != other.avatarUrl) return false
        if (authorTitle != other.authorTitle) return false
        if (authorSubtitle != other.authorSubtitle) return false
        if (feedInfo != other.feedInfo) return false
        if (shouldShowUserInitials != other.shouldShowUserInitials) return false
        if (action != other.action) return false
        // Since id defaults to a fresh random UUID, two Authors built with identical content but
        // no explicit id are never equal.
        if (id != other.id) return false

        return true
    }

    override fun hashCode(): Int {
        // Each field is folded in with multiplier 31. Null fields add 0, and the boolean adds 1 or
        // 0, matching the fields compared in equals.
        var result = avatarUrl?.hashCode() ?: 0
        result = 31 * result + (authorTitle?.hashCode() ?: 0)
        result = 31 * result + (authorSubtitle?.hashCode() ?: 0)
        result = 31 * result + (feedInfo?.hashCode() ?: 0)
        result = 31 * result + (if (shouldShowUserInitials) 1 else 0)
        result = 31 * result + (action?.hashCode() ?: 0)
        result = 31 * result + id.hashCode()
        return result
    }

    override fun toString(): String {
        return "Author(avatarUrl=$avatarUrl, " +
                "authorTitle=$authorTitle, " +
                "authorSubtitle=$authorSubtitle, " +
                "feedInfo=$feedInfo, " +
                "shouldShowUserInitials=$shouldShowUserInitials, " +
                "action=$action" +
                id +
                ")"
    }
}
