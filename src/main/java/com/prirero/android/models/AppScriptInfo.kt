/*
 * Describes a script to run by path, with optional map and list parameters, and sorts it into a
 * post type based on what the parameter map holds. The JSON "path" field fills jsPath, and getPath
 * falls back to target when jsPath is empty. Copies are made in two ways: Java serialization of
 * the whole object, or cloneParams, which returns a mutable map for callers to edit and assign
 * back to params.
 */
package com.prirero.android.models

import com.fasterxml.jackson.annotation.JsonProperty
import org.apache.commons.lang3.SerializationUtils
import java.io.Serializable

open class AppScriptInfo(
    @JsonProperty(value = "path", access = JsonProperty.Access.WRITE_ONLY)
    @Deprecated("Use path", ReplaceWith("path"))
    open val jsPath: String = "",
    var params: Map<String, Any>? = null,
    var listParams: List<Any>? = null,
    @field:JsonProperty("target")
    @Deprecated("Use path", ReplaceWith("path"))
    val target: String = ""
) : Serializable {

    enum class AppScriptInfoPostType (private val type: String){
        MULTIPART_FEED_POST("MultipartFeedPost"),
        MULTIPART_NOTES_POST("MultipartNotesPost"),
        POST("Post"),
    }

    /**
     * Returns target only when jsPath is the empty string. For example, jsPath "" with target
     * "a/b" gives "a/b".
     */
    fun getPath(): String {
        return if (jsPath.isEmpty()) target else jsPath
    }

    /**
     * Null params give POST. Feed media is checked before note images, so a map with both a
     * non-empty "_media_meta" and an image note gives MULTIPART_FEED_POST.
     */
    fun getPostType() : AppScriptInfoPostType{
        return params?.let {
            return when {
                isMultipartFeed(it) -> AppScriptInfoPostType.MULTIPART_FEED_POST

                isMultipartNotes(it) -> AppScriptInfoPostType.MULTIPART_NOTES_POST

                else -> AppScriptInfoPostType.POST
            }

        } ?: AppScriptInfoPostType.POST

    }

    /**
     * Returns a new mutable copy of the top-level map, or an empty one when params is null. Nested
     * values stay shared with the original.
     */
    fun cloneParams() = this.params?.toMutableMap() ?: mutableMapOf<String, Any>()

    private fun isMultipartFeed(params : Map<String,Any>) : Boolean {
         // Only a non-empty map under "_media_meta" counts; a missing key, a list or an empty map
         // gives false.
         val mediaMeta =  params["_media_meta"]
        return !(mediaMeta as? Map<*, *>).isNullOrEmpty()
    }

    // A note counts as multipart when its rich text body holds at least one image entry
    private fun isMultipartNotes(params : Map<String,Any>) : Boolean {
        val note = params["note"] as? Map<String, Any> ?: return false
        val richTextBody = note["rich_text_body"] as? List<Map<String, Any?>> ?: return false
          return richTextBody.filter {
              it["type"] == "image"
          }.isNotEmpty()
     }

    companion object {
        /**
         * Fixes the serial version so serialized copies match this class layout.
         */
        private const val serialVersionUID = 6682546710442774706L
        @JvmStatic
        fun clone(appScriptInfo: AppScriptInfo): AppScriptInfo {
            // Makes a deep copy through Java serialization, so every param and list value must be
            // Serializable or the clone throws.
            return SerializationUtils.clone(appScriptInfo)
        }

        @JvmStatic
        fun fromPathAndParams(jsPath: String, scriptParams: Map<String, Any>?): AppScriptInfo {
            return AppScriptInfo(jsPath, scriptParams)
        }
    }
}
