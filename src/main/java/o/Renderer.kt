/*
 * Declares Renderer methods that show crash, receipt, component, event, writer and window data,
 * style and set TextView text, format strings and reset; a Binder registers a Handler per Renderer
 * type.
 */
package o

import android.text.Spanned
import android.widget.TextView

interface Renderer {

    fun showCrash(crash: CrashReport.Info)
    fun showEventRead(receipt: EventSent.Receipt)
    fun showComponent(component: ComponentInfo.Spec)
    fun showEvent(event: EventSent)
    fun setText(textView: TextView, text: Spanned)
    fun showWriter(binder: Binder)
    fun styleView(textView: TextView)

    fun showWindow(window: WindowReference.Entry)
    fun reset()

    fun formatText(text: String): String

    interface Handler<P : Renderer> {
        fun handle(payload: P)
    }

    interface Binder {
        /**
         * The in-projection lets a handler typed for a supertype of P be bound.
         */
        fun <P : Renderer> bind(type: Class<P>, handler: Handler<in P>)
    }
}
