/*
 * Wraps each string in a URLSpan that uses it as the target.
 */
package o

import android.text.style.URLSpan
import java.util.function.Function

class UrlSpanMapper : Function<String, URLSpan> {
    override fun apply(from: String): URLSpan {
        return URLSpan(from)
    }
}
