package com.prirero.android.models

import o.TemplateRenderer
import java.io.Serializable

/**
 * A person a message or meeting can be sent to, as a participants search returns it ("id",
 * "full_name"). With the nav doc's mustache templates, the shown name is the rendered "title"
 * template. Two recipients are equal when their ids are.
 */
class Recipient @JvmOverloads constructor(
    val properties: Map<String, Any?>,
    mustacheTemplates: Map<String, Any?>? = null,
) : Serializable {

    val id: String = (properties["id"] ?: properties["_id"])?.toString() ?: ""

    val name: String = (mustacheTemplates?.get("title") as? String)?.let { TemplateRenderer.render(it, properties) }
        ?: properties["full_name"]?.toString() ?: id

    override fun equals(other: Any?): Boolean = other is Recipient && other.id == id

    override fun hashCode(): Int = id.hashCode()

    override fun toString(): String = name

    companion object {
        private const val serialVersionUID = 1L
    }
}
