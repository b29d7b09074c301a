package common

import android.widget.Toast
import o.MainApplication

/** Short messages to the user that need no screen of their own. */
object Notifier {
    /** Shows [message] in a toast. */
    @JvmStatic
    fun show(message: String) {
        Toast.makeText(MainApplication.instance, message, Toast.LENGTH_SHORT).show()
    }
}
