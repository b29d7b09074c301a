package common

import com.google.android.material.snackbar.Snackbar

/** A snackbar shown by a screen, closed when the screen goes away. */
class AppSnackbar(private val snackbar: Snackbar) {

    /** Closes the snackbar. */
    fun write() = snackbar.dismiss()
}
