/*
 * Gives ViewModelLazy the supplier's creation extras when a supplier is set, otherwise the
 * activity's default extras.
 */
package o

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class ViewModelCreationExtrasGetter(private val function: (() -> CreationExtras)?, private val parcelizer: ComponentActivity) : () -> CreationExtras {
    override fun invoke(): CreationExtras = function?.invoke() ?: parcelizer.defaultViewModelCreationExtras
}
