/*
 * Describes an attachment with an optional title, subtitle, icon URL and action; getInfo returns
 * that action. Each instance made through the public constructor gets a fresh random UUID id.
 * Equality and hashing include that id, so two attachments built from identical content still
 * differ.
 */
package o

import com.prirero.android.models.AppScriptInfo
import java.util.UUID

/**
 * Only this private constructor takes an explicit id; code outside the class always goes through
 * the secondary constructor and gets a random one.
 */
class Attachment private constructor(
    val title: String?,
    val subtitle: String?,
    val iconUrl: String?,
    override val action: AppScriptInfo?,
    override val id: String
) : ActionItem(id, action) {

    /**
     * The random id is created here, once per instance.
     */
    constructor(title: String?, subtitle: String?, iconUrl: String?, action: AppScriptInfo?) : this(
        title,
        subtitle,
        iconUrl,
        action,
        id = UUID.randomUUID().toString()
    )

    override fun getInfo(): AppScriptInfo? {
        return action
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (other !is Attachment) {
            return false
        }

        if (title != other.title) {
            return false
        }

        if (subtitle != other.subtitle) {
            return false
        }

        if (iconUrl != other.iconUrl) {
            return false
        }

        if (action != other.action) {
            return false
        }

        // The id is compared last. Ids from the public constructor are random, so in practice this
        // fails for any two separately built attachments.
        return id == other.id
    }

    override fun hashCode(): Int {
        val titleHashCode = if (title != null) title.hashCode() else 0
        val subtitleHashCode = if (subtitle != null) subtitle.hashCode() else 0
        val iconUrlHashCode = if (iconUrl != null) iconUrl.hashCode() else 0
        val actionHashCode = if (action != null) action.hashCode() else 0

        // When title, subtitle, iconUrl and action are all null, each adds 0 and the result is
        // just id.hashCode().
        return ((((titleHashCode * 31 + subtitleHashCode) * 31 + iconUrlHashCode) * 31 + actionHashCode) * 31 + id.hashCode())
    }

    override fun toString(): String {
        return "Attachment(title=$title, subtitle=$subtitle, iconUrl=$iconUrl, action=$action, id=$id)"
    }

    /**
     * Where an attachment's content comes from (a file path or a Uri).
     */
    abstract class Source
}
