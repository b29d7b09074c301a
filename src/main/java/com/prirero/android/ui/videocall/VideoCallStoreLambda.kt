/*
 * A zero-argument function that gets a ViewModelStore by invoking the given owner function and
 * taking the store of the object it returns.
 */
package com.prirero.android.ui.videocall

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class VideoCallStoreLambda constructor(
    private val storeOwner: Function0<Any>
) : Lambda<ViewModelStore>(0), Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        // Throws ClassCastException if the owner function returns anything that is not a
        // ViewModelStoreOwner. A fragment from VideoCallOwnerLambda satisfies this.
        return (storeOwner.invoke() as ViewModelStoreOwner).viewModelStore
    }
}
