/*
 * Percent-encodes one query value with Uri.encode, in the shape of a joinToString transform.
 */
package o

import android.net.Uri

object QueryValueEncoder : (String) -> CharSequence {
    override fun invoke(value: String): CharSequence = Uri.encode(value)
}
