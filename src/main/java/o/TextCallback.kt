/*
 * Declares an abstract binder of text into a TextView, with interfaces for Int-keyed click
 * handlers and for a builder that takes an AttributeProvider.
 */
package o

import android.widget.TextView

abstract class TextCallback {

    abstract fun bind(view: TextView, text: String)

    interface Providers {
        val clickHandler: (property: Int) -> Any?
        val longClickHandler: (property: Int) -> Any?
    }

    interface Builder {
        fun setProvider(x: AttributeProvider): Builder
        fun build(): TextCallback
    }
}
