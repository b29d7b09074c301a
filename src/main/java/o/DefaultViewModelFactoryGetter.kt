/*
 * Supplies the activity's default ViewModel factory when asked, as the factory source for
 * ViewModelLazy.
 */
package o

import androidx.lifecycle.ViewModelProvider
import androidx.activity.ComponentActivity

class DefaultViewModelFactoryGetter(private val parcelizer: ComponentActivity) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = parcelizer.defaultViewModelProviderFactory
}
