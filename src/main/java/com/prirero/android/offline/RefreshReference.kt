package com.prirero.android.offline

import kotlin.jvm.internal.FunctionReferenceImpl
import app.OfflineHomeViewModel

/**
 * Bound to OfflineHomeViewModel.refresh; a receiver of any other type fails the cast in invoke.
 */
class RefreshReference(receiver : Any?) : FunctionReferenceImpl(
    0,
    receiver,
    OfflineHomeViewModel::class.java,
    "refresh",
    "refresh()V",
    0
), () -> Any? {
    override fun invoke(): Any? {
        val receiver: OfflineHomeViewModel = this.receiver as OfflineHomeViewModel;
        // The refreshing flag is set first, so the spinner shows before the work starts; the
        // refresh itself runs as a coroutine in the view model's scope.
        receiver.refresh()
        return Unit
    }

}
