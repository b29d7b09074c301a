/*
 * Pairs a ViewModel class with a factory lambda that builds it from CreationExtras.
 */
package o

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.CreationExtras as DensityListener

public class ViewModelInitializer<T : ViewModel>(
    internal val clazz: Class<T>,
    internal val initializer: (DensityListener) -> T
)
