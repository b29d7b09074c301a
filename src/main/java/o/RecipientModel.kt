/*
 * Wraps a Recipient as an ItemModel whose equality, hash code and text all come from that
 * recipient.
 */
package o

import com.prirero.android.models.Recipient

class RecipientModel(@JvmField val recipient: Recipient) : ItemModel {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Any other type, including a bare Recipient, never compares equal.
        if (other !is RecipientModel) return false
        if (recipient != other.recipient) return false
        return true
    }

    override fun hashCode(): Int = recipient.hashCode()

    override fun toString(): String {
        return recipient.toString()
    }
}
