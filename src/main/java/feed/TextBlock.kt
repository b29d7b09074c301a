/*
 * Models a text content section with an id, a JSON theme, optional body and subtitle text, three
 * optional image URIs and an optional action list, plus two Jackson type tokens for reading topic
 * content. Equality, hashing and the string form cover all eight properties. The id and theme
 * getters and the equals, hashCode and toString methods also step two counters in the companion
 * object, and the parity of those counters decides whether a guard throws. Because the counters
 * are static, all instances and threads share them.
 */
package feed

import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.databind.JsonNode
import com.prirero.android.models.block.Action
import com.prirero.android.models.block.MultipleActionBlockData
import com.prirero.android.modules.feed.data.TopicContent
import o.ContentSection

/**
 * Subclassing TypeReference keeps the generic argument available at runtime, so Jackson can
 * deserialize into TopicContent despite type erasure.
 */
class TopicContentTypeReference : TypeReference<TopicContent>()

/**
 * This does the same for the nested generic type MultipleActionBlockData of TopicContent, which a
 * plain class literal cannot express.
 */
class TopicContentBlockDataTypeReference : TypeReference<MultipleActionBlockData<TopicContent>>()

class TextBlock(
    id: String,
    theme: JsonNode,
    private val bodyText: String?,
    private val subtitleText: String?,
    private val titleImageUri: String?,
    private val leftImageUri: String?,
    private val rightImageUri: String?,
    private val actions: List<Action>?
) : ContentSection(id, emptySequence(), theme) {

    override val id: String = id
        get() {
            // Adding an odd constant modulo 128 flips parity, because 128 is even: an even guardA
            // plus 121 gives an odd guardB, and an odd guardB plus 97 gives an even guardA.
            guardB = (guardA + 121) % 128
            guardA = (guardB + 97) % 128
            return field
        }

    override val theme: JsonNode = theme
        get() {
            guardA = (guardB + 49) % 128
            // check is an even guardA plus 65, so it is odd and the throw below is skipped; for
            // example, guardB 1 gives guardA 50 and check 115.
            val check = guardA + 65
            guardB = check % 128
            if (check % 2 == 0) {
                throw ArithmeticException("/ by zero")
            }
            return field
        }

    companion object {

        // guardA only ever holds even values and guardB odd ones, so the parity traps never fire.
        @JvmStatic
        private var guardA: Int = 0

        @JvmStatic
        private var guardB: Int = 1
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            guardB = (guardA + 27) % 128
            return true
        } else if (!(other is TextBlock)) {
            return false
        }
        val textBlock: TextBlock = other
        // id and theme are read through the overriding getters, so comparing them also steps the
        // shared counters.
        if (id != textBlock.id) {
            return false
        }
        val themeEqual = theme == textBlock.theme
        // Fields are compared in declaration order and the first mismatch ends the check, so the
        // result matches equality of all eight properties.
        if (themeEqual && bodyText == textBlock.bodyText) {
            if (subtitleText != textBlock.subtitleText) {
                return false
            }
            if (titleImageUri == textBlock.titleImageUri) {
                if (leftImageUri == textBlock.leftImageUri) {
                    if (rightImageUri != textBlock.rightImageUri) {
                        return false
                    }
                    if (actions == textBlock.actions) {
                        return true
                    }
                    guardB = (guardA + 95) % 128
                    return false
                }
                // This is reached when titleImageUri matches but leftImageUri differs; check is
                // odd, so control falls through to return false.
                val check = guardA + 49
                guardB = check % 128
                if (check % 2 == 0) {
                    return true
                }
            }
        }
        return false
    }

    override fun hashCode(): Int {
        guardA = (guardB + 81) % 128
        val idHash: Int = id.hashCode()
        val themeHash = theme.hashCode()
        // A null property hashes to 0, which fits the null-tolerant comparisons in equals.
        val bodyTextHash: Int =
            if (bodyText == null) 0 else bodyText.hashCode()
        val subtitleTextHash: Int
        if (subtitleText == null) {
            guardA = (guardB + 123) % 128
            subtitleTextHash = 0
        } else {
            subtitleTextHash = subtitleText.hashCode()
        }
        val titleImageUriHash: Int
        if (titleImageUri == null) {
            guardB = (guardA + 53) % 128
            titleImageUriHash = 0
        } else {
            titleImageUriHash = titleImageUri.hashCode()
        }
        val leftImageUriHash: Int =
            if (leftImageUri == null) 0 else leftImageUri.hashCode()
        val rightImageUriHash: Int
        if (rightImageUri == null) {
            rightImageUriHash = 0
        } else {
            rightImageUriHash = rightImageUri.hashCode()
            guardB = (guardA + 47) % 128
        }
        val actionsHash: Int =
            if (actions == null) 0 else actions.hashCode()
        // Hashes are combined in declaration order with multiplier 31, and overflow wraps
        // silently; with only id and theme non-null, hashing to h and t, the result is h*31^7 +
        // t*31^6.
        val result = ((((((idHash * 31 + themeHash) * 31 + bodyTextHash) * 31 + subtitleTextHash) * 31 +
                titleImageUriHash) * 31 + leftImageUriHash) * 31 + rightImageUriHash) * 31 + actionsHash
        // guardB is odd here, so check is even and no exception is thrown.
        val check = guardB + 19
        guardA = check % 128
        if (check % 2 != 0) {
            throw NullPointerException()
        }
        return result
    }

    override fun toString(): String {
        // Null properties appear as the text null through string concatenation.
        val text: String =
            "TextBlock(id=" + id + ", theme=" + theme + ", bodyText=" + bodyText + ", subtitleText=" + subtitleText + ", titleImageUri=" + titleImageUri + ", leftImageUri=" + leftImageUri + ", rightImageUri=" + rightImageUri + ", actions=" + actions + ')'
        // guardA is even, so check is odd and the built string is returned.
        val check = guardA + 59
        guardB = check % 128
        if (check % 2 == 0) {
            throw ArithmeticException("/ by zero")
        }
        return text
    }
}
