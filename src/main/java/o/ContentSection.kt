package o

import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.databind.node.MissingNode
import o.ActionItem as ContentItem

abstract class ContentSection private constructor(
    private val id: String,
    private val data: Sequence<ContentItem>,
    private val theme: JsonNode
) {
    /**
     * Defaults the theme to MissingNode, so theme() never returns null.
     */
    public constructor(id: String, data: Sequence<ContentItem>) : this(id, data, MissingNode.getInstance())

    open fun id(): String = this.id
    open fun data(): Sequence<ContentItem> = this.data
    open fun theme(): JsonNode = this.theme
    /**
     * These defaults return the same instance unchanged; a subclass must override them to change
     * anything.
     */
    public open fun withRemoved(key: String): ContentSection = this
    public open fun withValue(key: String, value: Any): ContentSection = this
    public open fun withUpdate(key: String, value: Any): ContentSection = this
    public open fun withMapped(key: String, value: Any?, extra: Any?, mapper: ObjectMapper): ContentSection = this
}
