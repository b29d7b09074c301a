/*
 * A note document that Jackson serializes with a body, a parent doc id and a rich-text list of
 * elements. Owner, type and both timestamps live in protected fields that stay null until they are
 * set. When a field is null, its annotated getter writes a default instead: the event's user id,
 * "note", or the current time. The elements are polymorphic, and their "type" property picks the
 * text or image subclass when JSON is read.
 */
package com.prirero.android.notes.model

import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.annotation.JsonSubTypes
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonValue
import com.prirero.android.api.PrireRoDocument
import o.ServiceLocator
import java.io.Serializable
import java.util.HashMap
import org.joda.time.DateTime

open class NoteDocument : PrireRoDocument() {

  @get:JsonProperty("parent_doc_id")
  var parentDocId: String? = null

  @get:JsonProperty("body")
  var content: String? = null

  @JvmField
  protected var fpOwner: String? = null

  @JvmField
  protected var fpType: String? = null

  @JvmField
  protected var timestamp: Long? = null

  @JvmField
  protected var timestampEdited: Long? = null

  /**
   * Each entry is read as a TextNoteElement or an ImageNoteElement according to its "type" value.
   */
  @JsonProperty("rich_text_body")
  var noteElements: MutableList<NoteElement>? = null

  // Falls back to the current user of the event when no owner is set
  @JsonProperty("fp_owner")
  protected fun getFpOwnerPersistent(): String? {
    // The fallback is computed on every serialization and never stored back, so the field stays
    // null.
    return fpOwner ?: ServiceLocator.eventRepository().event.userId
  }

  protected fun setDocumentOwnerPersistent(fpOwner: String?) {
    this.fpOwner = fpOwner
  }

  @JsonProperty("fp_type")
  protected fun getFpTypePersistent(): String? {
    return fpType ?: NOTE_FP_TYPE
  }

  protected fun setFpTypePersistent(fpType: String?) {
    this.fpType = fpType
  }

  @JsonProperty("timestamp")
  protected fun getTimestampPersistent(): Long? {
    // The current time is read on each call and never saved, so serializing an unset timestamp
    // twice writes two different values.
    return timestamp ?: DateTime.now().millis
  }

  fun setTimestampPersistent(timestamp: Long?) {
    this.timestamp = timestamp
  }

  @JsonProperty("timestamp_edited")
  protected fun getTimestampEdited(): Long? {
    // With no edited time set, the written value is the serialization time, not the creation time.
    return timestampEdited ?: DateTime.now().millis
  }

  fun setTimestampEdited(timestampEdited: Long?) {
    this.timestampEdited = timestampEdited
  }

  /**
   * Prints the raw fields, so unset values show as null rather than the defaults the JSON getters
   * produce.
   */
  override fun toString(): String {
    return "NoteDocument{" +
      "fpOwner='" + fpOwner + '\''.toString() +
      ", fpType='" + fpType + '\''.toString() +
      ", content='" + content + '\''.toString() +
      ", parentDocId='" + parentDocId + '\''.toString() +
      ", timestamp=" + timestamp +
      ", timestampEdited=" + timestampEdited +
      ", noteElements=" + noteElements +
      ", id='" + id + '\''.toString() +
      ", revision='" + revision + '\''.toString() +
      '}'.toString()
  }

  companion object {
    @JvmField
    var NOTE_FP_TYPE: String = "note"

    private const val serialVersionUID = 809690689462935876L
  }

  @JsonSubTypes(
    JsonSubTypes.Type(value = NoteDocument.TextNoteElement::class, name = "text"),
    JsonSubTypes.Type(value = NoteDocument.ImageNoteElement::class, name = "image")
  )
  /**
   * Because visible is true, the "type" value also fills the type field below instead of being
   * used only to pick the subclass.
   */
  @JsonTypeInfo(use = JsonTypeInfo.Id.NAME, property = "type", visible = true)
  /**
   * This class approximates the content model:
   * [
   * { "type": "text", "text": "The first note in this element" }
   * { "type": "text", "text": "In this one we have another note" }
   * { "type": "image", "url": "note_image1.png" }
   * ...
   * ]
   */
  abstract class NoteElement : Serializable {
    @JsonProperty("type")
    var type: Type? = null

    enum class Type {
      TEXT("text"),
      IMAGE("image");

      private val value: String

      constructor(value: String) {
        this.value = value
      }

      /**
       * Each constant is written as its lowercase value, which matches the subtype names "text"
       * and "image".
       */
      @JsonValue
      override fun toString(): String {
        return value
      }

    }

    companion object {
      private const val serialVersionUID: Long = -2430624648327160822L
    }
  }

  open class TextNoteElement : NoteElement() {
    @JsonProperty("text")
    var text: String? = null

    companion object {
      private const val serialVersionUID: Long = -1724605849334832075L
    }
  }

  open class ImageNoteElement : NoteElement() {
    @JsonProperty("url")
    var url: String? = null

    @JsonProperty("image_data")
    var imageData: HashMap<String, Any?>? = null

    /**
     * This timestamp is 0 when absent, unlike the note's own timestamps, which fall back to the
     * current time.
     */
    @JsonProperty("timestamp")
    var timestamp: Long = 0

    companion object {
      private const val serialVersionUID: Long = -863052782545920317L
    }
  }
}
