/*
 * Returns the activity's ViewModelStore, which keeps ViewModels alive across configuration
 * changes.
 */
package o

import androidx.lifecycle.ViewModelStore
import androidx.activity.ComponentActivity

class ViewModelStoreGetter(private val parcelizer: ComponentActivity) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = parcelizer.viewModelStore
}
