/*
 * Runnable that shows its message in a long Toast each time it runs.
 */
package o

import android.content.Context
import android.widget.Toast

class ToastTask(private val context: Context, private val message: String) : Runnable {
    override fun run() {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show()
    }
}
